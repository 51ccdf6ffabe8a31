/*
 * Sends the selected list option string to the view model's onOptionSelected.
 */
package com.cysaria.forgotUsername

internal class SelectFromListOptionSelectedHandler(private val viewModel: SelectUserFromListViewModel) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.onOptionSelected(it)
}
