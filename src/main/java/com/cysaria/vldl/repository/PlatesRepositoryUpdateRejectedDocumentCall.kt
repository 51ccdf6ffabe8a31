/*
 * Adds a suspending extension on PlatesRepository that passes an UpdateRejectedDocumentRequest to
 * its service and returns the Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.UpdateRejectedDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.response.UpdateRejectedDocumentResponse
import retrofit2.Response

suspend fun PlatesRepository.updateRejectedDocumentCall(
    request: UpdateRejectedDocumentRequest
): Response<UpdateRejectedDocumentResponse> {
    // No status check happens here, so callers must test the Response for success before reading
    // its body.
    return service.updateRejectedDocument(request)
}
