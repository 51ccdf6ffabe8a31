/*
 * Adds a suspend repository call that forwards directly to service.getVehicleList().
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getVehicleList() = service.getVehicleList()
