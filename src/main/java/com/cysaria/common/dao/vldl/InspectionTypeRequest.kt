/*
 * Carries vehicle class names for an inspection type request, defaulting to an empty list.
 */
package com.cysaria.common.dao.vldl

data class InspectionTypeRequest(
    val vehicleClassList: List<String> = listOf()
)
