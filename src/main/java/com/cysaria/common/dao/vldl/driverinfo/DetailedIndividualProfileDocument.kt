/*
 * Wraps one license customer record for Moshi parsing and Android parcel passing.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * JSON key summaryInfo, not customerInfo, fills this property.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class DetailedIndividualProfileDocument(
	@Json(name = "summaryInfo") val customerInfo: DetailedLicenseCustomerInfo?
) : Parcelable
