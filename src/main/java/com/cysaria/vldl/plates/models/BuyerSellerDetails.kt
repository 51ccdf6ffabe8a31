package com.cysaria.vldl.plates.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ---------------- Buyer/Seller ----------------
@JsonClass(generateAdapter = true)
data class BuyerSellerDetails(
    @Json(name = "buyerName") val buyerName: String = "",
    @Json(name = "nationality") val nationality: String = "",
    @Json(name = "trafficFile") val trafficFile: String = "",
    @Json(name = "phoneNumber") val phoneNumber: String = "",
    @Json(name = "emirateId") val emirateId: String = "",
    @Json(name = "buyerType") val buyerType: String = ""
)
