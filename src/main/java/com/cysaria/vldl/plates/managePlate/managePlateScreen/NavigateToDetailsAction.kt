/*
 * A card-click callback that opens the details route for a plate fixed when the callback is built.
 * PlatesItemContent builds one for each row with that row's plate, so each card leads to its own
 * plate.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.navigation.NavController
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.vldl.navigation.plates.managePlate.DetailsPlateRoute

internal class NavigateToDetailsAction(
    private val navController: NavController,
    private val plates: PlatesInfo,
) : (PlatesInfo) -> Unit {
    // Navigates with the captured plate, not the clicked argument.
    override fun invoke(it: PlatesInfo) {
        DetailsPlateRoute.navigateTo(
            navController = navController,
            plate = plates
        )
    }
}
