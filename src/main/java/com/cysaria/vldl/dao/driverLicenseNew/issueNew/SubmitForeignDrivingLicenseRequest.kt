/*
 * Request body for submitting a foreign driving license against an application reference. Moshi's
 * generated adapter writes each property under the key given in its @Json annotation.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.cysaria.common.components.yesNo.YesNoEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Two Kotlin names differ from their JSON keys: isLicenseInYourPossession is sent as
 * licenseStatus, and isLicenseRestricted as restrictStatus. Both dates are plain strings, and no
 * format is checked here.
 */
@JsonClass(generateAdapter = true)
data class SubmitForeignDrivingLicenseRequest(

	@Json(name = "applicationReferenceNo")
	val applicationReferenceNo: String,

	@Json(name = "originLicenseCountryCode")
	val originLicenseCountryCode: String,

	@Json(name = "originLicenseStateCode")
	val originLicenseStateCode: String?,

	@Json(name = "globalLicenseCategoryCodes")
	val globalLicenseCategoryCodes: List<String>,

	@Json(name = "licenseIssueDate")
	val licenseIssueDate: String,

	@Json(name = "licenseExpiryDate")
	val licenseExpiryDate: String,

	@Json(name = "nationalityCode")
	val nationalityCode: String,

	@Json(name = "licenseStatus")
	val isLicenseInYourPossession: YesNoEnum?,

	@Json(name = "restrictStatus")
	val isLicenseRestricted: YesNoEnum?,
)
