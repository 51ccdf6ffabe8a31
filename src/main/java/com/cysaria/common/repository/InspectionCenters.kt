/*
 * Passes the three strings by position to getListInspectonCenter, and since all are String, a
 * swapped order still compiles.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getInspectionCenters(
    licencingAuthType: String,
    licencingAuthPayload: String,
    appReference: String
) = service.getListInspectonCenter(
    licencingAuthType,
    licencingAuthPayload,
    appReference
)
