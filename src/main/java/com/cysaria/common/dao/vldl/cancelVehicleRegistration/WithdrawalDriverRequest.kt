/*
 * Holds one application reference number, which defaults to an empty string when not given.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

data class WithdrawalDriverRequest(
    val applicationRefNo: String=""
) {
}
