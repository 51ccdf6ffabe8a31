/*
 * Check-out result whose two display values are computed once, at construction.
 */
package com.cysaria.common.dao.smartParking

import com.cysaria.common.utils.convertToDubaiTime

data class CheckOutResponse(
    val amount: Int? = null,
    val statusCode: String? = null,
    val statusDesc: String? = null,
    val checkOutTime: String? = null,
    val totalAmount: Int? = null
) {
    /**
     * Integer division drops the remainder, so 1250 gives 12, and null gives 0.
     */
    val formatTotalAmount: Int = if(totalAmount!=null) totalAmount/100 else 0

    /**
     * A null or empty checkOutTime gives an empty string.
     */
    val formatCheckoutTime: String = if (checkOutTime.isNullOrEmpty()) "" else convertToDubaiTime(checkOutTime ?: "","dd.MM.yyyy, hh:mm a")
}
