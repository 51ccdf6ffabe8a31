/*
 * Adds a suspending repository call that hands a tag attachment config request to salikService and
 * returns its result.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigRequest

suspend fun SalikRepository.fetchTagAttachmentConfig(request: TagAttachmentConfigRequest) =
    salikService.getTagAttachmentConfig(request)
