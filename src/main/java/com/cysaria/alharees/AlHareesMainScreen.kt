/*
 * Builds the complaint form screen in Jetpack Compose: a modal bottom sheet layered over a
 * loader-wrapped scaffold whose list shows collapsible form sections followed by a submit footer.
 * AlHareesMainScreen owns the sheet state and a holder for which sheet is showing. It hands
 * openSheet and closeSheet lambdas down, so sections, the welcome step and error handling all
 * request sheets the same way. AlHareesSheetContent turns the chosen AlHareesBottomSheetScreen
 * into its content. Several composables collect the view model's uiState and items flows and
 * recompose when they change. On first composition the view model receives the NavController and
 * flow type before the welcome sheet opens, and an API error opens the error sheet, with the error
 * cleared only after that sheet is dismissed.
 */
package com.cysaria.alharees

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.withStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.alharees.data.AlHareesLookUpType
import com.cysaria.alharees.data.AlHareesSection
import com.cysaria.alharees.data.ExpandedListItem
import com.cysaria.alharees.screens.Complaintsection
import com.cysaria.alharees.screens.ComplaintInitiator
import com.cysaria.alharees.screens.ReportedParty
import com.cysaria.alharees.screens.SupportingDocument
import com.cysaria.alharees.screens.ImagePickerBottomSheetContentAlHarees
import com.cysaria.alharees.screens.Witenesse
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.LazyColumnItem
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.dao.AlHareesMainScreenArguments
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.color_A7A9A9
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AlHareesMainScreen(
    viewModel: AlHareesViewModel,
    navController: NavController, arguments: AlHareesMainScreenArguments
) {
    // The sheet starts hidden, so nothing covers the form until openSheet is called from the
    // first-run effect below.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // The State object is kept as well as the delegated value below, because ScaffoldContent takes
    // the holder itself and can read the current state when it needs it.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val coroutineScope = rememberCoroutineScope()


    // Holds which sheet content to render; null means the sheet has no content, and sheetContent
    // then draws nothing.
    val currentBottomSheet = remember { mutableStateOf<AlHareesBottomSheetScreen?>(null) }

    // Hiding runs first and the content is cleared only after hide() returns, so the sheet keeps
    // its content while it animates away instead of collapsing to empty mid-animation.
    val closeSheet: () -> Unit = {
            coroutineScope.launch {
                sheetState.hide()
                currentBottomSheet.value = null
            }
    }


    // The reverse order from closeSheet: the content is set before show() so the sheet has
    // something to measure and display when it starts to appear.
    val openSheet: (AlHareesBottomSheetScreen) -> Unit = { bottomSheetScreen ->
            coroutineScope.launch {
                currentBottomSheet.value = bottomSheetScreen
                sheetState.show()
            }
    }

    // Guards the one-time setup; once it flips to true the effect relaunches with the new key but
    // its body does nothing.
    var isInitialized by remember { mutableStateOf(false) }

    // Runs the setup after the first composition rather than during it, so assigning view model
    // fields and opening the sheet are side effects outside composition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.navController = navController // Call the function only once
            viewModel.flowType = arguments.flowType
            // openSheet launches its own coroutine on coroutineScope, so this call returns at once
            // and the flag below is set without waiting for the sheet to finish showing.
            openSheet(AlHareesBottomSheetScreen.WelcomeBottomSheetScreen) // Open the sheet
            isInitialized = true // Mark as initialized
        }
    }


    // The effect is keyed on errorApi, so the sheet opens once per error rather than on every
    // recomposition. resetErrorState clears errorApi once the sheet has been shown and hidden again.
    if (uiState.errorApi.isNotEmpty()){
        // The effect exists only while errorApi is non-empty; if it is cleared early, the effect
        // leaves composition and its coroutine is cancelled.
        LaunchedEffect(uiState.errorApi) {
            openSheet(AlHareesBottomSheetScreen.ErrorBottomSheet)
            // Waiting for visible first is needed because openSheet shows the sheet in a separate
            // coroutine, and the sheet is still hidden at this point, so the next check alone
            // would pass at once and clear the error before the user saw it.
            snapshotFlow { sheetState.isVisible }.first { it }
            // Suspends until the user dismisses the error sheet, whether by swipe, scrim tap or
            // closeSheet.
            snapshotFlow { sheetState.isVisible }.first { !it }

            // Runs only after both waits complete, so the error message stays available to the
            // sheet for as long as it is on screen.
            viewModel.resetErrorState()
        }
    }

    // Only the top corners are rounded by 20 dp; the bottom corners sit on the screen edge and
    // stay square.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    ModalBottomSheetLayout(
        sheetContent = {
            currentBottomSheet.value?.let {
                // The sheet shares the screen's view model and closeSheet, so a pick made inside
                // any sheet updates the same state the form reads.
                AlHareesSheetContent(currentScreen = it, viewModel = viewModel, closeSheet = closeSheet)
            }
        },
        sheetState = sheetState,
        sheetShape = shape
    ) {
        // The loader wraps the whole scaffold and is driven by uiState.isLoading, so it covers the
        // form while a request is running.
        CustomLoaderComponent(showLoader = uiState.isLoading) {
            // ScaffoldContent returns a composable lambda, which the trailing () invokes here
            // inside the loader's content.
            ScaffoldContent(
                sheetState,
                closeSheet,
                navController,
                coroutineScope,
                currentBottomSheet,
                openSheet,
                uiStateHolder,
                viewModel
            )()
        }
    }
}

/**
 * Closes the sheet and then pops the back stack on the same scope.
 */
fun navigateBack(
    navController: NavController,
    closeSheet: () -> Unit,
    coroutineScope: CoroutineScope
) {
    // closeSheet launches its own coroutine, so it returns before the sheet has hidden.
    closeSheet()
    coroutineScope.launch {
        // Gives the sheet's hide a 200 ms head start before the screen is popped from the back
        // stack.
        delay(200)
        navController.popBackStack()
    }
}


@Composable
fun InfoAlHarees(){
    // Shows a fixed web page inside a web-view sheet, used for the info sheet.
    BottomWebViewSheet("https://cms.example:8443/cms/alharees/en/")


}

@Composable
fun MainScreen(
    viewModel: AlHareesViewModel,
    openSheet: (AlHareesBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit
) {
    // Both flows are collected here, so the list recomposes when a section expands or collapses
    // and when form state changes.
    val items by viewModel.items.collectAsState()
    val uiState by viewModel.uiState.collectAsState()

    LazyColumn {
        // A leading 8 dp gap above the first section card.
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Each ExpandedListItem carries its own expanded flag, so toggling one section leaves the
        // others unchanged; a tap on a header asks the view model to open or close that section.
        itemsIndexed(items) { index, item ->
            ExpandedListItemView(
                item = item,
                onButtonClicked = ItemValueChange(viewModel, item),
                index = index,
                openSheet = openSheet,
                closeSheet = closeSheet,
                viewState = uiState
            )
        }

        // The footer is the last lazy item, so the submit button scrolls with the list and is
        // composed only when it comes into view.
        item {
            mainScreenFooter(uiState, viewModel)
        }
    }
}

/**
 * Draws one collapsible section card: a tappable header with a title and a flip icon, and, while
 * expanded, the section's form body.
 */
@Composable
fun ExpandedListItemView(
    item: ExpandedListItem,
    onButtonClicked: ((String, Boolean,Int) -> Unit)? = null,
    onClicked: @Composable () -> Unit = {},
    index: Int,
    openSheet: (AlHareesBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit,
    viewState: AlHareesState
) {

    Card(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .height(50.dp)
                    .background(color_F6F6F6)
                    .noRippleClickable {
                        // ExpandedItemClick builds the click handler from onButtonClicked and the
                        // item; the trailing () runs it at the moment of the tap.
                        ExpandedItemClick(onButtonClicked, item)()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Weights are shared out of the row's remaining width in proportion: 0.8 and 0.1
                // give the title about 89 percent and the icon box about 11 percent of that space.
                Column(
                    verticalArrangement = Arrangement
                        .Center, modifier = Modifier
                        .weight(0.8f)
                        .padding(start = 12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each title is the section name in black, a space, then a grey tag; only
                    // ComplaintSection is tagged mandatory, the other four are tagged optional,
                    // and any other section gets an empty title.
                    val title = when (item.data.section) {
                        AlHareesSection.ComplaintSection -> {
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = color_black)) {
                                    append(stringResource(id = R.string.complaint_section_title))
                                }
                                append(" ")
                                withStyle(SpanStyle(color = color_A7A9A9)) {
                                    append(stringResource(id = R.string.mandatory))
                                }
                            }
                        }

                        AlHareesSection.ReporterParty -> {
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = color_black)) {
                                    append(stringResource(id = R.string.reported_section_title))
                                }
                                append(" ")
                                withStyle(SpanStyle(color = color_A7A9A9)) {
                                    append(stringResource(id = R.string.optional))
                                }
                            }
                        }


                        AlHareesSection.ComplaintIndicator -> {
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = color_black)) {
                                    append(stringResource(id = R.string.complaint_initiator_title))
                                }
                                append(" ")
                                withStyle(SpanStyle(color = color_A7A9A9)) {
                                    append(stringResource(id = R.string.optional))
                                }
                            }
                        }


                        AlHareesSection.Witness -> {
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = color_black)) {
                                    append(stringResource(id = R.string.witnesses_category_title))
                                }
                                append(" ")
                                withStyle(SpanStyle(color = color_A7A9A9)) {
                                    append(stringResource(id = R.string.optional))
                                }
                            }
                        }


                        AlHareesSection.SupportingDocument  -> {
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = color_black)) {
                                    append(stringResource(id = R.string.supporting_documents_title))
                                }
                                append(" ")
                                withStyle(SpanStyle(color = color_A7A9A9)) {
                                    append(stringResource(id = R.string.optional))
                                }
                            }
                        }



                        else -> buildAnnotatedString { }
                    }

                    Text(
                        text = title,
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }

                Box(
                    modifier = Modifier
                        .weight(0.1f)
                        .padding(end = 16.dp)
                )
                {
                    // The icon comes from the item's data rather than a fixed resource, so each
                    // section can supply its own drop-down image.
                    Icon(
                        painter = painterResource(id = item.data.dropDownIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .graphicsLayer(scaleX = 1f, scaleY = if (item.expanded) -1f else +1f)
                    )
                }
            }
            // The section body is composed only while expanded; collapsing removes it from
            // composition, so any state it remembers locally is dropped.
            if (item.expanded) {
                when (item.data.section) {
                    // Each section obtains its view model through hiltViewModel rather than the
                    // viewModel argument the screen received.
                    AlHareesSection.ComplaintSection -> { val viewModels = hiltViewModel<AlHareesViewModel>()
                        Complaintsection(viewModels) }
                    AlHareesSection.ReporterParty -> {
                        val viewModels = hiltViewModel<AlHareesViewModel>()
                        ReportedParty(viewModels,openSheet,closeSheet)
                    }

                    AlHareesSection.ComplaintIndicator -> {
                        val viewModels = hiltViewModel<AlHareesViewModel>()
                        ComplaintInitiator(viewModels,openSheet,closeSheet)
                    }
                    AlHareesSection.Witness -> {
                        val viewModels = hiltViewModel<AlHareesViewModel>()
                        Witenesse(viewModels,openSheet,closeSheet)
                    }
                    AlHareesSection.SupportingDocument -> {
                        val viewModels = hiltViewModel<AlHareesViewModel>()
                        // SupportingDocument takes viewState and no closeSheet, unlike the other
                        // sections that open sheets.
                        SupportingDocument(viewModels,openSheet,viewState)
                    }


                    else -> {}
                }
            }
        }
    }
}





/**
 * Content of the first-run sheet: a handle bar, logo, title and two lines of text, and a
 * full-width button whose click calls closeSheet.
 */
@Composable
fun WelcomeScreen(closeSheet: () -> Unit, screenHeight: Dp) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = (0.5f * screenHeight).value.toInt().dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // A 32 dp by 3 dp bar centred at the top of the sheet.
            Divider(
                modifier = Modifier
                    .height(height = 3.dp)
                    .width(32.dp)

                    .padding(top = 10.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))


        // Image logo
        Image(
            painter = painterResource(id = R.drawable.ic_alharees),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Title text
        Text(
            text = stringResource(id = R.string.report_complaint_title),
            color = color_black,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        Spacer(Modifier.height(40.dp))
        Text(
            text = stringResource(id = R.string.report_complaint_subtitle),
            modifier = Modifier.padding(horizontal = 40.dp),
            color = pure_black_color,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)

        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.report_complaint_message),
            modifier = Modifier.padding(horizontal = 40.dp),
            color = color_75787B,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
        )

        Spacer(Modifier.height(36.dp))

        // Tapping the button only closes the sheet, which reveals the form beneath it.
        TextButton(
            onClick = { closeSheet() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(46.dp),
            shape = RoundedCornerShape(size = 6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {

        }
    }
}

/**
 * Picks the sheet body for the current AlHareesBottomSheetScreen; the lookup, image-picker and
 * country sheets feed picks back through the view model and close themselves with closeSheet.
 */
@Composable
fun AlHareesSheetContent(
    currentScreen: AlHareesBottomSheetScreen,
    viewModel: AlHareesViewModel,
    closeSheet: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    // The bound function reference is handed to list and country sheets as their event callback,
    // so picks reach handleCommonEventListener on this view model.
    val events = viewModel::handleCommonEventListener

    // Sheet sizes derive from the device screen height in dp, read from the current configuration.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Fractions are truncated to whole dp: on an 800 dp screen this max is 560 dp and the min
    // below is 360 dp; on 731 dp they are 511 dp and 328 dp.
    val maxHeightPx = (0.7f * screenHeight).value.toInt().dp
    val minHeightPx = (0.45f * screenHeight).value.toInt().dp

    when (currentScreen) {
        is AlHareesBottomSheetScreen.WelcomeBottomSheetScreen -> {
            WelcomeScreen(closeSheet, screenHeight)
        }

        is AlHareesBottomSheetScreen.InfoBottomSheetScreen -> {
            InfoAlHarees()
        }

        is AlHareesBottomSheetScreen.CodeCountryBottomSheetScreen -> {
            // The country list gets at least 70 percent of the screen height and no upper bound.
            Box(modifier = Modifier.heightIn(min = maxHeightPx)) {
                CountryBottomSheet(
                    isCodeVisible = true,
                    state = uiState.searchCountryCode,
                    event = events,
                    closeSheet = { closeSheet() }
                )
            }


        }

        is AlHareesBottomSheetScreen.LookUpBottomSheet -> {

            // The sheet instance carries the options to show, so each lookup reuses this one
            // branch with its own list.
            val selectedValue = currentScreen.list
            // Maps the lookup type to the event key name that LazyColumnItem sends with a pick, so
            // a selection reaches the handler for that field; any type not listed here gets an
            // empty key.
            val eventKey = when (currentScreen.type) {
                AlHareesLookUpType.Agency -> AlHareesEventsKeys.SelectedAgencyOnClick.name
                AlHareesLookUpType.Department -> AlHareesEventsKeys.SelectedDepartmentOnClick.name
                AlHareesLookUpType.Section -> AlHareesEventsKeys.SelectedSectionOnClick.name
                AlHareesLookUpType.ComplaintPlace -> AlHareesEventsKeys.SelectedComplaintPlaceOnClick.name

                else -> ""
            }



            // Bounded between 45 and 70 percent of the screen height, so a short list still shows
            // a sizeable sheet and a long one scrolls inside it.
            Box(modifier = Modifier.heightIn(min = minHeightPx, max = maxHeightPx)) {
                LazyColumnItem(
                    list =selectedValue.map { it.name },
                    closeSheet = closeSheet,
                    event = events,
                    onEventKey = eventKey
                )
            }
        }

        is AlHareesBottomSheetScreen.ImagePickerBottomSheet -> {
            // Same height bounds as the lookup sheet; the screen's type value is passed to the
            // picker as selectedImage.
            Box(modifier = Modifier.heightIn(min = minHeightPx, max = maxHeightPx)) {
                ImagePickerBottomSheetContentAlHarees(
                    selectedImage = currentScreen.type,
                    viewModel = viewModel,
                    closeSheet = closeSheet,
                    state = uiState
                )
            }
        }

        is AlHareesBottomSheetScreen.ErrorBottomSheet -> {
            // At least 30 percent of the screen height, truncated to whole dp: 240 dp on an 800 dp
            // screen.
            Box(modifier = Modifier.heightIn(min = (screenHeight * 0.3f).value.toInt().dp)) {

                // The error text comes from uiState.errorApi, which resetErrorState clears once
                // this sheet has been hidden.
                AlertErrorMessage(
                    isError = true,
                    titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                    messageAlert = uiState.errorApi,
                )
            }
        }

        else -> {}
    }
}

/**
 * Footer of the form list: the submit button, enabled once the form validates; a tap while a request
 * is loading is ignored.
 */
@Composable
private fun mainScreenFooter(uiState: AlHareesState, viewModel: AlHareesViewModel) {
    // rememberUpdatedState gives the click handler a State rather than a snapshot, so a tap reads
    // the uiState of the latest recomposition instead of the value when the handler was first
    // built.
    TextButton(
        onClick = NavigateToSuccessAction(viewModel, rememberUpdatedState(uiState)),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .height(46.dp),
        enabled = uiState.toSubmitValidate(),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color_171C8F,
            disabledBackgroundColor = color_CACBCB,
            disabledContentColor = color_gray_fonc
        ),
        content = { Text(text = stringResource(id = R.string.submit)) }
    )
}
