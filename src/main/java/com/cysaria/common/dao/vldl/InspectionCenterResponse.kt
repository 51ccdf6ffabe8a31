/*
 * Wraps a list of InspectionCenter entries; `centers` starts empty and can be reassigned.
 */
package com.cysaria.common.dao.vldl

data class InspectionCenterResponse(
    var centers: List<InspectionCenter> = listOf()
)
