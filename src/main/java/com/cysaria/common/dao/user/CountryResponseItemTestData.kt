package com.cysaria.common.dao.user

/** One sample country (the first of getCountryResponseTestData) for previews and tests. */
fun getCountryResponseItemTestData(): CountryResponse = getCountryResponseTestData().first()
