/*
 * Forwards each company name string, unchanged, to the view model's companyNameChanged.
 */
package com.cysaria.common.courier

internal class AramexCompanyNameChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(name: String) = courierViewModel.companyNameChanged(name)
}
