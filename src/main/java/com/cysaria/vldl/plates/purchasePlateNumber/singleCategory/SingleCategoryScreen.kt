/*
 * Shows the plate-purchase screen for a single category. SingleCategoryScreen collects the view
 * model's state and passes it to the shared purchase scaffold. When navigation is set up, the
 * scaffold loads the active basket. It then either reapplies an advanced filter stored in the
 * back-stack entry or searches by the category argument. SingleCategoryContent stacks favourites,
 * an optional search and filter row, a VAT notice, the category heading, and then either an empty
 * view or a two-column plate grid. User input returns to the view model as PlateServiceActions,
 * and the basket button and the grid's bottom padding depend on the same basket and keyboard
 * condition.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.vldl.plates.PlateCard
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.fakePrivatePlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.BasketFloatingButton
import com.cysaria.vldl.plates.components.FavoriteSection
import com.cysaria.vldl.plates.components.SearchSection
import com.cysaria.vldl.plates.components.keyboardVisibilityObserver
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.PlateServiceActions
import com.cysaria.vldl.plates.models.purchasePlate.request.SearchPlatesRequest
import com.cysaria.vldl.plates.purchasePlateNumber.allCategory.EmptySearchPlateScreen
import com.cysaria.vldl.plates.purchasePlateNumber.shared.CommonPurchasePlateScreen
import com.cysaria.vldl.plates.utils.getNameFromCategory

@Composable
fun SingleCategoryScreen(
    navController: NavController,
    viewModel: SingleCategoryViewModel,
    argument: String
) {
    // collectAsState subscribes to uiState, so every emission recomposes this screen with a fresh
    // snapshot of the state.
    val state by viewModel.uiState.collectAsState()

    val entry = navController.currentBackStackEntry
    // Reads the filter from the current back-stack entry's saved state under the key
    // "advancedFilter". When nothing is stored there it is null, and loading falls through to the
    // plain code search.
    val advancedFilter = entry?.savedStateHandle?.get<SearchPlatesRequest>("advancedFilter")

    // The scaffold's own actions go to onCheck, while actions from the content go to handleAction.
    // These are two separate routes into the view model.
    CommonPurchasePlateScreen(
        navController = navController,
        screenTitle = stringResource(R.string.purchase_special_plate_title),
        sharedState = state.sharedState,
        viewModel = viewModel,
        onNavControllerInitialized = {
            viewModel.getActiveBasket()
            if (advancedFilter != null) {
                // The filter is saved before the fetch is issued, and the fetch itself is run with
                // that same filter object and the flag true.
                viewModel.saveFilterArgument(advancedFilter)
                viewModel.getPlatesByCategory(advancedFilter, true)
            } else {
                // Without a stored filter, the raw navigation argument is used as the search code.
                viewModel.searchPlateByCode(argument)
            }

        },
        handleAction = { viewModel.onCheck(it) },
        content = {
            SingleCategoryContent(state, viewModel::handleAction, argument)
        }
    )
}

@Composable
private fun SingleCategoryContent(
    state: SingleCategoryStates,
    onAction: (PlateServiceActions) -> Unit,
    argument: String
) {
    // Visibility is observed once here and passed down, so the basket button and the grid padding
    // read the same value.
    val isKeyboardVisible = keyboardVisibilityObserver()

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable {
                // Tapping any free area of the screen clears focus and hides the keyboard.
                // keyboardController can be null, so hide is called through a safe call.
                focusManager.clearFocus()
                keyboardController?.hide()
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color_F6F6F6)
        ) {
            Spacer(modifier = Modifier.height(2.dp))
            FavoriteSection(
                wishListCount = state.sharedState.wishListCount,
                title = stringResource(R.string.purchase_special_plate_available_plates),
                onFavoriteClick = { onAction(PlateServiceActions.Navigate("OnFavoriteClicked")) }
            )

            // The search and filter row is dropped only for the arguments "BIRTHDATE" and
            // "MOBILENO". Any other value, such as "PRIVATE" in the preview, shows it.
            if (argument != "BIRTHDATE" && argument != "MOBILENO") {
                SearchFilterSection(state, argument, onAction)
            }

            Spacer(modifier = Modifier.height(8.dp))

            // showSnackbar is fixed to true, so the VAT notice is always displayed whatever the
            // state.
            AlertSnackbarBoxLayout(
                showSnackbar = true,
                alertSnackbarType = AlertSnackbarType.INFO,
                message = stringResource(R.string.purchase_special_plate_incl_vat),
                customAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                // The heading text comes from getNameFromCategory applied to the argument, not
                // from the state.
                Text(
                    text = getNameFromCategory(argument),
                    modifier = Modifier.padding(vertical = 10.dp),
                    style = RtaOneTheme.typography.subheadBold
                )
            }
            // When showEmptyPlateList is true the grid is not composed at all, so the load-more
            // footer disappears with it.
            if (state.showEmptyPlateList) {
                EmptySearchPlateScreen()
            } else {
                PrivatePlateGrid(argument, state, onAction, isKeyboardVisible)
            }

        }


        // This condition matches the bottomPadding test in PrivatePlateGrid. For example, with
        // basketCount 2 and the keyboard hidden, both the button and the 100.dp padding appear, so
        // both places must change together.
        if (state.sharedState.basketCount > 0 && !isKeyboardVisible) {
            BasketFloatingButton(
                platesSelected = state.sharedState.basketCount,
                totalPrice = state.sharedState.totalPrice,
                onViewBasketClick = { onAction(PlateServiceActions.Navigate("OnViewBasketClicked")) },
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}


@Composable
fun SearchFilterSection(
    state: SingleCategoryStates,
    argument: String,
    onAction: (PlateServiceActions) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp)
            .height(45.dp)
    ) {
        // weight(1f) gives the search field all the row width left after the fixed 45.dp filter
        // icon.
        Row(modifier = Modifier.weight(1f)) {
            // Typing sends only the new text, while the keyboard's done action sends DoneAction
            // tagged with the category argument.
            SearchSection(
                searchValue = state.searchValue,
                onSearchValueChange = { onAction(PlateServiceActions.SearchValueChange(it)) },
                onDoneAction = { onAction(PlateServiceActions.DoneAction(argument)) },
            )
        }
        Icon(
            painter = painterResource(com.cysaria.common.R.drawable.filter_icon),
            contentDescription = "",
            tint = Color.Unspecified,
            modifier = Modifier
                .size(45.dp)
                .noRippleClickable {
                    // The filter tap navigates with "OnFilterClicked" and carries the argument
                    // along with it.
                    onAction(
                        PlateServiceActions.Navigate(
                            "OnFilterClicked",
                            argument
                        )
                    )
                }
        )
    }
}

@Composable
fun PrivatePlateGrid(
    argument: String,
    state: SingleCategoryStates,
    onAction: (PlateServiceActions) -> Unit,
    isKeyboardVisible: Boolean,

) {
    val gridState = rememberLazyGridState()
    // With basketCount 3 and the keyboard hidden this is 100.dp, which lifts the last grid row
    // above the floating basket button. With basketCount 0, or with the keyboard showing, it is
    // 8.dp.
    val bottomPadding = if (state.sharedState.basketCount > 0 && !isKeyboardVisible) 100.dp else 8.dp

    // Two fixed columns with 8.dp gaps both across and down.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding),
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // The grid renders filteredList from the state, so the plates shown are whatever list the
        // view model last put there.
        val filteredList = state.filteredList

        //items
        items(filteredList) { plate ->
            PlateCardItem(
                plate = plate,
                onRequestPlateClick = { onAction(PlateServiceActions.RequestPlateClick(it)) },
                onAddToBasketClick = { onAction(PlateServiceActions.AddToBasketClick(it)) },
                onAddToWishlistClick = { plateCode, isAdded ->
                    onAction(PlateServiceActions.AddToWishlistClick(plateCode, isAdded))
                }
            )
        }

        //button
        item(span = { GridItemSpan(maxLineSpan) }) {
            // The footer item spans maxLineSpan, meaning both columns. On the last page the item
            // still exists but stays empty.
            if (!state.isLastPage) {
                LoadMoreButton(onAction, argument)
            }
        }
    }
}




/**
 * Asks for the next page of plates in the given category; visibility is decided by the caller
 * through isLastPage.
 */
@Composable
internal fun LoadMoreButton(
    onAction: (PlateServiceActions) -> Unit,
    argument: String,

) {
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .noRippleClickable {
                // The click modifier comes before background and padding in the chain, so the
                // whole padded pill responds to taps. The request carries the argument to select
                // the category.
                onAction(PlateServiceActions.LoadMorePlateClick(argument))
            }
            .background(
                color = color_E8E8F4,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.purchase_special_plate_load_more),
            color = pure_blue_color,
            style = RtaOneTheme.typography.caption1Regular
        )
    }
}


@Composable
fun PlateCardItem(
    plate: PlateNumber,
    onRequestPlateClick: (PlateNumber) -> Unit,
    onAddToBasketClick: (PlateNumber) -> Unit,
    onAddToWishlistClick: (String, Boolean) -> Unit,
){
    // Forwards all four arguments to PlateCard by position, so their order must match PlateCard's
    // parameters.
    PlateCard(
        plate,
        onRequestPlateClick,
        onAddToBasketClick,
        onAddToWishlistClick
    )
}


@Preview
@Composable
private fun SingleCategoryScreenPreview() {
    // Ten copies of fakePrivatePlate, isLastPage false and argument "PRIVATE" make the preview
    // show the search row, a filled grid and the load-more footer.
    SingleCategoryContent(
        state = SingleCategoryStates(
            "",
            true,
            List(10) {
                fakePrivatePlate
            },
            showEmptyPlateList = false,
            isLastPage = false
        ),
        onAction = {},
        argument = "PRIVATE"
    )
}
