/*
 * Builds the review-and-signature step of the vehicle registration cancellation flow: a Scaffold
 * with a top bar and ScreenContent, layered with modal sheets for server errors, inspection,
 * insurance, cancel confirmation, signing and terms. Sheet visibility comes from two places: local
 * rememberSaveable flags (error, terms, cancel), which survive configuration changes, and fields
 * on viewState (inspection, insurance, signing), which the view model or the dismiss lambdas set.
 * Server errors pass from viewState into OpenErrorSheet, which gets a lambda that raises the local
 * error flag and a callback that resets the view model's error state. The system back press and
 * the top bar's up arrow both open the cancel sheet instead of leaving the screen.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationExitBottomSheet
import com.cysaria.vldl.cancel_vehicle_registration.common.InspectionBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.InsuranceBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.TermAndConditionBottomSheetCancel

/**
 * Journey data is read only from extra, sheet flags from both viewState and local state, and
 * actions such as cancelling, resetting errors and ticking the terms checkbox go through
 * viewModel.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ReviewAndSignatureScreenView(
    controller: NavController,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    viewModel: ReviewAndSignatureScreenVM,
    viewState: ReviewAndSignatureScreenState,
) {
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isTermAndCondition by rememberSaveable { mutableStateOf(false) }

    // These dismiss lambdas write straight to viewState fields, so viewState must expose these
    // flags as mutable properties.
    val onDismissInspectionRequest = {
        viewState.isInspectionSheetVisible = false
    }
    val onDismissInsuranceRequest = {
        viewState.isInsuranceSheetVisible = false
    }

    var isCancelBottomSheetOpen by rememberSaveable { mutableStateOf(false) }

    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    )

    //ERROR sheet
    ModalSheet(isErrorSheetVisible, onDismiss = { isErrorSheetVisible = it }, shape = shape,
        containerColor = pure_white_color) {
            // Hides the soft keyboard while the error sheet is composed, so the keyboard does not
            // cover the alert.
            HideSoftKeyboardKeyboard()
            //Displaying Remote  Error Message from Server
            AlertErrorMessage(
                isError = viewState.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(R.string.common_something_wrong),
                messageAlert = viewState.errorMsg
            )

        }

    //Showing ERROR Message received from SERVER
    OpenErrorSheet({ isErrorSheetVisible = true }, viewState.isRemoteErrorSheetVisible) {
        // This lambda is the reset callback given to OpenErrorSheet along with the opener and the
        // current remote error flag.
        viewModel.resetRemoteErrorState()
    }

    // Inspection bottomSheet
    ModalSheet(viewState.isInspectionSheetVisible, onDismiss = { onDismissInspectionRequest() }, shape = shape,
        containerColor = pure_white_color) {
            // A null field renders as an empty string.
            val vehicleInfoDTO = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo
            // Arguments are positional: manufacturer, formatted expiry text, plate number, plate
            // code, model and the NavController. For example, if expiryDate is null, an empty
            // string is substituted into the expiry template.
            InspectionBottomSheetContent(
                vehicleInfoDTO?.manufacturer.orEmpty(),
                String.format(
                    stringResource(R.string.spr_expiry_date),
                    vehicleInfoDTO?.expiryDate.orEmpty()
                ),
                vehicleInfoDTO?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                vehicleInfoDTO?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                vehicleInfoDTO?.model.orEmpty(),
                controller
            )
        }

    // The insurance sheet shows the same vehicle fields as the inspection sheet but gets no
    // NavController.
    ModalSheet(viewState.isInsuranceSheetVisible, onDismiss = { onDismissInsuranceRequest() }, shape = shape,
        containerColor = pure_white_color) {
            val vehicleInfoDTO = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo
            InsuranceBottomSheetContent(
                vehicleInfoDTO?.manufacturer.orEmpty(),
                String.format(
                    stringResource(R.string.spr_expiry_date),
                    vehicleInfoDTO?.expiryDate.orEmpty()
                ),
                vehicleInfoDTO?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                vehicleInfoDTO?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                vehicleInfoDTO?.model.orEmpty(),
            )
        }

    //cancel registration
    ModalSheet(
        isCancelBottomSheetOpen, onDismiss = { isCancelBottomSheetOpen = it }, shape = shape, elevation = 0.dp,
        containerColor = pure_white_color) {
            // The first argument handles confirmation by ending the journey through the view model
            // and controller. The second only closes this sheet.
            HideSoftKeyboardKeyboard()
            // Confirming ends the journey and leaves the flow; declining closes the sheet.
            CancelRegistrationExitBottomSheet(
                CancelJourneyAction(extra, viewModel, controller),
                { isCancelBottomSheetOpen = false }
            )
        }

    //sign bottom sheet
    CommonModalBottomSheet(
        onDismissRequest = {
            viewModel.resetBottomSheet()
        },
        isSheetVisible = viewState.uaePassSingEligibleSheet,
        sheetContent = ComposableSingletonsReviewAndSignatureScreenKt.lambda_1,
    )

    //TC
    ModalSheet(
        isTermAndCondition, onDismiss = { isTermAndCondition = it }, shape = shape, elevation = 0.dp,
        containerColor = pure_white_color) {
            HideSoftKeyboardKeyboard()
            // Any exportType other than "EXPORT_TO_EMIRATE" counts as second hand, including a
            // null response. For example, a missing loadJourneyResponse gives true.
            val isSecondHand =
                extra.loadJourneyResponse?.applicationCriteria?.exportType != "EXPORT_TO_EMIRATE"
            TermAndConditionBottomSheetCancel(
                isSecondHand,
                {
                    // Accepting the terms ticks the view model's checkbox first and then closes
                    // the terms sheet.
                    viewModel.setCheckBoxValue(true)
                    isTermAndCondition = false
                }
            )

        }

    // Back never pops the navigation stack from here. It only opens the cancel confirmation sheet.
    BackHandler {
        isCancelBottomSheetOpen = true
    }

    // serviceType is checked first. A "POSSESSIONS" journey gets the possession title even when
    // exportType is "EXPORT_TO_EMIRATE". A null journey response falls through to the
    // export-outside-UAE title.
    val screenTitle = if (extra.serviceType == "POSSESSIONS") R.string.spr_possession_title
    else if (extra.loadJourneyResponse?.applicationCriteria?.exportType == "EXPORT_TO_EMIRATE") R.string.spr_cancel_transfer_to_other_emirates
    else R.string.spr_export_outside_uae

    // The last positional argument to ScreenContent is the lambda that opens the terms sheet.
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(screenTitle),
            leftIcon = R.drawable.ic_back, backgroundColor = COLOR_BACKGROUND_GRAY, onNavigationUp = {
                isCancelBottomSheetOpen = true
            },
        )
    },
        backgroundColor = COLOR_BACKGROUND_GRAY,
        content = {
            ScreenContent(
                reviewAndSignatureViewModel = viewModel,
                uiState = viewState,
                onClickNextButton = onClickNextButton,
                journeyResponse = extra,
                { isTermAndCondition = true }
            )
        })
}
