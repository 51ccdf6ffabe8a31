/*
 * Renders the plate wish list inside the shared purchase-plate scaffold. The screen collects the
 * view model's UI state and passes its shared part to CommonPurchasePlateScreen. When the
 * navigation controller is ready, it asks the view model to load the wish list and the active
 * basket. The content shows a favourites header with a count, then a two-column grid of plate
 * cards. A basket button floats over the grid while the basket holds plates. Every card action
 * becomes a PlateServiceActions value sent to the view model's handleAction.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.wishList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.platesFeature.fakeClassicalPlate
import com.cysaria.common.dao.platesFeature.fakeEntertainmentMotorcyclePlate
import com.cysaria.common.dao.platesFeature.fakeMotorcyclePlate
import com.cysaria.common.dao.platesFeature.fakePrivatePlate
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.BasketFloatingButton
import com.cysaria.vldl.plates.components.FavoriteSection
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.purchasePlateNumber.shared.CommonPurchasePlateScreen
import com.cysaria.vldl.plates.purchasePlateNumber.singleCategory.PlateCardItem

@Composable
fun WishListScreen(
    navController: NavController,
    viewModel: WishListViewModel,
) {
    // Each new state value recomposes the whole screen, so the header, grid and basket button all
    // read the same snapshot.
    val uiState by viewModel.uiState.collectAsState()

    CommonPurchasePlateScreen(
        navController = navController,
        screenTitle = stringResource(R.string.purchase_special_plate_title),
        sharedState = uiState.sharedState,
        viewModel = viewModel,
        onNavControllerInitialized = {
            viewModel.loadWishList()
            viewModel.getActiveBasket()
        },
        handleAction = {
            viewModel.onCheck(it)
        }
    ) {
        ScreenContent(
            states = uiState,
            handleAction = viewModel::handleAction
        )
    }
}


@Composable
private fun ScreenContent(
    states: WishListStates,
    handleAction: (PlateServiceActions) -> Unit,
) {

    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current

    // Tapping any blank area clears text focus and hides the keyboard without a ripple; the
    // controller can be null, so hiding is skipped then.
    Box(
        modifier = Modifier.fillMaxSize()
            .noRippleClickable(onClick = {
                focusManager.clearFocus()
                keyboard?.hide()
            }),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_F6F6F6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Spacer(modifier = Modifier.height(2.dp))

            FavoriteSection(
                wishListCount = states.wishListCount,
                title = stringResource(R.string.purchase_special_plate_Wishlist),
            )

            Spacer(modifier = Modifier.height(4.dp))

            WishListPlateGrid(
                states,
                handleAction
            )

        }

        // The button is aligned to the bottom of the Box and overlays the grid, which is why the
        // grid's bottom padding uses the same basketCount > 0 test.
        if(states.sharedState.basketCount > 0) {
            BasketFloatingButton(
                platesSelected = states.sharedState.basketCount,
                totalPrice = states.sharedState.totalPrice,
                onViewBasketClick = {  handleAction(PlateServiceActions.Navigate("OnViewBasketClicked")) },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }

    }
}

@Composable
private fun WishListPlateGrid(
    wishListState: WishListStates,
    handleAction: (PlateServiceActions) -> Unit,
) {
    val gridState = rememberLazyGridState()
    // With a non-empty basket, 100dp of padding keeps the last row clear of the floating button;
    // otherwise 8dp is enough, so the two conditions must be changed together.
    val bottomPadding = if (wishListState.sharedState.basketCount > 0 ) 100.dp else 8.dp
    // The grid has a fixed 800dp height rather than filling the column. With two columns and 8dp
    // gaps, four plates form two rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .height(800.dp)
            .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is supplied, so cards are tracked by list position.
        items(wishListState.wishlist) { plate ->
            PlateCardItem(
                plate = plate,
                onRequestPlateClick = {
                    handleAction(PlateServiceActions.RequestPlateClick(it))
                },
                onAddToBasketClick = {
                    handleAction(
                        PlateServiceActions.AddToBasketClick(it),
                    )
                },
                onAddToWishlistClick = { currentPlate, isSelected ->
                    handleAction(
                        PlateServiceActions.AddToWishlistClick(currentPlate, isSelected),
                    )
                },
            )
        }
    }
}

@Preview
@Composable
private fun WishListScreen() {
    fun previewWishlistState(): WishListStates {
        val plates = listOf(
            fakePrivatePlate,
            fakeMotorcyclePlate,
            fakeClassicalPlate,
            fakeEntertainmentMotorcyclePlate,
        )
        return WishListStates(true, plates, 10)
    }

    ScreenContent(
        states = previewWishlistState(),
        handleAction = {}
    )
}
