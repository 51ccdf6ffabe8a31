/*
 * Holds one plate's text fields, their matching ids, a nickname and two flags, and decides
 * auto-pay eligibility from the emirate id alone.
 */
package com.cysaria.common.dao.vehicle

data class VehiclesAssignedToMyTFNResponse(
    val underLicensing: Boolean,
    val nickName: String,
    val plateNumber: String,
    val plateEmirate: String,
    val plateEmirateId: String,
    val plateCode: String,
    val plateCodeId: String,
    val plateCategory: String,
    val plateCategoryId: String,
    val autoPaymentDeductionEnabled: Boolean,
) {
    // Auto-pay is offered unless the emirate id is a number above 7.
    fun isEnableAutoPay(): Boolean {
        // A non-numeric id becomes 0 and passes, so "abc" gives true, "7" gives true and "8" gives
        // false.
        return try {
            (plateEmirateId.toIntOrNull() ?: 0) <= 7
        } catch (_: NumberFormatException) {
            false
        }
    }
}
