/*
 * Forwards a buyer's checklist approval for an ownership change, keyed by reference number, to the
 * service and returns its raw Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse

import retrofit2.Response

suspend fun VLDLCommonRepository.buyerApproveChecklistForChangeVehicle(referenceNo: String): Response<JourneyInfoForVehicleOwnershipTransferResponse> {
    return service.buyerApproveChecklistForChangeVehicle(referenceNo)
}
