/*
 * Describes one certificate record decoded from JSON by a Moshi-generated adapter. The raw
 * `certificateStatus` string stays private, and the public `certificateStatus` resolves it to the
 * `CertificateStatusEnum` entry whose `apiValue` matches.
 */
package com.cysaria.docs.ui_new.cards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocCertificate(
    @Json(name = "id") val id: Int?,
    @Json(name = "trafficFileId") val trafficFileId: Int?,
    @Json(name = "referenceNo") val referenceNo: String?,
    @Json(name = "transactionId") val transactionId: Int?,
    @Json(name = "certificateType") val certificateType: String?,
    @Json(name = "serviceCode") val serviceCode: Int?,
    @Json(name = "certificateStatus") private val _certificateStatus: String? = null,
    @Json(name = "status") val status: Int?,
    @Json(name = "statusDescription") val statusDescription: String?,
    @Json(name = "relatedTo") val relatedTo: String?,
    @Json(name = "issueDate") val issueDate: String?,
    @Json(name = "journeyRefNo") val journeyRefNo: String?,
) {
    /**
     * The lookup runs once, on first access, and is then cached. The result is null when no
     * entry's `apiValue` equals the raw string. As a body property, it is left out of the data
     * class's equals, hashCode and copy.
     */
    val certificateStatus by lazy {
        CertificateStatusEnum.entries.find {
            it.apiValue == _certificateStatus
        }
    }
}
