/*
 * Shows the shipping agent step of the cancel vehicle registration flow, where the user enters the
 * agent's name in English and Arabic before continuing. The public composable collects the view
 * model's uiState and hands each snapshot to a private composable. That composable stacks four
 * modal sheets (remote error, inspection, insurance and exit confirmation) above a Scaffold that
 * holds the form. The system back press, the top bar icon and the Back button all open the exit
 * sheet instead of leaving directly. Continue sends the navigation extra to the view model, which
 * decides when onClickNextButton runs through a callback.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.Margin
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationExitBottomSheet
import com.cysaria.vldl.cancel_vehicle_registration.common.InspectionBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.InsuranceBottomSheetContent
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.TextFieldWithTitle

/**
 * Entry point for the navigation graph; the view model defaults to a Hilt-provided instance, so
 * callers normally pass only the callback, extra and NavController.
 */
@Composable
fun CancelRegistrationShippingAgentDetailView(
    vm: CancelRegistrationShippingAgentDetailVM = hiltViewModel(),
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    // collectAsState subscribes this composable to uiState, so each new emission recomposes the
    // screen with the latest snapshot.
    val state = vm.uiState.collectAsState()
    CancelRegistrationShippingAgentDetailView(onClickNextButton, extra, vm, state.value,navController)
    // The full-screen loader is emitted after the screen content and is shown only while
    // state.value.loader is true.
    AppLoaderLayout(isFullScreen = true, isLoading = state.value.loader)
}


@Composable
private fun CancelRegistrationShippingAgentDetailView(
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: CancelRegistrationShippingAgentDetailVM,
    state: CancelRegistrationShippingAgentDetailState,
    navController: NavController
) {
    // Local, saveable flag that keeps the error sheet open across configuration changes. It is
    // separate from state.isRemoteErrorSheetVisible, which acts only as the trigger that opens it.
    val errorBottomSheetVisible =
        rememberSaveable { mutableStateOf(false) }
    val errorModalBottomSheetShape: Shape =
        RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp
        )
    ModalSheet(
        isSheetVisible = errorBottomSheetVisible.value,
        onDismiss = { value -> errorBottomSheetVisible.value = value },
        shape = errorModalBottomSheetShape,
        backgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(
            isError = state.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(id = R.string.common_something_wrong),
            messageAlert = state.errorMsg
        )
    }
    // Moves the view model's error flag into the local sheet flag and then calls
    // resetRemoteErrorState, so the sheet stays open after the view model flag is reset.
    OpenErrorSheet(
        openSheet = { errorBottomSheetVisible.value = true },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = { vm.resetRemoteErrorState() }
    )
    val inspectionSheetShape: Shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // Inspection sheet visibility is a mutable field on the state object, and dismissing the sheet
    // writes false to it directly rather than going through the view model.
    val onDismissRequestInspection = { state.isInspectionSheetVisible = false }
    ModalSheet(
        isSheetVisible = state.isInspectionSheetVisible,
        onDismiss = { onDismissRequestInspection() },
        shape = inspectionSheetShape,
        backgroundColor = pure_white_color
    ) {
        // Vehicle details come from the journey response carried in the navigation extra. A
        // missing value becomes an empty string, so the sheet always receives a String.
        InspectionBottomSheetContent(
            manufacturer = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
            expiryDate = String.format(
                stringResource(R.string.spr_expiry_date),
                extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
            ),
            model = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty(),
            plateNumber = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
            plateCategory = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(), navController = navController

        )

    }
    // Same top-rounded shape as the inspection sheet; the exit sheet below reuses this value too.
    val insuranceSheetShape: Shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // Mirrors the inspection sheet: dismissing writes false straight to the state object's
    // insurance flag.
    val onDismissRequestInsurance = { state.isInsuranceSheetVisible = false }
    ModalSheet(
        isSheetVisible = state.isInsuranceSheetVisible,
        onDismiss = { onDismissRequestInsurance() },
        shape = insuranceSheetShape,
        backgroundColor = pure_white_color
    ) {
        // Receives the same vehicle fields and empty-string fallbacks as the inspection sheet, but
        // takes no NavController.
        InsuranceBottomSheetContent(
            manufacturer = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
            expiryDate = String.format(
                stringResource(R.string.spr_expiry_date),
                extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
            ),
            model = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty(),
            plateNumber = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
            plateCategory = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty()

        )


    }

    // Exit confirmation flag, set to true by BackHandler, the top bar icon and the Back button in
    // ScreenContent.
    val isCancelBottomSheetOpen = rememberSaveable { mutableStateOf(false) }
    ModalSheet(
        isSheetVisible = isCancelBottomSheetOpen.value,
        onDismiss = { isCancelBottomSheetOpen.value = it },
        shape = insuranceSheetShape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // Both callbacks navigate to the service details destination and clear the back stack;
        // only onConfirm calls vm.reset() first.
        CancelRegistrationExitBottomSheet(
            onConfirm = {
                vm.reset()
                navigateBack(navController)
            },
            onDismiss = {
                navController.navigate(ServicesDirection.serviceDetails.destination) {
                    // popUpTo the graph's own id with inclusive = true removes every entry of the
                    // current graph, so back from service details cannot return into this flow.
                    popUpTo(navController.graph.id) {
                        inclusive = true
                    }
                }
            }
        )
    }
    // Takes over the system back press while this screen is composed, opening the exit sheet
    // instead of popping the back stack.
    BackHandler {
        isCancelBottomSheetOpen.value = true

    }
    // The top bar's navigation icon opens the same exit sheet as the system back press.
    Scaffold(

        backgroundColor = COLOR_BACKGROUND_GRAY,
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.spr_export_outside_uae),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = {
                    isCancelBottomSheetOpen.value = true
                }, backgroundColor = COLOR_BACKGROUND_GRAY
            )
        }
    ) {
        // The trailing lambda becomes ScreenContent's onClickBackButton, so the form's Back button
        // also opens the exit sheet.
        ScreenContent(vm, state, onClickNextButton, extra) { isCancelBottomSheetOpen.value = true }
    }
}

/**
 * Splits the full height between the form column (weight 0.85) and the button row (weight 0.15).
 * For example, on a 1000 dp tall area the row gets about 150 dp once unweighted space is taken.
 */
@Composable
private fun ScreenContent(
    vm: CancelRegistrationShippingAgentDetailVM,
    state: CancelRegistrationShippingAgentDetailState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    onClickBackButton: () -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = Modifier.weight(0.85f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = com.cysaria.vldl.R.string.spr_provide_details_of_shipping_agent),
                modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold,
            )
            // The field shows state.englishName and sends every edit to setNameInEnglish, so the
            // visible text changes only when the view model publishes new state. The border is
            // gray while the value is empty and becomes the accent colour once it holds any
            // character.
            TextFieldWithTitle(
                text = state.englishName,
                onValueChange = vm::setNameInEnglish,
                title = stringResource(id = com.cysaria.vldl.R.string.spr_shipping_agent_name_in_english),
                placeHolderTitle = stringResource(id = com.cysaria.vldl.R.string.spr_full_name),
                borderStokeColor = if (state.englishName.isEmpty()) color_D3D4D4 else color_171C8F,
                keyboardType = KeyboardType.Text
            )
            Spacer(modifier = Modifier.height(5.dp))
            // This field holds the Arabic name, so a general text
            // keyboard is requested. ImeAction.Done marks it as the last field in the form.
            TextFieldWithTitle(
                text = state.arabicName,
                onValueChange = vm::setNameInArabic,
                title = stringResource(id = com.cysaria.vldl.R.string.spr_shipping_agent_name_in_arabic),
                placeHolderTitle = "الاسم الكامل",
                borderStokeColor = if (state.arabicName.isEmpty()) color_D3D4D4 else color_171C8F,
                keyboardOption = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                )
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Margin takes four integers here; the 6 and 0 give a smaller gap on the remaining
            // sides than the two 16 values.
            GenericInfoComponent(
                infoId = R.string.spr_info_text_cancel_vehicle_registration,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    color = RtaOneTheme.colors.pureBlackColor,
                    fontSize = 12.sp
                ),
                margin = Margin(16, 16, 6, 0)
            )
        }


        // The bottom alignment keeps the buttons at the bottom of the 15 percent slot when that
        // slot is taller than the buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .wrapContentHeight()
                .weight(0.15f)
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // Equal weights on both boxes give the two buttons the same width, with the 8 dp start
            // padding on the second box separating them.
            Box(modifier = Modifier.weight(1f)) {
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = { onClickBackButton() },
                        enabled = true,
                        text = stringResource(id = R.string.common_back)
                    )
                )
            }
            Box(modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)) {
                // Continue is enabled only when state.validateContinue() returns true. Clicking it
                // does not navigate directly: onClickNextButton runs only if and when
                // selectDestinationCountry invokes the callback it receives.
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = {
                            vm.selectDestinationCountry(extra) {
                                onClickNextButton(extra)
                            }

                        },
                        enabled = state.validateContinue(),
                        text = stringResource(id = R.string.common_continue)
                    )
                )
            }
        }

    }

}

/**
 * Runs during composition rather than in an effect, so every recomposition in which isVisible is
 * true calls openSheet and then reset. A null or false value does nothing.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    isVisible.let {
        if (it == true) {
            openSheet()
            reset()
        }
    }
}


/**
 * Performs the same navigation as the exit sheet's dismiss callback, going to service details and
 * clearing the current graph from the back stack.
 */
private fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }

}
