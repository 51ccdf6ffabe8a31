/*
 * Suspending call with no arguments, returning salikService.salikCountry's result unchanged.
 */
package com.cysaria.services.repository

suspend fun SalikRepository.fetchSalikCountries() = salikService.salikCountry()
