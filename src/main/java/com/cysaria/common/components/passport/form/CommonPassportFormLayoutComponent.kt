/*
 * Renders a passport entry form as a vertical column of five inputs (number, type, date of birth,
 * nationality, gender), bound to a PassportFormLayoutUiState taken from a view-model contract. The
 * public composable collects the contract's state flow and passes its current value to a private
 * layout, which reads and writes each field's holder directly. A nationality helper owns the
 * picker sheet's visibility and, if the countries list is not loaded yet, asks the contract to
 * fetch it and opens the sheet once it arrives.
 */
package com.cysaria.common.components.passport.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.passport.dateOfBirth.CommonDateOfBirthTextInputComponent
import com.cysaria.common.components.passport.gender.CommonGenderTextInputComponent
import com.cysaria.common.components.passport.nationality.CommonNationalityTextInputComponent
import com.cysaria.common.components.passport.passportNumber.PassportNumberTextInputComponent
import com.cysaria.common.components.passport.passportType.CommonPassportTypeTextInputComponent
import com.cysaria.common.utils.LaunchedEffectOneTime
import kotlinx.collections.immutable.toImmutableList

@Composable
fun CommonPassportFormLayoutComponent(
	modifier: Modifier? = null,
	passportFormViewModelContract: CommonPassportFormViewModelContract,
) {
	// Collecting the flow makes this composable recompose when the contract emits a new state
	// object. The fetch is always called with notifyUi = true.
	CommonPassportFormLayoutComponentInternal(
		modifier = modifier,
		state = passportFormViewModelContract.uiState.collectAsState().value,
		callGetCountriesListFromApi = {
			passportFormViewModelContract.getCountriesListFromApi(notifyUi = true)
		},
	)
}

@Composable
private fun CommonPassportFormLayoutComponentInternal(
	modifier: Modifier? = null,
	state: PassportFormLayoutUiState,
	callGetCountriesListFromApi: () -> Unit,
) {
	// The default width, height and 16 dp padding apply only when modifier is null. A
	// caller-supplied modifier replaces the whole chain rather than adding to it.
	val modifierInternal = modifier ?: Modifier
		.fillMaxWidth()
		.wrapContentHeight()
		.padding(16.dp)
	Column(
		modifier = modifierInternal,
		verticalArrangement = Arrangement.spacedBy(16.dp),
	) {
		// Each input writes its new value straight into the matching holder in state, so edits
		// never pass through the view-model contract.
		PassportNumberTextInputComponent(
			passportNumberValue = state.passportNumber.value,
			onValueChange = {
				state.passportNumber.value = it
			},
		)
		CommonPassportTypeTextInputComponent(
			getSelectedValue = { state.passportType.value },
			setSelectedValue = { newValue ->
				state.passportType.value = newValue
			}
		)
		CommonDateOfBirthTextInputComponent(
			getSelectedValue = { state.dateOfBirth.value },
			setSelectedValue = { newDate ->
				state.dateOfBirth.value = newDate
			},
		)
		ManageCommonNationalityTextInputComponent(
			state = state,
			callGetCountriesListFromApi = callGetCountriesListFromApi,
		)
		CommonGenderTextInputComponent(
			getSelectedValue = { state.gender.value },
			setSelectedValue = { newGender ->
				state.gender.value = newGender
			},
		)
	}
}

@Composable
private fun ManageCommonNationalityTextInputComponent(
	state: PassportFormLayoutUiState,
	callGetCountriesListFromApi: () -> Unit,
) {
	// rememberSaveable keeps the sheet open or closed across activity recreation.
	val isNationalitySelectorSheetVisible = rememberSaveable {
		mutableStateOf(value = false)
	}

	// Set when the sheet was requested before the countries list was loaded
	val openSheetAfterSuccess = rememberSaveable {
		mutableStateOf(value = false)
	}
	val countriesListValue = state.countriesList.value
	// The effect is keyed on the loaded list. For example, a tap before loading sets the pending
	// flag, and when the list turns non-null the flag is cleared and the sheet opens. Clearing the
	// flag first stops a later change to the list from reopening the sheet.
	LaunchedEffectOneTime(countriesListValue) {
		if (openSheetAfterSuccess.value && countriesListValue != null) {
			openSheetAfterSuccess.value = false
			isNationalitySelectorSheetVisible.value = true
		}
	}

	// A null list means nothing is loaded yet, so the open is deferred until the fetch delivers a
	// list. Otherwise the sheet opens at once.
	val onNationalitySelectionRequested: () -> Unit = {
		if (countriesListValue == null) {
			openSheetAfterSuccess.value = true
			callGetCountriesListFromApi()
		} else {
			isNationalitySelectorSheetVisible.value = true
		}
	}

	CommonNationalityTextInputComponent(
		isNationalitySelectorSheetVisible = isNationalitySelectorSheetVisible.value,
		onDismissNationalitySelectorSheet = {
			isNationalitySelectorSheetVisible.value = false
		},
		openNationalityPickerSheet = onNationalitySelectionRequested,
		countriesList = countriesListValue?.toImmutableList(),
		getSelectedValue = { state.nationality.value },
		setSelectedValue = { selectedValue ->
			state.nationality.value = selectedValue
		},
	)
}

@PreviewLightDark
@Composable
private fun CommonPassportFormLayoutComponentInternal_Preview() {
	// With a default state and a no-op fetch, tapping nationality in the preview only sets the
	// pending flag, so the sheet never opens.
	val state = PassportFormLayoutUiState()

	Box(
		modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight(),
		contentAlignment = Alignment.TopStart,
	) {
		CommonPassportFormLayoutComponentInternal(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.padding(16.dp),
			state = state,
			callGetCountriesListFromApi = {},
		)
	}
}
