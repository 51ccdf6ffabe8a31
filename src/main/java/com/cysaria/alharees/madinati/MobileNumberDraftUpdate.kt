/*
 * Writes the mobile number into the view model's shared selected draft, then gives the builder a
 * copied draft list.
 */
package com.cysaria.alharees.madinati

internal class MobileNumberDraftUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        val draftList = builder.draftListDb.toMutableList()
        MadinatiMainScreenViewModel.selectedDraft.mobileNumber = value
        builder.draftListDb = draftList
    }
}
