/*
 * Wraps the inquiry payload and exposes flattened getters over its fine details that tolerate
 * nulls; each getter recomputes on every read, and isAllowedRequest depends on fineDate.
 */
package com.cysaria.services.dao.grievance

import com.cysaria.common.utils.isDateWithinDays
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineInquiryResponse(
    @Json(name = "Stafteesh")
    val inquiryResponse: InquiryResponse,
){
   val fineNumber get() = inquiryResponse.fineDetailsResult?.fineNumber
   /**
    * The numeric amount is rendered as text, or null when absent.
    */
   val fineAmount get() = inquiryResponse.fineDetailsResult?.fineAmount?.toString()
   val fineDate get() = inquiryResponse.fineDetailsResult?.ticketDate
   val fineStatus get() = inquiryResponse.fineDetailsResult?.paymentStatus
   /**
    * Puts one violation name per line and yields an empty string when there is no clause list.
    */
   val fineDescription get() = inquiryResponse.fineDetailsResult?.violationClauses?.fineViolationClauses?.joinToString("\n") { it.violationName.toString()  } ?: ""
   /**
    * An error code that comes with detail data does not count as no record.
    */
   val isNoRecordFound get() = inquiryResponse.errCode == "NO_DATA_Found" && inquiryResponse.fineDetailsResult == null
   // Requests are only allowed for fines dated within the last 30 days
   val isAllowedRequest get() = isDateWithinDays(this.fineDate ?: "", "yyyy-MM-dd'T'HH:mm:ss", 30)
}
