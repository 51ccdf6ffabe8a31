/*
 * Builds the documents screen: it collects MyDocsViewModel's uiState and shows a title, a row of
 * four custom tabs and a non-swipeable pager, all inside a loading overlay. The tabs and the pager
 * share one PagerState. Tab clicks animate the pager, and the pager's current page decides which
 * tab is highlighted and, for logged-in users, which index goes to viewModel.selectTab. Two modal
 * sheets sit above the content: a login prompt shown when the user type is GUEST, and an error
 * sheet opened once for each remote-error flag, after which the flag is reset through the view
 * model. The button helpers at the end build ButtonData whose clicks dismiss the sheet first and
 * then send a navigation event.
 */
package com.cysaria.docs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.LoginRequiredBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cache.UserType
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_BABBBD
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.docs.R
import kotlinx.coroutines.launch
import unnamed.TickOrientation
import unnamed.TooltipShape

@OptIn(ExperimentalPagerApi::class, ExperimentalTextApi::class)
@Composable
fun MyDocsScreen(viewModel: MyDocsViewModel, navController: NavController) {
    // collectAsState recomposes the screen on every new uiState emission, so loading, counts, user
    // type and error flags all flow from this one value.
    val uiState by viewModel.uiState.collectAsState()

    // rememberSaveable keeps the login sheet's visibility across activity recreation, unlike plain
    // remember.
    val visible = rememberSaveable {
        mutableStateOf(false)
    }

    // Set to true only through OpenErrorSheet and cleared by the sheet's own onVisibleChange
    // callback.
    val isErrorSheetVisible = rememberSaveable {
        mutableStateOf(false)
    }

    // One top-rounded shape is shared by both sheets.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Plain remember, so the flag starts false again after recreation and the controller is handed
    // over again then.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on the flag: the first run sets the controller and flips the flag, which
    // relaunches the effect, but the guard makes that second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // This order fixes page positions 0 to 3 for both the tab row and the pager, while title
    // counts are chosen by each tab's own index property rather than by list position.
    val myDocsTabs = listOf(
        DocsMenuTab.Licence,
        DocsMenuTab.Vehicle,
        DocsMenuTab.Parking,
        DocsMenuTab.Plates
    )

    // The pager starts on page 0 (Licence), and the same state object goes to DocsTabs and
    // TabContent so both always agree on the current page.
    val pagerState = rememberPagerState(0)

    // While uiState.isLoading is true the loader is drawn at top center over this content.
    CustomLoaderComponent(isLoading = uiState.isLoading, alignment = Alignment.TopCenter) {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .background(color_F6F6F6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.my_docs_linked_account_serices),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 14.sp
                )
            )
            DocsTabs(tabs = myDocsTabs, pagerState = pagerState, viewModel = viewModel)
            TabContent(
                tabs = myDocsTabs,
                pagerState = pagerState,
                viewModel = viewModel,
                state = uiState
            )

        }
    }

    // Guests are asked to log in; logged-in users see no prompt
    LaunchedEffect(uiState.userType) {
        // UserType.fromString maps the raw userType string. The effect reruns only when that
        // string changes, so a dismissed login sheet stays hidden until the user type changes.
        visible.value = when (UserType.fromString(uiState.userType)) {
            UserType.TOURIST -> TODO()
            UserType.TOURISTPOD -> TODO()
            UserType.RESIDENTPOD -> TODO()
            UserType.RESIDENT -> TODO()
            UserType.GUEST -> true
            UserType.LOGGED_IN -> false
        }
    }

    //Main Sheet
    ModalSheet(
        isVisible = visible.value,
        onVisibleChange = { visible.value = it },
        isFullHeight = false,
        shape = shape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
        content = {
            LoginRequiredBottomSheet(
                { viewModel.handleCommonEventListener(it) },
                { visible.value = false }
            )
        }, // This is where you define your custom UI
        backgroundColor = color_75787B
    )

    //Error handler
    ModalSheet(
        isVisible = isErrorSheetVisible.value,
        onVisibleChange = { isErrorSheetVisible.value = it },
        shape = shape,
        sheetBackgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(uiState.isError, stringResource(id = com.cysaria.common.R.string.common_something_wrong), uiState.remoteErrorMessage)

        } // This is where you define your custom UI
    )
    // Evaluated during every recomposition of MyDocsScreen; see OpenErrorSheet for how the flag is
    // consumed once.
    OpenErrorSheet(openSheet = { isErrorSheetVisible.value = true }, isVisible = uiState.isRemoteErrorSheetVisible) { viewModel.resetRemoteErrorState() }
}

/**
 * When isVisible is true, opens the error sheet and at once calls reset, so the next uiState no
 * longer carries the flag and a dismissed sheet is not reopened; false and null do nothing.
 */
@Composable
private fun OpenErrorSheet(openSheet: () -> Unit = {}, isVisible: Boolean?, reset: ()-> Unit = {}) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}


@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun DocsTabs(tabs: List<DocsMenuTab>, pagerState: PagerState, viewModel: MyDocsViewModel) {
    // The scope is tied to this composition and is needed because animateScrollToPage suspends;
    // its jobs are cancelled when DocsTabs leaves composition.
    val scope = rememberCoroutineScope()
    // Collected here so each tab card can read its document count from the same state.
    val uiState by viewModel.uiState.collectAsState()
    // Row height is clamped to 65–85dp to match the cards, and the empty indicator and divider
    // lambdas suppress TabRow's default underline and separator.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .padding(start = 18.dp, top = 12.dp, end = 10.dp, bottom = 12.dp)
            .fillMaxWidth()
            .background(Color.Transparent)
            .heightIn(65.dp, 85.dp),

        backgroundColor = Color.Transparent,

        contentColor = Color.Transparent,
        indicator = {

        },
        divider = {

        }
    )
    {
        // Selection is derived from pagerState.currentPage, not kept as local state, so it also
        // follows programmatic page changes.
        tabs.forEachIndexed { index, tab ->
            val isSelected = pagerState.currentPage == index

            // The selected tab gets a tooltip shape with an 11dp tick on its bottom edge and 6dp
            // corners; the other tabs are plain 6dp rounded rectangles.
            val shape: Shape = if (isSelected) {
                TooltipShape(
                    cornerRadius = 6.dp,
                    tickWidth = 11.dp,
                    tickOrientation = TickOrientation.BOTTOM
                )
            } else {
                RoundedCornerShape(6.dp)
            }

            // The selected card is outlined in the tab's colorFocused, and unselected cards get a
            // white outline.
            val border = if (isSelected) {
                BorderStroke(1.dp, tab.colorFocused)
            } else {
                BorderStroke(1.dp, Color.White)
            }

            // Icon tint: the tab's focus color when selected, gray color_BABBBD otherwise.
            val color = if (isSelected) {
                tab.colorFocused
            } else {
                color_BABBBD
            }

            // Title text is black when selected and the same gray as the icon otherwise.
            val colorText = if (isSelected) {
                Color.Black
            } else {
                color_BABBBD
            }

            // onClick only starts the pager animation; the highlight moves when currentPage
            // changes.
            Tab(
                selected = isSelected,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                content = {
                    TooltipShapePreview(
                        tab = tab,
                        modifier = Modifier.fillMaxSize(),
                        shape = shape,
                        border = border,
                        color = color,
                        colorText = colorText,
                        state = uiState
                    )
                },
                selectedContentColor = Color.Transparent, // Remove default highlight
                unselectedContentColor = Color.Transparent,
                modifier = Modifier.fillMaxHeight()
            )
        }
    }
}

/**
 * Draws one tab card with an icon and a title. The title becomes a counted variant when the
 * matching count in state is positive.
 */
@Composable
fun TooltipShapePreview(
    tab: DocsMenuTab,
    modifier: Modifier,
    shape: Shape,
    border: BorderStroke,
    color: Color,
    colorText: Color,
    state: MyDocsState
) {
    Box(modifier = modifier) {
        // The card is centered in a Box that fills the Tab, and its height is clamped to the same
        // 65–85dp range as the row.
        Card(
            modifier = Modifier
                .heightIn(65.dp, 85.dp)
                .fillMaxWidth()
                .align(Alignment.Center),
            shape = shape,  // Your custom shape
            border = border
        ) {
            Column(
                modifier = Modifier.matchParentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon loads from tab.icon, and its content description reuses the tab's title
                // string for accessibility.
                Icon(
                    imageVector = ImageVector.vectorResource(tab.icon),
                    contentDescription = stringResource(id = tab.title),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(32.dp),
                    tint = color
                )

                //add number if exist

                var count: Int? = null
                // This plain title is kept unless a branch below finds a positive count.
                var tabTitle: String = stringResource(id = tab.title)

                // Branches match tab.index. Example: index 0 with drivingLicenseCount 3 formats
                // my_docs_license_tab_number with 3, while a count of 0 or null leaves the plain
                // title. Index 2 matches no branch, so its title is always plain.
                when (tab.index) {


                    0 -> {
                        count = state.drivingLicenseCount
                        if (count != null) {
                            if (count > 0) {
                                tabTitle = String.format(stringResource(R.string.my_docs_license_tab_number), count)
                            }
                            else
                                tabTitle = stringResource(id = tab.title)
                        }

                    }
                    // The vehicle tab follows the same rule using vehicleLicenseCount.
                    1 -> {
                        count = state.vehicleLicenseCount

                        if (count != null) {
                            if (count > 0) {
                                tabTitle = String.format(stringResource(R.string.my_docs_vehicles_tab_number), count)
                            }
                            else
                                tabTitle = stringResource(id = tab.title)
                        }
                    }
                    // The plates tab follows the same rule using plateOwnershipCertificateCount.
                    3 -> {
                        count = state.plateOwnershipCertificateCount
                        if (count != null) {
                            if (count > 0) {
                                tabTitle = String.format(stringResource(R.string.my_docs_plates_tab_number), count)
                            }
                            else
                                tabTitle = stringResource(id = tab.title)
                        }
                    }
                }


                Text(
                    text = tabTitle,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorText,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 11.sp
                    )
                )
            }
        }
    }
}

/**
 * Hosts one pager page per tab and shows the selected tab's screen.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun TabContent(
    tabs: List<DocsMenuTab>,
    pagerState: PagerState,
    viewModel: MyDocsViewModel,
    state: MyDocsState
) {
    // userScrollEnabled is false, so swipes cannot change pages and only tab clicks in DocsTabs
    // move the pager.
    HorizontalPager(
        count = tabs.size,
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        userScrollEnabled = false,
        ) { page ->
        Box(modifier = Modifier.padding(bottom = 17.dp)) {

            // Only LOGGED_IN users have the current page index passed to viewModel.selectTab. The
            // call runs during composition of the page, so it repeats whenever this content
            // recomposes.
            if (UserType.fromString(state.userType) == UserType.LOGGED_IN) {
                viewModel.selectTab(pagerState.currentPage)
            }
            // Content is chosen by pagerState.currentPage and calls that tab's screen composable.
            tabs[pagerState.currentPage].screen()


        }
    }
}


/**
 * Lays out a login-or-register sheet body: a handle bar, a title and two stacked buttons, with
 * fixed spacing between them.
 */
@Composable
fun ShowLoginOrRegisterBottomSheet(viewModel: MyDocsViewModel, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A short 32x3dp bar centered at the top acts as the sheet's handle.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }


        Spacer(modifier = Modifier.height(16.dp))
        //bottom title
        Text(
            text = stringResource(id = com.cysaria.common.R.string.common_login_request),
            modifier = Modifier
                .padding(start = 0.dp),
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.subTitleBold.copy(
                fontSize = 14.sp
            )
        )

        // Both buttons receive onDismiss, so tapping either one closes the sheet before the view
        // model handles the event.
        Spacer(modifier = Modifier.height(24.dp))

        //login button
        RtaOneTextButton(buttonData = toLoginButton(viewModel::handleCommonEventListener, onDismiss))

        Spacer(modifier = Modifier.height(16.dp))
        //create account
        RtaOneTextButton(
            buttonData = toCreateAccountButton(
                viewModel::handleCommonEventListener,
                onDismiss
            )
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Builds the login button data; its title reuses the same common_login_request string as the sheet
 * header.
 */
@Composable
fun toLoginButton(events: (CommonEvent) -> Unit, onDismiss: () -> Unit): ButtonData {
    // onButtonClick is remembered with onDismiss and events as keys, so the same click lambda is
    // reused across recompositions until either of them changes.
    return ButtonData(
        title = stringResource(id = com.cysaria.common.R.string.common_login_request),
        titleTextAlign = 13,
        cornerRadius = 6,
        txtColor = RtaOneTheme.colors.pureBlueColor,
        horizontalPadding = 16,
        verticalPadding = 16,
        maxWidth = -1,
        maxHeight = -1,
        buttonType = "custom",
        paddingValues = 0,
        iconStart = 0,
        iconEnd = 0,
        bodyTextStyle = RtaOneTheme.typography.bodyRegular,
        onButtonClick = remember(onDismiss, events) {
            {
                // Dismiss runs first, then the view model receives a ComponentClickedEvent tagged
                // "NavigateToLogin".
                onDismiss()
                events(CommonEvent.ComponentClickedEvent("NavigateToLogin"))
            }
        }
    )
}

/**
 * Builds a filled variant: blue background and border, white text and showIcon set to 1, with the
 * same remembered click handling as the login button.
 */
@Composable
fun toCreateAccountButton(events: (CommonEvent) -> Unit, onDismiss: () -> Unit): ButtonData {
    return ButtonData(
        title = "R.string.create_account_txt",
        titleTextAlign = 13,
        cornerRadius = 6,
        showIcon = 1,
        borderColor = RtaOneTheme.colors.pureBlueColor,
        txtColor = RtaOneTheme.colors.pureWhiteColor,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        horizontalPadding = 16,
        verticalPadding = 16,
        maxWidth = -1,
        maxHeight = -1,
        buttonType = "custom",
        paddingValues = 0,
        iconStart = 0,
        iconEnd = 0,
        bodyTextStyle = RtaOneTheme.typography.bodyRegular,
        onButtonClick = remember(onDismiss, events) {
            {
                // Same order as the login button: the sheet closes, then "NavigateToCreateAccount"
                // is sent through events.
                onDismiss()
                events(CommonEvent.ComponentClickedEvent("NavigateToCreateAccount"))
            }
        }
    )
}
