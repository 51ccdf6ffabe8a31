/*
 * Holds a list of plate details under the JSON key plateDetails, and is Serializable for Java
 * serialization.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PermitPlateDetails(
    @SerializedName("plateDetails")
    var plateDetails : ArrayList<PlateDetails> = arrayListOf()
): Serializable
