/*
 * Forwards a country object to the captured code getter and returns its code unchanged, wrapped as
 * its own function object.
 */
package com.cysaria.common.components.passport.nationality

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NationalitySheetCountryCodeFunction(
    private val `$getCountryCode`: Function1<Any?, String>,
) : Lambda<String>(1), Function1<Any?, String> {
    override fun invoke(p1: Any?): String = `$getCountryCode`.invoke(p1)
}
