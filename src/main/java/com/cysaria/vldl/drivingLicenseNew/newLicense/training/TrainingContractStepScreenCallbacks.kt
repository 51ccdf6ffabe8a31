/*
 * Implements ScreenCallbacks for the training-contract screen by forwarding events to the view
 * model and to navigation. Confirm branches on the scenario. In the modify-permit case it sends
 * the change-institute request and, in the completion lambda, pops the parent and opens the
 * approved screen with a message naming the institute. Otherwise it opens OTP verification for the
 * stored mobile number, whose result the screen's listener handles.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication.ModifyLearningPermitApprovedScreenExtra
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitApprovedScreenRoute

class TrainingContractStepScreenCallbacks(
    private val model: TrainingContractStepViewModel,
    override val onClickBackButton: () -> Unit,
    private val extra: TrainingContractStepScreenExtra,
    private val context: Context,
    private val controller: NavController,
    private val state: State<TrainingContractStepUiState>,
) : ScreenCallbacks {
    /**
     * Passed as a method reference, so it resets the flag the error bottom sheet uses.
     */
    override val onResetIsShowErrorBottomSheet: () -> Unit = model::resetIsShowErrorBottomSheet
    override val onClickNextButton: () -> Unit = {
        if (extra.isModifyPermitScenario) {
            // The trailing lambda goes to the request call as its completion action. It reads the
            // state at that moment to get the institute name.
            model.callChangeInstituteAcceptTrainingContractRequest(
                extra.guestLicensingAuth,
                extra.appReferenceNo,
            ) {
                val applicationInfoResponse =
                    state.value.applicationInfoResponse.value

                val serviceDocumentParamLearningFileInfo =
                    applicationInfoResponse?.openLearningFile?.getServiceDocumentParamLearningFileInfo()

                val drivingInstituteName =
                    serviceDocumentParamLearningFileInfo?.drivingInstituteName

                // Falls back to an empty string when the info or its name is missing, so the
                // status message still formats.
                val instituteName = drivingInstituteName.orEmpty()

                // Pops the back stack first and then navigates, so the approved screen is added
                // after the pop.
                NavControllerUtils.popBackStackOfParent(controller)
                ModifyLearningPermitApprovedScreenRoute.navigateTo(
                    controller,
                    ModifyLearningPermitApprovedScreenExtra(
                        licensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                        statusMessage =
                            context.getString(
                                R.string.info_your_new_learning_school_is,
                                instituteName,
                            ),
                    ),
                )
            }
        } else {
            // The mobile number is read when the button is clicked, not when the callbacks were
            // built.
            navigateToOtpVerificationScreen(
                context,
                state.value.mobileNumber.value,
                controller,
                extra.guestLicensingAuth,
            )
        }
    }
    override val onClickTermsAndConditionsText: () -> Unit = {
        model.getAndDownloadTrainingContractFile(
            extra.appReferenceNo,
            extra.guestLicensingAuth,
            extra.isModifyPermitScenario,
        )
    }
    /**
     * Sets the flag that ScreenContent passes to HandleCancelApplicationSheetUiAndLogic.
     */
    override val onClickCancelButton: () -> Unit = {
        state.value.isCancelApplicationSheetVisible.value = true
    }
    override val updateLoadingState: (Boolean) -> Unit =
        model::updateLoadingState

    /**
     * Turns the positional Boolean into the model's named isShowErrorBottomSheet argument.
     */
    override val updateErrorState: (ErrorEntity?, Boolean) -> Unit =
        { errorEntity, isShowErrorBottomSheet ->
            model.updateErrorState(errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet)
        }

}
