/*
 * Cancels an ownership-change journey through the service; the Unit response means callers only
 * have status and headers to check.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.CancelJourneyForChangeOwnershipRequest

import retrofit2.Response

suspend fun VLDLCommonRepository.cancelJourneyForChangeVehicle(payload: CancelJourneyForChangeOwnershipRequest): Response<Unit> {
    return service.cancelJourneyForChangeVehicle(payload)
}
