/*
 * Hides the vehicle violation sheet and empties the OTP error text, a field that other OTP updates
 * also write.
 */
package com.cysaria.vldl.common.identityverification

internal object VehicleViolationSheetResetUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.showVehicleViolationSheet = false
        builder.errorOtpMessage = ""
    }
}
