/*
 * Turns a tap on the country selector into an item picker listing each country from the lookup
 * response once, unless the screen is loading.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.PermitAddNewVehicleKeys

class CountryPickerClick(
    private val viewState: PermitAddVehicleState,
    private val openSheet: (PermitAddVehicleSheets) -> Unit
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        if (viewState.isLoading.not()) openSheet(
            PermitAddVehicleSheets.ItemPickerSheet(
                viewState.lookUpResponse?.distinctBy { it.country }
                    ?.map { it.country }.orEmpty(),
                PermitAddNewVehicleKeys.OnChangeCountry.name
            )
        )
    }
}
