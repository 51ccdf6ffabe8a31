/*
 * Request body naming an application and a modify option type; Moshi writes the option under the
 * dlsServiceCode key, not under its property name.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadModifiedTrainingContractRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String,
    @Json(name = "dlsServiceCode")
    val modifyPermitOptionType: ModifyPermitOptionTypeEnum
)
