/*
 * Forwards the profile request to salikService.verifyProfileDetails and returns its result
 * unchanged.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.TagValidateProfileRequest

internal suspend fun SalikRepository.verifyProfileDetails(request: TagValidateProfileRequest) = salikService.verifyProfileDetails(request)
