/*
 * Builds the screen for linking an account. A modal bottom sheet wraps a loader and the main
 * content, which is a details card (phone code and mobile number) followed by a two-page tabbed
 * pager. State flows one way: each composable reads `viewModel.uiState`, and user input goes back
 * through `viewModel.handleEvents` tagged with event-key strings. Sheets open through a shared
 * `openSheet` lambda, which records the chosen `CommonBottomSheetScreen`;
 * `LinkAccountSheetContent` then picks which sheet body to draw. Page changes in the pager are
 * reported to the view model through `switchTab`.
 */
package com.cysaria.services.linkaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.NationalityWithCodeBottomSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.LinkSalikAccountEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.Color_A7A9A9
import com.cysaria.services.R
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.utils.CategoryByEmirate
import com.cysaria.services.utils.GetPlateCodeByCategory
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Root composable: it owns the sheet state and the selected sheet, and passes `openSheet` down so
 * any nested field can raise a sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LinkAccountMainScreen(
    navController: NavController,
    viewModel: LinkSalikViewModel
) {

    // The sheet starts hidden and is only shown by `openSheet`.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Collected as State, so every new `uiState` emission recomposes this function and re-runs the
    // remote-error check below.
    val uiState = viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()

    // Hands the NavController to the view model from inside an effect rather than directly in the
    // composable body.
    LaunchedEffectOneTime(isOneTime = true) {
        viewModel.setController(navController)
    }

    // Holds which sheet body to render. Null means the sheet Box draws nothing, though it still
    // keeps its 188dp minimum height.
    val currentBottomSheet = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    // Only hides the sheet and leaves `currentBottomSheet` set, so the old body stays in place
    // until the next `openSheet` replaces it.
    val closeSheet: () -> Unit = {
        scope.launch { sheetState.hide() }
    }

    // The order matters. Clearing focus first dismisses the keyboard, and setting the screen
    // before `show()` means the sheet animates in with the right content rather than the previous
    // one.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        scope.launch {
            focusManager.clearFocus()
            currentBottomSheet.value = it
            sheetState.show()
        }
    }

    // Example of the height cap: a screenHeightDp of 731 gives 511.7dp, which truncates to a 511dp
    // maximum.
    val configuration = LocalConfiguration.current
    // Sheet may take at most 70% of the screen height, truncated to whole dp
    val bottomSheetHeight = (configuration.screenHeightDp.dp * 0.7f).value.toInt().dp

    // This check runs during composition. The comparison is `== true` because the flag is
    // nullable, so both null and false skip it. The flag is reset right after launching the open,
    // so a later recomposition does not open the error sheet again.
    if (uiState.value.isRemoteErrorSheetVisible == true) {
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }

    // The sheet has rounded top corners only, and its height is bounded between 188dp and the
    // computed cap.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 188.dp, max = bottomSheetHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // Passes `closeSheet` as the close callback, so every sheet body dismisses through
                // the same hide path.
                currentBottomSheet.value?.let {
                    LinkAccountSheetContent(it, viewModel) { closeSheet() }
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
    ) {
        // The loader overlay follows `isLoading` on every recomposition.
        CustomLoaderComponent(showLoader = uiState.value.isLoading) {
            // `LinkAccountScaffoldContent(...)` returns a composable function, which the trailing
            // `()` invokes immediately.
            LinkAccountScaffoldContent(navController, viewModel, openSheet = { screen -> openSheet(screen) })()
        }
    }
}

/**
 * Stacks the details card and the link card in one vertically scrollable column with 16dp side
 * padding.
 */
@Composable
fun MainScreen(
    viewModel: LinkSalikViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit
) {
    // Reads the state once here, and the same snapshot is passed to both child cards.
    val uiState = viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        EnterDetails(viewModel,openSheet,uiState.value)
        LinkAccount(viewModel, openSheet,uiState.value)
    }
}

/**
 * A white card with a grey header strip, then a row holding the phone-code picker and the
 * mobile-number field.
 */
@Composable
fun EnterDetails(
    viewModel: LinkSalikViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    state: LinkAccountState
) {
    // `clip` comes before `background` so that the white fill takes the 6dp rounded corners. The
    // card is at least 168dp tall but grows with its content.
    Column(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 28.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 168.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
    ) {
        Column {
            // The 50dp header strip is inset 4dp on the top and sides, and only its top corners
            // are rounded.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(Color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(R.string.link_salik_account_your_details_title),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
        }
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                ) {
                    Text(
                        text = stringResource(R.string.link_salik_account_phone_code_label),
                        color = Color_53565A,
                        style = RtaOneTheme.typography.headingTwoRegular,
                        fontSize = 11.sp
                    )

                    // A fixed 48dp-high bordered box with no elevation, which displays the
                    // currently selected phone code.
                    Card(
                        shape = RoundedCornerShape(6.dp),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .height(48.dp),
                        border = BorderStroke(1.dp, Color_A7A9A9),
                        elevation = 0.dp
                    ) {
                        // Tapping calls `EnterDetailsOpenCountryCodeSheet(state, openSheet)`,
                        // which returns a function that is then invoked immediately; no ripple is
                        // drawn.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 12.dp, vertical = 13.dp)
                                .noRippleClickable {
                                    EnterDetailsOpenCountryCodeSheet(
                                        state,
                                        openSheet
                                    )()
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Shows `state.phoneCode` on a single line, ellipsised if it is too
                            // long.
                            Text(
                                text = state.phoneCode,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    color = pure_black_color, fontSize = 13.sp
                                ),
                            )
                            Icon(
                                painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 10.dp)
                            )
                        }
                    }
                }

                Column(
                    modifier = Modifier
                ) {
                    Text(
                        text = stringResource(R.string.link_salik_account_mobile_number_label),
                        color = Color_53565A,
                        style = RtaOneTheme.typography.headingTwoRegular,
                        fontSize = 11.sp
                    )
                    // Edits are sent to `handleEvents` under the `PhoneNumberChanged` key, and
                    // focus under `PhoneNumberFocused`. The border comes from `state.borderPhone`,
                    // and the field is disabled while loading.
                    RTAOneTextField(
                        Modifier.padding(start = 8.dp, top = 4.dp),
                        leftHintText = stringResource(R.string.link_salik_account_mobile_number_placeholder),
                        text = state.phoneNumber,
                        border = state.borderPhone,
                        isNatural = false,
                        onValueChange = viewModel::handleEvents,
                        focusedValue = LinkSalikAccountEvents.PhoneNumberFocused.name,
                        valueChangeEventKey = LinkSalikAccountEvents.PhoneNumberChanged.name,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        isEnable = !state.isLoading
                    )
                }
            }
        }
    }
}

/**
 * A card containing the tab row and the pager. Both share one `pagerState`, so the selected tab
 * and the visible page refer to the same index.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun LinkAccount(viewModel: LinkSalikViewModel,
                openSheet: (CommonBottomSheetScreen) -> Unit,
                state: LinkAccountState
) {
    // The order here fixes the page indexes: 0 is the plate-number tab and 1 is the account tab,
    // which matches the `when (page)` branches below.
    val tabs = listOf(LinkAccountTabItem.PlateNumber, LinkAccountTabItem.SalikAccount)
    // Created here and passed to both children, so the tab row and the pager drive and read the
    // same page.
    val pagerState = rememberPagerState()
    Column(
        modifier = Modifier
            .padding(bottom = 28.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
    ) {
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(50.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                .background(Color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.link_salik_account_title),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
        }
        // Tab titles are built from `tabs` in the same order as the pages.
        TabsLinkAccount(tabs, pagerState, state)
        TabsLinkAccountContent(viewModel,tabs, pagerState, openSheet,state)
    }
}

/**
 * Resolves each tab's string resource and renders scrollable tabs on a white background.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsLinkAccount(tabs: List<LinkAccountTabItem>, pagerState: PagerState,
                    state: LinkAccountState
) {
    // Rebuilt on every recomposition, in the same order as `tabs`.
    val tabList = mutableListOf<String>()
    tabs.forEach {
        item ->
        tabList.add(stringResource(item.title))
    }
    // Tabs are disabled while a request is loading, which keeps the page from changing
    // mid-request.
    RtaScrollableTabs(
            tabList,
            pagerState,
            backgroundColor =  Color.White, isTabEnabled = !state.isLoading
    )
}

/**
 * Hosts the pager and reports page changes to the view model.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsLinkAccountContent(
    viewModel: LinkSalikViewModel,
    tabs: List<LinkAccountTabItem>,
    pagerState: PagerState,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    state: LinkAccountState
) {

    // Reset the fields of the newly shown tab whenever the page changes
    LaunchedEffect(Unit) {
        // `snapshotFlow` emits the current page as soon as it starts, so `switchTab(0)` runs once
        // on first composition. `distinctUntilChanged` drops repeats, so a recomposition on the
        // same page does not trigger another reset.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged()
            .collect {
                viewModel.switchTab(it)
            }
    }

    // With user swiping disabled, the page only changes through `pagerState`, for example when a
    // tab is selected. The count follows the two-item `tabs` list.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = pagerState,
        userScrollEnabled = false
    ) { page ->
        Box(
            contentAlignment = Alignment.TopStart
        ) {

            // Any page index other than 0 or 1 leaves the Box empty.
            when (page) {
                0 -> {
                    VehiclePlate(
                        viewModel,
                        pagerState,
                        openSheet = openSheet
                    )

                }

                1 -> {

                    SalikAccountNo(
                        viewModel,
                        pagerState,
                        openSheet = openSheet)

                }

            }
        }
    }
}

/**
 * Chooses the sheet body for the current screen. Selections and searches from every sheet are
 * routed back through `handleEvents` with the key each sheet is given.
 */
@Composable
fun LinkAccountSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: LinkSalikViewModel,
    closeSheet: () -> Unit
) {
    val uiState = viewModel.uiState.collectAsState()
    val onBottomSheetEvent = viewModel::handleEvents
    // Remembered per `salikEmirates` instance. A null description becomes an empty string rather
    // than being dropped, so the list keeps one entry per emirate and in the same order.
    val list = remember(SalikManager.instance.salikEmirates) {
        SalikManager.instance.salikEmirates.map { emirateModel ->
            emirateModel.description ?: ""
        }
    }
    // Screen types not matched below render nothing.
    when (currentScreen) {
        is CommonBottomSheetScreen.Country -> {

            // Vehicle-country picker. It shows `vehicleCountry` as the current value, loads the
            // remote country list, and tags search and pick events with their own keys.
            CountryBottomSheet(
                false, uiState.value.vehicleCountry,
                "report",
                viewModel::handleEvents,
                closeSheet,
                getRemoteCountriesList = viewModel.getRemoteCountriesList(),
                isShowRemote = true,
                searchEvent = viewModel::handleEvents,
                searchBarKey = LinkSalikAccountEvents.VehicleCountrySearchKey.name,
                countryPickerKey = LinkSalikAccountEvents.VehicleCountryPickerKey.name,
            )
        }

        is CommonBottomSheetScreen.CountryCode -> {

            // Phone-code picker. It is fed the remote `nationalitiesCodeList` and the current
            // search text; its selection and search events use the `BottomSheetEventKeys` values,
            // not `LinkSalikAccountEvents`.
            NationalityWithCodeBottomSheet(
                true,
                uiState.value.searchCountryCode,
                event = onBottomSheetEvent,
                closeSheet = { closeSheet() },
                remoteList = uiState.value.nationalitiesCodeList,
                onEventKey = BottomSheetEventKeys.SELECTED_COUTRY_CODE,
                onEventSearchKey = BottomSheetEventKeys.COUNTRY_CODE_SEARCH
            )

        }

        is CommonBottomSheetScreen.Emirate -> {
            // Emirate picker built from the remembered description list, which reports the chosen
            // item under `SELECTED_EMIRATE`.
            StringListBottomSheet(
                title = stringResource(com.cysaria.common.R.string.common_select_emirate),
                list = list,
                event = onBottomSheetEvent,
                eventName = BottomSheetEventKeys.SELECTED_EMIRATE.name,
                closeSheet = closeSheet
            )
        }

        is CommonBottomSheetScreen.VehicleCategory -> {
            // The category options are computed from the current `emirate`, so they change once an
            // emirate has been selected.
            StringListBottomSheet(
                title = stringResource(com.cysaria.common.R.string.common_select_vehicle_category),
                list = CategoryByEmirate(uiState.value.emirate),
                event = onBottomSheetEvent,
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name,
                closeSheet = closeSheet
            )
        }

        is CommonBottomSheetScreen.VehiclePlate -> {
            // The plate-code options are also computed from `uiState.value.emirate`, and the
            // choice is reported under `SELECTED_VEHICLE_PLATE`.
            StringListBottomSheet(
                title = stringResource(com.cysaria.common.R.string.common_select_vehicle_plate),
                list = GetPlateCodeByCategory(uiState.value.emirate),
                event = onBottomSheetEvent,
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name,
                closeSheet = closeSheet
            )
        }

        is CommonBottomSheetScreen.ErrorBottomSheet -> {

            // Shows the view model's `errorMsg` under a fixed title. No `closeSheet` callback is
            // passed to this sheet.
            AlertErrorMessage(
                true,
                titleAlert = stringResource(R.string.link_error_title),
                messageAlert = uiState.value.errorMsg
            )
        }

        else -> {}
    }
}
