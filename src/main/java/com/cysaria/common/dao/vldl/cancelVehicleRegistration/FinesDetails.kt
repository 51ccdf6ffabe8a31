/*
 * Holds one traffic fine as a Moshi-generated adapter reads it from JSON, and is Parcelable so it
 * can be passed between Android components.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so a JSON object missing any key still parses;
 * amountDue and originalAmount are kept as separate values.
 */
@Parcelize
@JsonClass(generateAdapter=true)
data class FinesDetails(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "trafficFineId")
    val trafficFineId: Long? = null,
    @Json(name = "trafficFineReferenceNo")
    val trafficFineReferenceNo: String? = null,
    @Json(name = "amountDue")
    val amountDue: Double? = null,
    @Json(name = "originalAmount")
    val originalAmount: Double? = null,
    @Json(name = "blackPoints")
    val blackPoints: Int? = null,
    @Json(name = "ticketDate")
    val ticketDate: String? = null
) : Parcelable
