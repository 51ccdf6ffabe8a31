/*
 * Passes the tag attachment request straight to salikService.uploadAttachmentForTag and returns
 * whatever it yields.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.TagAddAttachmentRequest

internal suspend fun SalikRepository.uploadAttachmentForTag(request: TagAddAttachmentRequest) = salikService.uploadAttachmentForTag(request)
