/*
 * Moves the witness form's current inputs into the saved witness list on the state builder, then
 * clears most of the form fields. Nothing changes when the list already holds three witnesses or
 * any field is empty.
 */
package com.cysaria.alharees

import com.cysaria.alharees.data.WitnessSavedData

object AddNewWitnessAction : (AlHareesState.Builder) -> Unit {
    override fun invoke(builder: AlHareesState.Builder) {
        // At most three witnesses, and only when every input field is filled in
        if (builder.witnessesState.witnessList.size < 3 && builder.witnessesState.witnessFullName.isNotEmpty()
            && builder.witnessesState.witnessJobTitle.isNotEmpty() && builder.witnessesState.witnessPhoneNumber.isNotEmpty()
            && builder.witnessesState.witnessCountryCode.isNotEmpty()
        ) {

            val witness = WitnessSavedData(
                builder.witnessesState.witnessFullName, builder.witnessesState.witnessJobTitle,
                builder.witnessesState.witnessPhoneNumber, builder.witnessesState.witnessCountryCode
            )
            // A new list is built from a copy of the old one plus the witness and reassigned, not
            // changed in place. With two saved witnesses the copy grows to three, and later calls
            // then fail the size guard.
            builder.witnessesState.witnessList = builder.witnessesState.witnessList.toMutableList().apply {
                add(witness)
            }
            // Country code is not cleared here, so it carries over to the next witness entry.
            builder.witnessesState.witnessFullName = ""
            builder.witnessesState.witnessJobTitle = ""
            builder.witnessesState.witnessPhoneNumber = ""
        }
    }
}
