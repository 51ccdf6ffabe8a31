/*
 * Data holder pairing optional error fields with card details and per-car validation lists.
 */
package com.cysaria.parking.dao.parking

/**
 * Only currentPlatesAddedCount lacks a default, so callers must pass it; lists default to empty.
 */
data class ValidateSeasonalParkingPlateResponse(
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val cardDetails: CardDetails? = null,
    val cardExists: Boolean? = null,
    val errorDetails: String? = null,
    val currentPlatesAddedCount: Long,
    val maximumPlatesAllowed: String? = null,
    val generalInquiryBean: String? = null,
    val validateCardReturnList: List<String> = listOf(),
    val generalInquiryList: List<String> = listOf(),
    val carValidations: List<CarValidation> = listOf()
)
