/*
 * Sends a tag attachment delete request to salikService and returns the raw Retrofit Response,
 * leaving status checks to the caller.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentResponse
import retrofit2.Response

internal suspend fun SalikRepository.deleteAttachmentForTagCall(
    request: TagDeleteAttachmentRequest
): Response<TagDeleteAttachmentResponse> = salikService.deleteAttachmentForTag(request)
