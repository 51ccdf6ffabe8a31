/*
 * Renders a screen that offers two string options as selectable rows, with an information sheet,
 * an error sheet and a footer button, all driven by the view model's collected UI state. The view
 * model receives the NavController once through a launched effect. Its state then supplies the
 * selected answer, the loader flag and the remote error flag and message. When the error flag
 * turns true, OpenErrorSheet opens the error sheet and asks the view model to reset the flag.
 * InitialYesOrNoView draws one option row with a radio button and a label.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterLicenseInitialViewModel

@Composable
fun EScooterLicenseInitialView(
    navController: NavController,
    viewModel: EScooterLicenseInitialViewModel
) {
    // The state is read through state.value throughout, so each new uiState value recomposes this
    // screen.
    val state = viewModel.uiState.collectAsState()

    // This uses plain remember, not rememberSaveable, so the flag starts false again after a
    // configuration change or when the screen re-enters composition. setController then runs
    // again.
    var isInitialized by remember {
        mutableStateOf(false)
    }

    val shape = RoundedCornerShape(topEnd = 20.dp, topStart = 20.dp)

    // This is saved across configuration changes, so an open info sheet stays open after a
    // rotation.
    val detailsSheet = rememberSaveable { mutableStateOf(false) }

    val showErrorSheet = rememberSaveable { mutableStateOf(false) }


    // The order matters: index 1 is the entry the footer button compares against, so swapping
    // these two changes which answer enables Continue.
    val eScooterLicenseOptions = listOf(
        stringResource(R.string.spr_have_dv_ls),
        stringResource(R.string.spr_have_not_dv_ls)
    )

    // The effect is keyed on isInitialized. Setting the flag to true restarts the effect, but the
    // guard then skips the body, so setController runs once per remembered flag.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // The info sheet opens from the top bar's right icon and shows the shared Constants list under
    // its title.
    ModalSheet(
        sheetState = detailsSheet.value,
        onSheetToggle = {
            detailsSheet.value = it
        },
        shape = shape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color
    ) {
        RTACreateNewInfoSheet(
            list = Constants.electricScooterLicenseList,
            inFoSheetHeader = Constants.electricScooterLicenseInfoSheetTitle,
        )
    }

    // The error sheet's visibility is set to true by OpenErrorSheet, and the sheet's own
    // onSheetToggle callback writes back any change.
    ModalSheet(
        sheetState = showErrorSheet.value,
        onSheetToggle = {
            showErrorSheet.value = it
        },
        shape = shape,
        sheetBackgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // A null visibility flag is passed on as true, and the detail text comes from
        // state.errorMsg.
        AlertErrorMessage(
            state.value.isRemoteErrorSheetVisible ?: true,
            stringResource(id = R.string.common_something_wrong),
            state.value.errorMsg
        )
    }


    // This runs during composition, not in an effect. On each recomposition where the flag is
    // true, it sets showErrorSheet and calls resetRemoteErrorState. The sheet then stays open
    // through its own saved state, whatever the flag becomes.
    OpenErrorSheet(
        openSheet = {
            showErrorSheet.value = true
        },
        isVisible = state.value.isRemoteErrorSheetVisible,
        reset = {
            viewModel.resetRemoteErrorState()
        }
    )

    BackHandler(enabled = false) {
        navigateBack(navController)
    }

    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(R.string.electrical_scooter_driving_permit),
                leftIcon = R.drawable.ic_back,
                rightIcon = R.drawable.info_alharees,
                onNavigationUp = {
                    navigateBack(navController)
                },
                rightAction = {
                    detailsSheet.value = true
                },
            )
        },
        backgroundColor = color_F6F6F6
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weights split the column's height: 0.9 to the list and 0.1 to the footer.
            // yesNoOptions builds the list content from the two options, the current state, the
            // view model and the controller.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(0.9f),
                reverseLayout = false,
                content = yesNoOptions(
                    eScooterLicenseOptions,
                    state.value,
                    viewModel,
                    navController
                )
            )

            /* Footer View Layout */
            Box(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp,
                        bottom = 4.dp
                    )
                    .weight(0.1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The button compares the localized strings, so it is enabled only when
                // selectedAnswer holds exactly the second option's text. On click, it takes the
                // same route as the back icon.
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = {
                            navigateBack(navController)
                        },
                        enabled = state.value.selectedAnswer
                            .equals(eScooterLicenseOptions[1]),
                        stringResource(R.string.common_continue)
                    )
                )
            }
        }
        // This is placed after the Column in the Scaffold content, so the semi-transparent loader
        // draws over the whole body while state.loader is true.
        AppLoaderLayout(
            isSemiTransparent = true,
            isLoading = state.value.loader
        )
    }
}

/** Opens the error sheet and clears the remote error flag once the error becomes visible. */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {},
) {
    // Only an explicit true acts here; false and null leave the sheet and the view model
    // untouched.
    if (isVisible == true) {
        openSheet.invoke()
        reset.invoke()
    }
}

/**
 * popUpTo with the graph's own id and inclusive false pops every entry above the graph, then
 * pushes service details. Because of this, going back from service details does not return to this
 * screen.
 */
private fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = false
        }
    }
}

@Composable
fun InitialYesOrNoView(
    isSelected: Boolean = true,
    onSelected: (String) -> Unit = {},
    selectedColor: Color = pure_blue_color,
    unSelectedColor: Color = color_gray,
    selectedVehicle: String? = null,
    item: String
) {
    // This is true only when the row's text equals selectedVehicle. With selectedVehicle null it
    // is false, because item is non-null.
    val isItemSelected = item == selectedVehicle
    Row(
        Modifier
            .noRippleClickable { onSelected.invoke(item) }
            .fillMaxWidth(1f)
            .height(height = 56.dp)
            .padding(top = 4.dp, bottom = 4.dp)
            .background(
                color = pure_white_color,
                shape = RoundedCornerShape(6.dp)
            )
            .border(
                width = 1.dp,
                color = if (selectedVehicle == null) {
                    // For example, selectedVehicle equal to item gives pure_blue_color, while null
                    // or any other string gives gray_color_50. The border never uses the
                    // selectedColor or unSelectedColor parameters.
                    gray_color_50
                } else if (isItemSelected) {
                    pure_blue_color
                } else gray_color_50,
                shape = RoundedCornerShape(6.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This shadows the outer value with the same result, since a null selectedVehicle already
        // makes the comparison false.
        val isItemSelected = if (selectedVehicle == null) {
            false
        } else isItemSelected
        // The caller-supplied colors only tint the radio button itself.
        val radioBtnColors = RadioButtonDefaults.colors(
            selectedColor = selectedColor,
            unselectedColor = unSelectedColor
        )

        // A click on the radio button or anywhere in the row calls onSelected with this item's
        // text. The row keeps no selection of its own and reflects only the selectedVehicle passed
        // in.
        RadioButton(
            selected = isItemSelected,
            onClick = { onSelected.invoke(item) },
            colors = radioBtnColors,
            modifier = Modifier
                .size(18.dp)
                .padding(start = 20.dp, end = 15.dp, top = 0.dp)
        )

        Spacer(modifier = Modifier.width(15.dp))

        val upplyIdLabel = RtaOneTheme.typography.bodyRegular.copy(
            fontSize = 12.sp,
            lineHeight = 0.sp
        )

        Text(
            text = item,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 10.dp, top = 0.dp, bottom = 0.dp),
            style = upplyIdLabel,
            color = RtaOneTheme.colors.grayColor100
        )
    }
}
