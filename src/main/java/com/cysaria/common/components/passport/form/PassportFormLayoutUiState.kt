/*
 * Holds the passport form's editable fields and its loading, country-list and error-sheet flags as
 * separate Compose states. Validity is not stored: it is derived from the five editable fields,
 * and readers recompose only when it changes.
 */
package com.cysaria.common.components.passport.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.passport.gender.GenderTypeEnum
import com.cysaria.common.components.passport.passportType.PassportTypeEnum
import com.cysaria.common.components.passport.utils.PassportUtils
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.network.ErrorEntity

/**
 * Copies of this data class share the same MutableState holders, so writing through a copy also
 * changes the original.
 */
data class PassportFormLayoutUiState(
    val passportNumber: MutableState<String?> = mutableStateOf(null),
    val passportType: MutableState<PassportTypeEnum?> = mutableStateOf(null),
    val dateOfBirth: MutableState<String?> = mutableStateOf(null),
    val gender: MutableState<GenderTypeEnum?> = mutableStateOf(null),
    val nationality: MutableState<CountryResponse?> = mutableStateOf(null),

    internal val countriesList: MutableState<List<CountryResponse>?> = mutableStateOf(null),
    internal val isLoading: MutableState<Boolean> = mutableStateOf(false),
    internal val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    internal val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null)
){
    /**
     * Every check must pass; for example, all fields set but dateOfBirth "" still gives false.
     */
    val isValidData: State<Boolean> = derivedStateOf {
        // A null number is passed on as an empty string, so the validator always gets a non-null
        // argument.
        PassportUtils.isValidPassportNumber(passportNumber.value ?: "") &&
                passportType.value != null &&
                dateOfBirth.value?.isNotEmpty() == true &&
                nationality.value != null &&
                gender.value != null
    }
}
