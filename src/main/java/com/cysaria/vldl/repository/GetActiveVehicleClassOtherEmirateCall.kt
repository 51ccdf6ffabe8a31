/*
 * Takes no arguments and returns the result of service.getActiveVehicleClassOtherEmirate() as is.
 */
package com.cysaria.vldl.repository

internal suspend fun VehicleInspectionRepository.getActiveVehicleClassOtherEmirateCall() =
    service.getActiveVehicleClassOtherEmirate()
