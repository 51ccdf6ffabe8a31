/*
 * Passes the reference number to the repository's service, returning that call's result unchanged.
 */
package com.cysaria.common.repository

internal suspend fun loadCustomerJourneyForChangeVehicleUseReferenceNo(
    repository: VLDLCommonRepository,
    loadApplicationRef: String
) = repository.service.loadCustomerJourneyForChangeVehicleUseReferenceNo(
    referenceNo = loadApplicationRef
)
