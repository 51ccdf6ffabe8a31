/*
 * Renders the parking payment summary screen with Jetpack Compose. The screen composable collects
 * the view model's state, hands the view model the navigation controller and purchase arguments
 * once, and wraps the body in a loader driven by the state's loading flag. The body uses the
 * purchase's parking filter to choose between a multi-storey card (key/value rows plus an optional
 * plate row) and a plain key/value card, then places a Pay button that reports the click back to
 * the view model. Data flows one way: arguments and view model state come in, click events go out.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.State
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentSummaryKeys
import com.cysaria.common.ui.theme.color_171C8F
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.data.KeyValueItem

@Composable
fun PaymentSummaryScreen(
    viewModel: PaymentSummaryViewModel,
    navController: NavController,
    arguments: InitiatePurchase
) {
    // Reading uiState.value in the composables below subscribes them, so each new state from the
    // view model recomposes the loader and the body.
    val uiState = viewModel.uiState.collectAsState()

    // remember keeps this flag across recompositions, but not after the screen leaves composition,
    // so a fresh entry repeats the setup below.
    val isInitialized = remember { mutableStateOf(false) }

    // The effect is keyed on the flag, so it runs first with false and does the setup. Setting the
    // flag to true relaunches it once more, and the guard turns that second run into a no-op.
    LaunchedEffect(isInitialized.value) {
        if (isInitialized.value.not()) {
            viewModel.setController(navController)
            viewModel.saveInitiatePurchase(arguments)
            isInitialized.value = true
        }
    }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.parking_summary_title),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() },
            )
        },
        backgroundColor = color_F6F6F6,
        content = {
            CustomLoaderComponent(
                showLoader = uiState.value.isLoading
            ) {
                // The body gets the raw arguments as well as the state: the arguments pick the
                // layout and supply the plate, and the state supplies the row lists.
                PaymentSummaryBody(arguments, uiState, viewModel)
            }
        }
    )
}

/**
 * Draws each KeyValueItem as a row inside one rounded card, with the title read from a string
 * resource id and the value shown as plain text. With three items and isLastItem true, row 0 gets
 * 16dp above and 16dp below, row 1 gets 0dp and 16dp, and row 2 gets 0dp and 10dp. With isLastItem
 * false, the final row keeps 16dp below. An empty list leaves an empty card.
 */
@Composable
fun KeyValueListDetail(
    keyValueList: List<KeyValueItem>,
    isLastItem: Boolean = true,
    backgroundContainer: Color = color_EDEEEE,
    borderStroke: BorderStroke? = null
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        Card(
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = backgroundContainer,
            contentColor = RtaOneTheme.colors.pureWhiteColor,
            border = borderStroke
        ) {
            Column {
                keyValueList.forEachIndexed { index, item ->
                    Row(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = if (index == 0) 16.dp else 0.dp,
                            end = 16.dp,
                            bottom = if (isLastItem && index == keyValueList.lastIndex) 10.dp else 16.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            stringResource(item.title),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                        )
                        // The weighted spacer takes all free width, so the title sits at the start
                        // edge and the value at the end edge.
                        Spacer(Modifier.weight(1f))
                        Text(
                            text = item.value,
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                }
            }

        }
    }
}

@Preview
@Composable
fun DisplayPreview(){
    val items = listOf(
        KeyValueItem(
            title = R.string.parking_expire_time,
            value = "AED " + "10.00"
        ),
        KeyValueItem(
            title = R.string.parking_expire_time,
            value = " 15.11.2022 , 01:30pm"
        ),
        KeyValueItem(
            title = R.string.parking_expire_time,
            value = "02:23 PM, 15/11/2022"
        ),
        KeyValueItem(
            title = R.string.parking_expire_time,
            value = "Al Ghubaiba Multi Storey Car Park"
        ),
        KeyValueItem(
            title = R.string.parking_expire_time,
            value = "2 hours"
        )

    )
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
    }
}

/**
 * Builds the same card and row padding as KeyValueListDetail, but changes each value by its
 * position and can add a plate row at the end. With five items, row 0 shows the currency string
 * and then the value, row 4 shows the value and then the hours string, and rows 1 to 3 show the
 * value unchanged. An empty list has lastIndex -1, so no key/value rows are drawn.
 */
@Composable
fun MultiStoryDetailInfo(
    keyValueList: List<KeyValueItem> = listOf(),
    isLastItem: Boolean = true,
    backgroundContainer: Color = color_EDEEEE,
    borderStroke: BorderStroke? = null,
    plateCategoryId: String? = "1",
    plateNumber: String? = "",
    plateCode: String? = "",
    plateEmirateId: String
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        Card(
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = backgroundContainer,
            contentColor = RtaOneTheme.colors.pureWhiteColor,
            border = borderStroke
        ) {
            Column {
                val lastIndex = keyValueList.lastIndex // Кэшируем индекс последнего элемента
                keyValueList.forEachIndexed { index, item ->
                    Row(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = if (index == 0) 16.dp else 0.dp,
                            end = 16.dp,
                            bottom = if (isLastItem && index == lastIndex) 10.dp else 16.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            stringResource(item.title),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                        )
                        Spacer(Modifier.weight(1f))
                        // when takes the first matching branch, so in a single-item list index 0
                        // is also lastIndex but gets only the currency prefix, not the hours
                        // suffix.
                        val valueText = when (index) {
                            0 -> "${stringResource(com.cysaria.parking.R.string.aed)} ${item.value}"
                            lastIndex -> "${item.value} ${stringResource(com.cysaria.common.R.string.mscp_hours)}"
                            else -> item.value
                        }
                        Text(
                            text = valueText,
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )

                    }
                }

                // The plate row appears only when both category and number are non-null, non-empty
                // and not the literal text "null". The literal check matters because the body
                // builds the category with toString(), which turns a null into "null". The plate
                // code is not checked.
                if (!(plateCategoryId.isNullOrEmpty() || plateCategoryId == "null" ||
                            plateNumber.isNullOrEmpty() || plateNumber == "null")
                ) {
                    plateNumberView(plateCategoryId, plateNumber, plateCode, plateEmirateId)
                } else {
                    // In this case no plate row is drawn, and the message goes only to standard
                    // output.
                    println("Invalid input: plateCategoryId or plateNumber is null, empty, or 'null'")
                }

            }
        }
    }
}

/**
 * Lays out a plate label and, at the row's end, the plate drawn by DisplayEmirateSpecificPlate
 * inside a white rounded box. Null category, number and code become empty strings through
 * orEmpty(). plateEmirateId must hold an integer in text form, because toInt() throws
 * NumberFormatException for anything else.
 */
@Composable
fun plateNumberView(plateCategoryId: String? = "1", plateNumber: String? = "", plateCode: String? = "", plateEmirateId: String) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 10.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            stringResource(R.string.parking_plate_num),
            color = Color.Black,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        Spacer(Modifier.weight(1f))

        Box(modifier = Modifier
            .wrapContentSize()
            .background(
                color = pure_white_color,
                shape = RoundedCornerShape(6.dp)
            )) {
            DisplayEmirateSpecificPlate(selectedCategoryIdOrName = plateCategoryId.orEmpty(),
                plateEmirateId.toInt(),
                plateNumber = plateNumber.orEmpty(),
                plateCode = plateCode.orEmpty())
        }
    }
}



/**
 * Lays out a fixed label and a drawable image sized 85 by 77 dp, using the same side and bottom
 * padding as the plate row.
 */
@Composable
fun CarImageView() {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 10.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            "car photo",
            color = Color.Black,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        Spacer(Modifier.weight(1f))

        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.rta_logo_content),
            contentDescription = "pin Icon",
            modifier =
            Modifier
                .width(85.dp)
                .height(77.dp),
        )
    }
}

/**
 * The ticket's summary: for a multi-storey car park the fee, check-in and check-out times, building
 * and chargeable hours with the plate; for street parking the expiry, zone and plate. Pay goes on to
 * the payment options, through the view model.
 */
@Composable
private fun PaymentSummaryBody(
    arguments: InitiatePurchase,
    uiState: State<PaymentSummaryState>,
    viewModel: PaymentSummaryViewModel
) {
    // The column fills the scaffold content area with 16dp inset, and the weighted spacer below
    // pushes the Pay button to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Each branch reads its own list from the state: multiStoryDetailList for multi-storey
        // parking and listOfDetails for any other filter. A list filled for the other branch is
        // not shown.
        if (arguments.parkingFilter == ParkingFilter.MultiStory) {
            MultiStoryDetailInfo(
                keyValueList = uiState.value.multiStoryDetailList,
                plateCategoryId = arguments.plateCategoryId.toString(),
                plateNumber = arguments.plateNumber,
                plateCode = arguments.plateCode,
                plateEmirateId = arguments.plateEmirateId.toString()
            )
        } else {
            // Only the list is passed here, so the default colour, no border and last-item padding
            // apply.
            KeyValueListDetail(keyValueList = uiState.value.listOfDetails)
        }
        // This spacer takes the free height, so the Pay button stays at the bottom however few
        // rows the card has.
        Spacer(modifier = Modifier.weight(1f))
        // The click sends a ComponentClickedEvent keyed by the PayClicked enum name, and the view
        // model decides what happens next. Because enabled follows isLoading, no click event is
        // sent while the state reports loading.
        TextButton(
            onClick = {
                viewModel.handleCommonEventStates(CommonEvent.ComponentClickedEvent(PaymentSummaryKeys.PayClicked.name))
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            enabled = !uiState.value.isLoading,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = color_171C8F)
        ) {
            // The label comes from the shared common resources, not the parking module's own
            // strings.
            Text(
                text = stringResource(id = com.cysaria.common.R.string.common_button_pay),
                color = Color.White,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
        }
    }
}
