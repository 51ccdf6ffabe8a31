/*
 * Wraps a country-selection callback together with one captured country, so a click handler that
 * takes no arguments still passes that exact country on when invoked.
 */
package com.cysaria.common.components.passport.nationality

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class CountrySelectAction(
    private val `$onCountrySelected`: Function1<Any?, Unit>,
    private val `$countryModel`: Any?,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        `$onCountrySelected`.invoke(`$countryModel`)
    }
}
