/*
 * Holds the plate-detail form as Compose MutableState fields and derives validation flags with
 * derivedStateOf, each tracking the fields it reads. Plate selections and the plate number feed
 * hasUserEnteredPlateDetails, the tag key and number feed hasEnteredTagKeyAndNumber, and the guest
 * and logged-in continue flags combine both under rules that differ for country code "AE".
 * getEmirateBasedOnTFN maps the selected traffic file to an emirate from the lookup response.
 */
package com.cysaria.services.salik.activeTag.plateDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.RegexUtils
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.activateTag.PlateLookUpResponseModel
import com.cysaria.services.dao.salik.activateTag.UserTFN
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

data class ActivateTagPlateDetailState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val selectedCountryItem: MutableState<CodeDescriptionModel> = mutableStateOf(CodeDescriptionModel()),
    val selectedEmirateItem: MutableState<SalikIdDescriptionModel> = mutableStateOf(SalikIdDescriptionModel()),
    val selectedCategoryItem: MutableState<SalikPlate> = mutableStateOf(SalikPlate()),
    val selectedPlateCodeItem: MutableState<SalikPlate> = mutableStateOf(SalikPlate()),
    val plateNumberTF: MutableState<String> = mutableStateOf(""),
    val manuallyEnteredTfnTextField: MutableState<String> = mutableStateOf(""),
    val tagNumberTF: MutableState<String> = mutableStateOf(""),
    val tagKeyTF: MutableState<String> = mutableStateOf(""),
    val errorEntity: MutableState<ErrorEntity> = mutableStateOf(ErrorEntity()),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),
    val trafficFileList: MutableState<List<String>> = mutableStateOf(emptyList()),
    val currentUserTfnList: MutableState<List<UserTFN>> = mutableStateOf(emptyList()),
    val selectedTrafficFileNumber: MutableState<String?> = mutableStateOf(null),
    val tollLookResponse: MutableState<PlateLookUpResponseModel> = mutableStateOf(
        PlateLookUpResponseModel()
    ),
    val userSelectedSheet: MutableState<PlateLookUpTypes?> = mutableStateOf(null),
    val isPullToRefresh: MutableState<Boolean> = mutableStateOf(false),
    val isEnableEmirate : MutableState<Boolean> = mutableStateOf(true)
) {

    // True when a traffic file number was entered but its length is outside 6..12
    val isValidNewTrafficFileNumber: State<Boolean> =
        derivedStateOf {
            val trafficFileNumber = manuallyEnteredTfnTextField.value
            // Blank input gives false, so no error shows before typing; length 5 or 13 gives true,
            // while 6 or 12 gives false.
            trafficFileNumber.isNotBlank() &&
                    (trafficFileNumber.length < 6 || trafficFileNumber.length >= 13)
        }

    val isValidTagNumber: State<Boolean> =
        derivedStateOf {
            // True only for non-blank text that the tag number regex rejects.
            tagNumberTF.value.isNotBlank() && !RegexUtils.TAG_NUMBER_REGEX.matches(tagNumberTF.value)
        }

    val isValidTagKey: State<Boolean> = derivedStateOf {
        // A non-blank key of 3 or 5 characters is flagged; an empty key is not flagged, yet it
        // still fails hasEnteredTagKeyAndNumber.
        tagKeyTF.value.isNotBlank() && tagKeyTF.value.length != 4
    }


    private val hasEnteredTagKeyAndNumber: State<Boolean> = derivedStateOf {
        // The key must be exactly 4 characters and the whole tag number must match the regex.
        tagKeyTF.value.length == 4 &&  RegexUtils.TAG_NUMBER_REGEX.matches(tagNumberTF.value)
    }


   private val hasUserEnteredPlateDetails : State<Boolean> = derivedStateOf {
        // Only the "AE" code also requires an emirate; a selection counts when its description is
        // neither null nor empty.
        if (selectedCountryItem.value.code == "AE") {
            !selectedCountryItem.value.description.isNullOrEmpty() && !selectedEmirateItem.value.description.isNullOrEmpty() && !selectedCategoryItem.value.description.isNullOrEmpty() && plateNumberTF.value.isNotEmpty()
        } else {
            !selectedCountryItem.value.description.isNullOrEmpty() && !selectedCategoryItem.value.description.isNullOrEmpty() && plateNumberTF.value.isNotEmpty()
        }
    }


    val isGuestFlowContinueEnable = derivedStateOf {
      // Tag key and number are needed for every country, but the 6..12 traffic file length only
      // for "AE", so an "AE" plate with a 5-character traffic file number stays disabled.
      hasUserEnteredPlateDetails.value && hasEnteredTagKeyAndNumber.value &&   if (selectedCountryItem.value.code == "AE") {
           manuallyEnteredTfnTextField.value.length in 6..12
       } else {
           true
       }
    }
    val isLoggedInFlowContinueEnable =  derivedStateOf {
        // Ignores the traffic file number and requires the tag key and number only for "AE".
        hasUserEnteredPlateDetails.value && (selectedCountryItem.value.code != "AE" || hasEnteredTagKeyAndNumber.value)
    }

    val isForceDisableFields = derivedStateOf {
        // Same condition on the same field as isValidNewTrafficFileNumber, so both always agree.
        val trafficFileNumber = manuallyEnteredTfnTextField.value
        trafficFileNumber.isNotBlank() && (trafficFileNumber.length < 6 || trafficFileNumber.length >= 13)
    }



    fun getEmirateBasedOnTFN(): SalikIdDescriptionModel? {
        val selectedTrafficFileNumberTemp = selectedTrafficFileNumber.value
        // Compares trafficFileNumber's string form with the selection; the first equal entry
        // supplies the emirate id.
        val trafficFileEmirate =
            currentUserTfnList.value.firstOrNull { it.trafficFileNumber.toString() == selectedTrafficFileNumberTemp }?.trafficFileEmirate
        // Null when no emirate in the lookup response has that id.
        return tollLookResponse.value.emiratesList.firstOrNull { it.id == trafficFileEmirate }
    }


}
