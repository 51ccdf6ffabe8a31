/*
 * Maps one fine's JSON object onto a data class whose @Json names give the keys Moshi reads, and
 * Parcelize makes it passable between screens as a Parcelable. Every constructor parameter has a
 * default, so callers can build a Fine from just the fields they know. Fields declared non-null
 * default to "", 0 or false instead of null. The list field dfFineDetailsWithHistoryDTOList is
 * marked @RawValue, so Parcelize writes it with Parcel.writeValue, and its elements must be values
 * that Parcel can write. isPlateInfoAvailable has no backing field; it is recomputed from plateNo
 * on each read and is not part of the parcel.
 */
package com.cysaria.services.dao.salik

import android.os.Parcelable
import com.cysaria.services.dao.salik.fines.FineDetails
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One traffic fine of the fines lookup (FetchFinesResponse.fines), as the fines screens, the black points
 * journeys and the payment summary read it. Its callers name it with two sets of fields: the lookup's
 * (trafficFineId, ticketType, sourceDetails, carDetails, plate, blackPoints ...) and the older ticket record
 * of getFineTestData (crime, category, entity ...); both stand here. isSelected and isExpanded are the
 * screen's own row state and are not sent by the backend.
 */
@Parcelize
data class Fine(
    @Json(name = "id") val id: String = "",
    @Json(name = "trafficFineId") val trafficFineId: Int = 0,
    @Json(name = "trafficFineReferenceNo") val trafficFineReferenceNo: String? = null,
    @Json(name = "trafficFileId") val trafficFileId: Int = 0,
    @Json(name = "trafficCode") val trafficCode: Int? = null,
    @Json(name = "ticketType") val ticketType: String? = null,
    @Json(name = "ticketDate") val ticketDate: String? = null,
    @Json(name = "ticketLocation") val ticketLocation: String? = null,
    @Json(name = "ticketPhoto") val ticketPhoto: String? = null,
    @Json(name = "finesDescription") val finesDescription: String? = null,
    @Json(name = "sourceDetails") val sourceDetails: String = "",
    @Json(name = "isSourceFromDubai") val isSourceFromDubai: Boolean = false,
    @Json(name = "carDetails") val carDetails: String = "",
    @Json(name = "plateNo") val plateNo: String? = null,
    @Json(name = "plateCode") val plateCode: String? = null,
    @Json(name = "plateCategory") val plateCategory: String? = null,
    @Json(name = "totalFine") val totalFine: Int? = null,
    @Json(name = "blackPoints") val blackPoints: Int? = null,
    @Json(name = "isBlackPoint") val isBlackPoint: Boolean = false,
    @Json(name = "impounded") val impounded: Boolean? = null,
    @Json(name = "onlineDeclaration") val onlineDeclaration: EligibleForDeclare? = null,
    @Json(name = "disputeUrl") val disputeUrl: String? = null,
    @Json(name = "disputeMessage") val disputeMessage: String? = null,
    @Json(name = "authority") val authority: String? = null,
    @Json(name = "bookingDate") val bookingDate: String? = null,
    @Json(name = "categoryId") val categoryId: Int? = null,
    @Json(name = "categoryNameEnglish") val categoryNameEnglish: String? = null,
    @Json(name = "categoryNameArabic") val categoryNameArabic: String? = null,
    @Json(name = "crimeNameEnglish") val crimeNameEnglish: String? = null,
    @Json(name = "crimeNameArabic") val crimeNameArabic: String? = null,
    @Json(name = "crimeNumber") val crimeNumber: String? = null,
    @Json(name = "crimeId") val crimeId: Int? = null,
    @Json(name = "ownershipType") val ownershipType: String? = null,
    @Json(name = "cityCategoryId") val cityCategoryId: Int? = null,
    @Json(name = "cityEmirateId") val cityEmirateId: Int? = null,
    @Json(name = "plateNumber") val plateNumber: String? = null,
    @Json(name = "entity") val entity: String? = null,
    @Json(name = "isFakeTag") val isFakeTag: Boolean? = null,
    @Json(name = "offenceDate") val offenceDate: String? = null,
    @Json(name = "ticketNumber") val ticketNumber: String? = null,
    @Json(name = "tnc") val tnc: Int? = null,
    @Json(name = "unifiedFileNumber") val unifiedFileNumber: Long? = null,
    @Json(name = "accountId") val accountId: Long? = null,
    @Json(name = "customerId") val customerId: String? = null,
    @Json(name = "dfFineDetailsWithHistoryDTOList") val dfFineDetailsWithHistoryDTOList: @RawValue List<FineDetails>? = null,
    @Json(name = "eligibleForDeclare") val eligibleForDeclare: EligibleForDeclare? = null,
    @Json(name = "eligibleForDispute") val eligibleForDispute: Boolean? = null,
    @Json(name = "encodedQr") val encodedQr: String? = null,
    @Json(name = "disputeLink") val disputeLink: String? = null,
    @Json(name = "disputeServiceProvider") val disputeServiceProvider: Boolean? = null,
    @Json(name = "flagEligibleForBalanceCheck") val flagEligibleForBalanceCheck: Boolean? = null,
    @Json(name = "controlNumber") val controlNumber: Long? = null,
    @Json(name = "ticket") val ticket: String? = null,
    val isSelected: Boolean = false,
    val isExpanded: Boolean = false,
) : Parcelable {
    /** The plate header shows only when the fine names a plate. */
    @get:JvmName("getPlateInfoAvailable")
    val isPlateInfoAvailable: Boolean
        get() = !plateNo.isNullOrEmpty()

    // This function returns the same value as the property above, for example false when plateNo
    // is null or "", and true when plateNo is "12345". Both members can exist because of the
    // @get:JvmName on the property. Without it, the property's getter would also compile to
    // isPlateInfoAvailable() with no parameters, which would clash with this function's JVM
    // signature.
    fun isPlateInfoAvailable(): Boolean = isPlateInfoAvailable
}
