/*
 * Filters edits to the consulate plate. As a (String) -> Unit callback it checks the current text
 * in AddNewVehicleState and forwards accepted input as a ConsulatePlateTxtChanged event, and it
 * never writes the state itself.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.events.AddNewVehicleKeys
import com.cysaria.common.events.CommonEvent

class ConsulatePlateTextChange (
    private val viewState: AddNewVehicleState,
    private val events: (CommonEvent) -> Unit) : (String) -> Unit {

    override fun invoke(it: String) {
        // Empty current text accepts any input, even input longer than 6 characters.
        if(viewState.consulatePlateTxt.isEmpty()){
            events(
                CommonEvent.ComponentChangedEvent(
                    AddNewVehicleKeys.ConsulatePlateTxtChanged.name,
                    it
                )
            )
        }else{
            // Once the plate reaches 6 characters, only accept input that shortens it
            if(viewState.consulatePlateTxt.length < 6 || it.length < viewState.consulatePlateTxt.length){
                // For example, with "CD1234" current, "CD123" is sent and "CD12345" is dropped.
                events(
                    CommonEvent.ComponentChangedEvent(
                        AddNewVehicleKeys.ConsulatePlateTxtChanged.name,
                        it
                    )
                )
            }
        }
    }
}
