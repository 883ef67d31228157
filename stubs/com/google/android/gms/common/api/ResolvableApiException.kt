/*
 * STAND-IN for Play services base's ResolvableApiException (com.google.android.gms:play-services-base),
 * which is not served: a failed Play services call that the user could resolve. The location stand-in
 * never fails, so nothing throws one. Only the type the app names.
 */
package com.google.android.gms.common.api

open class ResolvableApiException(message: String? = null) : Exception(message)
