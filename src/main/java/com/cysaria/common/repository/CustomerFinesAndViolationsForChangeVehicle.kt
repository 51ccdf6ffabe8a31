/*
 * Forwards a reference number to the service's change-vehicle fines and violations lookup.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getCustomerFinesAndViolationsForChangeVehicle(
    referenceNo: String,
) = service.getCustomerFinesAndViolationsForChangeVehicle(referenceNo)
