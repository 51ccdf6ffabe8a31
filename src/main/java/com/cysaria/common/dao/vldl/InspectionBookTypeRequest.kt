/*
 * Names an inspection service by id, code and name, with Gson keys matching the property names.
 */
package com.cysaria.common.dao.vldl

import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName

@Stable
data class InspectionBookTypeRequest(
    @SerializedName("serviceId")
    val serviceId: Int = 0,
    @SerializedName("serviceCode")
    val serviceCode: String? = "",
    @SerializedName("serviceName")
    val serviceName: String? = "",
)
