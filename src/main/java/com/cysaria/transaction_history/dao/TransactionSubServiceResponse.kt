/*
 * One sub-service entry, read from JSON by a generated Moshi adapter and Parcelable for passing
 * between Android components; every field defaults to null when absent.
 */
package com.cysaria.transaction_history.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TransactionSubServiceResponse(
    @Json(name = "serviceName") val serviceName: String? = null,
    @Json(name = "subServiceName") val subServiceName: String? = null,
    @Json(name = "code") val code: Int? = null
) : Parcelable
