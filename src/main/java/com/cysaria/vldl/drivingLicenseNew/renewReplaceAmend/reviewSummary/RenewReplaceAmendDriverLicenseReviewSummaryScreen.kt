/*
 * Builds the review-summary step of the driver licence renew, replace and amend flow. It shows the
 * chosen shipping details in a card, a terms checkbox for Renew and Replace only, and Confirm and
 * Back buttons. The public entry point gets a Hilt view model, collects its UI state and hands it
 * to ScreenContent, which wraps everything in the shared flow screen. Two mutable states in the UI
 * state link the parts: acceptTermsConditions is written by the checkbox and the terms sheet and
 * read to enable Confirm, and isShowCancelReviewSummaryBottomSheet is set by Back to open the exit
 * alert. Previews build the UI state by hand, with no view model.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ManageExitServiceAlertBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.utils.takeIfNotEmpty
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.RenewReplaceAmendDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import com.cysaria.vldl.transferringDrivingProfile.common.MyRowTextItem

@Composable
fun RenewReplaceAmendDriverLicenseReviewSummaryScreen(
    extra: RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so the same
    // instance is kept across recompositions.
    val model: RenewReplaceAmendDriverLicenseReviewSummaryViewModel = hiltViewModel()
    // collectAsState recomposes the screen with each new uiState value the view model emits.
    val state by model.uiState.collectAsState()
    // Only the error-sheet reset comes from the view model; the back and next callbacks go
    // straight from the caller to the UI.
    ScreenContent(
        uiState = state,
        extra = extra,
        onResetErrorBottomSheet = model::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton

    )
}

@Composable
private fun ScreenContent(
    uiState: RenewReplaceAmendDriverLicenseReviewSummaryUiState,
    extra: RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra,
    onResetErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // commonUiState drives the shared error sheet, and onResetIsShowErrorBottomSheet lets that
    // sheet clear the flag. The Back button does not leave at once: onClickCancel only sets
    // isShowCancelReviewSummaryBottomSheet. Only the exit alert's positive button calls
    // onClickBackButton.
    RenewReplaceAmendDriverLicenseCommonScreen(
        extra.driverLicenseAction,
        true,
        onClickBackButton = onClickBackButton,
        subtitle = stringResource(id = R.string.title_review_summary),
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = onResetErrorBottomSheet,
        content = {
            MainScreenContent(
                state = uiState,
                extra = extra,
                onClickCancel = { uiState.isShowCancelReviewSummaryBottomSheet.value = true },
                onClickNext = onClickNextButton
            )
            ManageExitServiceAlertBottomSheet(
                isShowExitServiceBottomSheet = uiState.isShowCancelReviewSummaryBottomSheet,
                onPositiveButtonClicked = onClickBackButton
            )
        }
    )
}


@Composable
private fun MainScreenContent(
    state: RenewReplaceAmendDriverLicenseReviewSummaryUiState,
    extra: RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra,
    onClickCancel: () -> Unit,
    onClickNext: () -> Unit
) {

    // The scrolling inner column takes weight(1f), so it fills the leftover height and keeps the
    // terms checkbox and buttons fixed at the bottom.
    Column {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            HandleDriverLicenseReviewSummaryDetailsContent(
                shippingDetails = extra.shippingDetails,
            )
        }
        // This is recomputed only when the action changes. For example, Renew gives true, while
        // Amend gives false, which hides the terms and leaves Confirm always enabled.
        val showTerms = remember(extra.driverLicenseAction) {
            (extra.driverLicenseAction in listOf(
                DriverLicenseAction.Renew,
                DriverLicenseAction.Replace
            ))
        }

        // This check also keeps Amend away from ManageTermsAndConditionsBottomSheet, whose when
        // throws for Amend.
        if (showTerms) {
            TermsAndConditionLayout(
                action = extra.driverLicenseAction,
                state = state.acceptTermsConditions
            )
        }

        // Confirming requires accepted terms only when the terms are shown
        val isEnabled = !showTerms || state.acceptTermsConditions.value

        // Confirm calls onClickNextButton directly, while Back goes through onClickCancel to the
        // exit alert.
        BottomActionsHorizontalLayout(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 24.dp,
                top = 6.dp
            ),
            isPositiveButtonEnabled = isEnabled,
            positiveButtonTitle = stringResource(id = R.string.common_confirm),
            negativeButtonTitle = stringResource(id = R.string.common_back),
            onClickBackButton = onClickCancel,
            onClickNextButton = onClickNext
        )
    }


}


@Composable
private fun HandleDriverLicenseReviewSummaryDetailsContent(
    shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails,
) {

    // Each contact row prefers the courier value. It falls back to driverInfo when
    // courierDataResult is null or takeIfNotEmpty gives null.
    RtaCardWithTitle(title = stringResource(id = R.string.shipping_details_title)) {
        val selectedCourierDetails = shippingDetails.courierDataResult
        MyRowTextItem(
            stringResource(id = R.string.label_name),
            selectedCourierDetails?.userFullName.takeIfNotEmpty()
                ?: shippingDetails.driverInfo.name
        )
        MyRowTextItem(
            stringResource(id = R.string.label_mobile_number),
            selectedCourierDetails?.userMobileNumber.takeIfNotEmpty()
                ?: shippingDetails.driverInfo.mobileNumber
        )
        MyRowTextItem(
            stringResource(id = R.string.common_email),
            selectedCourierDetails?.userEmail.takeIfNotEmpty()
                ?: shippingDetails.driverInfo.email
        )
        MyRowTextItem(
            title = stringResource(id = R.string.label_shipping_method),
            value = stringResource(id = shippingDetails.selectedShippingMethod.titleResId)
        )
        // Expected delivery and address have no fallback. When courierDataResult is null, as it
        // may be for kiosk collection, they get null values.
        MyRowTextItem(
            title = stringResource(id = com.cysaria.vldl.R.string.expected_delivery_text),
            value = selectedCourierDetails?.expectedDeliveryDate
        )
        MyRowTextItem(
            title = stringResource(id = R.string.label_address),
            value = selectedCourierDetails?.selectedAddress.getFullAddress()
        )
    }

}

@Composable
private fun TermsAndConditionLayout(
    action: DriverLicenseAction,
    state: MutableState<Boolean>
) {

    // Sheet visibility is kept locally with remember rather than in the view model state, so only
    // this composable controls it.
    val isShowBottomSheet = remember {
        mutableStateOf(false)
    }
    // Ticking or unticking writes straight into the shared acceptTermsConditions state. Keying
    // remember on state keeps the lambda the same unless another state object is passed in.
    TermsAndConditionsCheckBoxComponent(
        isChecked = state.value,
        onTermsAndConditionsChecked = remember(state) {
            { state.value = it }
        },
        onClickTermsAndConditionsText = remember {
            { isShowBottomSheet.value = true }
        },
    )

    // Accepting inside the sheet sets the same shared state to true, so it also ticks the checkbox
    // and enables Confirm.
    ManageTermsAndConditionsBottomSheet(
        action = action,
        isShowBottomSheet = isShowBottomSheet.value,
        onDismiss = remember {
            { isShowBottomSheet.value = false }
        },
        onAccept = remember(state) {
            { state.value = true }
        }
    )
}

@Composable
private fun ManageTermsAndConditionsBottomSheet(
    action: DriverLicenseAction,
    isShowBottomSheet: Boolean,
    onDismiss: () -> Unit = {},
    onAccept: () -> Unit
) {

    // Accepting first closes the sheet and then marks the terms as accepted. The lambda is rebuilt
    // only if either callback changes.
    val onConfirm = remember(onDismiss, onAccept) {
        {
            onDismiss()
            onAccept()
        }
    }

    // This when runs on every composition, even while the sheet is hidden. Passing Amend would
    // throw IllegalArgumentException during composition.
    val termsAndConditionsData = when (action) {
        DriverLicenseAction.Renew -> getRenewTermsAndConditionsStrings()
        DriverLicenseAction.Replace -> getReplaceTermsAndConditionsStrings()
        DriverLicenseAction.Amend -> throw IllegalArgumentException("Not supported")
    }

    // The hosting sheet gets the visibility flag as a plain Boolean, so showing or hiding it
    // depends on recomposition from the caller's state.
    GenericTermsAndConditionsBottomSheet(
        isShowBottomSheet,
        dismissBottomSheet = onDismiss,
        onAccept = onConfirm,
        stringList = termsAndConditionsData
    )

}

/**
 * Returns the three replace terms in display order.
 */
@Composable
private fun getReplaceTermsAndConditionsStrings(): List<String> {
    return listOf(
        stringResource(com.cysaria.common.R.string.label_terms_replace_1),
        stringResource(com.cysaria.common.R.string.label_terms_replace_2),
        stringResource(com.cysaria.common.R.string.label_terms_replace_3),
    )
}

/**
 * Returns the nine renew terms in display order.
 */
@Composable
private fun getRenewTermsAndConditionsStrings(): List<String> {
    return listOf(
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_1),
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_2),
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_3),
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_4),
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_5),
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_6),
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_7),
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_8),
        stringResource(com.cysaria.common.R.string.label_terms_renew_dl_9),
    )
}

/**
 * Both previews use the same fixed device size and differ only in the delivery method passed to
 * TestScreen.
 */
@Preview(device = "spec:width=673dp,height=841dp")
@Composable
private fun ScreenTest_Courier_Preview() {
    TestScreen(deliveryMethod = CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER)
}

@Preview(device = "spec:width=673dp,height=841dp")
@Composable
private fun ScreenTest_Kiosks_Preview() {
    TestScreen(deliveryMethod = CommonDrivingLicenseDeliveryMethodsEnum.COLLECT_FROM_KIOSKS)
}

/**
 * Starts acceptTermsConditions at true, so Confirm is enabled. It uses Renew so the terms checkbox
 * is shown, and takes its shipping details from getShippingDetailsTestData for the given method.
 */
@Composable
private fun TestScreen(deliveryMethod: CommonDrivingLicenseDeliveryMethodsEnum) {
    val state = remember {
        mutableStateOf(true)
    }
    ScreenContent(
        uiState = RenewReplaceAmendDriverLicenseReviewSummaryUiState(
            acceptTermsConditions = state
        ),
        extra = RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra(
            null,
            driverLicenseAction = DriverLicenseAction.Renew,
            shippingDetails = RenewReplaceAmendDriverLicenseShippingDetails.getShippingDetailsTestData(
                deliveryMethod
            )
        ),
        onResetErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )
}
