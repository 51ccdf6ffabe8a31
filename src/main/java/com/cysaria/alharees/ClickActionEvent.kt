/*
 * Turns a click event key into a state update: SubmittedBeforeCheck changes nothing,
 * AddNewWitnessOnClicked asks the view model to add a witness, and CodeCountryClicked sets
 * codecountry to true.
 */
package com.cysaria.alharees

import com.cysaria.common.events.AlHareesEventsKeys

class ClickActionEvent(
    private val key: String,
    private val model: AlHareesViewModel
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        // Keys are matched against enum names, so any other string falls through with no effect.
        when(key) {
            AlHareesEventsKeys.SubmittedBeforeCheck.name -> {
                // no state change for this key
            }
            AlHareesEventsKeys.AddNewWitnessOnClicked.name -> {
                model.addNewWitness()
            }
            AlHareesEventsKeys.CodeCountryClicked.name -> {
                setState.codecountry = true
            }
        }
    }
}
