/*
 * Holds the details of an application to pay fines with black points, and a build-time Moshi
 * adapter reads and writes them as JSON. Every field is nullable and defaults to null, so a
 * missing key leaves that field null.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.cysaria.common.dao.vldl.Name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some Kotlin names differ from their JSON keys: rtaPaymentReference maps to paymentRefNo. Private
 * fields cannot be read by other Kotlin code.
 */
@JsonClass(generateAdapter = true)
data class PayFineWithBlackPointsApplicationCriteria(
    @Json(name = "paymentRefNo")
    val rtaPaymentReference: String? = null,
    @Json(name = "driverMobileNumber")
    private val driverMobileNumber: String? = null,
    @Json(name = "offenderLicenseNo")
    val offenderLicenseNo: String? = null,
    @Json(name = "offenderLicenseSource")
    private val offenderLicenseSource: String? = null,
    @Json(name = "offenderLicenseIssueDate")
    private val offenderLicenseIssueDate: String? = null,
    @Json(name = "offenderLicenseExpiryDate")
    private val offenderLicenseExpiryDate: String? = null,
    @Json(name = "offenderTrafficFileNo")
    private val offenderTrafficFileNo: String? = null,
    @Json(name = "blackPoints")
    val blackPoints: Int? = null,
    @Json(name = "offenderLicenseSourceName")
    private val offenderLicenseSourceName: Name? = null,
    @Json(name = "driverName")
    val driverName: Name? = null,
    @Json(name = "driverEmail")
    private val driverEmail: String? = null,
    @Json(name = "selectedBlackPointFines")
    val selectedBlackPointFines: List<SelectedBlackPointFine>? = null
)
