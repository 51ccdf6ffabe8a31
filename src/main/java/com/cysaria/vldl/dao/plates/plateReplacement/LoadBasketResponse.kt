/*
 * Holds one basket's state as an immutable value: flags for which phases to show and what was
 * found, reference and status strings, owner details and the applications in the basket.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

/**
 * Every field is nullable and has a default, so any subset can be supplied. Readers must still
 * handle null for each field. Flags default to false and most strings to null, but
 * backOfficeStatus defaults to an empty string.
 */
data class LoadBasketResponse (
        val viewInspectionPhase: Boolean? = false,
        val viewAdditionalPlate: Boolean? = false,
        val viewDocumentVerificationPhase: Boolean? = false,
        val viewSelectCenterPhase: Boolean ? = false,
        val viewCourierPhase: Boolean ? = false,
        val viewViolationPhase: Boolean? = false,
        val hasIdentityVerification: Boolean? = false,
        val hasFines: Boolean? = false,
        val hasViolations: Boolean? = false,
        val basketRefNo: String? = null,
        val status: String? = null,
        val statusDate: String? = null,
        val activePhase: String? = null,
        val ownerInfo: OwnerInfo? = null,
        val applications: List<VRApplication>? = null,
        val personaSeniorCitizen: Boolean? = false,
        val plateDeliveryType: String? = null,
        val backOfficeStatus: String? = ""
)
