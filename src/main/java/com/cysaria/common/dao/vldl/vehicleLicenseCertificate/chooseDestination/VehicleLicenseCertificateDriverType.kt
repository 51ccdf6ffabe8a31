/*
 * Two driver-type choices that Moshi maps to and from JSON strings identical to the constant
 * names.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
enum class VehicleLicenseCertificateDriverType{
    @Json(name = "MY_SELF")
    MY_SELF,

    @Json(name = "ANOTHER_PERSON")
    ANOTHER_PERSON
}
