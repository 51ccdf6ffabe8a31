/*
 * Builds the Compose screen that lists purchasable special plates by category, with a favourites
 * header, a search box, category buttons, a VAT notice and a floating basket button.
 * AllCategoryScreen collects the view model's uiState, gives it the nav controller once, and wraps
 * ScreenContent in CommonPurchasePlateScreen, which supplies the title and the shared basket and
 * wishlist state. Each tap or text change in the content becomes a PlateServiceActions value sent
 * through one onAction callback, bound to viewModel::handleAction. The category rows come from
 * getPurchaseCategories and the buttons from getPurchaseCategoriesItems.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.allCategory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.dao.platesFeature.fakeClassicalPlate
import com.cysaria.common.dao.platesFeature.fakeEntertainmentMotorcyclePlate
import com.cysaria.common.dao.platesFeature.fakeMotorcyclePlate
import com.cysaria.common.dao.platesFeature.fakePrivatePlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.BasketFloatingButton
import com.cysaria.vldl.plates.components.ButtonsSectionItem
import com.cysaria.vldl.plates.components.FavoriteSection
import com.cysaria.vldl.plates.components.PlateCardPagerWithTitle
import com.cysaria.vldl.plates.components.SearchSection
import com.cysaria.vldl.plates.components.keyboardVisibilityObserver
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.SearchPlateConstants
import com.cysaria.vldl.plates.purchasePlateNumber.shared.CommonPurchasePlateScreen
import com.cysaria.vldl.plates.utils.getPurchaseCategories
import com.cysaria.vldl.plates.utils.getPurchaseCategoriesItems

/**
 * Entry point for the screen: each new uiState value recomposes everything below, because the
 * state is read through collectAsState.
 */
@Composable
fun AllCategoryScreen(
    navController: NavController,
    viewModel: AllCategoryViewModel
) {
    val state by viewModel.uiState.collectAsState()


    // The controller hand-off runs inside an effect, not directly in composition, so recomposition
    // does not run it again during composition.
    LaunchedEffectOneTime {
        viewModel.setController(navController)
    }

    // Two callbacks reach the view model: handleAction here goes to onCheck, while actions raised
    // inside the content go to handleAction.
    CommonPurchasePlateScreen(
        navController = navController,
        screenTitle = stringResource(id = R.string.purchase_special_plate_title),
        sharedState = state.sharedState,
        viewModel = viewModel,
        onNavControllerInitialized = {
            // Once the controller is set, this loads the active basket
            // and then the plate list with the base search request, in that order.
            viewModel.getActiveBasket()
            viewModel.getPlateList(SearchPlateConstants.baseSearchRequest)
        },
        handleAction = { viewModel.onCheck(it) }
    ) {
        // The method reference makes handleAction the single sink for every action the content
        // raises.
        ScreenContent(state, viewModel::handleAction)
    }
}

@Composable
private fun ScreenContent(
    state: AllCategoryState,
    onAction: (PlateServiceActions) -> Unit
) {
    // Read at the bottom of the Box to hide the basket button while the keyboard is shown.
    val keyboardObserver = keyboardVisibilityObserver()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val sharedState = state.sharedState
    // Tapping any empty area clears focus and hides the keyboard without a ripple; if no keyboard
    // controller is available, only the focus is cleared.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable {
                focusManager.clearFocus()
                keyboardController?.hide()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // This outer column does not scroll, so the favourites header and search box stay in place
        // while the inner column below scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_F6F6F6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            // Navigation is requested with a plain string key, so the view model has to match the
            // literal "OnFavoriteClicked".
            FavoriteSection(
               wishListCount = sharedState.wishListCount ,
                title = stringResource(id = R.string.purchase_special_plate_available_plates),
                onFavoriteClick = {
                    onAction(PlateServiceActions.Navigate("OnFavoriteClicked"))
                }
            )
            // Each keystroke is sent as SearchValueChange, and the keyboard's done action sends
            // DoneAction; focus changes are ignored.
            SearchSection(
                onFocus = {},
                searchValue = state.searchValue,
                onSearchValueChange = {
                    onAction(PlateServiceActions.SearchValueChange(it))
                },
                onDoneAction = {
                    onAction(PlateServiceActions.DoneAction())
                }
            )
            Spacer(modifier = Modifier.height(4.dp))
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color_F6F6F6)
                    .verticalScroll(
                        state = rememberScrollState()
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Category buttons, the VAT notice, the empty-result message and the plate rows
                // all scroll together in this column.
                ButtonsSection(onAction)
                // showSnackbar is fixed to true, so the VAT notice is shown on every render.
                AlertSnackbarBoxLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    showSnackbar = true,
                    alertSnackbarType = AlertSnackbarType.INFO,
                    message = stringResource(id = R.string.purchase_special_plate_incl_vat),
                    customAlignment = Alignment.Top
                )
                // The empty-search message appears above the category rows, not in place of them;
                // ListCategoriesSection still renders afterwards.
                if (state.showEmptyPlateList) {
                    EmptySearchPlateScreen()
                }
                ListCategoriesSection(state, onAction)
                // Leaves 100dp at the end of the scroll so the last row can be scrolled clear of
                // the basket button drawn over the bottom of the Box.
                Spacer(modifier = Modifier.height(100.dp))
            }
        }

        // Shown only when the basket holds at least one plate and the keyboard is hidden; with
        // basketCount 0, or while typing, the button is not drawn.
        if (sharedState.basketCount > 0 && !keyboardObserver) {
            BasketFloatingButton(
                platesSelected = sharedState.basketCount,
                totalPrice = sharedState.totalPrice,
                onViewBasketClick = {
                    onAction(PlateServiceActions.Navigate("OnViewBasketClicked"))
                },
                modifier = Modifier
                    .align(
                        alignment = Alignment.BottomCenter
                    )
            )
        }
    }

}

/**
 * Shown when a search returns no plates; the caller's modifier is applied to both the column and
 * the icon.
 */
@Composable
fun EmptySearchPlateScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Color.Unspecified leaves the drawable's own colours untinted.
        Icon(
            painter = painterResource(id = R.drawable.search_plate_icon),
            contentDescription = "empty Search Plate",
            modifier = modifier
                .size(size = 80.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.purchase_special_plate_empty_search),
            style = RtaOneTheme.typography.subheadRegular.copy(textAlign = TextAlign.Center)
        )
    }
}

/**
 * Draws one titled plate pager per category, in the order getPurchaseCategories returns them, and
 * turns each card gesture into the matching action.
 */
@Composable
fun ListCategoriesSection(
    uiState: AllCategoryState,
    onAction: (PlateServiceActions) -> Unit
) {
    val categories = getPurchaseCategories(uiState)
    categories.forEach { data ->
        PlateCardPagerWithTitle(
            title = data.title,
            plates = data.items,
            onViewAllClick = {
                onAction(PlateServiceActions.Navigate(data.viewAllKey.name))
            },
            showViewAll = data.items.isNotEmpty(),
            onRequestPlateClick = {
                onAction(
                    PlateServiceActions.RequestPlateClick(it)
                )
            },
            onAddToWishlistClick = { plateNumberId, isInWishlist ->
                onAction(PlateServiceActions.AddToWishlistClick(plateNumberId, isInWishlist))
            },
            onAddToBasketClick = {
                onAction(
                    PlateServiceActions.AddToBasketClick(
                        it
                    )
                )
            },
            showHeartIcon = data.title != stringResource(id = R.string.purchase_plate_similar)
        )
    }
}

/**
 * Lays out the category buttons in a horizontally scrolling lazy row, each given the same onAction
 * so a button press goes to the same handler as the rest of the screen.
 */
@Composable
fun ButtonsSection(onAction: (PlateServiceActions) -> Unit) {
    val listOfItems = getPurchaseCategoriesItems()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        items(listOfItems) { item ->
                ButtonsSectionItem(item, onAction)
        }
    }
}

/**
 * Renders ScreenContent alone with six copies of a fake plate per list and the empty-result
 * message off, so no view model or nav controller is needed.
 */
@Preview(showSystemUi = true)
@Composable
private fun AllCategoryScreenPreview() {
    ScreenContent(
        state = AllCategoryState(
            privateList = List(6) { fakePrivatePlate },
            motorcycleList = List(6) { fakeMotorcyclePlate },
            entertainmentMotorcycleList = List(6) { fakeClassicalPlate },
            classicalList = List(6) { fakeEntertainmentMotorcyclePlate },
            showEmptyPlateList = false,
        ),
        onAction = {},
    )
}
