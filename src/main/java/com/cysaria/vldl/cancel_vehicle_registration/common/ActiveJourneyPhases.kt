/*
 * Defines fifteen named phase constants carrying no data or behaviour.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

/**
 * Declaration order sets each constant's ordinal, so reordering or inserting entries shifts
 * ordinals.
 */
enum class ActiveJourneyPhases {
    VEHICLE_DESTINATION,
    DRIVER_THE_VEHICLE,
    INSURANCE,
    INSPECTION,
    NEW_OWNER_CERTIFICATE,
    CURRENT_PLATE_ACTION,
    SELECT_PLATE_CENTER,
    SELECT_DELIVERY_TYPE,
    CUSTOMER_VERIFICATION,
    READY_FOR_PAYMENT,
    SENT_FOR_PAYMENT,
    RECEIVE_PLATE_FROM_CUSTOMER,
    WAITING_DRIVER_CONFIRMATION,
    CURRENT_PLATE_NUMBER_ACTION,
    APPLICATION_REVIEW
}
