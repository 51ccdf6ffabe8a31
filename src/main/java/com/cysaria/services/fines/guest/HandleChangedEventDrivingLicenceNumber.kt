/*
 * Stores the edited driving licence number in the builder; input over ten characters is dropped
 * and the old value stays.
 */
package com.cysaria.services.fines.guest

class HandleChangedEventDrivingLicenceNumber(private val value: String): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        if (value.length <= 10)
            builder.drivingLicenceNumberTF = value
    }
}
