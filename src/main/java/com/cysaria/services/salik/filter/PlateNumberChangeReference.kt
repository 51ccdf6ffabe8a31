/*
 * Sends every plate number string it receives to FilterOptionVM.onPlateNumberChanged.
 */
package com.cysaria.services.salik.filter

internal class PlateNumberChangeReference(private val viewModel: FilterOptionVM) :
    (String) -> Unit {
    override fun invoke(number: String) {
        viewModel.onPlateNumberChanged(number)
    }
}
