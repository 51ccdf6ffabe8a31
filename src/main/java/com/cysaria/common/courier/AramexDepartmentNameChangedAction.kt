/*
 * Forwards each department name string, unchanged, to the view model's departmentNameChanged.
 */
package com.cysaria.common.courier

internal class AramexDepartmentNameChangedAction(
    private val courierViewModel: CourierViewModel
) : (String) -> Unit {
    override fun invoke(name: String) = courierViewModel.departmentNameChanged(name)
}
