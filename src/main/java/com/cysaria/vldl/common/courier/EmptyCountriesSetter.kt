/*
 * Empties the visible country list and hides the field loader. TypeCountriesCollector applies it
 * when the countries request returns no content.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal object EmptyCountriesSetter : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.countriesList = arrayListOf()
        it.fieldsLoader = false
    }
}
