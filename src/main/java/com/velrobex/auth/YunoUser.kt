package com.velrobex.auth

/**
 * The signed-in account as the sign-in layer hands it to the app.
 */
data class YunoUser(
    val uid: String,
    val email: String? = null,
    val displayName: String? = null
)
