/*
 * Request for downloading a learning permit; constructed without arguments, both fields take fixed
 * private constants, overridable only by passing explicit values.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadLearningPermitRequest(
    @Json(name = "serviceCode")
    val serviceCode: String = SERVICE_CODE,
    @Json(name = "transactionId")
    val transactionId: String = TRANSACTION_ID
) {
    companion object {
        private const val SERVICE_CODE = "70203"
        private const val TRANSACTION_ID = "102301531"
    }
}
