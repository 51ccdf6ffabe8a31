/*
 * Exposes the service's getDeliveryCenterForChangeVehicleOwnerShip call under a shorter repository
 * name.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getDeliveryCenterForChangeVehicle() = service.getDeliveryCenterForChangeVehicleOwnerShip()
