/*
 * Carries a vehicle plate's identifiers and the wanted auto-deduction setting.
 */
package com.cysaria.parking.dao.parking

data class ToggleAutoPaymentRequest(
    val plateNumber: String,
    val plateEmirateId: Int,
    val plateCategoryId: Int,
    val plateCodeId: Int,
    val enableAutoDeduction: Boolean
)
