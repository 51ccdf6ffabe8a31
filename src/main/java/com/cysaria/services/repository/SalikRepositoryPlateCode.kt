/*
 * Suspending call with no arguments, returning salikService.salikPlateCode's result unchanged.
 */
package com.cysaria.services.repository

suspend fun SalikRepository.fetchPlateCode() = salikService.salikPlateCode()
