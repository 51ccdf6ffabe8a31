/*
 * Stores the edited year text; input over four characters, such as "20245", is ignored.
 */
package com.cysaria.services.fines.guest

class HandleChangedEventYear(private val value: String): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        if (value.length <= 4)
            builder.yearTF = value
    }
}
