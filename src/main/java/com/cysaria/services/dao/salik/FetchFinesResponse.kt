/*
 * Models one page of fines decoded from JSON by Moshi, and supplies a fixed sample Fine. Moshi's
 * generated adapter maps each @Json key to the property of the same name. The paging fields
 * (numberOfElements, pageNumber, pageSize, totalElements, totalPages) travel beside the list and
 * are not checked against it.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null and has no default. So Moshi's generated adapter rejects a body that
 * lacks any of these keys instead of filling in a value.
 */
@JsonClass(generateAdapter = true)
data class FetchFinesResponse(

    @Json(name = "fines")
    val fines: List<Fine>,
    @Json(name = "numberOfElements")
    val numberOfElements: Int,
    @Json(name = "pageNumber")
    val pageNumber: Int,
    @Json(name = "pageSize")
    val pageSize: Int,
    @Json(name = "totalElements")
    val totalElements: Int,
    @Json(name = "totalPages")
    val totalPages: Int
)

/**
 * Builds a new Fine from fixed literal values on each call, with many fields left null. It reads
 * nothing from a response.
 */
fun getFineTestData(): Fine =
    Fine(
        bookingDate = null,
        categoryId = 4,
        categoryNameEnglish = "KIA Sportage 2011, Red",
        categoryNameArabic = null,
        crimeNameEnglish = "Driving a vehicle with expired registration",
        crimeNameArabic = null,
        crimeNumber = null,
        ownershipType = "Private",
        plateCategory = "I",
        cityCategoryId = null,
        cityEmirateId = null,
        crimeId = null,
        plateNumber = "5869",
        entity = "Dubai Police",
        isFakeTag = null,
        offenceDate = "2024-01-01T00:00:00",
        ticketLocation = "ticketLocation",
        ticketNumber = "DUBAI_POLICE_TICKET",
        tnc = 4000,
        unifiedFileNumber = 0,
        accountId = 123456789,
        customerId = "901234567",
        dfFineDetailsWithHistoryDTOList = null,
        eligibleForDeclare = EligibleForDeclare.YES,
        eligibleForDispute = true,
        encodedQr = "iVBORw0KGgoAAAANSUhEUgAAAAoAAAAKCAYAAACNMs+9AAAAFUlEQVR42mP8z8BQz0AEYBxVSF+FABJADveWkH6oAAAAAElFTkSuQmCC",
        disputeLink = "https://www.dxbpp.gov.ae/portal/Request.aspx?ID=81",
        disputeMessage = "For this fine, the dispute service is provided by Abu Dhabi Traffic",
        disputeServiceProvider = true,
        flagEligibleForBalanceCheck = false,
        controlNumber = 541609577,
        ticket = null
    )
