/*
 * Holds the search query for plates to buy: match criteria, plate codes, digits, a price range,
 * sorting, filters, paging and the caller's mobile number. Moshi turns it into JSON through a
 * generated adapter, using the names in each Json annotation.
 */
package com.cysaria.vldl.plates.models.purchasePlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only categoryCodes, pageSize, pageNumber and mobileNo must be given; every other field defaults
 * to null.
 */
@JsonClass(generateAdapter = true)
data class SearchPlatesRequest(
    @Json(name = "matchType") val matchType: String? = null,
    @Json(name = "plateNo") val plateNo: String? = null,
    @Json(name = "plateCodes") val plateCodes: List<String>? = null,
    @Json(name = "digits") val digits: List<Int>? = null,
    @Json(name = "fromPrice") val fromPrice: Int? = null,
    @Json(name = "toPrice") val toPrice: Int? = null,
    @Json(name = "sortBy") val sortBy: String? = null,
    @Json(name = "advancedFilters") val advancedFilters: List<String>? = null,
    @Json(name = "categoryCodes") val categoryCodes: List<String>,
    @Json(name = "pageSize") val pageSize: Int,
    @Json(name = "pageNumber") val pageNumber: Int,
    @Json(name = "loadBasketCount") val loadBasketCount: Boolean? = null,
    @Json(name = "loadWishlistCount") val loadWishlistCount: Boolean? = null,
    @Json(name = "mostSearchedPlate") val mostSearchedPlate: Boolean? = null,
    @Json(name = "mobileNo") val mobileNo: String,
) : Serializable
