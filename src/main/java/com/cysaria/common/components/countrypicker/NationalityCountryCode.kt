/*
 * Pairs a country code response with a flag resource.
 */
package com.cysaria.common.components.countrypicker

import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse

class NationalityCountryCode(
    val nationalitiesCodeResponse: CountryCodeResponse,
    val flag: Int
)
