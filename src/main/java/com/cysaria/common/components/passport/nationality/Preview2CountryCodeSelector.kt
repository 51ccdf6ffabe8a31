/*
 * Reads the country code from a CountryResponse; as a stateless singleton, every use shares one
 * instance.
 */
package com.cysaria.common.components.passport.nationality

import com.cysaria.common.dao.user.CountryResponse

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object Preview2CountryCodeSelector : Lambda<String>(1), Function1<CountryResponse, String> {
    override fun invoke(it: CountryResponse): String = it.countryCode
}
