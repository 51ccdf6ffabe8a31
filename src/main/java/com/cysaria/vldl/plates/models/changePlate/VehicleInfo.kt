/*
 * Models a vehicle decoded by Moshi, nesting PlateInfo and VehiclePurpose, and derives an
 * isExpired flag from expiryDate.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.common.utils.isDateExpired
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so missing keys decode to null; isExpired sits
 * outside the constructor, so it is computed from expiryDate in the yyyy-MM-dd format rather than
 * read from JSON.
 */
@JsonClass(generateAdapter = true)
data class VehicleInfo(
    @Json(name = "chassisNumber")val chassisNumber:String?=null,
    @Json(name = "expiryDate")val expiryDate:String?=null,
    @Json(name = "manufacturer")val manufacturer:String?=null,
    @Json(name = "model")val model:String?=null,
    @Json(name = "modelYear")val modelYear:Int?=null,
    @Json(name = "colorEn")val colorEn:String?=null,
    @Json(name = "colorAr")val colorAr:String?=null,
    @Json(name = "mortgaged")val mortgaged:Boolean?=null,
    @Json(name = "plateInfo")val plateInfo:PlateInfo?=null,
    @Json(name = "vehicleClass")val vehicleClass:String?=null,
    @Json(name = "vehiclePurpose")val vehiclePurpose:VehiclePurpose?=null
){
    // Evaluated once when the instance is created
    val isExpired: Boolean = expiryDate.isDateExpired("yyyy-MM-dd")
}
