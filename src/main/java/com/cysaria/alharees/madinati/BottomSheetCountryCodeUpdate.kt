/*
 * Puts the chosen country code on the shared selected draft, copies the draft list onto the
 * builder, and resets the country-code search text.
 */
package com.cysaria.alharees.madinati

internal class BottomSheetCountryCodeUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        val draftList = builder.draftListDb.toMutableList()
        MadinatiMainScreenViewModel.selectedDraft.countryCode = value
        builder.draftListDb = draftList
        builder.searchCountryCode = ""
    }
}
