/*
 * Holds one vehicle plate record read from JSON by Gson, keeping flags, times and dates as raw
 * strings without parsing or validation.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlateDetails  (

    @SerializedName("coldescEng"        ) var coldescEng        : String? = null,
    @SerializedName("coldescNat"        ) var coldescNat        : String? = null,
    @SerializedName("colorId"           ) var colorId           : String? = null,
    @SerializedName("isPrimaryPlate"    ) var isPrimaryPlate    : String? = null,
    @SerializedName("isSecondaryPlate"  ) var isSecondaryPlate  : String? = null,
    @SerializedName("plateNumber"       ) var plateNumber       : String? = null,
    @SerializedName("serialNo"          ) var serialNo          : String? = null,
    @SerializedName("sourceId"          ) var sourceId          : String? = null,
    @SerializedName("srcdescEng"        ) var srcdescEng        : String? = null,
    @SerializedName("srcdescNat"        ) var srcdescNat        : String? = null,
    @SerializedName("switchFromTime"    ) var switchFromTime    : String? = null,
    @SerializedName("switchToTime"      ) var switchToTime      : String? = null,
    @SerializedName("switchActivated" ) var switchActivated : Int? = null,
    @SerializedName("switchLastDateTime" ) var switchLastDateTime : String? = null,
    @SerializedName("trafficFileNumber" ) var trafficFileNumber : String? = null,
    @SerializedName("typdescEng"        ) var typdescEng        : String? = null,
    @SerializedName("typdescNat"        ) var typdescNat        : String? = null,
    @SerializedName("typeId"            ) var typeId            : String? = null,
    @SerializedName("vehicleExpiryDate" ) var vehicleExpiryDate : String? = null,
    @SerializedName("vehicleStartDate"  ) var vehicleStartDate  : String? = null

):Serializable
