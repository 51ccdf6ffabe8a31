package com.cysaria.common.dao

import com.cysaria.common.dao.user.CountryResponse

/**
 * A country of a code/description lookup as the country pickers take it: the lookup code stays the
 * code sent back to the service, the description is the name shown.
 */
fun CodeDescriptionModel.toCountryResponse(): CountryResponse =
    CountryResponse(code = code, name = description, icaMapCode = countryCode)
