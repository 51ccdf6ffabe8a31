/*
 * Passes state code then category code, in that order, to salikService.
 */
package com.cysaria.services.repository

suspend fun SalikRepository.fetchPlateCodeByEmiratesAndCategory(stateCode: String,categoryCode: String) =
    salikService.getPlateCodeByEmiratesAndCategory(stateCode, categoryCode)
