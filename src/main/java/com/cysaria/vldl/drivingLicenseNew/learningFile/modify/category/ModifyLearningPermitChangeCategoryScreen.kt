/*
 * Renders the step that confirms a learning permit's category change, showing the from and to
 * categories and, for an approved permit, a terms checkbox that gates the confirm button. The
 * entry composable gets a Hilt view model, collects its UI state and passes it, with a callbacks
 * object, to ScreenContent, which wraps MainScreenContent in the shared modify-permit screen.
 * Confirming calls the view model's submit-or-verify API, and its onProceedNext lambda then
 * navigates to the payment summary when approved or to the pending application status screen
 * otherwise. The acceptance flag is a MutableState inside the UI state, and the layout writes to
 * it directly.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithGrayBorder
import com.cysaria.common.components.RowText
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithConfirmAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary.ModifyPermitCategoryPaymentSummaryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.ModifyLearningPermitCommonScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusScreenExtra
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitPendingApplicationStatusScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyPermitCategoryPaymentSummaryScreenRoute

@Composable
fun ModifyLearningPermitChangeCategoryScreen(
    navController: NavController,
    extra: ModifyLearningPermitChangeCategoryScreenExtra,
    onClickBackButton: () -> Unit
) {
    // The view model comes from the current ViewModelStoreOwner, so its state outlives
    // recompositions of this composable.
    val viewModel: ModifyLearningPermitChangeCategoryViewModel = hiltViewModel()
    // The delegated state recomposes the screen each time the view model's uiState flow emits a
    // new value.
    val state by viewModel.uiState.collectAsState()
    ScreenContent(
        uiState = state,
        extra = extra,
        screenCallbacks = object : ScreenCallbacks {
            // The bound method reference is handed on to the common screen, which calls it to
            // clear the error bottom sheet flag.
            override val onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
            override val onClickBackButton = onClickBackButton
            // isVerifyApi mirrors isFromApprovedState, so approved permits use the verify call and
            // others the submit call. Navigation happens only if the view model invokes
            // onProceedNext.
            override val onClickNextButton: () -> Unit = {
                viewModel.callChangeCategorySubmitOrVerifyApi(
                    licensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    isVerifyApi = extra.isFromApprovedState,
                    onProceedNext = {
                        if (extra.isFromApprovedState) {
                            // The payment summary carries the target category, not the current
                            // one, so the result screen names the category being changed to.
                            ModifyPermitCategoryPaymentSummaryScreenRoute.navigateTo(
                                navController = navController,
                                extra = ModifyPermitCategoryPaymentSummaryScreenExtra(
                                    permitCategoryValue = extra.toCategory,
                                    guestLicensingAuth = extra.guestLicensingAuth,
                                    appReferenceNo = extra.appReferenceNo,
                                    drivingSchoolName = extra.drivingSchoolName
                                )
                            )
                        } else {
                            // The pop runs before navigateTo, so the status screen is pushed onto
                            // whatever stack remains after the pop.
                            NavControllerUtils.popBackStackOfParent(navController)
                            ModifyLearningPermitPendingApplicationStatusScreenRoute.navigateTo(
                                navController = navController,
                                extra = ModifyLearningPermitPendingApplicationStatusScreenExtra(
                                    licensingAuth = extra.guestLicensingAuth,
                                    appReferenceNo = extra.appReferenceNo
                                )
                            )
                        }
                    }
                )
            }
            // Tapping the terms text fetches and downloads the modified training contract for the
            // same licensing auth and application reference.
            override val onClickTermsAndConditionsText: () -> Unit = {
                viewModel.getAndDownloadModifiedTrainingContractFile(
                    licensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo
                )
            }
        }
    )
}


/**
 * Keeping the layout apart from the view model lets the preview below render it with hand-built
 * state and test callbacks.
 */
@Composable
private fun ScreenContent(
    uiState: ModifyLearningPermitChangeCategoryUiState,
    extra: ModifyLearningPermitChangeCategoryScreenExtra,
    screenCallbacks: ScreenCallbacks

) {
    // commonUiState drives the shared screen, including when its error bottom sheet shows, while
    // the category content is supplied as a slot.
    ModifyLearningPermitCommonScreen(
        title = stringResource(R.string.label_learning_permit_will_be_changed),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
        content = {
            MainScreenContent(
                extra = extra,
                uiState = uiState,
                callbacks = screenCallbacks,
            )
        }
    )
}

@Composable
private fun MainScreenContent(
    extra: ModifyLearningPermitChangeCategoryScreenExtra,
    uiState: ModifyLearningPermitChangeCategoryUiState,
    callbacks: ScreenCallbacks
) {
    Column(modifier = Modifier.padding(top = 12.dp)) {
        RtaCardWithGrayBorder(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            content = {
                RowText(
                    titleStyle = RtaOneTheme.typography.caption1Bold,
                    valueStyle = RtaOneTheme.typography.caption1Regular,
                    title = stringResource(R.string.common_from_label),
                    value = extra.fromCategory,
                    rowArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                )
                RowText(
                    titleStyle = RtaOneTheme.typography.caption1Bold,
                    valueStyle = RtaOneTheme.typography.caption1Regular,
                    title = stringResource(R.string.common_to_label),
                    value = extra.toCategory,
                    rowArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                )
            }
        )
        // The weighted spacer takes up the Column's leftover height, which pins the checkbox and
        // buttons to the bottom below the category card.
        Spacer(modifier = Modifier.weight(1f))
        // The terms checkbox appears only for an approved permit, the same case that leads to the
        // payment summary.
        if (extra.isFromApprovedState) {
            // The checkbox writes straight into the MutableState held by uiState, so the button's
            // enabled state below recomposes without a view model call.
            TermsAndConditionLayout(
                acceptTermsConditions = uiState.acceptTermsConditions.value,
                onAcceptTermsConditionsChecked = {
                    uiState.acceptTermsConditions.value = it
                },
                onClickContract = {
                    callbacks.onClickTermsAndConditionsText()
                }
            )
        }
        // Example: approved and unchecked gives false || false, so the button is disabled. When
        // the permit is not approved, !isFromApprovedState is true, so the button is enabled
        // whether or not the box is checked.
        BottomActionsHorizontalWithConfirmAndBack(
            isPositiveButtonEnabled = uiState.acceptTermsConditions.value || !extra.isFromApprovedState,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton
        )
    }
}

/**
 * onClickContract takes a Boolean, but this layout always passes true, and the caller above
 * ignores the argument.
 */
@Composable
private fun TermsAndConditionLayout(
    acceptTermsConditions: Boolean,
    onAcceptTermsConditionsChecked: (Boolean) -> Unit,
    onClickContract: (Boolean) -> Unit
) {
    TermsAndConditionsCheckBoxComponent(
        isChecked = acceptTermsConditions,
        onTermsAndConditionsChecked = { onAcceptTermsConditionsChecked(it) },
        onClickTermsAndConditionsText = { onClickContract(true) },
        optionalText = stringResource(R.string.label_i_accept_to_the)
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun ScreenTest_Preview() {
    // The preview uses a remembered unchecked flag, a null licensing auth and isFromApprovedState
    // true, so it shows the checkbox with a disabled confirm button.
    ScreenContent(
        uiState = ModifyLearningPermitChangeCategoryUiState(
            acceptTermsConditions = remember { mutableStateOf(false) }
        ),
        extra = ModifyLearningPermitChangeCategoryScreenExtra(
            guestLicensingAuth = null,
            appReferenceNo = "appReferenceNo",
            drivingSchoolName = "",
            toCategory = "toCategory",
            fromCategory = "fromCategory",
            isFromApprovedState = true
        ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
