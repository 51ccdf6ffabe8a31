/*
 * Pairs an authorization code with its grant due date for authentication.
 */
package com.cysaria.vldl.dao.vehicle

/**
 * Both values are required non-null strings.
 */
data class AuthenticationRequestDto(
    var authorizationCode: String,
    var grantDueDate: String
)
