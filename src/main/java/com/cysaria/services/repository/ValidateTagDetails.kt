/*
 * Delegates tag validation to salikService.validateTagDetails, returning its result as is.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.ValidateTagRequest

internal suspend fun SalikRepository.validateTagDetails(request: ValidateTagRequest) = salikService.validateTagDetails(request)
