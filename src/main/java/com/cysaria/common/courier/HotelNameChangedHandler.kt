/*
 * Passes each received string unchanged to the wrapped hotel name callback.
 */
package com.cysaria.common.courier

import kotlin.Unit

internal class HotelNameChangedHandler(
    private val hotelNameChanged: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        hotelNameChanged.invoke(it)
    }
}
