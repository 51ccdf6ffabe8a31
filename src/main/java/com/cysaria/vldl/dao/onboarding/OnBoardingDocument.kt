/*
 * Moshi model for one onboarding document with a generated adapter; the file body travels as a
 * string in content.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only documentType may be absent and defaults to null; the other four fields are required.
 */
@JsonClass(generateAdapter = true)
data class OnBoardingDocument(
    @Json(name = "fileName")
    val fileName: String,

    @Json(name = "content")
    val content: String,

    @Json(name = "docId")
    val docId: String,

    @Json(name = "requestType")
    val requestType: String,

    @Json(name = "documentType")
    val documentType: String? = null,
)
