/*
 * Passes each received string unchanged to the wrapped apartment or office number callback.
 */
package com.cysaria.common.courier

import kotlin.Unit

internal class ApartmentOfficeNumberChangedHandler(
    private val apartmentOfficeNumberChanged: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        apartmentOfficeNumberChanged.invoke(it)
    }
}
