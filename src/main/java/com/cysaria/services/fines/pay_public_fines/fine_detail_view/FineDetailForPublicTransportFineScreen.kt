/*
 * Shows a list of public transport fines passed in through navigation, lets the user filter it by
 * fine number and tick fines to pay, then moves on to the contact details step. The entry
 * composable seeds the view model once from the navigation extra and collects its UI state. It
 * hands that state and the view model callbacks to a stateless ScreenContent, which draws each
 * fine with FineListDesign, or shows an info card when nothing matches. On Next, the fine list
 * goes to the contact details route if the state allows payment; otherwise a local bottom sheet
 * explains that the fine is not payable.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_Link
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.toCurrencyAnnotatedString
import com.cysaria.services.R
import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse
import com.cysaria.services.navigation.public_transport_fines.ContactDetailsForPublicTransportFinesScreenRoute
import com.cysaria.services.navigation.public_transport_fines.ContactDetailsForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.FineDetailForPublicTransportFinesViewExtra
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Owns two pieces of local UI state: a one-time initialization flag and the visibility of the "not
 * payable" sheet. Everything else comes from the view model's uiState flow.
 */
@Composable
fun FineDetailForPublicTransportFineScreen(
    model: FineDetailForPublicTransportFineViewModel = hiltViewModel(),
    controller: NavController,
    extra: FineDetailForPublicTransportFinesViewExtra
) {
    // Delegated through State, so each read of state, including reads inside click lambdas, sees
    // the latest emitted value rather than a copy taken at composition.
    val state by model.uiState.collectAsState()
    val isInitialized = remember { mutableStateOf(false) }
    val showErrorBottomSheet = remember { mutableStateOf(false) }
    // The effect first runs on initial composition and sets the flag to true, which restarts it
    // once; the guard then skips the body. Because the flag is held by remember, it resets if this
    // composable leaves and re-enters composition, and the seeding then runs again.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            // If extra.fineList or its publicFines is null, setFineList is skipped, but
            // updateStatus is still called on whatever list the view model already holds.
            extra.fineList?.publicFines?.let { model.setFineList(it) }
            model.updateStatus()
            isInitialized.value = true
        }
    }

    // This sheet is driven only by showErrorBottomSheet and is separate from the view model's
    // error sheet, which CommonScreen shows from commonUiState.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = { showErrorBottomSheet.value = false },
        isSheetVisible = showErrorBottomSheet.value,
        sheetContent = {
            BottomSheetIfFineIsNotPayable()
        }
    )
    // Two error paths meet here. The Next handler opens the local "not payable" sheet, while
    // onDismissErrorBottomSheet clears the view model's common error flag.
    ScreenContent(
        viewState = state,
        setSearchData = model::setSearchData,
        setFineSelection = model::setFineSelection,
        onPositiveButtonClick = {
            if (state.isFineSelectedAllowedToPay) {
                // Sends state.fineList as selectedFineList. It also sends
                // totalKnowledgeInnovationFees from the incoming extra, which is null when
                // extra.fineList is null.
                ContactDetailsForPublicTransportFinesScreenRoute.navigateTo(
                    navController = controller,
                    extra = ContactDetailsForPublicTransportFinesViewExtra(
                        selectedFineList = state.fineList,
                        fineAcknowlegedFee = extra.fineList?.totalKnowledgeInnovationFees
                    )
                )
            } else {
                // Reached when isFineSelectedAllowedToPay is false, even though the Next button
                // can already be enabled by isFineSelected.
                showErrorBottomSheet.value = true
            }
        },
        onClickBackButton = {
            controller.popBackStack()
        },
        onDismissErrorBottomSheet = {
            model.resetIsShowErrorBottomSheet()
        }
    )
}

/**
 * Stateless layout: a search bar, then the filtered fine list or a no-match card, with Back and
 * Next actions pinned underneath. All changes go back through the supplied callbacks.
 */
@Composable
private fun ScreenContent(
    viewState: FineDetailForPublicTransportFineViewState,
    setSearchData: (String) -> Unit,
    setFineSelection: (Boolean, PublicFinesResponse) -> Unit,
    onPositiveButtonClick: () -> Unit,
    onClickBackButton: () -> Unit,
    onDismissErrorBottomSheet: () -> Unit,
) {
    CommonScreen(
        modifier = Modifier.fillMaxSize(),
        stepTitle = stringResource(id = R.string.public_transport_fines_title),
        screenTitle = stringResource(id = R.string.public_transport_fines_title),
        onClickBackButton = onClickBackButton,
        toolbarBackgroundColor = Color.White,
        containerColor = color_F6F6F6,
        isShowErrorBottomSheet = viewState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onDismissErrorBottomSheet,
        errorEntity = viewState.commonUiState.errorEntity,
        showLoader = viewState.commonUiState.isLoading,
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // Weight 1f gives the search bar and list all height left over after the bottom
                // action box, so the buttons stay at the bottom of the screen.
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        modifier = Modifier.padding(
                            horizontal = 0.dp,
                            vertical = 10.dp
                        ),
                    ) {
                        Box(
                            modifier = Modifier
                                .weight(0.7f)
                                .padding(start = 16.dp)
                        ) {
                            // The search text comes from viewState.searchbar, and each edit is
                            // reported through setSearchData, so the field only shows what the
                            // view model stores.
                            val searchBarList =
                                SearchBarData(
                                    placeHolderText = stringResource(id = R.string.spr_fine_number),
                                    leadingIconVisible = false,
                                    value = viewState.searchbar,
                                    placeHolderStyle = RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 14.sp
                                    ),
                                    backgroundColor = RtaOneTheme.colors.pureWhiteColor,
                                )
                            GenericSearchBar(
                                data = searchBarList,
                                onValueChange = setSearchData
                            )
                        }
                    }
                    // Recomputed only when the search text or the list instance changes. A
                    // case-insensitive substring match is used, so "ab12" matches a fine numbered
                    // "XAB123", and an empty search keeps every fine. Every fine needs a non-null
                    // fineNo here, or the !! throws a NullPointerException. The elvis branch is
                    // reached only when fineList is null, so the result is then null too.
                    val filteredFineList by remember(viewState.searchbar, viewState.fineList) {
                        derivedStateOf {
                            viewState.fineList?.filter {
                                it.fineNo!!.contains(viewState.searchbar, ignoreCase = true)
                            } ?: viewState.fineList
                        }
                    }
                    // A null or empty result shows the no-match card, so it also appears when no
                    // fines were loaded at all, not just after a search that finds nothing.
                    if (!filteredFineList.isNullOrEmpty()) {
                        filteredFineList?.let {
                            LazyColumn(
                                modifier = Modifier.wrapContentSize(),
                            ) {
                                // Items are addressed by position in the filtered list, so a row's
                                // index changes as the search text narrows or widens the list.
                                items(it.size) { index ->
                                    FineListDesign(it[index], setFineSelection)
                                }
                            }
                        }
                    } else {
                        NoDataFoundBySearch()
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                ) {
                    // Next is enabled by isFineSelected alone. Whether the selection may actually
                    // be paid is checked later, in the click handler passed in as
                    // onPositiveButtonClick.
                    BottomActionsHorizontalLayout(
                        isPositiveButtonEnabled = viewState.isFineSelected,
                        positiveButtonTitle = stringResource(id = com.cysaria.common.R.string.common_next),
                        negativeButtonTitle = stringResource(id = com.cysaria.common.R.string.common_back),
                        onClickBackButton = onClickBackButton,
                        onClickNextButton = onPositiveButtonClick,
                    )
                }
            }
        }
    )
}

/**
 * Renders ScreenContent with a default-constructed view state and callbacks that do nothing.
 */
@Composable
private fun ScreenTest_Preview(

) {
    val state = FineDetailForPublicTransportFineViewState()
    ScreenContent(
        viewState = state,
        setSearchData = {},
        setFineSelection = { _, _ -> },
        onPositiveButtonClick = {},
        onClickBackButton = {},
        onDismissErrorBottomSheet = { })
}


/**
 * Draws one fine as a card: a checkbox, type, location and amount on top, and the fine number in
 * an inner grey card. The checkbox shows item.isSelectedToPay and only reports (checked, item)
 * upward. The tick therefore changes only after the view model emits an item with the new
 * selection.
 */
@Composable
internal fun FineListDesign(item: PublicFinesResponse, setFineSelection: (Boolean, PublicFinesResponse)
-> Unit) {
    Card(
        modifier = Modifier
            .padding(
                start = 16.dp, top = 0.dp,
                end = 16.dp, bottom = 2.dp
            )
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = pure_white_color
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(pure_white_color)
        ) {
            Row() {

                Checkbox(
                    colors = CheckboxDefaults.colors(
                        checkedColor = purple_checkbox_color,
                        uncheckedColor = color_A7A9A9,
                        checkmarkColor = Color.White
                    ),
                    enabled = true,
                    checked = item.isSelectedToPay, onCheckedChange = {
                        setFineSelection(it, item)
                    }
                )


                // The text column and the amount row split the remaining width 65 to 35, with the
                // amount right-aligned in its share.
                Row() {
                    Column(
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .weight(0.65f)
                    ) {
                        Text(
                            text = item.fineType.toString().trim() ,
                            modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = gray_color_100,
                                fontSize = 14.sp
                            )
                        )
                        // A null location shows as an empty line but keeps its padding, so the row
                        // height stays the same.
                        Text(
                            text = item.location ?: "",
                            modifier = Modifier.padding(start = 8.dp, top = 4.dp, bottom = 10.dp),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 14.sp
                            )
                        )
                    }


                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically)
                            .weight(0.35f)
                            .padding(end = 10.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // The amount is turned into its string form first, then formatted by
                        // toCurrencyAnnotatedString with a 14.5sp label and slightly tightened
                        // letter spacing.
                        Text(
                            text =  item.fineAmount.toString().toCurrencyAnnotatedString(labelFontSize = 14.5.sp, letterSpacing = -0.1f),
                            modifier = Modifier
                                .padding(start = 16.dp, top = 8.dp, end = 5.dp, bottom = 10.dp)
                                .align(Alignment.CenterVertically),
                            style = RtaOneTheme.typography.body1SemiBold.copy(
                                color = pure_black_color,
                                fontSize = 14.sp
                            )
                        )
                    }

                }

            }

            // The inner card uses the same grey as the screen container, which sets the fine
            // number apart from the white row above it.
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, top = 5.dp, end = 16.dp, bottom = 16.dp)
                    .wrapContentSize(),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = color_F6F6F6
            ) {

                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = String.format("%s", item.fineNo),
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                        style = RtaOneTheme.typography.body1Bold
                    )
                }

            }
        }

    }
}

/**
 * Converts a 24-hour timestamp such as "… 14:30:00" into day/month/year followed by a 12-hour
 * time, giving "02:30" plus the locale's PM marker. New formatters are built on each call, so no
 * SimpleDateFormat instance is shared between callers. Input that does not match the pattern makes
 * parse throw ParseException, which propagates to the caller.
 */
internal fun formatDate(inputDate: String): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val outputFormat = SimpleDateFormat("dd/MM/yyyy - hh:mm a", Locale.getDefault())

    return inputFormat.parse(inputDate)
        ?.let { outputFormat.format(it) } ?: "Invalid Date"
}

/**
 * Info card shown when the filtered list is null or empty: a blue alert icon with a hint placed to
 * its right.
 */
@Composable
fun NoDataFoundBySearch() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_E8E8F4
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Two constraint references tie the text's start edge to the icon's end edge.
            val (atImgRef, upcomingFineRef) = createRefs()
            // The hint text is hard-coded here rather than read from resources, and only its first
            // entry is displayed.
            val tipListMain = arrayListOf(
                "Please double check if you have entered correct Fine Number.",
            )
            Image(
                modifier = Modifier
                    .padding(top = 12.dp, start = 12.dp)
                    .constrainAs(atImgRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                painter = painterResource(id = com.cysaria.common.R.drawable.alert_info_blue_icon),
                contentDescription = null
            )
            
            // Constrained between the icon's end and the parent's end, so long hint text wraps
            // inside the card instead of running under the icon.
            Text(
                modifier = Modifier.constrainAs(upcomingFineRef) {
                    top.linkTo(parent.top)
                    start.linkTo(atImgRef.end)
                    end.linkTo(parent.end)

                },
                text = tipListMain.get(0),
                style = RtaOneTheme.typography.bodyBold.copy(
                    fontSize = 14.sp
                ),
                color = color_Link,
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Renders the no-match card on its own.
 */
@Composable
private fun NoDataFoundBySearch_Preview(
) {
    NoDataFoundBySearch()
}

/**
 * Fixed content for the entry screen's "not payable" sheet: an alert icon, the fines title and an
 * explanation from resources. The vertical scroll lets the description be read when the sheet is
 * shorter than its content.
 */
@Composable
private fun BottomSheetIfFineIsNotPayable() {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(
                color = pure_white_color
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Alert Icon
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.alert_info_icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 16.dp)
            )

            // Title Text
            Text(
                modifier = Modifier.padding(top = 34.dp, start = 16.dp),
                text = stringResource(id = R.string.public_transport_fines_title),
                style = RtaOneTheme.typography.body1Bold.copy(
                    color = color_Link,
                    fontSize = 16.sp
                )
            )

            // Description Text
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 30.dp),
                text = stringResource(R.string.spr_if_fine_are_not_payable),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
