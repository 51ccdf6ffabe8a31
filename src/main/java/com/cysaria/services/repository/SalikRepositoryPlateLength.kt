/*
 * Suspending call with no arguments, returning salikService.salikPlateLength's result unchanged.
 */
package com.cysaria.services.repository

suspend fun SalikRepository.fetchPlateLength() = salikService.salikPlateLength()
