/*
 * Lists vehicle chassis values for a request; the service type defaults to "OTHER".
 */
package com.cysaria.vldl.dao.vehicleinspection

data class CreateApplicationRequest(
    val vehicleChassis: List<String> = mutableListOf(),
    val inspectionServiceType: String? = "OTHER"
)
