/*
 * Filters edits to the classic plate. As a (String) -> Unit callback it checks the current text in
 * AddNewVehicleState and forwards accepted input as a ClassicPlateTxtChanged event, and it never
 * writes the state itself.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.events.AddNewVehicleKeys
import com.cysaria.common.events.CommonEvent

class ClassicPlateTextChange (
    private val viewState: AddNewVehicleState,
    private val events: (CommonEvent) -> Unit) : (String) -> Unit {


    override fun invoke(it: String) {
        // Empty current text accepts any input, even input longer than 6 characters.
        if(viewState.classicPlateTxt.isEmpty()){
            events(
                CommonEvent.ComponentChangedEvent(
                    AddNewVehicleKeys.ClassicPlateTxtChanged.name,
                    it
                )
            )
        }else{
            // Once the plate reaches 6 characters, only accept input that shortens it
            if(viewState.classicPlateTxt.length < 6 || it.length < viewState.classicPlateTxt.length){
                // For example, with "ABC123" current, "ABC12" is sent and "ABC1234" is dropped.
                events(
                    CommonEvent.ComponentChangedEvent(
                        AddNewVehicleKeys.ClassicPlateTxtChanged.name,
                        it
                    )
                )
            }
        }
    }
}
