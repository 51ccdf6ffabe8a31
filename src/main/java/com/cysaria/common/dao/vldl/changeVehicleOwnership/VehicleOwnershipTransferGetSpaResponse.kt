/*
 * Holds the JSON response for a vehicle ownership transfer, built by a Moshi-generated adapter.
 * Every property is nullable, so a key that is absent or null in the JSON becomes null instead of
 * failing the parse.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every property to a Parcel, so Vehicle and UserDetails must also be Parcelable
 * for this class to compile.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VehicleOwnershipTransferGetSpaResponse(

    @Json(name = "receipt")
    val receipt: String?,

    @Json(name = "referenceNumber")
    val referenceNumber: Int?,

    @Json(name = "uaePassDocumentId")
    val uaePassDocumentId: String?,

    @Json(name = "status")
    val status: String?,

    @Json(name = "issueDate")
    val issueDate: String?,

    @Json(name = "vehicles")
    val vehicles: List<Vehicle>?,

    @Json(name = "buyerDetails")
    val buyerDetails: UserDetails?,

    @Json(name = "sellerDetails")
    val sellerDetails: UserDetails?

) : Parcelable
