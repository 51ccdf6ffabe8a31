/*
 * Pairs an optional document type with an optional profile category, both null by default.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class OnBoardingDocumentResponse(
    @Json(name = "documentType")
    val documentType: DocumentType? = null,
    @Json(name ="profileCategory")
    val profileCategory:ProfileCategory? = null
)
