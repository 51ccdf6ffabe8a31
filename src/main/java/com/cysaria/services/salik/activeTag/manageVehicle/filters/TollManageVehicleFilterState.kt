/*
 * Holds the Compose state for a toll-tag vehicle filter: loading and error flags, the plate lookup
 * response, the user's plate and tag inputs, and the chosen filter type. Two derived states turn
 * these inputs into whether the apply button is enabled. Because they read MutableState values
 * inside derivedStateOf, they recompute whenever any field they read changes. The private plate
 * check feeds the public button flag, which reads it only when the filter type is PLATE.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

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
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.activeTag.manageVehicle.ActivateTagFilterCriteria

/**
 * Each field defaults to null, empty or a fresh model, so a new instance starts with the ALL
 * filter and nothing selected.
 */
data class TollManageVehicleFilterState(
    val errorEntity: MutableState<ErrorEntity> = mutableStateOf(ErrorEntity()),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val tollLookResponse: MutableState<PlateLookUpResponseModel> = mutableStateOf(PlateLookUpResponseModel()),
    val selectedCountry: MutableState<CodeDescriptionModel?> = mutableStateOf(null),
    val selectedEmirate: MutableState<SalikIdDescriptionModel?> = mutableStateOf(null),
    val selectedCategory: MutableState<SalikPlate?> = mutableStateOf(null),
    val selectedPlateCode: MutableState<SalikPlate?> = mutableStateOf(null),
    val plateNumberTextField: MutableState<String> = mutableStateOf(""),
    val tagNumberTextField: MutableState<String> = mutableStateOf(""),
    val userSelectedFilterType: MutableState<ActivateTagFilterCriteria> = mutableStateOf(ActivateTagFilterCriteria.ALL),
    val userSelectedSheet: MutableState<PlateLookUpTypes?> = mutableStateOf(null),
) {
    /**
     * For example, with country code "AE", an emirate chosen, no category and plate "123", the
     * result is false; with any other code, a country description and "123" give true.
     */
    private val areRequiredPlateDetailsFilled: State<Boolean> = derivedStateOf {
        val selectedCountryCode = selectedCountry.value?.code
        val selectedCountryDesc = selectedCountry.value?.description

        // The match is exact and case-sensitive. A null country gives a null code and falls to the
        // else branch, where its null description yields false.
        if (selectedCountryCode == "AE") {
            selectedCountryDesc.isNullOrEmpty().not() &&
                    selectedEmirate.value?.description.isNullOrEmpty().not() &&
                    selectedCategory.value?.description.isNullOrEmpty().not() &&
                    plateNumberTextField.value.isNotEmpty()
        } else {
            selectedCountryDesc.isNullOrEmpty().not() &&
                    plateNumberTextField.value.isNotEmpty()
        }
    }

    val isEnableApplyButton: State<Boolean> = derivedStateOf {
        // The when covers each constant with no else branch, so a new ActivateTagFilterCriteria
        // value will not compile until a branch is added here.
        when(userSelectedFilterType.value) {
            // always true if this filter type is all.
            // value is all by default.
            ActivateTagFilterCriteria.ALL -> true
            // If filter type is tag number, enable apply button
            // only when tag number is not empty and matches the tag number format.
            ActivateTagFilterCriteria.TAG_NUMBER -> tagNumberTextField.value.isNotEmpty() &&
                    RegexUtils.TAG_NUMBER_REGEX.matches(tagNumberTextField.value)
            // If filter type is plate type, check all values which
            // is required are filled or not. then enable/disable the
            // apply button.
            ActivateTagFilterCriteria.PLATE -> areRequiredPlateDetailsFilled.value
        }
    }

}
