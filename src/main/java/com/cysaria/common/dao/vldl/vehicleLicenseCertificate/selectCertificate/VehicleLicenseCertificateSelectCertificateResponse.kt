/*
 * Holds the result of selecting a certificate: eligibility, a hasFFUBlackPoints flag, and optional
 * reference, phase and blockers.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * blockers defaults to null, so a response without that key decodes with no list, while eligible
 * and hasFFUBlackPoints must be present.
 */
@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateSelectCertificateResponse(

    @Json(name = "referenceNo")
    val referenceNo: String?,

    @Json(name = "activePhase")
    val activePhase: String?,

    @Json(name = "eligible")
    val eligible: Boolean,

    @Json(name = "blockers")
    val blockers: List<Blocker>? = null,

    @Json(name = "hasFFUBlackPoints")
    val hasFFUBlackPoints: Boolean,

    ) : Serializable
