/*
 * Builds the screen for linking a traffic file: a modal bottom sheet wraps a scaffold whose body
 * is a two-page pager, one page per tab. The view model's uiState flow drives both the error sheet
 * and the lists shown in the selection sheets. Each page gets openSheet, which records which sheet
 * to show, clears focus and then expands the sheet. The sheet body draws whatever screen was last
 * recorded. On entry the nav controller is handed to the view model, and the OTP result listener
 * is registered once for that controller.
 */
package com.cysaria.profile.trafficfile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.StringPlateCodeBottomSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.hideKeyboard
import kotlinx.coroutines.launch

@Composable
fun LinkTrafficFileMainScreen(viewModel: LinkTfnViewModel, navController: NavController) {
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val uiState = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Stays null until the first openSheet call, so the sheet body is empty before anything is
    // opened.
    var currentBottomSheet: CommonBottomSheetScreen? by remember {
        mutableStateOf(null)
    }
    // Only hides the sheet and leaves currentBottomSheet set, so the last content stays visible
    // while the sheet animates away.
    val closeSheet: () -> Unit = {
        coroutineScope.launch { state.hide() }
    }
    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.setController(navController) }
    LaunchedEffectOneTime(navController) {
        viewModel.listenForOtpVerificationResult(navController)
    }

    val manager = LocalFocusManager.current
    // The sheet type is stored before show() so the right content is already chosen when the sheet
    // expands; clearing focus first drops the keyboard so it does not sit over the sheet.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet = it
            manager.clearFocus()
            state.show()
        }
    }

    // The sheet is capped at 70% of screen height, e.g. an 800dp tall screen gives a 560dp cap;
    // the minimum below is 188dp.
    val modalBottomSheetMaxHeight = LocalConfiguration.current.screenHeightDp.times(0.7f).toInt().dp

    // show the error sheet when the API reported an error
    if (uiState.value.errorApi.isNotEmpty()) {
        // Runs on every recomposition while an error message is present, not only once per error.
        hideKeyboard()
        // Keyed on the message text, so a new message reopens the sheet; the same text reopens it
        // only after errorApi has gone empty, which takes this effect out of composition.
        LaunchedEffect(uiState.value.errorApi) {
            openSheet.invoke(CommonBottomSheetScreen.ErrorBottomSheet)
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(188.dp, modalBottomSheetMaxHeight)
            ) {
                // Nothing is drawn inside the sheet until a screen has been chosen.
                currentBottomSheet?.let {
                    LinkTfnSheetContent(it, viewModel, closeSheet)
                }
            }
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
    ) {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    stringResource(R.string.tfn_screen_title),
                    leftIcon = R.drawable.ic_back,
                    onNavigationUp = {
                        navController.popBackStack()
                    })
            },
            backgroundColor = color_F6F6F6
        ) {
            MainScreen(viewModel, openSheet)
        }

    }
}

@Composable
fun MainScreen(
    viewModel: LinkTfnViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit
) {
    // The list order sets the page indices: 0 is plate number and 1 is license number, matching
    // the when in TabsLinkTfnContent.
    val items = listOf(LinkTrafficTabItem.PlateNumber, LinkTrafficTabItem.LicenseNumber)
    // The same state goes to both the tab row and the pager, so both work from one current page.
    val pagerState: PagerState = rememberPagerState()
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        TabsLinkTfn(items, pagerState)
        TabsLinkTfnContent(viewModel, items, pagerState, openSheet)
    }
}

@Composable
fun TabsLinkTfn(tabs: List<LinkTrafficTabItem>, pagerState: PagerState) {

    // Resolves each tab's title resource in tab order, so label i belongs to page i.
    val list: ArrayList<String> = ArrayList()
    for (i in tabs.indices) {
        list.add(stringResource(tabs[i].title))
    }
    RtaScrollableTabs(list, pagerState, Color.White)
}

@ExperimentalPagerApi
@Composable
fun TabsLinkTfnContent(
    viewModel: LinkTfnViewModel,
    tabs: List<LinkTrafficTabItem>,
    pagerState: PagerState,
    openSheet: (CommonBottomSheetScreen) -> Unit
) {
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = pagerState
    ) { page ->
        Box {
            // Any page index other than 0 or 1 renders an empty Box.
            when (page) {
                0 -> {
                    LinkByPlateNumberScreen(viewModel, openSheet)
                }
                1 -> {
                    LinkByLicenseNumberScreen(viewModel, openSheet)
                }
            }
        }
    }

}

@Composable
fun LinkTfnSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: LinkTfnViewModel,
    closeSheet: () -> Unit
) {
    val state = viewModel.uiState.collectAsState()

    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            // Uses the generic failure title when the state carries no specific title resource.
            AlertErrorMessage(true, titleAlert = stringResource(id = state.value.errorApiTitle ?: R.string.tfn_failure_title), messageAlert = state.value.errorApi)
        }
        is CommonBottomSheetScreen.VehicleCategory -> {
            // A null category list shows an empty sheet; the event name tags the selection so
            // handleCommonEventListener can tell it came from the category sheet.
            StringPlateCodeBottomSheet(
                stringResource(R.string.common_select_category),
                state.value.categoriesList ?: listOf(),
                viewModel::handleCommonEventListener,
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name,
                closeSheet
            )
        }
        is CommonBottomSheetScreen.VehiclePlate -> {
            // Same sheet component as for categories, but it is fed the plate codes and tags its
            // selection as a plate pick.
            StringPlateCodeBottomSheet(
                stringResource(R.string.common_select_code),
                state.value.categoryCodesList ?: listOf(),
                viewModel::handleCommonEventListener,
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name,
                closeSheet
            )
        }else -> {

        }
    }
}
