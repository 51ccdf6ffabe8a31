package com.cysaria.alharees.madinati

import com.cysaria.common.utils.isValidName

internal class FirstNameDraftUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    /**
     * Writes the first name onto the shared selected draft, then sets validFirstName.
     */
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        val draftList = builder.draftListDb.toMutableList()
        MadinatiMainScreenViewModel.selectedDraft.firstName = value
        builder.draftListDb = draftList
        // The flag is true when the name is non-empty and passes isValidName, the same rule
        // FirstNameUpdate uses.
        builder.validFirstName = value.isNotEmpty() && value.isValidName()
    }
}
