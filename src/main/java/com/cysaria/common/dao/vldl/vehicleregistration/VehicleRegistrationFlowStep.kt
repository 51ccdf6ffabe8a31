/*
 * Converts a phase name into the Int step of the matching VehicleRegistrationSteps entry, using an
 * exact, case-sensitive match.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

fun getVehicleRegistrationFlowStep(phase: String): Int {
    return when (phase) {
        "SELECT_PLATE" -> VehicleRegistrationSteps.CHOOSE_PLATE.step
        "SELECT_DELIVERY_TYPE" -> VehicleRegistrationSteps.DELIVERY_METHOD.step
        "SELECT_DELIVERY_DATE" -> VehicleRegistrationSteps.DELIVERY_ARAMEX_DETAILS.step
        "READY_FOR_PAYMENT" -> VehicleRegistrationSteps.PAYMENT_SUMMARY.step
        "SENT_FOR_PAYMENT" -> VehicleRegistrationSteps.REVIEW_SIGNATURE.step
        else -> {
            // Any other phase, including one in a different letter case, yields 0 instead of
            // throwing.
            0
        }
    }
}
