/*
 * Holds one violation record decoded from JSON through Moshi's generated adapter, and reformats
 * its timestamp strings for display; isSelected is a local flag that defaults to false.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Violation(
    @Json(name = "acceptanceDate")
    val acceptanceDate: String,
    @Json(name = "alertText")
    val alertText: String,
    @Json(name = "allowDispute")
    val allowDispute: Boolean,
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "creationDate")
    val creationDate: String,
    @Json(name = "direction")
    val direction: String,
    @Json(name = "disputeAppNumber")
    val disputeAppNumber: Long,
    @Json(name = "disputeDate")
    val disputeDate: String,
    @Json(name = "gate")
    val gate: String,
    @Json(name = "isoftplateSource")
    val softPlateSource: String,
    @Json(name = "paid")
    val paid: Boolean,
    @Json(name = "plateCategory")
    val plateCategory: String,
    @Json(name = "plateColor")
    val plateColor: String,
    @Json(name = "plateNumber")
    val plateNumber: String,
    @Json(name = "plateSource")
    val plateSource: String,
    @Json(name = "preferredRefundMethod")
    val preferredRefundMethod: String,
    @Json(name = "preferredRefundMethodID")
    val preferredRefundMethodID: Int,
    @Json(name = "showBalance")
    val showBalance: Boolean,
    @Json(name = "ticketNumber")
    val ticketNumber: Int,
    @Json(name = "tollBalance")
    val tollBalance: Double,
    @Json(name = "violationDate")
    val violationDate: String,
    @Json(name = "violationStatus")
    val violationStatus: String,
    @Json(name = "violationType")
    val violationType: String,
    @Json(name = "violationTypeID")
    val violationTypeID: Int,
    @Json(name = "yyyymm")
    val yyyymm: Int,
    @Transient
    var isSelected: Boolean = false
) : Serializable {
    // Converts a timestamp from the dashed form to a spaced form, for example "05-Mar-2021
    // 02:30:15 PM" becomes "05 Mar 2021 02:30:15 PM" under an English default locale.
    fun formatTime(timeString: String): String {
        return try {
            // Input month names are always read in English, while output month names follow the
            // device locale.
            val inputFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.getDefault())
            val date = inputFormat.parse(timeString)
            // A parse failure yields "Invalid date format", and any other exception yields "An
            // error occurred", so callers always get a string.
            date?.let { outputFormat.format(it) } ?: "Invalid date format"
        } catch (e: ParseException) {
            "Invalid date format"
        } catch (e: Exception) {
            "An error occurred"
        }
    }
}
