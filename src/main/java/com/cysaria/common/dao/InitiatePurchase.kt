/*
 * Holds every field of a parking ticket purchase in one Parcelable value, so it can pass through a
 * Bundle or, via toString, be carried as URL-encoded JSON text.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import com.cysaria.common.cards.ParkingFilter
import kotlinx.parcelize.Parcelize

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor, so Gson starts
 * from these defaults and keeps them for keys absent from the JSON.
 */
@Parcelize
data class InitiatePurchase(
    val amount: Int = 0,
    val expiryTime: Long = 0L,
    val holiday: Boolean = false,
    val lang: String = "",
    val msisdn: String? = "",
    val parentId: Int = 0,
    val parkingDuration: Int = 0,
    val paymentId: Int = 0,
    val paymentType: String = "",
    val plateCategoryId: Int = 0,
    val plateCodeId: Int = 0,
    val plateEmirateId: Int = 0,
    val plateNumber: String = "",
    val smartPhoneAppId: String? = "",
    val startTime: Long = 0L,
    val statusCode: Int? = 0,
    val statusDesc: String? = "",
    val totalDuration: Int = 0,
    val txnId: String = "",
    val vpId: Int = 0,
    val vpType: String = "",
    val zoneCode: String? = "",
    val zoneNo: String = "",
    val plateCode: String = "",
    val plateEmirate: String = "",
    val formattedDuration: String = "",
    val ticketFlow: String = "PurchaseTicketFromParking",
    val parkingFilter: ParkingFilter = ParkingFilter.Public,
    val mscpBundle: MultiStoryBundle = MultiStoryBundle()
) : Parcelable {
    /**
     * Converts every property, including the nested filter and bundle, to Gson JSON and
     * percent-encodes it, so logging or string templates show encoded JSON rather than the
     * data-class form.
     */
    override fun toString(): String = Uri.encode(Gson().toJson(this))
}
