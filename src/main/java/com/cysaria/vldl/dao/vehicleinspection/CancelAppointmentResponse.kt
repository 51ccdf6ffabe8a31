/*
 * Holds a cancellation result; both flags default to false when absent.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class CancelAppointmentResponse(
    var deleted: Boolean = false,
    var hasViolation: Boolean = false,
)
