/*
 * Hands the international plate request to salikService.validateInternationalPlate; the return
 * type is inferred from that call.
 */
package com.cysaria.services.repository

import com.cysaria.services.dao.salik.activateTag.ValidateInternationPlateRequest

internal suspend fun SalikRepository.validateInternationalPlate(request: ValidateInternationPlateRequest) = salikService.validateInternationalPlate(request)
