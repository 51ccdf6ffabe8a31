/*
 * Fetches the list of nationality country codes; it takes no auth and no arguments.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse

import retrofit2.Response

internal suspend fun VehicleLicenseRepository.nationalitiesCountryCodeCall(): Response<List<CountryCodeResponse>> =
    service.getNationalitiesCountryCode()
