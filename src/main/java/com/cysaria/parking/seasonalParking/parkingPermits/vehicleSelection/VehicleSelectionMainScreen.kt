/*
 * Draws the step of the seasonal parking permit flow where the user picks a main vehicle and then
 * any additional vehicles. All display decisions come from one VehicleSelectionState read from the
 * view model's uiState, and the isSelectedMainVehicle flag switches the whole screen between the
 * two phases. Every button and list row passes the user's action back to the view model, which is
 * expected to publish a new state that recomposes the screen. The view model must get the
 * NavController and arguments through setController before it can act.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.common.ui.theme.*
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.parking.R
import com.cysaria.parking.utils.ApplyType
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen; it hands navigation and flow arguments to the view model once,
 * collects the view model's state, and hosts the content in a bottom-sheet layout with a scaffold.
 */
@Composable
fun VehicleSelectionMainScreen(
    viewModel: VehicleSelectionViewModel,
    navController: NavController,
    arguments: VehicleSelectionArguments
) {
    // Guards the one-time setController call; because it lives in remember, it is reset if the
    // screen leaves composition and comes back, so setController then runs again.
    var initWithArguments by remember { mutableStateOf(false) }

    // Keyed on the flag, so setting it to true restarts the effect once, and the if check makes
    // that second run do nothing.
    LaunchedEffect(key1 = initWithArguments) {
        if (!initWithArguments) {
            viewModel.setController(navController, arguments)
            initWithArguments = true
        }
    }
    val bottomState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // collectAsState recomposes the screen each time the view model emits a new state object.
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    var currentBottomSheet by remember {
        mutableStateOf<VehicleSelectionSheets?>(null)
    }

    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomState.hide()
        }
    }
    // The sheet type is stored before show() is awaited, so the sheet content already matches the
    // requested sheet when it starts to appear.
    val openSheet: (VehicleSelectionSheets) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet = it
            bottomState.show()
        }
    }

    ModalBottomSheetLayout(
        sheetState = bottomState,
        sheetShape = RoundedCornerShape(topEnd = 20.dp, topStart = 20.dp),
        sheetContent = {
            Box(modifier = Modifier.wrapContentSize()) {
                when (currentBottomSheet) {
                    else -> {}
                }
            }
        }
    )
    {
        // TopAppBarTitle returns a composable lambda, which is invoked at once to fill the top
        // bar.
        Scaffold(topBar = {
            TopAppBarTitle(arguments, navController)()
        }, backgroundColor = color_F6F6F6) {
            ScreenContent(viewModel, viewState, arguments)
        }
    }
}

@Composable
private fun ScreenContent(
    viewModel: VehicleSelectionViewModel,
    viewState: VehicleSelectionState,
    arguments: VehicleSelectionArguments
) {
    // The flowType string is compared with enum names; for example, SE goes from step 1 to step 2
    // once the main vehicle is picked, POD goes from 2 to 3, and any other value stays at step 1.
    val step = when (arguments.flowType) {
        ApplyType.SE.name ->
            if (!viewState.isSelectedMainVehicle) 1 else 2

        ApplyType.POD.name ->
            if (!viewState.isSelectedMainVehicle) 2 else 3
        else -> 1
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        // POD flows show 5 steps in the bar and all others show 4. The title uses the review-step
        // string once the main vehicle is chosen and the add-vehicle string before that.
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                .fillMaxWidth(), numberOfSteps =
            if (arguments.flowType == ApplyType.POD.name) 5 else 4, currentStep = step,
            stringResource(
                if (viewState.isSelectedMainVehicle) R.string.apply_common_review_app_step_title
                else R.string.apply_common_select_add_vh_step_title
            )
        )
        // White rounded panel under the progress bar; the list column and the action buttons are
        // both aligned inside this same Box.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(topEnd = 12.dp, topStart = 12.dp))
                .background(Color.White)
        ) {
            // Takes the top 85% of the panel, while the button column at the bottom takes the
            // other 15%; on an 800dp panel that is 680dp for the list and 120dp for the buttons.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxHeight(0.85f)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The heading trails the phase by one. It shows the add-vehicle title after a
                    // main vehicle is picked and the main-vehicle title before that.
                    Text(
                        text = stringResource(
                            if (viewState.isSelectedMainVehicle) R.string.apply_common_select_add_vh_step_title
                            else R.string.apply_common_select_main_vh_step_title
                        ), modifier = Modifier.padding(start = 0.dp, top = 0.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Start,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The add-vehicle action is offered in both phases and always goes to
                    // onClickAddVehicle.
                    TextButton(
                        modifier = Modifier
                            .width(100.dp)
                            .height(28.dp),
                        shape = RoundedCornerShape(6.dp),
                        onClick = {
                            viewModel.onClickAddVehicle()
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = color_E8E8F4,
                            disabledBackgroundColor = color_CACBCB,
                            disabledContentColor = color_gray_fonc
                        ),
                    ) {
                        ComposableSingletonsVehicleSelectionMainScreenKt.lambda1(this)
                    }
                }

                // Only the additional-vehicle phase shows this text; maxSecondaryVehicle is
                // formatted into the resource string and, as text, paired with a semi-bold black
                // style in customTextList. Before the main vehicle is picked, both the text and
                // the styled part are empty.
                Text(
                    text = textMultiStyle(
                        if (viewState.isSelectedMainVehicle)
                            String.format(
                                stringResource(
                                    R.string.apply_common_select_add_vh_title
                                ), arguments.maxSecondaryVehicle
                            ) else "",
                        customTextList = listOf(
                            TextWithStyle(
                                if (viewState.isSelectedMainVehicle) arguments.maxSecondaryVehicle.toString() else "",
                                RtaOneTheme.typography.semiBoldHeading.copy(
                                    color = pure_black_color,
                                    fontSize = 12.sp,
                                    lineHeight = 14.sp,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            ),
                        )
                    ), modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
                // In the additional phase the info box is the last lazy item and scrolls with the
                // rows. In the main phase it sits in its own column below a weighted list.
                if (viewState.isSelectedMainVehicle) {
                    LazyColumn {
                        // Drops the vehicle whose plateId equals selectedMainVehicleId, so a list
                        // of 3 with one chosen as main shows 2 rows. The same filtered list must
                        // go to each row, because the rows look vehicles up by index.
                        val vehiclesList = viewState.vehiclesList.filter {
                            it.plateId != viewState.selectedMainVehicleId
                        }
                        itemsIndexed(vehiclesList) { index: Int, vehicle: GetSeasonalVehiclesResponse ->
                            VehicleListItem(
                                vehiclesList,
                                viewState,
                                viewModel,
                                index,
                                vehicle
                            )
                        }
                        item {
                            // Gets the filtered count, so when the main vehicle was the only one,
                            // listSize is 0 and the no-additional-vehicles text is shown.
                            InfoComponent(true, vehiclesList.size)
                        }
                    }
                } else {
                    // weight(1f) gives the list whatever height the column has left after the
                    // header, text and info box, so the info box stays visible below it.
                    LazyColumn(contentPadding = PaddingValues(bottom = 10.dp),
                        modifier = Modifier.weight(1f)) {

                        // Error takes priority over the empty state, and both apply only when
                        // loading has finished. While loading, the last branch runs, so an empty
                        // list draws no rows instead of the empty-state view.
                        if (viewState.isLoading.not() && viewState.isError) {
                            item {
                                // ErrorItem returns a function of the item scope, which is called
                                // here with this scope.
                                ErrorItem(viewModel = viewModel)(this)
                            }
                        } else if (viewState.isLoading.not() && viewState.vehiclesList.isEmpty()) {
                            item {
                                NoVehicleFoundComponent()
                            }
                        } else {
                            // The unfiltered list is used here, because no main vehicle has been
                            // chosen yet.
                            itemsIndexed(viewState.vehiclesList) { index: Int, vehicle: GetSeasonalVehiclesResponse ->
                                VehicleListItem(
                                    viewState.vehiclesList,
                                    viewState,
                                    viewModel,
                                    index,
                                    vehicle
                                )
                            }
                        }
                    }

                    Column {
                        // Passing false selects the main-vehicle info text; listSize is read only
                        // when the first argument is true.
                        InfoComponent(
                            false,
                            viewState.vehiclesList.size
                        )
                    }
                }

            }

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxHeight(0.15f), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActionComponents(viewModel, viewState)
            }
        }
    }
}

/**
 * Blue bordered info box whose text depends on the phase and, in the additional phase, on whether
 * any additional vehicles are left.
 */
@Composable
internal fun InfoComponent(isSelectedMainVehicle: Boolean, listSize: Int) {
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .background(color_E7EFFC, RoundedCornerShape(6.dp))
            .border(
                1.dp,
                color_88B0EE,
                RoundedCornerShape(6.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 6.dp),
                painter = painterResource(com.cysaria.common.R.drawable.info_colored_icon),
                contentDescription = null,
                tint = Color.Unspecified,
            )

            // The single TextWithStyle has empty text, so only the base body style below is given
            // real content.
            Text(
                text = textMultiStyle(
                    if (isSelectedMainVehicle) {
                        // A count of 0 means no vehicle other than the main one is available, so
                        // the no-additional-vehicles string replaces the selection hint.
                        if (listSize == 0) {
                            stringResource(R.string.no_add_vehicles)
                        } else {
                            stringResource(R.string.apply_common_select_add_vh_info_toaster)
                        }
                    } else {
                        stringResource(R.string.apply_common_select_main_info_toaster)
                    },
                    customTextList = listOf(
                        TextWithStyle(
                            "",
                            RtaOneTheme.typography.semiBoldHeading.copy(
                                color = pure_black_color.copy(0.8f),
                                fontSize = 12.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        ),
                    )
                ),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color.copy(0.8f),
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

/**
 * Bottom row with Cancel and Continue buttons sharing the width equally through weight(1f).
 */
@Composable
private fun ActionComponents(
    viewModel: VehicleSelectionViewModel,
    viewState: VehicleSelectionState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top

    ) {
        // Cancel is always enabled and goes to onCancelAction in both phases.
        TextButton(
            modifier = Modifier
                .weight(1.0f)
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, pure_blue_color),
            onClick = {
                viewModel.onCancelAction()
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            ComposableSingletonsVehicleSelectionMainScreenKt.lambda3(this)
        }
        // Continue stays disabled until a main vehicle id is set, so onClickContinue cannot be
        // reached before a main choice exists.
        val isContinueEnabled = viewState.selectedMainVehicleId.isNotEmpty()
        // The start padding is inside the weighted width, which leaves a 6dp gap between the two
        // buttons without making them unequal.
        TextButton(
            modifier = Modifier
                .weight(1.0f)
                .height(46.dp)
                .padding(start = 6.dp),
            enabled = isContinueEnabled,
            shape = RoundedCornerShape(6.dp),
            onClick = {
                viewModel.onClickContinue()
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            ComposableSingletonsVehicleSelectionMainScreenKt.lambda4(this)
        }
    }
}

/**
 * Empty-state view used in the main-vehicle phase when loading has finished without error and the
 * vehicle list is empty.
 */
@Composable
fun NoVehicleFoundComponent() {
    // The 96dp top padding pushes the image and texts down toward the middle of the list area.
    Column(
        modifier = Modifier
            .padding(top = 96.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            modifier = Modifier
                .wrapContentSize()
                .padding(end = 6.dp),
            painter = painterResource(com.cysaria.common.R.drawable.no_vehicle_found_img),
            contentDescription = null,
            tint = Color.Unspecified,
        )

        Text(
            text = stringResource(R.string.no_vehicle_title),
            modifier = Modifier.padding(top = 10.dp),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = color_53565A,
                fontSize = 14.sp
            )
        )

        Text(
            text = stringResource(R.string.no_vehicle_subtitle),
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp
            )
        )
    }
}

/**
 * One row of the vehicle list: before the main vehicle is chosen the rows pick it, afterwards they
 * pick the additional vehicles. The row reads its vehicle from the list by index.
 */
@Composable
private fun LazyItemScope.VehicleListItem(
    items: List<GetSeasonalVehiclesResponse>,
    viewState: VehicleSelectionState,
    viewModel: VehicleSelectionViewModel,
    index: Int,
    vehicle: GetSeasonalVehiclesResponse
) {
    // Picks the item renderer for the phase; the list given must be the same one used by
    // itemsIndexed, since in the additional phase it is the filtered list and indices would not
    // match the full list.
    if (viewState.isSelectedMainVehicle) {
        // The returned function takes the lazy item scope and the index; the vehicle parameter is
        // not passed on.
        AdditionalVehicleItemLambda(items, viewState, viewModel)(this, index)
    } else {
        MainVehicleItemLambda(items, viewState, viewModel)(this, index)
    }
}
