/*
 * Wraps a view model and one entry into a no-argument callback that passes the entry to
 * onOptionClick.
 */
package com.cysaria.dashboard.more.aboutapp

import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse

internal class ItemClickAction(
    private val viewModel: AboutAppViewModel,
    private val item: TermsAndConditionsResponse
) :
    () -> Unit {
    override fun invoke() {
        viewModel.onOptionClick(item)
    }
}
