/*
 * Ordered steps, each carrying an explicit 1-based number in step.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

/**
 * step runs 1 to 7 in declaration order, so step equals ordinal + 1.
 */
enum class VehicleRegistrationSteps(val step: Int) {
    CHOOSE_PLATE(1),
    DELIVERY_METHOD(2),
    SELECT_PLATE_CENTER(3),
    DELIVERY_CENTER_DETAILS(4),
    DELIVERY_ARAMEX_DETAILS(5),
    REVIEW_SIGNATURE(6),
    PAYMENT_SUMMARY(7)
}
