/*
 * Submits a tag registration request through salikService and returns its Response; error statuses
 * are not handled here.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.TagRegisterRequest
import com.cysaria.services.dao.salik.activateTag.TagRegisterResponse
import retrofit2.Response

internal suspend fun SalikRepository.registerTag(request: TagRegisterRequest): Response<TagRegisterResponse> {
    return salikService.registerTag(request)
}
