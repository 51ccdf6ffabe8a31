/*
 * Declares nine phases. Their order fixes each constant's ordinal and the order of values().
 */
package com.cysaria.common.dao.vldl.vehicleregistration

enum class PossessionNonRegisteredActivePhase {
    APPLICATION_REVIEW,
    DOCUMENT_VERIFICATION,
    REQUIRED_DOCUMENTS,
    CUSTOMER_VERIFICATION,
    VEHICLE_INFORMATION,
    READY_FOR_PAYMENT,
    VEHICLE_INSPECTION,
    SENT_FOR_PAYMENT,
    APPLICATION_SUBMISSION;
}
