/*
 * Holds the payload that submits a renew, replace or amend driver license application. Moshi turns
 * it into JSON through a generated adapter, and Parcelable lets it pass between Android
 * components. The reference number and both names are required. The reason, photo flag and photo
 * content are optional and default to null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import android.os.Parcelable
import com.cysaria.vldl.data.replace.ReplaceDriverReasonEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RenewReplaceAmendDriverLicenseSubmitRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String,
    @Json(name = "nameAr")
    val nameAr: String,
    @Json(name = "nameEn")
    val nameEn: String,
    @Json(name = "reason")
    val reason: ReplaceDriverReasonEnum? = null,
    @Json(name = "changePersonalPhoto")
    val changePersonalPhoto: Boolean? = null,
    @Json(name = "photoContent")
    val photoContent: String? = null,
    @Json(name = "selectedNonLicenseFines")
    private val ignoreIt: String? = null
) : Parcelable
