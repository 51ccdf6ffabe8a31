/*
 * Renders the nol top-up screen in Compose. It shows a top bar, a two-tab pager (tag ID entry and
 * card scan) and two separate bottom sheets on top of it. The view model's uiState drives the
 * loaders, tab enabling, the card list and the error text, and user actions go back through
 * viewModel.handleEvents. A shared currentBottomSheet holder picks what the modal sheet draws, and
 * openSheet and closeSheet set it inside a coroutine before showing or hiding. The login-required
 * sheet is driven by its own saveable boolean, which the scan tab sets through a callback.
 */
package com.cysaria.nol.topup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.nol.R
import kotlinx.coroutines.launch

@Composable
fun TopupMainScreen(
    navController: NavController,
    cardID: String? = "",
    viewModel: TopupViewModel
) {
    val bottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val state = viewModel.uiState.collectAsState()

    val focusManager = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()
    val events = viewModel::handleEvents

    // rememberSaveable keeps the login sheet open across activity recreation, while isInitialized
    // uses plain remember and resets then, so the setup effect below runs again after recreation.
    val isLoginRequiredBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
    val bottomSheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val isInitialized = remember {
        mutableStateOf(false)
    }

    // Keyed on the flag, the effect runs once at first composition, then runs again when it sets
    // the flag to true. The guard makes that second run do nothing, so setController and the
    // amount lookup happen once per remembered flag. A null or empty cardID skips the lookup.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController)
            cardID?.let {
                if (it.isNotEmpty()) {
                    viewModel.getNolAmountByTagId(it)
                }
            }
            isInitialized.value = true
        }
    }
    val currentBottomSheet = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    // The screen is written again before hide() so the sheet keeps drawing the same content while
    // it animates away rather than going blank.
    val closeSheet: (CommonBottomSheetScreen) -> Unit = { screen: CommonBottomSheetScreen ->
        coroutineScope.launch {
            currentBottomSheet.value = screen
            bottomSheetState.hide()
        }
    }
    // Focus is cleared before show() so no text field behind the sheet keeps focus while it opens.
    val openSheet: (CommonBottomSheetScreen) -> Unit = { screen: CommonBottomSheetScreen ->
        coroutineScope.launch {
            currentBottomSheet.value = screen
            focusManager.clearFocus()
            bottomSheetState.show()
        }
    }

    val configuration = LocalConfiguration.current
    // For example, a 731dp screen gives 511.7dp, which becomes a 511dp cap, while the Box below
    // never goes under 188dp.
    val screenHeight = configuration.screenHeightDp.dp
    // Sheet may take at most 70% of the screen height, rounded down to whole dp
    val maxBottomSheetHeight = (screenHeight * 0.70f).value.toInt().dp

    // This check runs during composition rather than in an effect. resetRemoteErrorState is called
    // straight away so the next recomposition sees the flag cleared and does not launch the sheet
    // again. Comparing with true also treats a null flag as false.
    if (state.value.isRemoteErrorSheetVisible == true) {
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = 188.dp,
                        max = maxBottomSheetHeight
                    )
            ) {
                // Until openSheet or closeSheet has set a screen, nothing is drawn, but the Box
                // still takes its 188dp minimum height.
                currentBottomSheet.value?.let { currentSheet ->
                    TopupSheetContent(
                        currentScreen = currentSheet,
                        viewModel = viewModel,
                        closeSheet = { closeSheet(currentSheet) }
                    )
                }
            }

        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)

    ) {
        // The loader covers the scaffold when either loading flag is set. TabsTopup uses the same
        // condition to disable the tabs, so the user cannot switch pages mid-request.
        CustomLoaderComponent(
            showLoader = state.value.loaderRechargeAmount || state.value.loader
        ) {
            Scaffold(
                topBar = {
                    RTATopAppbarWithLeftIcon(
                        title = stringResource(com.cysaria.common.R.string.services_sub_nol_topup),
                        leftIcon = com.cysaria.common.R.drawable.ic_back
                    ) {

                        navController.popBackStack()
                    }

                },
                backgroundColor = color_F6F6F6
            )
            {
                // The lambda is remembered against the state holder so MainScreen gets the same
                // instance on each recomposition. Calling it only sets the flag that opens the
                // login sheet below.
                val loginReqCallback =
                    remember(isLoginRequiredBottomSheetVisible) { { isLoginRequiredBottomSheetVisible.value = true } }
                MainScreen(viewModel, openSheet, loginReqCallback, cardID)
            }

        }
    }

    val isLoginRequiredSheetVisible = isLoginRequiredBottomSheetVisible.value
    val onVisibilityChange =
        remember(isLoginRequiredBottomSheetVisible) { { it: Boolean -> isLoginRequiredBottomSheetVisible.value = it } }

    // Placed after the bottom sheet layout, this second sheet draws above it. Its visibility comes
    // only from the saveable flag, and onVisibilityChange writes back into that same flag.
    ModalSheet(
        modalSheetVisible = isLoginRequiredSheetVisible,
        onVisibilityChange = onVisibilityChange,
        cancelable = false,
        shape = bottomSheetShape,
        sheetBackgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            InfoAlertDialog(
                titleAlert = stringResource(com.cysaria.common.R.string.login_required_title),
                messageAlert = stringResource(com.cysaria.common.R.string.login_required_message),
                leftBtn = stringResource(com.cysaria.common.R.string.common_back),
                events = events,

                rightBtnEvent = MainModuleEventKeys.NavigateToLogin.name,
                rightBtn = stringResource(com.cysaria.common.R.string.common_login),
                leftBtnEvent = MainModuleEventKeys.BACK_CLICKED.name
            )
        }
    )


}

@Composable
fun MainScreen(
    viewModel: TopupViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    onActionLoginRequired: () -> Unit,
    cardID: String? = ""
) {
    // The order matters: index 0 must stay the tag ID tab and index 1 the scan tab, because
    // TabsTopupContent picks pages by these positions.
    val nolTabItemList = listOf(NolTopupTabItem.TagID, NolTopupTabItem.ScanCard)
    // One pager state is shared by the tab row and the pager, so selecting a tab moves the pager
    // to the matching page.
    val pagerState = rememberPagerState()
    // The whole column scrolls vertically, which is why the pager below wraps its height instead
    // of filling it.
    val columnModifier = Modifier
        .padding(top = 2.dp)
        .verticalScroll(rememberScrollState())
    Column(
        modifier = columnModifier

    ) {
        TabsTopup(nolTabItemList, pagerState, viewModel)
        Spacer(
            Modifier
                .height(20.dp)
                .background(Color.White)
                .fillMaxWidth()
        )
        TabsTopupContent(
            viewModel,
            nolTabItemList,
            pagerState,
            openSheet,
            onActionLoginRequired,
            cardID
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsTopupContent(

    viewModel: TopupViewModel,
    tabs: List<NolTopupTabItem>,
    pagerState: PagerState,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    onActionLoginRequired: () -> Unit,
    cardID: String? = ""
) {
    val pagerModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    // User swiping is off, so pages change only through the tab row. The page count follows the
    // tab list, and any page past index 1 renders an empty Box.
    HorizontalPager(
        count = tabs.size,
        modifier = pagerModifier,
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        Box(
            modifier = Modifier
        ) {

            when (page) {
                // A null cardID becomes an empty string here, so the tag ID page always gets a
                // non-null value.
                0 -> NolCardIDScreen(viewModel, openSheet, cardID ?: "")
                1 -> ScanNolCard(
                    viewModel,
                    onActionLoginRequired
                )

                else -> {}
            }
        }
    }
}


@Composable
fun TabsTopup(tabs: List<NolTopupTabItem>, pagerState: PagerState, viewModel: TopupViewModel) {
    val uiState = viewModel.uiState.collectAsState()
    // Titles are resolved in tab order, so the index of each title lines up with its pager page.
    val tabTitles = ArrayList<String>().apply {
        tabs.forEach { tabItem ->
            add(stringResource(tabItem.title))
        }
    }
    RtaRowTabs(
        tabs = tabTitles,
        pagerState = pagerState,
        backgroundColor = Color.White,
        isTabEnabled = !(uiState.value.loaderRechargeAmount || uiState.value.loader)
    )
}


@Composable
fun TopupSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: TopupViewModel,
    closeSheet: () -> Unit
) {
    val uiState = viewModel.uiState.collectAsState()

    val events = viewModel::handleEvents
    // Each known sheet variant maps to its own content. Any other variant draws nothing, which
    // leaves the host Box empty at its minimum height.
    when (currentScreen) {

        is CommonBottomSheetScreen.TitleBottomSheet -> {
            // The chosen card is reported through handleEvents under the SELECTED_TITLE event
            // name, and closeSheet is passed in so the list can hide the sheet after a pick.
            StringListBottomSheet(
                title = (stringResource(R.string.select_nol_card_from_list)),
                list = uiState.value.nolCardList,
                event = events,
                eventName = BottomSheetEventKeys.SELECTED_TITLE.name,
                closeSheet = closeSheet
            )
        }

        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = uiState.value.errorMsg.orEmpty().ifEmpty { stringResource(com.cysaria.common.R.string.common_fail_loading_html_text) }
            )

        }

        is CommonBottomSheetScreen.ErrorWithMessageButton -> {
            // Only the right OK button gets an event, InfoBottomSheetOkClicked. The left label is
            // an empty string and no left event is passed.
            InfoAlertDialog(
                titleAlert = stringResource(R.string.scan_nol_card_title),
                messageAlert = stringResource(R.string.info_scan_bottom_sheet),
                leftBtn = "",
                rightBtn = stringResource(com.cysaria.common.R.string.common_ok),
                events = events,
                rightBtnEvent = TopUpNolEvents.InfoBottomSheetOkClicked.name
            )
        }

        else -> {}
    }
}
