/*
 * Carries a person's summary details as a data class; every field, including the nested
 * nationality, is nullable and defaults to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class SummaryInfoUpdatePhoneResponse(
    val rtaUnifiedNo: Int? = null,
    val arabicFullName: String? = null,
    val englishFullName: String? = null,
    val gender: String? = null,
    val pod: Boolean? = null,
    val nationality: NationalityUpdatePhoneResponse? = null,
    val professionCode: String? = null,
    val birthdate: String? = null,
    val mobile: String? = null,
    val email: String? = null,
)
