/*
 * Reopens the plate center selection route in delivery mode with the tapped place as the selected
 * center. It copies user type and delivery category from the current entry's extra and rebuilds a
 * service center record from the place, turning coordinates and distance into strings.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse

internal class PlateCenterItemHandler(
    private val navController: NavHostController,
    private val backStackEntry: NavBackStackEntry
) : (CommonPlaceModel) -> Unit {
    override fun invoke(item: CommonPlaceModel) {
        // The same DELIVERY_FLOW screen type is sent by SelectionExtraHandler, so both paths into
        // this screen open it in the same mode.
        PlateCenterSelectionViewRoute.navigateTo(
            navController, PlateCenterSelectionViewExtra(
                userType = PlateCenterSelectionViewRoute.getExtraArg(backStackEntry).userType,
                selectedCenter = GetServiceCenterListResponse(
                    tradeLicenseNumber = item.id,
                    lat = item.latitude.toString(),
                    lng = item.longitude.toString(),
                    locationName = item.nameTitle,
                    distance = item.distanceInKilo.toString(),
                    corporateArabicName = item.corporateArabicName,
                    corporateEnglishName = item.corporateEnglishName
                ),
                screenType = "DELIVERY_FLOW",
                deliveryCategory = PlateCenterSelectionViewRoute.getExtraArg(backStackEntry).deliveryCategory
            )
        )
    }
}
