/*
 * Creation request with an empty chassis list and service type "OTHER" by default.
 */
package com.cysaria.common.dao.vldl

data class CreateApplicationRequest(
    val vehicleChassis:List<String> = arrayListOf(),
    val inspectionServiceType: String? = "OTHER"
)
