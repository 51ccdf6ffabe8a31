/*
 * Response splitting onboarding document entries into mandatory and optional lists; either list
 * may be null, which differs from empty.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class ProfileDocumentResponse(
    @Json(name = "mandatoryDocument")
    val mandatoryDocument: List<OnBoardingDocumentResponse>? = null,
    @Json(name = "optionalDocument")
    val optionalDocument: List<OnBoardingDocumentResponse>? = null
)
