/*
 * Holds four nullable strings, so any error or status field may be absent.
 */
package com.cysaria.parking.dao.parking

data class ConfirmPurchaseResponse(
    val errorDescription: String?,
    val errorMsg: String?,
    val errorCode: String?,
    val statusDesc: String?
)
