/*
 * Shows a confirmation screen for changing a learning permit profile to VIP, and on confirmation
 * submits the change and moves to the next screen. The entry composable gets a Hilt view model,
 * collects its UI state and builds a ScreenCallbacks object that ties the buttons to view model
 * calls and navigation. Rendering runs from ScreenContent through MainScreenContent to one of two
 * acceptance layouts, chosen by extra.isFromApprovedState. The confirm button and both acceptance
 * layouts share one MutableState, acceptTermsConditions, held in the UI state. The checkbox and
 * the terms bottom sheet write it, and the button reads it.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithGrayBorder
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithConfirmAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication.ModifyLearningPermitApprovedScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.ModifyLearningPermitCommonScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusScreenExtra
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitApprovedScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitPendingApplicationStatusScreenRoute

@Composable
fun ModifyProfileToVipScreen(navController: NavController, extra: ModifyProfileToVipScreenExtra, onClickBackButton: () -> Unit) {
    val viewModel = hiltViewModel<ModifyProfileToVipViewModel>()
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // A new anonymous callbacks object is built on every recomposition, and each lambda captures
    // the current extra, navController and context.
    val screenCallbacks = object : ScreenCallbacks {
        override val onResetIsShowErrorBottomSheet: () -> Unit = viewModel::resetIsShowErrorBottomSheet
        override val onClickBackButton: () -> Unit = onClickBackButton
        override val onClickNextButton: () -> Unit = {
            viewModel.callChangeToVipProfileSubmitOrVerifyRequest(extra.guestLicensingAuth, extra.appReferenceNo, extra.isFromApprovedState) {
                if (extra.isFromApprovedState) {
                    // Each branch pops through popBackStackOfParent before it navigates, so the
                    // pop happens first and the new route is pushed onto the reduced stack.
                    NavControllerUtils.popBackStackOfParent(navController)
                    // Only the approved branch passes an info message to the next screen. It is
                    // resolved through context.getString because this lambda runs outside
                    // composition, where stringResource can't be used.
                    ModifyLearningPermitApprovedScreenRoute.navigateTo(
                        navController,
                        ModifyLearningPermitApprovedScreenExtra(
                            extra.guestLicensingAuth,
                            extra.appReferenceNo,
                            context.getString(R.string.info_new_learning_profile_vip)
                        )
                    )
                } else {
                    NavControllerUtils.popBackStackOfParent(navController)
                    ModifyLearningPermitPendingApplicationStatusScreenRoute.navigateTo(
                        navController,
                        ModifyLearningPermitPendingApplicationStatusScreenExtra(extra.guestLicensingAuth, extra.appReferenceNo)
                    )
                }
            }
        }
        // This callback is wired only when isFromApprovedState is true, where the highlighted text
        // is the training contract link.
        override val onClickTrainingContractText: () -> Unit = {
            viewModel.getAndDownloadModifiedTrainingContractFile(extra.guestLicensingAuth, extra.appReferenceNo)
        }
    }
    // Reading uiState.value here subscribes this composable to the flow, so each new state
    // emission recomposes the whole screen.
    ScreenContent(uiState = uiState.value, extra, screenCallbacks)
}

@Composable
private fun ScreenContent(uiState: ModifyProfileToVipUiState, extra: ModifyProfileToVipScreenExtra, screenCallbacks: ScreenCallbacks) {
    // The shared modify-permit frame gets commonUiState and the reset callback, which lets it show
    // and clear the error bottom sheet. This screen's own content goes into its trailing slot.
    ModifyLearningPermitCommonScreen(
        title = stringResource(R.string.label_learning_permit_will_be_changed),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet
    ) {
        MainScreenContent(extra, uiState, screenCallbacks)
    }
}

@Composable
private fun MainScreenContent(extra: ModifyProfileToVipScreenExtra, uiState: ModifyProfileToVipUiState, screenCallbacks: ScreenCallbacks) {
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RtaCardWithGrayBorder(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.label_profile_to_be_changed),
                style = MaterialTheme.typography.headlineSmall
            )
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.label_student_vip_profile_description),
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.label_modified_field_learning_permit_screen),
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // weight(1f) takes all the spare vertical space in the Column, which pushes the acceptance
        // row and buttons to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        TermsAndConditionOrTrainingContractLayout(
            extra.isFromApprovedState,
            uiState.acceptTermsConditions,
            onClickTrainingContractText = { screenCallbacks.onClickTrainingContractText() }
        )
        // The confirm button is enabled only while acceptTermsConditions is true. Unticking the
        // box disables it again.
        BottomActionsHorizontalWithConfirmAndBack(
            isPositiveButtonEnabled = uiState.acceptTermsConditions.value,
            onClickBackButton = screenCallbacks.onClickBackButton,
            onClickNextButton = screenCallbacks.onClickNextButton
        )
    }
}

@Composable
private fun TermsAndConditionOrTrainingContractLayout(
    isFromApprovedState: Boolean,
    acceptTermsConditions: MutableState<Boolean>,
    onClickTrainingContractText: () -> Unit
) {
    // The approved flow shows a training-contract checkbox whose link text downloads the contract
    // file. Every other case shows the generic terms checkbox, which opens a bottom sheet.
    if (isFromApprovedState) {
        TermsAndConditionsCheckBoxComponent(
            onClickTermsAndConditionsText = onClickTrainingContractText,
            isChecked = acceptTermsConditions.value,
            onTermsAndConditionsChecked = { acceptTermsConditions.value = it },
            optionalText = stringResource(R.string.label_i_accept_to_the),
            highlightedText = stringResource(R.string.label_training_contract),
        )
    } else {
        TermsAndConditionLayout(acceptTermsConditions)
    }
}

@Composable
private fun TermsAndConditionLayout(acceptTermsConditions: MutableState<Boolean>) {
    // remember keeps the sheet's visibility across recompositions. It starts hidden, and it is
    // local, so it is lost if this layout leaves the composition.
    var isShowTheTermsAndConditionBottomSheetState by remember { mutableStateOf(false) }
    TermsAndConditionsCheckBoxComponent(
        optionalText = stringResource(R.string.common_hereby_agree_to),
        isChecked = acceptTermsConditions.value,
        onTermsAndConditionsChecked = { acceptTermsConditions.value = it },
        onClickTermsAndConditionsText = { isShowTheTermsAndConditionBottomSheetState = true }
    )
    // Accepting in the sheet sets acceptTermsConditions to true, so the checkbox becomes ticked
    // and the confirm button becomes enabled without a separate tap.
    ManageTermsAndConditionsBottomSheet(
        isVisible = isShowTheTermsAndConditionBottomSheetState,
        onDismiss = { isShowTheTermsAndConditionBottomSheetState = false },
        onConfirm = { acceptTermsConditions.value = true }
    )
}

@Composable
private fun ManageTermsAndConditionsBottomSheet(isVisible: Boolean, onDismiss: () -> Unit = {}, onConfirm: () -> Unit) {
    // onAccept closes the sheet first and then records the acceptance, so one tap does both.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = isVisible,
        dismissBottomSheet = onDismiss,
        onAccept = {
            onDismiss()
            onConfirm()
        },
        stringList = listOf(stringResource(R.string.label_terms_modify_permit_vip_1)),
    )
}

@Composable
@Preview(showBackground = true)
private fun ScreenTest_Preview() {
    // The preview sets isFromApprovedState to false, so it renders the generic terms checkbox and
    // bottom sheet branch.
    val extra = ModifyProfileToVipScreenExtra(
        guestLicensingAuth = null,
        appReferenceNo = "appReferenceNo",
        isFromApprovedState = false
    )
    // The acceptance state is remembered in the preview too, so toggling it in interactive mode
    // persists across recompositions.
    val uiState = ModifyProfileToVipUiState(
        acceptTermsConditions = remember { mutableStateOf(false) }
    )
    // The preview calls ScreenContent directly with test callbacks, which avoids the Hilt view
    // model and NavController that the entry composable needs.
    ScreenContent(uiState, extra, CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>())
}
