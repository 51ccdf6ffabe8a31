package com.cysaria.vldl.navigation.plates.thirdPlaterNumber

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.navigation.plates.AddThirdPlateNumberMainScreenRoute
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute

/**
 * The services list's "add a third plate number" entry: the plate replacement journey's main screen, opened for the
 * third-plate journey (the plates repository picks its endpoints by that journey type).
 */
object AddThirdPlateNumberMainScreenRouteImpl : AddThirdPlateNumberMainScreenRoute {
    override val destination: String = PlateReplacementMainScreenRoute.destination

    override fun navigateTo(navController: NavController, popUpToRoute: String?, inclusive: Boolean) {
        PlateReplacementMainScreenRoute.navigateTo(
            navController,
            PlateReplacementMainScreenRouteExtra(journeyType = PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER),
            popUpToRoute,
            inclusive
        )
    }
}
