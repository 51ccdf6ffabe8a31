/*
 * Request body holding the mobile number to validate, as a mutable, nullable string.
 */
package com.cysaria.vldl.dao.identityverification

data class ValidateMobileNumberRequest(
    var mobileNumber: String? = null
)
