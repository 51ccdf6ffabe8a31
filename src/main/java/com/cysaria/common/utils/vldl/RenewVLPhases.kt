/*
 * Maps each renew phase to a step number. Steps repeat (NUMBER_PLATE and SELECT_VEHICLE are both
 * 1), so a step cannot identify a phase.
 */
package com.cysaria.common.utils.vldl

enum class RenewVLPhases(val step: Int) {
    NUMBER_PLATE(step = 1),
    SELECT_VEHICLE(step = 1),
    APPLICATION_VIOLATION(step = 0),
    APPLICATION_REVIEW(step = 2),
    SENT_FOR_PAYMENT(step = 0),
    READY_FOR_PAYMENT(step = 5),
    SELECT_DELIVERY_DATE(step = 3),
    RECEIVE_PLATE_FROM_CUSTOMER(step = 0),
    SELECT_DELIVERY_TYPE(step = 2),
    SELECT_PLATE_CENTER(step = 3),
    INSURANCE(step = 0),
    INSPECTION(step= 0)
}
