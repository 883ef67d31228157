package com.velrobex.auth

/**
 * The signed-in account as the sign-in layer hands it to the app. Google sign-in leaves
 * phoneNumber empty.
 */
data class YunoUser(
    val uid: String,
    val displayName: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val photoUrl: String? = null,
    val idToken: String? = null
)
