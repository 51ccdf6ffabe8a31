/*
 * Request body pairing a transaction id with a service code that defaults to 70531.
 */
package com.cysaria.vldl.dao.e_scooter_request

import com.squareup.moshi.Json

data class EScooterLicenseDownloadRequest(
    @Json(name = "transactionId")
    val transactionId: Int,
    @Json(name = "serviceCode")
    val serviceCode: Int = 70531)
