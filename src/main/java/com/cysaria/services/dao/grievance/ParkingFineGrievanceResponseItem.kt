/*
 * Holds one parking fine record as decoded from JSON by Moshi. It carries the fine's amounts, its
 * plate, vehicle and zone details, its status and its refund or dispute flags, and most coded
 * values come paired with English and Arabic text. Every property is nullable and defaults to
 * null, so a key absent from the payload decodes to null. Amounts are Doubles, and totalFineAmount
 * is kept as sent rather than summed here. Yes/no flags arrive as strings, and the single computed
 * property reads one of them.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class at build time, so each property is read from the key
 * named in its Json annotation. violationCategory is read from the key violationCategory_ with a
 * trailing underscore, while its English and Arabic siblings use plain keys.
 */
@JsonClass(generateAdapter = true)
data class ParkingFineGrievanceResponseItem(
    @Json(name = "fineId") val fineId: String? = null,
    @Json(name = "issueDate") val issueDate: String? = null,
    @Json(name = "violationCategory_") val violationCategory: String? = null,
    @Json(name = "violationCategoryEnglish") val violationCategoryEnglish: String? = null,
    @Json(name = "violationCategoryArabic") val violationCategoryArabic: String? = null,
    @Json(name = "fineAmount") val fineAmount: Double? = null,
    @Json(name = "knowledgeFees") val knowledgeFees: Double? = null,
    @Json(name = "innovationFees") val innovationFees: Double? = null,
    @Json(name = "totalFineAmount") val totalFineAmount: Double? = null,
    @Json(name = "disputeExists") val disputeExists: String? = null,
    @Json(name = "plateSource") val plateSource: String? = null,
    @Json(name = "plateSourceEnglish") val plateSourceEnglish: String? = null,
    @Json(name = "plateSourceArabic") val plateSourceArabic: String? = null,
    @Json(name = "plateType") val plateType: String? = null,
    @Json(name = "plateTypeEnglish") val plateTypeEnglish: String? = null,
    @Json(name = "plateTypeArabic") val plateTypeArabic: String? = null,
    @Json(name = "plateColor") val plateColor: String? = null,
    @Json(name = "plateColorEnglish") val plateColorEnglish: String? = null,
    @Json(name = "plateColorArabic") val plateColorArabic: String? = null,
    @Json(name = "plateNumber") val plateNumber: String? = null,
    @Json(name = "vehicleColor") val vehicleColor: String? = null,
    @Json(name = "vehicleColorEnglish") val vehicleColorEnglish: String? = null,
    @Json(name = "vehicleColorArabic") val vehicleColorArabic: String? = null,
    @Json(name = "zoneWithTariff") val zoneWithTariff: String? = null,
    @Json(name = "zone") val zone: String? = null,
    @Json(name = "zoneDescriptionEnglish") val zoneDescriptionEnglish: String? = null,
    @Json(name = "zoneDescriptionArabic") val zoneDescriptionArabic: String? = null,
    @Json(name = "vehicleMake") val vehicleMake: String? = null,
    @Json(name = "vehicleMakeEnglish") val vehicleMakeEnglish: String? = null,
    @Json(name = "vehicleMakeArabic") val vehicleMakeArabic: String? = null,
    @Json(name = "fineStatus") val fineStatus: String? = null,
    @Json(name = "fineStatusEnglish") val fineStatusEnglish: String? = null,
    @Json(name = "fineStatusArabic") val fineStatusArabic: String? = null,
    @Json(name = "fineSource") val fineSource: String? = null,
    @Json(name = "fineSourceEnglish") val fineSourceEnglish: String? = null,
    @Json(name = "fineSourceArabic") val fineSourceArabic: String? = null,
    @Json(name = "receiptNumber") val receiptNumber: String? = null,
    @Json(name = "eligibleForRefund") val eligibleForRefund: String? = null,
    @Json(name = "isDisputeApproved") val isDisputeApproved: String? = null,
    @Json(name = "finePaidChannel") val finePaidChannel: String? = null,
    @Json(name = "refundApplicationExists") val refundApplicationExists: String? = null,
    @Json(name = "refundApplicationNumber") val refundApplicationNumber: String? = null
) {

    // Recomputed from disputeExists on every access by exact string match. "1" gives true, while
    // null, "0", "true" or " 1" with a leading space all give false.
    val canProceedWithDispute: Boolean
        get() = disputeExists == "1"
}
