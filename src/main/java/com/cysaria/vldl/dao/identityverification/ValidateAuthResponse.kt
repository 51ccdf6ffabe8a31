/*
 * Response body carrying a nullable mobile number, which defaults to null when absent.
 */
package com.cysaria.vldl.dao.identityverification

data class ValidateAuthResponse(
    val mobileNumber: String? = null
)
