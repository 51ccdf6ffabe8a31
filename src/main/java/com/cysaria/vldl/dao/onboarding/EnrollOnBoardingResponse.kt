/*
 * Enrollment response whose id and profile document are non-null, so a missing field fails
 * parsing.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class EnrollOnBoardingResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "individualProfileDocument")
    val individualProfileDocument: IndividualProfileDocument
)
