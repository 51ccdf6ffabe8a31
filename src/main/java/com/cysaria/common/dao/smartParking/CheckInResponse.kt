/*
 * Check-in result whose amount and status fields all default to null.
 */
package com.cysaria.common.dao.smartParking

data class CheckInResponse(
    val amount: Int? = null,
    val statusCode: String? = null,
    val statusDesc: String? = null
)
