/*
 * Stores the edited traffic file number; input over eight characters leaves the old value.
 */
package com.cysaria.services.fines.guest

class HandleChangedEventTrafficFileNumber(private val value: String): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        if (value.length <= 8)
            builder.trafficFileNumberTF = value
    }
}
