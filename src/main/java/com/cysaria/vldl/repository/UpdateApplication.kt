package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.UpdateApplicationRequest
import com.cysaria.vldl.plates.models.transferPlate.response.UpdateApplicationResponse
import retrofit2.Response

/**
 * Updates the application.
 *
 * @param updateRequest The update application payload.
 * @return A Response containing the update result data.
 */
suspend fun updateApplication(
    repo: PlatesRepository,
    updateRequest: UpdateApplicationRequest
): Response<UpdateApplicationResponse> {
    // No checks happen here; an error status comes back as the raw Response for callers to inspect
    // before using the body.
    return repo.service.updateApplication(updateRequest)
}
