/*
 * Wraps a list of inspection service entries, which is empty when none are given.
 */
package com.cysaria.common.dao.vldl

data class InspectionServiceListResponse(
    val inspectionServices: List<InspectionServiceResponse> = listOf()
)
