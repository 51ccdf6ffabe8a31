/*
 * Shows the review-summary step of a learning-permit flow: a card of shipping details, a
 * terms-and-conditions checkbox with its sheet for a new permit, and Back/Confirm buttons. The
 * entry composable gets the view model from Hilt, collects its ui state and hands it down through
 * ScreenContent, which wraps everything in NewDriverLicenseCommonScreen, and then
 * MainScreenContent. The acceptance flag is a MutableState inside the ui state. The checkbox and
 * the sheet write it, and the Confirm button reads it to decide whether it is enabled. The
 * previews build the ui state and extra by hand and need no view model.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.reviewSummary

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.utils.takeIfNotEmpty
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.drivingLicenseNew.learningFile.deliveryMethods.LearningPermitAction
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary.RenewReplaceAmendDriverLicenseReviewSummaryUiState
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary.RenewReplaceAmendDriverLicenseReviewSummaryViewModel
import com.cysaria.vldl.transferringDrivingProfile.common.MyRowTextItem

/**
 * Navigation callbacks pass straight through. The view model supplies only the ui state and the
 * reset callback for the error bottom sheet.
 */
@Composable
fun LearningPermitReviewSummaryScreen(
    extra: LearningPermitReviewSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse the same model and its state.
    val model = hiltViewModel<RenewReplaceAmendDriverLicenseReviewSummaryViewModel>()
    // collectAsState recomposes this screen each time uiState emits a new value.
    val state by model.uiState.collectAsState()
    ScreenContent(
        uiState = state,
        extra = extra,
        resetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton
    )
}

/**
 * Kept apart from the view model so previews can drive it with a hand-built ui state and no-op
 * callbacks.
 */
@Composable
private fun ScreenContent(
    uiState: RenewReplaceAmendDriverLicenseReviewSummaryUiState,
    extra: LearningPermitReviewSummaryScreenExtra,
    resetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // Title, toolbar and back action come from the common screen, which also receives
    // commonUiState and the reset callback as onResetIsShowErrorBottomSheet.
    NewDriverLicenseCommonScreen(
        title = stringResource(com.cysaria.common.R.string.title_review_summary),
        isShowToolBar = true,
        onClickBackButton = onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = resetIsShowErrorBottomSheet,
    ) {
        MainScreenContent(
            uiState,
            extra,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun MainScreenContent(
    uiState: RenewReplaceAmendDriverLicenseReviewSummaryUiState,
    extra: LearningPermitReviewSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this scrolling column only the height left after the terms row and
        // buttons, so long details scroll while the actions stay at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            HandleDriverLicenseReviewSummaryDetailsContent(extra.shippingDetails)
        }

        // Keyed on the action, so it is recomputed only when the action changes. It is true only
        // for NewLearningPermit.
        val needAddNewTermsAndCondition = remember(extra.learningPermitAction) {
            extra.learningPermitAction == LearningPermitAction.NewLearningPermit
        }

        if (needAddNewTermsAndCondition) {
            TermsAndConditionLayout(extra.learningPermitAction, uiState.acceptTermsConditions)
        }

        // Enabled when no terms are needed, or when they have been accepted. Example:
        // NewLearningPermit with the flag false gives false, so the button is disabled; ticking
        // the checkbox sets the flag true, recomposes and gives true.
        BottomActionsHorizontalLayout(
            modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 24.dp),
            isPositiveButtonEnabled = !needAddNewTermsAndCondition || uiState.acceptTermsConditions.value,
            positiveButtonTitle = stringResource(com.cysaria.common.R.string.common_confirm),
            negativeButtonTitle = stringResource(com.cysaria.common.R.string.common_back),
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

/**
 * Name, mobile and email fall back to driverInfo when courierDataResult is null or takeIfNotEmpty
 * yields null for its value. Expected delivery and address have no fallback and receive null when
 * courierDataResult is null. getFullAddress is called on the nullable address as it stands.
 */
@Composable
private fun HandleDriverLicenseReviewSummaryDetailsContent(
    shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails
) {
    RtaCardWithTitle(
        title = stringResource(id = com.cysaria.common.R.string.shipping_details_title),
        content = {
            val courierDataResult = shippingDetails.courierDataResult

            MyRowTextItem(
                stringResource(com.cysaria.common.R.string.label_name),
                courierDataResult?.userFullName.takeIfNotEmpty()
                    ?: shippingDetails.driverInfo.name
            )

            MyRowTextItem(
                stringResource(com.cysaria.common.R.string.label_mobile_number),
                courierDataResult?.userMobileNumber.takeIfNotEmpty()
                    ?: shippingDetails.driverInfo.mobileNumber
            )

            MyRowTextItem(
                stringResource(com.cysaria.common.R.string.common_email),
                courierDataResult?.userEmail.takeIfNotEmpty() ?: shippingDetails.driverInfo.email
            )

            MyRowTextItem(
                stringResource(com.cysaria.common.R.string.label_shipping_method),
                stringResource(shippingDetails.selectedShippingMethod.titleResId),
            )

            MyRowTextItem(
                stringResource(id = com.cysaria.vldl.R.string.expected_delivery_text),
                courierDataResult?.expectedDeliveryDate
            )

            MyRowTextItem(
                stringResource(id = com.cysaria.common.R.string.label_address),
                courierDataResult?.selectedAddress.getFullAddress(),
            )
        },
    )
}

/**
 * Preview with test shipping data for courier delivery.
 */
@Preview
@Composable
private fun ScreenTest_Courier_Preview() {
   TestScreen(CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER)
}

/**
 * Preview with test shipping data for kiosk collection.
 */
@Preview
@Composable
private fun ScreenTest_Kiosks_Preview() {
    TestScreen(CommonDrivingLicenseDeliveryMethodsEnum.COLLECT_FROM_KIOSKS)
}


/**
 * Builds a NewLearningPermit extra so the terms row is shown. Acceptance starts as true, so
 * Confirm renders enabled.
 */
@Composable
private fun TestScreen(
    deliveryMethod: CommonDrivingLicenseDeliveryMethodsEnum
) {
    // remember keeps the same MutableState across recompositions, so toggling the checkbox in the
    // preview is retained.
    val acceptTermsConditions = remember { mutableStateOf(true) }

    val uiState = RenewReplaceAmendDriverLicenseReviewSummaryUiState(
        acceptTermsConditions
    )

    val extra = LearningPermitReviewSummaryScreenExtra(
        null,
        learningPermitAction = LearningPermitAction.NewLearningPermit,
        shippingDetails = RenewReplaceAmendDriverLicenseShippingDetails.getShippingDetailsTestData(deliveryMethod)

    )
    ScreenContent(
        uiState = uiState,
        extra = extra,
        resetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )
}

/**
 * The checkbox writes into the same MutableState object that MainScreenContent reads for the
 * Confirm button, so ticking or unticking updates the button directly.
 */
@Composable
private fun TermsAndConditionLayout(
    learningPermitAction: LearningPermitAction,
    acceptTermsConditions: MutableState<Boolean>
) {

    // Sheet visibility is local. It is forgotten when this layout leaves the composition, so the
    // sheet starts hidden when the layout is shown again.
    val showTermsAndConditionsBottomSheet = remember { mutableStateOf(false) }

    TermsAndConditionsCheckBoxComponent(
        isChecked = acceptTermsConditions.value,
        onTermsAndConditionsChecked = { checked ->
            acceptTermsConditions.value = checked
        },
        onClickTermsAndConditionsText = {
            showTermsAndConditionsBottomSheet.value = true
        }
    )

    // Accepting in the sheet sets the flag to true even if the box was unticked. Dismissing leaves
    // the flag unchanged.
    ManageTermsAndConditionsBottomSheet(
        learningPermitAction,
        isVisible = showTermsAndConditionsBottomSheet.value,
        onDismiss = {
            showTermsAndConditionsBottomSheet.value = false
        },
        onAccepted = {
            acceptTermsConditions.value = true
        },
    )
}

/**
 * Chooses the sheet by permit action and adapts the generic sheet's callbacks to this screen's
 * dismiss and accept handlers.
 */
@Composable
private fun ManageTermsAndConditionsBottomSheet(
    learningPermitAction: LearningPermitAction,
    isVisible: Boolean,
    onDismiss: () -> Unit = {},
    onAccepted: () -> Unit,
) {
    when (learningPermitAction) {
        // On accept, the sheet is hidden first and acceptance is recorded second.
        LearningPermitAction.NewLearningPermit -> GenericTermsAndConditionsBottomSheet(
            showBottomSheet = isVisible,
            dismissBottomSheet = onDismiss,
            onAccept = {
                onDismiss()
                onAccepted()
            },
            stringList = emptyList()
        )
    }
}
