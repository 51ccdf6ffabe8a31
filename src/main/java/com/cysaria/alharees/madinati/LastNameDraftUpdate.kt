package com.cysaria.alharees.madinati

import com.cysaria.common.utils.isValidName

internal class LastNameDraftUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    /**
     * Writes the last name onto the shared selected draft, then sets validSurname.
     */
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        val draftList = builder.draftListDb.toMutableList()
        MadinatiMainScreenViewModel.selectedDraft.lastName = value
        builder.draftListDb = draftList
        // The flag is true when the name is non-empty and passes isValidName, the same rule
        // SurnameUpdate uses.
        builder.validSurname = value.isNotEmpty() && value.isValidName()
    }
}
