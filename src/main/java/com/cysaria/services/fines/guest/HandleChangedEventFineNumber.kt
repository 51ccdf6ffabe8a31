/*
 * Stores the edited fine number in the builder; input longer than twelve characters is ignored.
 */
package com.cysaria.services.fines.guest

class HandleChangedEventFineNumber(private val value: String): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        if (value.length <= 12)
            builder.fineNumberTF = value
    }
}
