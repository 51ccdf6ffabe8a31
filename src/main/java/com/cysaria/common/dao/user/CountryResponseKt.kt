/*
 * Builds a fixed list of three countries for test data. The flag switches each code between a
 * numeric code and a letter code.
 */
@file:JvmName("CountryResponseKt")

package com.cysaria.common.dao.user

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

fun getCountryResponseTestData(
    isCountryCodeVisible: Boolean = false
): ImmutableList<CountryResponse> = mutableListOf<CountryResponse>().apply {
    add(
        CountryResponse(
            code = if (isCountryCodeVisible) "962" else "JOR",
            name = "Jordan",
            icaMapCode = "11"
        )
    )
    add(
        CountryResponse(
            code = if (isCountryCodeVisible) "966" else "sa",
            name = "Saudi Arabia",
            icaMapCode = "115"
        )
    )
    add(
        CountryResponse(
            code = if (isCountryCodeVisible) "965" else "PSE",
            name = "Palestine",
            icaMapCode = "200"
        )
    )
}.toImmutableList()
