/*
 * Carries the result of a journey submission; every field is nullable and defaults to null.
 */
package com.cysaria.vldl.dao.vehicle

data class SubmitJourneyResponse(
    val referenceNo: String? = null,
    val isSuccessful: Boolean? = null,
    val eligible: Boolean? = null,
    val responseTime: Int? = null,
    val totalTime: Int? = null,
    val activePhase: String? = null,
    val statusCode: Int? = null,
)
