/*
 * JSON model of a plate replacement application: authentication data, profile type, vehicle, plate
 * customization, transaction id, NOC details, delivery type and several yes/no flags.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationCriteria(
    @Json(name = "authenticationRequestDTO") val authenticationRequestDTO: AuthenticationRequestDTO?,
    @Json(name = "profileType") val profileType: String?,
    @Json(name = "isMain") val isMain: Boolean?,
    @Json(name = "vehicleInfo") val vehicleInfo: VehicleInfo?,
    @Json(name = "plateCustomize") val plateCustomize: PlateCustomize?,
    @Json(name = "trafficTransactionId") val trafficTransactionId: Int?,
    @Json(name = "pltStillOld") val pltStillOld: Boolean?,
    @Json(name = "skipPlateDelivery") val skipPlateDelivery: Boolean?,
    @Json(name = "nocDetails") val nocDetails: NocDetails?,
    @Json(name = "hasOldLossPlate") val hasOldLossPlate: Boolean?,
    @Json(name = "epsCreated") val epsCreated: Boolean?,
    @Json(name = "plateDeliveryType") val plateDeliveryType: String?
    )
