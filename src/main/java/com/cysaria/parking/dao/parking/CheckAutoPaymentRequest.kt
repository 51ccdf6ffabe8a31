/*
 * Identifies a plate by its number plus emirate, category and code ids.
 */
package com.cysaria.parking.dao.parking

data class CheckAutoPaymentRequest (
    val plateNumber : String,
    val plateEmirateId : Int,
    val plateCategoryId: Int,
    val plateCodeId: Int
)
