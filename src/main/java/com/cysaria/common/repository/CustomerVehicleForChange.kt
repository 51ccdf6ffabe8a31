/*
 * Fetches the customer's vehicle for change from the service, taking no arguments.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getCustomerVehicleForChange(
) = service.getCustomerVehicleForChange()
