/*
 * Forwards each selected option string to FilterOptionVM.selectedOption, along with the
 * searchTripsByStrings list fixed at construction.
 */
package com.cysaria.services.salik.filter

internal class SelectedOptionListener(
    private val viewModel: FilterOptionVM, private val searchTripsByStrings: List<String>
) : (String) -> Unit {
    override fun invoke(selectedString: String) {
        viewModel.selectedOption(selectedString, searchTripsByStrings)
    }
}
