/*
 * Has the same shape as InspectionServiceListResponse: a list of InspectionServiceResponse that
 * defaults to empty.
 */
package com.cysaria.common.dao.vldl

data class InspectionTypeListResponse(
    val inspectionServices: List<InspectionServiceResponse> = listOf()
)
