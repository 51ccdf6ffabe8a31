/*
 * Holds the state of the screen where a user gives details for changing a plate number, and sends
 * that state as a request to the plates repository. Each option the user picks is routed by name
 * to a handler that copies the single immutable UI state, changing which sections show, whether
 * Continue is enabled, and the values later submitted (old plate action, reservation period, lost
 * flag, design mode). onClickNextButton builds a request from the current state and the first
 * attachment, then collects the repository result inside launchCoroutineScope. On success with a
 * reference number it navigates to the design-choice route and resets the state; otherwise it
 * shows the error sheet. setInitialData must run before a successful submit, because navigation
 * reads navController.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.RequiredDocument
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChangePlateNumberDetailsExtra
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChooseDesignChangePlateRoute
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChooseDesignChangePlateRouteExtra
import com.cysaria.vldl.plates.constants.changePlateNumber.DesignMode
import com.cysaria.vldl.plates.constants.changePlateNumber.OldPlateAction
import com.cysaria.vldl.plates.constants.changePlateNumber.PlateOption
import com.cysaria.vldl.plates.models.changePlate.CreateJourneyChangePlateRequest
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChangePlateNumberDetailViewModel @Inject constructor(
    private val plateRepository: PlatesRepository
) : ViewModel() {

    /**
     * Backing flow for uiState. Every write goes through updateUiState or resetState, and the
     * public uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(ChangePlateNumberDetailUiState())
    val uiState: StateFlow<ChangePlateNumberDetailUiState> = _uiState

    /**
     * Lateinit, so reading it before setInitialData throws. It is read only on the success path of
     * onClickNextButton.
     */
    lateinit var navController: NavController
    internal fun setInitialData(
        controller: NavController
    ) {
        this.navController = controller
    }

    internal fun setLoading(isLoading: Boolean) {
        updateUiState {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    internal fun resetErrorState() {
        updateUiState {
            it.copy(
                isShowErrorBottomSheet = false,
                errorEntity = null
            )
        }
    }

    /**
     * Stores the attachments and enables Continue whatever the list length. onClickNextButton
     * attaches a document only when this list is non-empty.
     */
    internal fun onCallBackList(attachmentInfo: List<AttachmentInfo>) {
        updateUiState {
            it.copy(
                isContinueButtonEnabled = true,
                documentContent = attachmentInfo
            )
        }
    }

    // optionId is the name of the selected PlateOption
    internal fun onSelectedOptionCallBack(
        optionId: String,
        extra: ChangePlateNumberDetailsExtra
    ) {
        // Matches on the enum's name string, so an optionId that matches no PlateOption leaves the
        // state untouched. The three reserve options pass their month counts 3, 6 and 12 to one
        // shared handler.
        when (optionId) {
            PlateOption.No.name -> handleNoOptionSelected()
            PlateOption.Yes.name -> handleYesOptionSelected()
            PlateOption.DubaiPoliceCertificate.name -> handleDubaiPoliceCertificateSelected()
            PlateOption.OtherEmiratesCertificate.name -> handleOtherEmiratesCertificateSelected()
            PlateOption.UseOwnedReservedPlate.name -> handleUseOwnedReservedPlateSelected(extra)
            PlateOption.CustomizeCurrentNumber.name -> handleCustomizeCurrentNumberSelected()
            PlateOption.ReturnToRTA.name -> handleReturnToRTASelected()
            PlateOption.UseOnAnotherVehicle.name -> handleUseOnAnotherVehicleSelected()
            PlateOption.Reserve3Months.name -> handleReserveMonthsSelected(3)
            PlateOption.Reserve6Months.name -> handleReserveMonthsSelected(6)
            PlateOption.Reserve12Months.name -> handleReserveMonthsSelected(12)
        }
    }

    internal fun onClickNextButton(extra: ChangePlateNumberDetailsExtra, context: Context) {
        // Only the first attachment is encoded and sent. A null or empty documentContent gives a
        // null requiredDocument.
        val base64EncodedQuarantineCert = if (uiState.value.documentContent?.isNotEmpty() == true) {
            RequiredDocument(
                content =
                AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                    context,
                    uiState.value.documentContent?.firstOrNull()
                )
            )
        } else {
            null
        }

        // All request fields are taken from the state at click time. oldPlateAction is sent as its
        // enum name, or null when no action was chosen.
        val createJourneyChangePlateRequest = CreateJourneyChangePlateRequest(
            extra.chassisNumber,
            uiState.value.oldPlateAction?.name,
            requiredDocument = base64EncodedQuarantineCert,
            reservationPeriod = uiState.value.reservationPeriod,
            lostPlate = uiState.value.lostOrStolen
        )

        launchCoroutineScope(
            onStart = {
                setLoading(true)
            },
            onCompletion = {
                setLoading(false)
            },
            onError = {
                updateErrorState(null, true)
            },
            action = {
                plateRepository.createChangePlateJourney(
                    createJourneyChangePlateRequest
                ).collect {
                    // Every result that is not Success goes to the else branch and opens the error
                    // sheet, carrying the entity derived from that result.
                    if (it is NetworkResult.Success) {
                        val applicationRefNo = it.data?.applicationRefNo
                        val chassisNo = it.data?.getChassisNumber()
                        // A Success without a reference number neither navigates, resets nor
                        // reports an error, so the current selections stay in place.
                        if (applicationRefNo != null) {
                            // The route extra reads uiState.value, so it must be built before
                            // resetState below wipes those values.
                            ChooseDesignChangePlateRoute.navigateTo(
                                navController,
                                ChooseDesignChangePlateRouteExtra(
                                    applicationRefNo = applicationRefNo,
                                    categoryCode = extra.plateDetails.plateCategoryCode,
                                    designMode = uiState.value.designMode,
                                    chassisNumber = chassisNo,
                                    lost = uiState.value.lostOrStolen,
                                    oldPlateAction = uiState.value.oldPlateAction?.name,
                                    newPlateAction = uiState.value.newPlateAction?.name,
                                    plateChanged = uiState.value.plateChanged,
                                    plateCustomized = uiState.value.plateCustomized
                                )
                            )
                            // Returns the state to a fresh default instance after navigation,
                            // clearing all selections, flags and documents.
                            resetState()
                        }
                    } else {
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            })
    }

    /**
     * Answer No clears every later choice and hides every later section. It sets designMode to
     * CURRENT and enables Continue at once, since nothing more is needed.
     */
    private fun handleNoOptionSelected() {
        updateUiState {
            it.copy(
                selectedOption = PlateOption.No,
                showSecondSection = true,
                oldPlateAction = null,
                isContinueButtonEnabled = true,
                showThirdSection = false,
                showFourthSection = false,
                showCertificateSection = false,
                showUploadDocumentSection = false,
                showNOCInfoSection = false,
                documentContent = null,
                showAmountBottomSheet = false,
                lostOrStolen = false,
                designMode = DesignMode.CURRENT,
                newPlateAction = null,
                reservationPeriod = null,
                plateChanged = null,
                plateCustomized = null
            )
        }
    }

    /**
     * Answer Yes marks the plate lost or stolen and opens the certificate section. Continue stays
     * disabled until a document list arrives through onCallBackList. showUploadDocumentSection,
     * designMode, newPlateAction and reservationPeriod keep their previous values.
     */
    private fun handleYesOptionSelected() {
        updateUiState {
            it.copy(
                selectedOption = PlateOption.Yes,
                showSecondSection = false,
                oldPlateAction = null,
                isContinueButtonEnabled = false,
                showThirdSection = false,
                showFourthSection = false,
                showCertificateSection = true,
                documentContent = null,
                showAmountBottomSheet = false,
                lostOrStolen = true,
                plateChanged = null,
                plateCustomized = null
            )
        }
    }

    /**
     * The Dubai police path shows the upload section and drops any earlier attachments. Continue
     * stays disabled until onCallBackList supplies a list.
     */
    private fun handleDubaiPoliceCertificateSelected() {
        updateUiState {
            it.copy(
                selectedOption = PlateOption.DubaiPoliceCertificate,
                showSecondSection = true,
                isContinueButtonEnabled = false,
                showThirdSection = false,
                showFourthSection = false,
                showCertificateSection = true,
                showUploadDocumentSection = true,
                showNOCInfoSection = false,
                documentContent = null,
                showAmountBottomSheet = false
            )
        }
    }

    /**
     * Shows the NOC info section instead of the upload section. isContinueButtonEnabled and
     * documentContent are not touched, so they keep whatever the earlier steps set.
     */
    private fun handleOtherEmiratesCertificateSelected() {
        updateUiState {
            it.copy(
                selectedOption = PlateOption.OtherEmiratesCertificate,
                showSecondSection = true,
                showCertificateSection = true,
                showUploadDocumentSection = false,
                showNOCInfoSection = true,
                showAmountBottomSheet = false
            )
        }
    }

    /**
     * The amount sheet shows only when extra.ownedPlate is true. The old plate is marked RESERVE
     * and the new plate PRESERVED, with design mode RESERVED_OWNED.
     */
    private fun handleUseOwnedReservedPlateSelected(
        extra: ChangePlateNumberDetailsExtra
    ) {
        updateUiState {
            it.copy(
                selectedOption = PlateOption.UseOwnedReservedPlate,
                oldPlateAction = OldPlateAction.RESERVE,
                isContinueButtonEnabled = true,
                showThirdSection = true,
                showFourthSection = false,
                showAmountBottomSheet = extra.ownedPlate,
                designMode = DesignMode.RESERVED_OWNED,
                newPlateAction = OldPlateAction.PRESERVED)
        }
    }

    /**
     * Keeps the current number with design mode CURRENT. plateChanged and plateCustomized are set
     * to false, and the amount sheet shows straight away.
     */
    private fun handleCustomizeCurrentNumberSelected() {
        updateUiState {
            it.copy(
                selectedOption = PlateOption.CustomizeCurrentNumber,
                oldPlateAction = null,
                isContinueButtonEnabled = true,
                showThirdSection = false,
                showFourthSection = false,
                showAmountBottomSheet = true,
                designMode = DesignMode.CURRENT,
                newPlateAction = null,
                plateChanged = false,
                plateCustomized = false
            )
        }
    }

    /**
     * Does not set selectedOption, so it keeps the earlier choice. It clears any reservation
     * period picked before and marks the plate both changed and customized.
     */
    private fun handleReturnToRTASelected() {
        updateUiState {
            it.copy(
                reservationPeriod = null,
                oldPlateAction = OldPlateAction.RETURN_TO_RTA,
                isContinueButtonEnabled = true,
                showThirdSection = true,
                showFourthSection = false,
                showAmountBottomSheet = true,
                plateChanged = true,
                plateCustomized = true
            )
        }
    }

    /**
     * Opens the fourth section and hides the amount sheet. The sheet is shown again only when
     * handleReserveMonthsSelected records a period.
     */
    private fun handleUseOnAnotherVehicleSelected() {
        updateUiState {
            it.copy(
                reservationPeriod = null,
                oldPlateAction = OldPlateAction.RESERVE,
                isContinueButtonEnabled = true,
                showThirdSection = true,
                showFourthSection = true,
                showAmountBottomSheet = false,
                newPlateAction = OldPlateAction.PRESERVED,
                plateChanged = true,
                plateCustomized = true
            )
        }
    }

    /**
     * For example, Reserve6Months stores reservationPeriod = 6 and shows the amount sheet. All
     * other fields keep their values.
     */
    private fun handleReserveMonthsSelected(months: Int) {
        updateUiState {
            it.copy(
                reservationPeriod = months,
                showAmountBottomSheet = true
            )
        }
    }


    /**
     * A null entity is replaced with a default ErrorEntity(), so the sheet always receives a
     * non-null entity. Loading is also cleared here, on top of any completion callback.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        updateUiState {
            it.copy(
                isLoading = false,
                errorEntity = errorEntity ?: ErrorEntity(),
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }


    /**
     * Applies the function to the current snapshot and publishes the returned copy as the new
     * value.
     */
    private fun updateUiState(update: (ChangePlateNumberDetailUiState) -> ChangePlateNumberDetailUiState) {
        _uiState.value = update(_uiState.value)
    }

    /**
     * Replaces the whole state with a new default instance instead of clearing fields one by one.
     */
    private fun resetState() {
        _uiState.value = ChangePlateNumberDetailUiState()
    }

}
