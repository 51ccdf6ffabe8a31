/*
 * Request body for finding a customer, wrapping a TrpProfileRequestVM with optional extra details.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

/**
 * Only trpProfileRequestVM must be given; verified defaults to false, while nationalIdExpiryDate,
 * ejariCertNo and titleDeedRequest default to null.
 */
data class FindCustomerRequest(
    @Json(name = "trpProfileRequestVM")
    private val trpProfileRequestVM: TrpProfileRequestVM,
    @Json(name = "verified")
    private val verified: Boolean = false,
    @Json(name = "nationalIdExpiryDate")
    private val nationalIdExpiryDate: String? = null,
    @Json(name = "ejariCertNo")
    private val ejariCertNo: String? = null,
    @Json(name = "titleDeedRequest")
    private val titleDeedRequest: TitleDeedRequest? = null
)
