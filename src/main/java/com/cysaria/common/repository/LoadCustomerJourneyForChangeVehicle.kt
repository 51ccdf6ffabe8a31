/*
 * Adds a suspend repository call forwarding to service.loadCustomerJourneyForChangeVehicle()
 * without arguments.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.loadCustomerJourneyForChangeVehicle() =
    service.loadCustomerJourneyForChangeVehicle()
