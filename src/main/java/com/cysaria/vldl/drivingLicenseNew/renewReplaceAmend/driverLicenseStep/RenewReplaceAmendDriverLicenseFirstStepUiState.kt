/*
 * Holds the data for the first license step and uses Compose derivedStateOf to derive the name
 * choices, their validation and the final license info from it. The English and Arabic card names
 * are split into word tokens, the picked tokens (kept in MutableState) are joined back into names,
 * and each joined name is checked against the 45-character limit. finalProposedDriverLicenseInfo
 * places the picked names on the updated license info. isEnableProceedButton combines the name
 * errors, whether the original info is loaded and, for Replace, a picked reason. Only the
 * MutableState fields change in place; other values change only through copy, which shares those
 * state holders with the new instance.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.R
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.components.screen.ImmutableValue
import com.cysaria.common.utils.takeIfNotEmpty
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.data.replace.ReplaceDriverReasonEnum
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction

data class RenewReplaceAmendDriverLicenseFirstStepUiState(
    val driverLicenseAction:DriverLicenseAction?=null,
    val selectedReplaceDriverReason:MutableState<ReplaceDriverReasonEnum?> = mutableStateOf(null),
    val selectedNameOptionsInEnglish: MutableState<List<NameItem>?> = mutableStateOf(null),
    val selectedNameOptionsInArabic: MutableState<List<NameItem>?> = mutableStateOf(null),
    val documentMatrixResponse: ResponseDocumentMatrix? = null,
    val attachmentList:List<AttachmentInfo>?=null,
    val printedDriverLicenseInfo: DriverInfoModel? = null,
    val proposedDriverLicenseInfoOriginal: DriverInfoModel? = null,
    val proposedDriverLicenseInfoUpdated: DriverInfoModel? = null,
    val acceptTermsConditions: MutableState<Boolean> = mutableStateOf(false),
    val photoBase64ForSubmitPhotoApi:String?=null,
    override val commonUiState: CommonUiState = CommonUiState()
): BaseCommonUiState {

    /**
     * Only commonUiState is replaced, and the shallow data-class copy keeps the same MutableState
     * objects.
     */
    override fun copyData(commonUiState: CommonUiState): BaseCommonUiState {
        return copy(commonUiState = commonUiState)
    }

    /**
     * Reads only constructor values, so it changes only in a new copy; a missing card model or
     * English name gives an empty list.
     */
    val nameInEnglishOptionsList: ImmutableValue<List<NameItem>> by derivedStateOf {
        // Splitting on single spaces keeps empty tokens where the trimmed name has consecutive
        // spaces, so "A  B" yields three items, the middle one empty; id keeps each token's
        // position.
        ImmutableValue(proposedDriverLicenseInfoOriginal?.driverLicenseCardModel?.nameEn?.trim()?.split(" ")
            ?.mapIndexed { index, s ->
                NameItem(
                    id = index,
                    name = s
                )
            }?: emptyList())
    }

    /**
     * Arabic counterpart of the English list: for example, "X Y Z" gives ids 0, 1 and 2.
     */
    val nameInArabicOptionsList: ImmutableValue<List<NameItem>> by derivedStateOf {
        ImmutableValue(proposedDriverLicenseInfoOriginal?.driverLicenseCardModel?.nameAr?.trim()?.split(" ")
            ?.mapIndexed { index, s ->
                NameItem(
                    id = index,
                    name = s
                )
            }?: emptyList())
    }

    /**
     * Joins the picked tokens with single spaces in list order; null while nothing has been
     * picked, and empty for an empty list.
     */
    val selectedNameInArabic: String? by derivedStateOf {
        selectedNameOptionsInArabic.value?.joinToString(" ") {
            it.name
        }
    }

    val selectedNameInEnglish: String? by derivedStateOf {
        selectedNameOptionsInEnglish.value?.joinToString(" ") {
            it.name
        }
    }

    /**
     * True when either original card name is over 45 characters; false when the info or the card
     * model is missing.
     */
    val isOriginalNameExceed45Chars by derivedStateOf {
        proposedDriverLicenseInfoOriginal?.driverLicenseCardModel?.run {
            isDriverNameExceeds45Char(nameEn) || isDriverNameExceeds45Char(nameAr)
        } ?: false
    }

    private val isEnglishNameExceeds45Chars by derivedStateOf {
        isDriverNameExceeds45Char(selectedNameInEnglish)
    }

    private val isArabicNameExceed45Chars by derivedStateOf {
        isDriverNameExceeds45Char(selectedNameInArabic)
    }

    /**
     * Holds the limit message resource id, or null when the name fits; isEnableProceedButton tests
     * for null.
     */
    val selectedNameInEnglishErrorText by derivedStateOf {
         if(isEnglishNameExceeds45Chars) R.string.label_selection_full_name_exceed_limit else null
    }
    val selectedNameInArabicErrorText by derivedStateOf {
        if(isArabicNameExceed45Chars) R.string.label_selection_full_name_exceed_limit else null
    }

    // Selected names override the original card names when not empty
    val finalProposedDriverLicenseInfo: DriverInfoModel? by  derivedStateOf {
        // Null until the updated info exists; only the two names are replaced, and an empty
        // selection falls back to the original card's name, not the updated one.
        proposedDriverLicenseInfoUpdated?.run {
            copy(
                driverLicenseCardModel = this.driverLicenseCardModel.copy(
                    nameAr = selectedNameInArabic.takeIfNotEmpty() ?:
                    proposedDriverLicenseInfoOriginal?.driverLicenseCardModel?.nameAr,
                    nameEn = selectedNameInEnglish.takeIfNotEmpty() ?:
                    proposedDriverLicenseInfoOriginal?.driverLicenseCardModel?.nameEn
                )
            )
        }
    }

    /**
     * Compares images with equals, so one null side makes this true and two null sides make it
     * false.
     */
    val isPhotoDifferent:Boolean by derivedStateOf {
        proposedDriverLicenseInfoOriginal?.driverLicenseCardModel?.driverImg !=
                proposedDriverLicenseInfoUpdated?.driverLicenseCardModel?.driverImg
    }

    /**
     * For example, Replace with no reason picked gives false; other actions, including a null
     * action, skip the reason check.
     */
    val isEnableProceedButton: Boolean  by derivedStateOf {
        (proposedDriverLicenseInfoOriginal!=null && selectedNameInEnglishErrorText == null &&
                selectedNameInArabicErrorText == null) && (driverLicenseAction != DriverLicenseAction.Replace
                || selectedReplaceDriverReason.value != null)
    }

}
