package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.common.components.places.CommonPlacesListOrMapScreen
import com.cysaria.vldl.R
import com.cysaria.vldl.changeVehicleOwnership.select_plate_center.PlateCenterSelectionView
import com.cysaria.vldl.changeVehicleOwnership.select_plate_center.PlateCenterSelectionViewModel

/**
 * The plate centre selection destination. In the delivery flow with no centre chosen yet it lists
 * the plate centres (list or map); tapping a centre's select button comes back here with that
 * centre. Otherwise it shows the selection card, whose Select/Change button opens the list.
 */
internal fun PlateCenterSelectionContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val extra = PlateCenterSelectionViewRoute.getExtraArg(backStackEntry)
    val viewModel: PlateCenterSelectionViewModel = hiltViewModel()
    if (extra.screenType == "DELIVERY_FLOW" && extra.selectedCenter == null) {
        CommonPlacesListOrMapScreen(
            titleRes = R.string.spr_service_center,
            navController = navController,
            getApi = DeliveryCenterFetcherOne(viewModel),
            getApiResultList = PlateCenterPlaceMapperOne(LocalContext.current),
            selectPlaceButtonTitle = stringResource(R.string.spr_select),
            onPlaceSelected = PlateCenterItemHandler(navController, backStackEntry)
        )
    } else {
        PlateCenterSelectionView(
            model = viewModel,
            onClickNextButton = SelectionExtraHandler(navController, backStackEntry),
            extra = extra,
            navController = navController
        )
    }
}
