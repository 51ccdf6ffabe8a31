/*
 * Holds the Compose state for one plate replacement details step, and works out from it whether
 * Next is enabled and whether the choose-design screen should appear. Every field is a
 * MutableState that the UI writes into. The private derivedStateOf properties read those fields
 * and recompute when they change. Validity cascades: the service reason picks the damaged or lost
 * branch, and the lost branch then splits by certificate type. The design-screen decision is a
 * plain function that is recomputed on each call.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.radioButtons.TitleDescriptionOptionData
import com.cysaria.vldl.dao.plates.plateReplacement.NocDetails

/**
 * Damaged and lost selections live in separate fields, and each check below reads only the fields
 * of the currently selected reason.
 */
data class PlateNumberDetailUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null),
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),

    // Standard UI states common
    val selectedServiceAppliedForReason: MutableState<PlateServiceReason?> = mutableStateOf(null),
    val selectedAppliedForReasonOptionData: MutableState<TitleDescriptionOptionData?> = mutableStateOf(
        null
    ),

    // NOC UI states
    val nocDetails: MutableState<NocDetails?> = mutableStateOf(null),

    // Lost Plate UI states
    val requiredCertificateType: MutableState<RequiredCertificate?> = mutableStateOf(null),

    // Damaged Plate UI states
    val selectedDamagedPlateType: MutableState<PlateType?> = mutableStateOf(null),
    val selectedDamagedPlateSizeOption: MutableState<ChangePlateSize?> = mutableStateOf(null),
    val selectedDamagedCustomiseDesignOptionData: MutableState<TitleDescriptionOptionData?> = mutableStateOf(null),
    val selectedDamagedPlateReserveOption: MutableState<ReserveCurrentPlate?> = mutableStateOf(null),
    val selectedDamagedReservationOptionData: MutableState<TitleDescriptionOptionData?> = mutableStateOf(null),
    val isRequiredToUpdateNewPlateDesign: MutableState<Boolean> = mutableStateOf(false),

    // Lost Plate UI states
    val selectedLostPlateType: MutableState<PlateType?> = mutableStateOf(null),
    val selectedLostPlateSizeOption: MutableState<ChangePlateSize?> = mutableStateOf(null),
    val selectedLostCustomiseDesignOptionData: MutableState<TitleDescriptionOptionData?> = mutableStateOf(null),
    val isNeedToReservePlate: MutableState<ReserveCurrentPlate?> = mutableStateOf(null),
    val selectedLostReservationOptionData: MutableState<TitleDescriptionOptionData?> = mutableStateOf(null),
    val attachmentList: MutableState<List<AttachmentInfo>?> = mutableStateOf(null),
    // Police report Date
    val policeReportIssueDate: MutableState<String?> = mutableStateOf(null)
) {
    // derivedStateOf runs its lambda on first read, after construction, so it may refer to states
    // declared further down. Any other reason, including null, keeps Next disabled.
    private val isNextButtonEnabledState: State<Boolean> =
        derivedStateOf {
            when (selectedServiceAppliedForReason.value) {
                PlateServiceReason.DAMAGED_PLATE -> isDamagedPlateSelectionValid()
                PlateServiceReason.LOST_PLATE -> isLostPlateSelectionValid()
                else -> false
            }
        }

    private val isDamagedPlateSelectionValidState: State<Boolean> =
        derivedStateOf {
            // The damaged branch needs only a type and a size answer; the reserve and design
            // choices are not required to proceed.
            selectedDamagedPlateSizeOption.value != null && selectedDamagedPlateType.value != null
        }

    private val isLostPlateSelectionValidState: State<Boolean> =
        derivedStateOf {
            // While no certificate type is chosen, the lost branch is invalid even if every other
            // lost field is filled.
            when (requiredCertificateType.value) {
                RequiredCertificate.DUBAI_POLICE -> isDubaiPoliceLostPlateValid()
                RequiredCertificate.NON_DUBAI_POLICE -> isNonDubaiPoliceLostPlateValid()
                else -> false
            }
        }

    private val isDubaiPoliceLostPlateValidState: State<Boolean> =
        derivedStateOf {
            // DUBAI_POLICE needs NOC details, while the other path below needs attachments and a
            // report date instead.
            nocDetails.value != null &&
                selectedLostPlateSizeOption.value != null &&
                selectedLostPlateType.value != null
        }

    private val isNonDubaiPoliceLostPlateValidState: State<Boolean> =
        derivedStateOf {
            // isNullOrEmpty treats an empty date string the same as an unset one.
            isDocumentsAttached() &&
                !policeReportIssueDate.value.isNullOrEmpty() &&
                selectedLostPlateSizeOption.value != null &&
                selectedLostPlateType.value != null
        }

    private val isDocumentsAttachedState: State<Boolean> =
        derivedStateOf {
            // all() is true for an empty list, so the isNotEmpty check is what rejects an empty
            // list. For example, an empty list gives all true and isNotEmpty false, so the result
            // is false. A null list gives false, and two attachments with one null file also give
            // false.
            attachmentList.value?.all { it.file != null } == true && attachmentList.value?.isNotEmpty() == true
        }

    // Reasons other than the two plate cases, or null, never lead to the design screen.
    internal fun isDisplayChooseDesignScreen(): Boolean =
        when (selectedServiceAppliedForReason.value) {
            PlateServiceReason.DAMAGED_PLATE -> shouldShowDesignForDamagedPlate()
            PlateServiceReason.LOST_PLATE -> shouldShowDesignForLostPlate()
            else -> false
        }

    // Without a reserve choice only the size change decides; otherwise both must be YES
    private fun shouldShowDesignForDamagedPlate(): Boolean {
        val isChangeSize = selectedDamagedPlateSizeOption.value == ChangePlateSize.YES
        val needsReserve = selectedDamagedPlateReserveOption.value == ReserveCurrentPlate.YES

        // Example: reserve null with size YES gives true, reserve NO with size YES gives false,
        // and reserve YES with size YES gives true.
        return if (selectedDamagedPlateReserveOption.value != null) {
            isChangeSize && needsReserve
        } else {
            isChangeSize
        }
    }

    private fun shouldShowDesignForLostPlate(): Boolean {
        val isChangeSize = selectedLostPlateSizeOption.value == ChangePlateSize.YES
        val needsReserve = isNeedToReservePlate.value == ReserveCurrentPlate.YES

        // This follows the same rule as the damaged case, with isNeedToReservePlate as the reserve
        // answer.
        return if (isNeedToReservePlate.value != null) {
            isChangeSize && needsReserve
        } else {
            isChangeSize
        }
    }

    // Reading the derived value inside composition subscribes the caller, so it recomposes only
    // when the computed Boolean changes.
    internal fun isNextButtonEnabled(): Boolean = isNextButtonEnabledState.value

    private fun isDamagedPlateSelectionValid(): Boolean = isDamagedPlateSelectionValidState.value

    private fun isLostPlateSelectionValid(): Boolean = isLostPlateSelectionValidState.value

    private fun isDubaiPoliceLostPlateValid(): Boolean = isDubaiPoliceLostPlateValidState.value

    private fun isNonDubaiPoliceLostPlateValid(): Boolean = isNonDubaiPoliceLostPlateValidState.value

    fun isDocumentsAttached(): Boolean = isDocumentsAttachedState.value
}
