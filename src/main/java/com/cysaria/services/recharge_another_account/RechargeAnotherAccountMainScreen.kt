/*
 * Builds the screen for topping up another account: a tabbed pager of entry forms inside a modal
 * bottom sheet layout, where the sheet's content is picked by a remembered CommonBottomSheetScreen
 * key. The view model's uiState is passed down to each level. Forms call openSheet with a sheet
 * key, and list picks in the sheet go back to the view model through handleEvents as named events.
 * A non-empty JWT in UserManager decides the title, the number of tabs and whether the tab row is
 * drawn. The NavController is handed to the view model once, on first composition.
 */
package com.cysaria.services.recharge_another_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.services.R
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.utils.CategoryByEmirate
import com.cysaria.services.utils.GetPlateCodeByCategory
import kotlinx.coroutines.launch

/**
 * Root composable that owns the sheet state, the open and close callbacks and the current sheet
 * key. It passes all of these down to the forms and to the sheet content.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialApi::class)
@Composable
fun RechargeAnotherAccountMainScreen(
    navController: NavController,
    viewModel: RechargeAnotherAccountViewModel
) {
    val state by viewModel.uiState.collectAsState()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // The sheet body takes 70% of the screen height, so a screen 800dp tall gives a 560dp sheet.
    val screenHeight = (LocalConfiguration.current.screenHeightDp * 0.7f).toInt().dp
    var isInitialized by remember { mutableStateOf(false) }

    // The key is the flag itself, and the flag only moves from false to true. So setController
    // runs once while this composable stays in composition, not on every recomposition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    // Holds which sheet to draw. It stays null until the first openSheet call, and until then the
    // sheet box is empty.
    var openSheetNumber by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    // Only hides the sheet and leaves openSheetNumber as it is, so the old content stays visible
    // while the sheet slides away.
    val closeSheet: () -> Unit = {
        coroutineScope.launch { sheetState.hide() }
    }
    // The key is set before show() is awaited, so the right content is in place when the sheet
    // appears. Clearing focus first closes any open text field.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        coroutineScope.launch {
            openSheetNumber = it
            focusManager.clearFocus()
            sheetState.show()
        }
    }
    // The flag is nullable, so null counts as false. Resetting it in the view model right after
    // opening the sheet stops the next recomposition from opening the error sheet again.
    if (state.isRemoteErrorSheetVisible == true) {
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeight)
            ) {
                // Draws nothing until a sheet key has been set.
                openSheetNumber?.let { currentScreen ->
                    RechargeSheetContent(
                        currentScreen, viewModel, closeSheet
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
        )
    )
    {
        // Users without a session get the plain top-up title
        val title = if (UserManager.getInstance().jwt.isNotEmpty()) stringResource(id = R.string.link_salik_confirmation_recharge_another_account)
        else stringResource(id = R.string.services_sub_salik_topup)
        // The loader wraps the whole scaffold and is shown while state.isLoading is true.
        CustomLoaderComponent(showLoader = state.isLoading) {
            Scaffold(topBar = {
                RTATopAppbarWithLeftIcon(
                    title = title,
                    leftIcon = com.cysaria.common.R.drawable.ic_back,
                    onNavigationUp = {
                        navController.popBackStack()
                    })
            }, backgroundColor = Color_F6F6F6) {
                // The same open and close callbacks go down to every form, so any form can open
                // any sheet in this one layout.
                RechargeMainScreen(viewModel, openSheet,closeSheet, state)
            }
        }
    }
}

/**
 * Adds a 2dp top offset and delegates to the tabbed details section.
 */
@Composable
fun RechargeMainScreen(
    viewModel: RechargeAnotherAccountViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit, closeSheet: () -> Unit, state : RechargeAnotherAccountState
) {
    Column (modifier = Modifier.padding(top = 2.dp)){
        MobileAndVehicleDetails(viewModel,openSheet,closeSheet, state)
    }
}

@OptIn(ExperimentalPagerApi::class, ExperimentalPagerApi::class)
@Composable
fun MobileAndVehicleDetails(viewModel: RechargeAnotherAccountViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit, closeSheet: () -> Unit, state : RechargeAnotherAccountState){
    // With no session only the plate tab exists, so the pager has one page and the account-number
    // page can't be reached.
    val tabs = if (UserManager.getInstance().jwt.isNotEmpty()) {
        listOf(RechargeAnotherAccountTabItem.MobileVehiclePlateNo, RechargeAnotherAccountTabItem.AccountNo)
    } else {
        listOf(RechargeAnotherAccountTabItem.MobileVehiclePlateNo)
    }

    // One pager state is shared by the tab row and the pager, so tapping a tab and swiping stay in
    // step.
    val pagerState = rememberPagerState()

    Column (
        Modifier
            .padding(bottom = 24.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White))
    {
        TabsRechargeAnotherAccount(tabs, pagerState, state)
        TabsRechargeAnotherAccountContent(viewModel,tabs, pagerState,openSheet,closeSheet)
    }
}

/**
 * Draws the tab row from the same tab list. Tabs can't be tapped while loading, so the page can't
 * change mid-request.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalPagerApi::class)
@Composable
fun TabsRechargeAnotherAccount(
    tabs: List<RechargeAnotherAccountTabItem>, pagerState: PagerState, state : RechargeAnotherAccountState) {
    val titles = tabs.map { stringResource(id = it.title) }
    // Without a session no tab row is drawn at all, and the single plate form shows on its own.
    if (UserManager.getInstance().jwt.isNotEmpty()){
        RtaRowTabs(titles, pagerState, Color.White, isTabEnabled = !state.isLoading)
    }
}

/**
 * Hosts the pager of forms and tells the view model which tab is active.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalPagerApi::class)
@Composable
fun TabsRechargeAnotherAccountContent(
    viewModel: RechargeAnotherAccountViewModel,
    tabs: List<RechargeAnotherAccountTabItem>, pagerState: PagerState,openSheet: (CommonBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit) {

    // Runs on first composition with page 0 and again on each page change, so the view model
    // always knows the visible tab index.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.switchTab(pagerState.currentPage)
    }
    HorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), count = tabs.size, state = pagerState,
    ) { page ->
        Box(modifier = Modifier.background(Color_F6F6F6)){
            // Pages are chosen by index, so index 0 must match MobileVehiclePlateNo and index 1
            // must match AccountNo in the tab list. Any other index draws an empty box.
            when (page) {
                0 -> MobileVehiclePlate(viewModel = viewModel,pagerState,openSheet,closeSheet)
                1 -> RechargeSalikAccountNo(viewModel = viewModel,pagerState, openSheet, closeSheet = closeSheet)
            }
        }
    }
}

/**
 * Picks the sheet body for the current key. Each picker sends its choice to viewModel.handleEvents
 * tagged with a BottomSheetEventKeys name.
 */
@Composable
fun RechargeSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: RechargeAnotherAccountViewModel,
    closeSheet: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()
    // A missing description becomes an empty string, so the list keeps one entry per emirate. It
    // is built on every composition, even when another sheet is shown.
    val mEmirateList = SalikManager.instance.salikEmirates.map { item -> item.description ?: "" }
    when (currentScreen) {
        is CommonBottomSheetScreen.Country -> {
            // The country list comes from the list held in SalikManager. The current search text
            // comes from state.searchCountryCode.
            val countriesList = SalikManager.instance.salikCountries
            CountryBottomSheet(
                false,
                state.searchCountryCode,
                event = viewModel::handleEvents,
                closeSheet = closeSheet,
                getRemoteCountriesList = countriesList,
                isShowRemote = true,
                searchEvent = viewModel::handleEvents
            )
        }

        is CommonBottomSheetScreen.Emirate -> {
            // Emirate choices are tagged SELECTED_EMIRATE. The view model uses that tag to tell
            // them apart from the category and plate picks, which use the same sheet type.
            StringListBottomSheet(
                closeSheet = closeSheet,
                title = stringResource(id = com.cysaria.common.R.string.common_select_emirate),
                event = viewModel::handleEvents,
                eventName = BottomSheetEventKeys.SELECTED_EMIRATE.name,
                list = mEmirateList
            )
        }
        is CommonBottomSheetScreen.VehicleCategory -> {
            // The category options depend on the emirate picked earlier. Picking a different
            // emirate changes this list the next time the sheet opens.
            StringListBottomSheet(
                closeSheet = closeSheet,
                title = stringResource(id = com.cysaria.common.R.string.common_select_vehicle_category),
                event = viewModel::handleEvents,
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name,
                list = CategoryByEmirate(state.emirate)
            )
        }
        is CommonBottomSheetScreen.VehiclePlate -> {
            // The plate options are also built from state.emirate, the same input as the category
            // list.
            StringListBottomSheet(
                closeSheet = closeSheet,
                title = stringResource(id = com.cysaria.common.R.string.common_select_vehicle_plate),
                event = viewModel::handleEvents,
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name,
                list = GetPlateCodeByCategory(state.emirate)
            )
        }

        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            // Shows the message the view model stored in errorApi when it raised the remote error
            // flag.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                messageAlert = state.errorApi
            )
        }

        else -> {}
    }
}
