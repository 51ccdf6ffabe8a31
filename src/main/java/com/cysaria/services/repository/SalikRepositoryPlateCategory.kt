/*
 * Suspending call with no arguments, returning salikService.salikPlateCategoryCode's result
 * unchanged.
 */
package com.cysaria.services.repository

suspend fun SalikRepository.fetchPlateCategory() = salikService.salikPlateCategoryCode()
