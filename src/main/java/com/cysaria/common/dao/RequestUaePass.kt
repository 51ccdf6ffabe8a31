/*
 * Mutable holder carrying a single authorization code string for a request.
 */
package com.cysaria.common.dao

data class RequestUaePass(var authorizationCode: String)
