/*
 * Builds a combined key such as "12345-A-7" and sends it alongside each plate part.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getVehicleWallet(
    plateNumber: String,
    plateCategory: String,
    plateCode: String
) = service.getVehicleWallet(
    "$plateNumber-$plateCategory-$plateCode",
    plateNumber,
    plateCategory,
    plateCode
)
