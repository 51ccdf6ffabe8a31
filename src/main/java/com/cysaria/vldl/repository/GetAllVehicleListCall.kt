/*
 * An argument-free suspend wrapper that returns the result of service.getAllVehicleList()
 * unchanged.
 */
package com.cysaria.vldl.repository

internal suspend fun VehicleInspectionRepository.getAllVehicleListCall() =
    service.getAllVehicleList()
