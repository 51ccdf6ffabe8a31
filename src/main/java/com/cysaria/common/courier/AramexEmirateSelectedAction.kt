/*
 * Passes the selected emirate name string, as given, to the view model's onSelectEmirate.
 */
package com.cysaria.common.courier

internal class AramexEmirateSelectedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(emirateName: String) = courierViewModel.onSelectEmirate(emirateName)
}
