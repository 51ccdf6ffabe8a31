package com.cysaria.services.retrieveSalikPin.enterDetails

import com.cysaria.common.dao.user.CountryResponse

/** The UAE among the Salik countries: its code is "AE". */
internal fun CountryResponse.isUAE(): Boolean = countryCode.equals("AE", ignoreCase = true)
