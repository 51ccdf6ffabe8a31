/*
 * Fetches rejected documents for the stored reference number from the repository's service,
 * calling it anew on every invoke and returning the Response unchecked.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentResponse
import retrofit2.Response

internal class GetRejectedDocumentsCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository,
    private val referenceNumber: String
) {
    suspend operator fun invoke(): Response<RejectedDocumentResponse> =
        repository.service.getRejectedDocuments(referenceNumber)
}
