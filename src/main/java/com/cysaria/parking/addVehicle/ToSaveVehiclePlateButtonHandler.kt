package com.cysaria.parking.addVehicle

import com.cysaria.common.events.CommonEvent

// Default event handler for the save-plate button; ignores every event.
internal object ToSaveVehiclePlateButtonHandler : (CommonEvent) -> Unit {
    /**
     * Body is empty, so any CommonEvent passed here has no effect.
     */
    override operator fun invoke(it: CommonEvent) {
    }
}
