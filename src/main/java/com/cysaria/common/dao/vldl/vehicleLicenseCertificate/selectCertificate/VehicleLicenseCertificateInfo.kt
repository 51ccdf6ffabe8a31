/*
 * Holds one certificate option parsed by a Moshi-generated adapter; every field is required except
 * serviceCode, which is nullable and typed as VehicleCertificateCode so it can be matched against
 * the enum entries.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateInfo(

    @Json(name = "id")
    val id: Int,

    @Json(name = "code")
    val code: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "category")
    val category: String,

    @Json(name = "trafficMappingCode")
    val trafficMappingCode: Int,

    @Json(name = "details")
    val details: String,

    @Json(name = "serviceCode")
    val serviceCode: VehicleCertificateCode?

    ) : Serializable
