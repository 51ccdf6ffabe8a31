/*
 * Immutable holder for type, reference number, active phase, phases, customer info and permit
 * details; its strings are non-null and default to empty.
 */
package com.cysaria.common.dao.vldl.eScooter

import androidx.annotation.Keep

@Keep
data class VerifyOtpVisitorResponse(
    val type: String="",
    val referenceNo: String="",
    val activePhase: String="",
    val relatedPhases: List<Phase>? = null,
    val customerInfo: CustomerInfo ?= null,
    val scooterPermit: PermitDetails? = null
)
