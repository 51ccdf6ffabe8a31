/*
 * Removes one saved witness entry from the builder's witness list by replacing the list with a
 * changed copy.
 */
package com.cysaria.alharees

import com.cysaria.alharees.common.HareesWitnessesState
import com.cysaria.alharees.data.WitnessSavedData

class ComponentObjectRemoval(
    private val data: WitnessSavedData
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        // An absent entry leaves the list untouched, and remove drops only the first equal
        // element, so any duplicates stay.
        if(setState.witnessesState.witnessList.contains(data)) {
            val witnessesState: HareesWitnessesState = setState.witnessesState
            witnessesState.witnessList = setState.witnessesState.witnessList.toMutableList().apply {
                remove(data)
            }
        }
    }
}
