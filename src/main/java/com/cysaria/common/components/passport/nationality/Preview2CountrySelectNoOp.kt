/*
 * Selection callback that accepts a CountryResponse and does nothing, so picking a country has no
 * effect.
 */
package com.cysaria.common.components.passport.nationality

import com.cysaria.common.dao.user.CountryResponse

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object Preview2CountrySelectNoOp : Lambda<Unit>(1), Function1<CountryResponse, Unit> {
    override fun invoke(it: CountryResponse) = Unit
}
