/*
 * Returns the countryName field of a CountryResponse, held in one shared stateless object for
 * every caller.
 */
package com.cysaria.common.components.passport.nationality

import com.cysaria.common.dao.user.CountryResponse

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object PreviewCountryNameSelector : Lambda<String>(1), Function1<CountryResponse, String> {
    override fun invoke(it: CountryResponse): String = it.countryName
}
