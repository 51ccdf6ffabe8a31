/*
 * Passes each TimeRangeSelection it receives straight to FilterOptionVM.onChangedDate.
 */
package com.cysaria.services.salik.filter

internal class OnChangedDateReference(private val viewModel: FilterOptionVM) :
    (TimeRangeSelection) -> Unit {
    override fun invoke(it: TimeRangeSelection) {
        viewModel.onChangedDate(it)
    }
}
