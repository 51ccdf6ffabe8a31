/*
 * Stateless callback that ignores the CountryResponse it gets, so selecting a country changes
 * nothing.
 */
package com.cysaria.common.components.passport.nationality

import com.cysaria.common.dao.user.CountryResponse

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object PreviewCountrySelectNoOp : Lambda<Unit>(1), Function1<CountryResponse, Unit> {
    override fun invoke(it: CountryResponse) = Unit
}
