/*
 * Renders the delivery-method step of replacing a vehicle license. DeliveryMethodScreen gets its
 * view model from Hilt, collects its state and passes it to the stateless
 * MainDeliveryMethodContent, which draws the vehicle box, the method dropdown, KioskContent and
 * the continue button. User actions flow back up as lambdas that call view model methods, and each
 * new state comes back down through uiState. Two bottom sheets are driven by state flags: an error
 * sheet by isShowErrorMessage and a method picker by isDeliveryMethodSheet. The isCardPrinted flag
 * on the passed ReplaceVehicleExtra decides whether the dropdown can be used and whether the kiosk
 * section can appear.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.vldl.VehicleBoxInfo
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.vldl.R
import com.cysaria.vldl.common.DeliveryMethodBoxInfo
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.kiosk.KioskLocationBox

@Composable
fun DeliveryMethodScreen(
    navController: NavController,
    onNavigateToRtaLocation: () -> Unit,
    replaceVehicleExtra: ReplaceVehicleExtra
) {
    val viewModel = hiltViewModel<DeliveryMethodViewModel>()
    // collectAsState turns the view model's state stream into Compose state, so every new emission
    // recomposes this screen and the sheets below with the latest flags.
    val uiState by viewModel.uiState.collectAsState()
    CustomLoaderComponent(showLoader = uiState.isLoading) {
        MainDeliveryMethodContent(
            uiState = uiState,
            replaceVehicleExtra = replaceVehicleExtra,
            selectDeliveryMethod = {
                viewModel.openDeliveryMethodSheet()
            },
            onNavigateToRtaLocation =  onNavigateToRtaLocation,
            onContinueClicked = {
                if (!uiState.isLoading) {
                    viewModel.replaceVL(replaceVehicleExtra = replaceVehicleExtra, navController = navController)
                }
            }
        )
    }
    // The sheet's visibility follows isShowErrorMessage, and its text comes from errorEntity.
    // Dismissing calls updateErrorState(null, false), which passes a null error together with the
    // false flag.
    GeneralErrorBottomSheet(
        title = stringResource(R.string.replace_vehicle_header_title),
        showSheet = uiState.isShowErrorMessage,
        description = uiState.errorEntity?.errorMessage,
        onDismissClicked = {
            viewModel.updateErrorState(null, false)
        }
    )
    // The picker is shown while isDeliveryMethodSheet is true, and skipPartiallyExpanded opens it
    // straight to full height. Both a dismiss and an item pick call onResetIsShowErrorBottomSheet.
    CommonModalBottomSheet(skipPartiallyExpanded = true, showBottomSheet = uiState.isDeliveryMethodSheet, onDismissRequest = {
        viewModel.onResetIsShowErrorBottomSheet()
    }) {
        // Only Kiosk and Courier are offered, in that order. titleMapper turns each type's title
        // resource id into text. Picking an item fires both callbacks: itemSelected passes the
        // chosen type to onMethodSelected, and onItemSelect makes the separate reset call.
        GenericListBottomSheet(
            title = stringResource(R.string.select_delivery_method_text), listItems = listOf(
                LicenseServiceTabMethodType.Kiosk,
                LicenseServiceTabMethodType.Courier
            ),
            titleMapper = { stringResource(id = it.title) },
            itemSelected = {
                viewModel.onMethodSelected(it)
            },
            onItemSelect = {
                viewModel.onResetIsShowErrorBottomSheet()
            },
        )
    }
}

/**
 * Takes no view model, only state and callbacks, so the preview below can render it directly with
 * default values.
 */
@Composable
fun MainDeliveryMethodContent(
    uiState: DeliveryMethodState,
    replaceVehicleExtra: ReplaceVehicleExtra,
    selectDeliveryMethod: () -> Unit,
    onNavigateToRtaLocation: () -> Unit,
    onContinueClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two weighted columns split the height left after padding in the ratio 0.8 to 0.15,
        // so the scrolling part gets about 84% of it (0.8 / 0.95). The button column gets the
        // remaining 16% or so.
        Column(
            modifier = Modifier
                .weight(0.8f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            VehicleBoxInfo(
                isToExtend = false,
                vehicleLicenseResponse = replaceVehicleExtra.vehicleLicenseResponse
            )
            Text(
                text = stringResource(R.string.select_delivery_method_text),
                style = RtaOneTheme.typography.subTitleBold.copy(
                    fontSize = 14.sp, lineHeight = 16.8.sp
                ),
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Start
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When isCardPrinted is false, the dropdown always shows Courier and is disabled.
                // When it is true, it shows the chosen method and is enabled. When it is null,
                // neither comparison matches, so the dropdown shows uiState.selectedMethod but
                // stays disabled.
                CustomDropDown(
                    text = stringResource(R.string.select_delivery_method_description_text),
                    dropDownValue = stringResource(
                        if (replaceVehicleExtra.isCardPrinted == false)
                            LicenseServiceTabMethodType.Courier.title
                        else uiState.selectedMethod.title
                    ),
                    isEnable = replaceVehicleExtra.isCardPrinted == true,
                    valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    onClick = { selectDeliveryMethod() }
                )
            }
            // Placed inside the scrolling column, so the kiosk section scrolls together with the
            // fields above it when it appears.
            KioskContent(
                replaceVehicleExtra = replaceVehicleExtra,
                uiState = uiState,
                onNavigateToRtaLocation = onNavigateToRtaLocation,
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .weight(0.15f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Whether the button can be tapped comes only from proceedEnabled in the state; this
            // composable does not compute it.
            RtaOneTextButton(
                buttonUsage = PrimaryButton(
                    onClick = onContinueClicked,
                    text = stringResource(com.cysaria.common.R.string.common_continue_pay),
                    enabled = uiState.proceedEnabled
                )
            )
        }
    }
}

/**
 * Shows kiosk details only when Kiosk is the chosen method and isCardPrinted is exactly true. A
 * false or null flag keeps the section hidden even when Kiosk is selected. AnimatedVisibility
 * animates the section in and out.
 */
@Composable
fun KioskContent(
    replaceVehicleExtra: ReplaceVehicleExtra,
    uiState: DeliveryMethodState,
    onNavigateToRtaLocation: () -> Unit
) {
    AnimatedVisibility(visible = uiState.selectedMethod == LicenseServiceTabMethodType.Kiosk && replaceVehicleExtra.isCardPrinted == true) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // A tap on the box calls onNavigateToRtaLocation; this composable does no navigation
            // of its own.
            KioskLocationBox(
                title = stringResource(R.string.view_kiosk_centres_text),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(42.dp)
                    .fillMaxWidth(),
                onKioskCenterClicked = { onNavigateToRtaLocation.invoke() }
            )
            Spacer(modifier = Modifier.height(30.dp))
            // The info box is aligned to the bottom centre of a full-width Box, after a fixed 30dp
            // gap below the kiosk link.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
                Column {
                    DeliveryMethodBoxInfo(
                        description = stringResource(R.string.kiosk_vehicle_description_text)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun MainDeliveryMethodContent_Preview() {
    // The preview uses the default DeliveryMethodState and ReplaceVehicleExtra with no-op
    // callbacks, so what it shows depends entirely on those defaults.
    MainDeliveryMethodContent(
        uiState = DeliveryMethodState(),
        replaceVehicleExtra = ReplaceVehicleExtra(),
        selectDeliveryMethod = {

        },
        onNavigateToRtaLocation = {},
        onContinueClicked = {}
    )

}
