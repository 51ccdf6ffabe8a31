/*
 * Wraps a single required authorizationCode string as one request object.
 */
package com.cysaria.dao

data class RequestUaePass(
    var authorizationCode: String
)
