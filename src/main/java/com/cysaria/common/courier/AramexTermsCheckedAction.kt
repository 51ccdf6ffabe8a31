/*
 * Forwards each Boolean checked state, unchanged, to the view model's onTermsAndConditionChecked.
 */
package com.cysaria.common.courier

internal class AramexTermsCheckedAction(
    private val courierViewModel: CourierViewModel
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = courierViewModel.onTermsAndConditionChecked(checked)
}
