/*
 * Fixed set of fourteen phase names with no attached data.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

/**
 * Ordinals follow declaration order, so reordering changes them; valueOf throws on any unmatched
 * name.
 */
enum class VehicleRegistrationActivePhase {
    VEHICLE_INFORMATION, VEHICLE_INSPECTION, APPLICATION_SUBMISSION, DOCUMENT_VERIFICATION,
    SELECT_PLATE, SELECT_DELIVERY_TYPE, CUSTOMER_VERIFICATION, READY_FOR_PAYMENT, SELECT_PLATE_CENTER,
    SELECT_DELIVERY_DATE, PLATE_DELIVERY, SENT_FOR_PAYMENT, APPLICATION_VIOLATION, REQUIRED_DOCUMENTS
}
