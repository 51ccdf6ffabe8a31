/*
 * Builds the parking-history filter screen in Compose: a modal bottom sheet wraps a scaffold whose
 * content reads the view model's `uiState` and reports user choices back through view-model calls.
 * State flows one way: `ParkingHistoryFilterViewModel.uiState` is collected into `viewState` and
 * drives highlighting, text and enablement. Actions go straight to the view model, or through
 * `openBottomSheet`, which picks a `CommonBottomSheetScreen` for `BottomSheetContent` to render.
 * `setController` must run once with the navigation arguments and any back-stack data before the
 * rest of the screen depends on the view model. The date-range picker state is created in
 * `DateFilterOptions` and carried into the sheet inside the screen object, so one picker state
 * serves both places.
 */
package com.cysaria.transaction_history.parking.filter

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.cysaria.transaction_history.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.DateRangePickerSample
import com.cysaria.common.bottomsheet.PastOrPresentSelectableDates
import com.cysaria.common.components.ShowToast
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.dao.transactionHistory.TransactionHistoryFilterArguments
import com.cysaria.common.radioButtons.VehicleSelectionComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_CBCCCD
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_white_color
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Entry composable: it initializes the view model once, keeps track of which sheet is current, and
 * lays the scaffold inside the modal sheet layout. It also shows a one-shot toast for
 * `invalidDateMessage` after the layout.
 */
@Composable
fun ParkingHistoryFilterScreen(
    viewModel: ParkingHistoryFilterViewModel,
    navController: NavController,
    argument: TransactionHistoryFilterArguments,
    navBackStackEntry: NavBackStackEntry,
) {
    // `collectAsState` turns the view model's state flow into Compose state, so each new emission
    // recomposes everything that reads `viewState` here.
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. With `skipHalfExpanded` set, `show()` goes straight to the expanded
    // state instead of stopping halfway.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Held with `remember`, not `rememberSaveable`, so it survives recomposition but resets if the
    // composable leaves composition or the activity is recreated, and initialization then runs
    // again.
    var isInitialized by remember { mutableStateOf(false) }

    // Handle back navigation data
    LaunchedEffect(isInitialized) {


        // The effect restarts when `isInitialized` flips to true. This guard makes that second run
        // do nothing, so `setController` is called once per remembered lifetime.
        if (!isInitialized) {
            // Reads a string left by the previous back-stack entry under "setString". It is only
            // printed and does not reach the view model.
            val receivedData =
                navController.previousBackStackEntry?.savedStateHandle?.get<String>("setString")
            println(receivedData)
            // Falls back to a default `FiltersBackStackEntry` when there is no previous entry or
            // no value under "detailArgument", so `setController` always gets a non-null object.
            val backdata =
                navController.previousBackStackEntry?.savedStateHandle?.get<FiltersBackStackEntry>("detailArgument")
                    ?: FiltersBackStackEntry()
            viewModel.setController(navController, argument, backdata)

            // Set only after `setController` returns, so a failure inside it leaves the flag
            // false.
            isInitialized = true
        }


    }

    // Null until the first sheet is opened. While null, the sheet body renders nothing.
    var currentSheetContent by remember {
        mutableStateOf<CommonBottomSheetScreen?>(
            null,
        )
    }

    val focusManager = LocalFocusManager.current
    // The order matters. Focus is cleared first so any open keyboard closes, and the content is
    // swapped before `show()` so the sheet animates in with the new screen and not the previous
    // one.
    val openBottomSheet: (CommonBottomSheetScreen) -> Unit = {
        coroutineScope.launch {
            focusManager.clearFocus()
            currentSheetContent = it
            modalBottomSheetState.show()
        }
    }
    // Only hides the sheet. `currentSheetContent` is kept, so the last screen stays composed
    // inside the hidden sheet until another one replaces it.
    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    }
    // Modal Bottom Sheet
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(.7f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Guards the first composition, where no sheet has been chosen yet.
                currentSheetContent?.let { content ->
                    BottomSheetContent(
                        currentScreen = content,
                        viewModel = viewModel,
                        closeBottomSheet,
                    )
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp,
        ),

        ) {
        // The top bar gets the nav controller. The body gets the sheet opener, the view model and
        // the collected state, so it can open sheets and read the filter values.
        Scaffold(topBar = {
            FilterTopBar(navController)
        }, backgroundColor = color_F6F6F6, content = {
            FilterContent(openBottomSheet, viewModel, viewState)
        })
    }

    // Runs during composition and not in an effect. The message is cleared right after the toast
    // call, so a later recomposition no longer finds it and the toast is not triggered again.
    if (!viewState.invalidDateMessage.isNullOrEmpty()) {
        ShowToast(viewState.invalidDateMessage.toString(), Toast.LENGTH_LONG)
        viewModel.resetInvalidDateMessageState()
    }
}

/**
 * Three quick date choices map onto the tri-state `isLast2WeeksSelected`: true for the first
 * button, false for the second, and null for the custom range. The button whose value matches the
 * state gets the tinted background.
 */
@Composable
fun DateFilterOptions(
    viewState: ParkingHistoryFilterState,
    onOptionSelected: (Boolean?) -> Unit = {},
    openSheet: (CommonBottomSheetScreen) -> Unit,
) {
    // The picker's year range starts at 1920 and ends at the current year, read from the device
    // clock on each composition.
    val calendar = Calendar.getInstance()
    val yearRange = 1920..calendar.get(Calendar.YEAR)
    // Remembered here, so the picker keeps the selected range between sheet openings for as long
    // as this composable stays in composition.
    val dateState = rememberDateRangePickerState(
        yearRange = yearRange,
        selectableDates = PastOrPresentSelectableDates,
    )
    Row(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The click lambda is keyed on `onOptionSelected` and is rebuilt only when the caller
        // passes a different callback.
        TextButton(
            onClick = remember(onOptionSelected) {
                {
                    onOptionSelected(true)
                }
            },
            modifier = Modifier
                .weight(1f)
                .heightIn(max = 38.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, color_171C8F.copy(alpha = 0.5f)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (viewState.isLast2WeeksSelected == true) {
                    color_171C8F.copy(alpha = 0.1f)
                } else {
                    pure_white_color
                },
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.transaction_filter_last_two_weeks_btn),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if (viewState.isLast2WeeksSelected == true) color_171C8F else color_171C8F.copy(
                            alpha = 1f,
                        ),
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
            }
        }

        // Selecting this option reports `false` to the caller, which the state treats as the
        // second quick range.
        TextButton(
            onClick = remember(onOptionSelected) {
                {
                    onOptionSelected(false)
                }
            },
            modifier = Modifier
                .weight(1f)
                .heightIn(max = 38.dp).padding(start = 6.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, color_171C8F.copy(alpha = 0.5f)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (viewState.isLast2WeeksSelected == false) {
                    color_171C8F.copy(alpha = 0.1f)
                } else {
                    pure_white_color
                },
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.transaction_filter_last_month_btn),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if (viewState.isLast2WeeksSelected == false) color_171C8F else color_171C8F.copy(
                            alpha = 1f,
                        ),
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
            }
        }

        // Reports null first, then opens the picker sheet with the remembered `dateState`, so the
        // custom choice is marked even if the picker is later dismissed.
        TextButton(
            onClick = remember(onOptionSelected, openSheet, dateState) {
                {
                    onOptionSelected(null)
                    openSheet(
                        CommonBottomSheetScreen.DateRangePickerBottomSheet(
                            dateState,
                        ),
                    )
                }
            },
            modifier = Modifier
                .weight(1f)
                .height(38.dp).padding(start = 15.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, color_171C8F.copy(alpha = 0.5f)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_white_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            // With `contentPadding` at zero this row fills the button, so its own background
            // carries the selection tint instead of the button's color.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (viewState.isLast2WeeksSelected == null) color_171C8F.copy(alpha = 0.1f) else pure_white_color),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    modifier = Modifier.weight(.7f).padding(start = 12.dp),
                    text = stringResource(id = R.string.transaction_filter_last_custom_btn),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_171C8F,
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
                // Takes the right 30% of the button as a half-opaque strip with a white-tinted
                // calendar icon centered in it.
                Box(
                    modifier = Modifier.weight(.3f).fillMaxSize()
                        .background(color_171C8F.copy(alpha = .5f)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        painter = painterResource(id = com.cysaria.common.R.drawable.calendar_icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 0.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(color = Color.White),
                    )
                }
            }
        }
    }
}

/**
 * Shows the chosen range in a read-only text field. Tapping the field calls `onClick`, and the
 * text is never edited here.
 */
@Composable
fun DateRangeComponent(viewState: ParkingHistoryFilterState, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth(fraction = 0.7f)
            .padding(horizontal = 16.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .weight(0.7f)
                .height(IntrinsicSize.Min)
                .padding(end = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.date_range_title),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 11.sp,
                ),
            )

            // Text appears only when both ends are present. With `dateFrom` "x" and `dateTo` "y"
            // the field shows "x - y". If either is null or blank, the field is empty.
            val dateString =
                if (viewState.dateFrom != null && viewState.dateFrom.isNotBlank()) {
                    if (viewState.dateTo != null && viewState.dateTo.isNotBlank()) "${viewState.dateFrom} - ${viewState.dateTo}" else ""
                } else {
                    ""
                }

            // A read-only `TextField` has no click callback, so presses are observed through its
            // interaction source instead.
            val interactionSource = remember { MutableInteractionSource() }
            // The key is the remembered source, so one collector runs for the field's whole
            // lifetime.
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect {
                    // Only a completed press counts. A press that ends in
                    // `PressInteraction.Cancel`, such as one dragged away, does not call
                    // `onClick`.
                    if (it is PressInteraction.Release) {
                        onClick()
                    }
                }
            }
            // `onValueChange` is empty because `readOnly` blocks typing. The value always comes
            // from `dateString`.
            TextField(
                value = dateString,
                onValueChange = { newText ->
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .border(
                        1.dp,
                        color = if (viewState.dateFrom.isNullOrEmpty()) color_CBCCCD else {
                            color_A2A4D2
                        },
                        RoundedCornerShape(6.dp),
                    ),
                readOnly = true,
                placeholder = {
                    Text(text = "")
                },
                trailingIcon = {
                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                },
                singleLine = true,
                interactionSource = interactionSource,
                shape = RoundedCornerShape(10),
                colors = ExposedDropdownMenuDefaults.textFieldColors(
                    disabledTextColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                    cursorColor = gray_color_100,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
        }
    }
}

/**
 * Reset and Apply buttons side by side with equal weight. Both hand their action straight to the
 * view model.
 */
@Composable
fun ApplyResetViews(
    viewModel: ParkingHistoryFilterViewModel,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 1.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // `checkResetEnableOrNot()` is called during composition for enablement, border and text
        // color. All three therefore agree within one composition and change only when this
        // composable recomposes.
        TextButton(
            onClick = {
                viewModel.onCancelFilter()
            },
            modifier = Modifier
                .weight(1f)
                .height(45.dp),
            enabled = viewModel.checkResetEnableOrNot(),
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(
                1.dp,
                if (viewModel.checkResetEnableOrNot()) color_8B8DC7 else color_CACBCB,
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_white_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.reset_btn_title),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = if (viewModel.checkResetEnableOrNot()) {
                            color_171C8F
                        } else {
                            color_gray_fonc
                        },
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
            }
        }
        // A fixed 6 dp gap separates the two equally weighted buttons.
        Spacer(Modifier.width(6.dp))
        // Apply is always enabled and passes the local `Context` to the view model along with the
        // click.
        TextButton(
            onClick = {
                viewModel.applyFilterOnClicked(context)
            },
            modifier = Modifier
                .weight(1f)
                .height(45.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, color_171C8F),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
        ) {
            // White text on the filled button, with no disabled styling in use because the button
            // is never disabled.
            Text(
                text = stringResource(id = R.string.apply_button_title),
                color = pure_white_color,
                style = RtaOneTheme.typography.bodyRegular,
            )
        }
    }
}

/**
 * Renders the body of the current sheet. It collects `uiState` itself, so the sheet updates from
 * the view model independently of the screen's own collection.
 */
@Composable
fun BottomSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: ParkingHistoryFilterViewModel,
    closeSheet: () -> Unit,
) {
    val viewState by viewModel.uiState.collectAsState()
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {

            // A null `errorApi` is shown as an empty string under the generic error title.
            AlertErrorMessage(
                true,
                stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                viewState.errorApi ?: "",
            )
        }

        is CommonBottomSheetScreen.DateRangePickerBottomSheet -> {
            // The sheet closes before anything else. The range is sent only when both start and
            // end millis are set, so a half-picked range is dropped and nothing reaches the view
            // model.
            DateRangePickerSample(state = currentScreen.state, onClick = {
                closeSheet()
                if (currentScreen.state.selectedStartDateMillis != null && currentScreen.state.selectedEndDateMillis != null) {
                    viewModel.onSelectedCustomDate(
                        currentScreen.state.selectedStartDateMillis,
                        currentScreen.state.selectedEndDateMillis,
                    )
                }
            }, onDismiss = {
                closeSheet()
                viewModel.onDismissDatePicker()
            }, buttonTitle = stringResource(id = R.string.apply_btn_title))
        }

        is CommonBottomSheetScreen.VehicleCategory -> {
            // `onVehicleChange` updates the selection as the user picks. Apply commits through
            // `onApplyClicked` and then closes, while close only hides the sheet.
            VehicleSelectionComponent(
                vehicleList = viewState.userVehicleList,
                selectedVehicle = viewState.selectedVehicle,
                onVehicleChange = { viewModel.onSelectedVehicle(it) },
                close = closeSheet,
                apply = {
                    viewModel.onApplyClicked()
                    closeSheet()
                },

            )
        }

        else -> {}
    }
}
