/*
 * A vehicle plate entry form built in Compose: optional country, emirate, category and plate code
 * dropdowns followed by a plate number field. The form reads a single state flow from a
 * Hilt-provided view model. Each pick or keystroke goes to a view model handler. The view model
 * emits a new state, which redraws the fields and is passed to the caller as a
 * VehicleSourceCallbacks snapshot. Flags in that state decide whether the emirate, category and
 * code fields appear. The private preview functions draw every field from a default state with
 * handlers that do nothing.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.isTrue
import com.cysaria.common.utils.vldl.StringUtils

@Composable
fun ColumnScope.CommonVehicleSourceComponent(
    extra: CommonVehicleSourceComponentExtra? = null,
    onChanged: (VehicleSourceCallbacks) -> Unit = {}
) {
    // hiltViewModel with no key returns one instance per ViewModelStoreOwner, so two copies of
    // this component under the same owner share one view model and one state.
    val viewModel: VehicleSourceComponentViewModel = hiltViewModel()
    // The collected state can be null, which is why every read below falls back to an empty
    // string, an empty list, false or null.
    val state by viewModel.uiState.collectAsState()
    // The effect is keyed on the country flag, and the countries are fetched only when that flag
    // passes isTrue, so the country dropdown has items to show.
    LaunchedEffectOneTime(extra?.isShowCountryInputField) {
        if (extra?.isShowCountryInputField.isTrue())
            viewModel.getCountriesListFromApi(null, true)
    }
    // Report every state change back to the caller
    LaunchedEffect(key1 = state) {
        // Restarts whenever a state that differs by equals arrives and reports a full snapshot
        // with nulls flattened. For example, a null initial state reports plateNumber "" and
        // isFormValid false.
        onChanged(
            VehicleSourceCallbacks(
                plateNumber = state?.plateNumber ?: "",
                selectedCountry = state?.selectedCountry,
                selectedPlateSource = state?.selectedPlateSource,
                selectedPlateCategory = state?.selectedPlateCategory,
                selectedPlateCode = state?.selectedPlateCode,
                isFormValid = state?.isFormValid ?: false,
                commonUiState = state?.commonUiState
            )
        )
    }

    // The country dropdown exists only when the caller asks for it. Its selection goes to
    // onSelectedCountry, and the view model then decides through the state which fields appear
    // below.
    if (extra?.isShowCountryInputField.isTrue()) {
        CommonTextInputWithDropDownIconAndListSheetComponent(
            modifier = Modifier.fillMaxWidth(),
            hint = stringResource(id = R.string.common_country),
            placeholder = stringResource(id = R.string.select_your_country_text),
            screenTitle = stringResource(id = R.string.select_your_country_text),
            items = state?.countriesList ?: listOf(),
            labelGetter = { it.countryName },
            selectedSourceGetter = { state?.selectedCountry },
            onClickListener = viewModel::onSelectedCountry
        )
    }
    // The check is against true, so a null state or a null flag hides the emirate field.
    if (state?.isEmirateFieldVisible == true) {
        CommonTextInputWithDropDownIconAndListSheetComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = remember(extra?.isShowCountryInputField) {
                    // The top gap is 12.dp only when the country field is drawn above it, so a
                    // form whose first field is the emirate has no leading space. The value is
                    // remembered per flag value.
                    if (extra?.isShowCountryInputField.isTrue()) 12.dp else 0.dp
                }),
            hint = stringResource(id = R.string.common_emirates_dropDown_label),
            placeholder = stringResource(id = R.string.common_emirate_placeholder),
            screenTitle = stringResource(id = R.string.common_select_emirate),
            items = state?.plateSourceList ?: listOf(),
            labelGetter = { it.name },
            selectedSourceGetter = { state?.selectedPlateSource },
            onClickListener = viewModel::onSelectedPlateSource
        )
    }

    // The category field depends on isPlateCategoryFieldEnabled rather than a visibility flag.
    // When that flag is false or null, the field is removed from the layout entirely, not shown
    // disabled.
    if (state?.isPlateCategoryFieldEnabled == true) {
        CommonTextInputWithDropDownIconAndListSheetComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            hint = stringResource(id = R.string.common_category),
            placeholder = stringResource(id = R.string.common_select_category),
            screenTitle = stringResource(id = R.string.common_select_category),
            items = state?.plateCategoryList ?: listOf(),
            labelGetter = { it.name ?: "" },
            selectedSourceGetter = { state?.selectedPlateCategory },
            onClickListener = viewModel::onSelectedPlateCategory
        )
    }
    // Plate codes follow the category field with the same 12.dp gap. Labels fall back to an empty
    // string when a code has no name.
    if (state?.isPlateCodeFieldVisible == true) {
        CommonTextInputWithDropDownIconAndListSheetComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            hint = stringResource(id = R.string.plate_code_label),
            placeholder = stringResource(id = R.string.common_plate_code_placeholder),
            screenTitle = StringUtils.removeMarkerFromString(stringResource(id = R.string.common_select_plate_code_dropDown_label)),
            items = state?.plateCodeList ?: listOf(),
            labelGetter = { it.name ?: "" },
            selectedSourceGetter = { state?.selectedPlateCode },
            onClickListener = { viewModel.onSelectedPlateCode(it) }
        )
    }
    // The plate number field is always shown, whatever the flags say. It uses a numeric keyboard
    // with a Done action. Each edit goes to onChangePlateNumber and comes back as
    // state.plateNumber, so the field shows only what the view model keeps.
    GenericTextInputLayout(
        text = state?.plateNumber ?: "",
        label = {
            Text(text = stringResource(id = R.string.plate_number_label))
        },
        hintWithAsterisk = false,
        errorMessage = "",
        placeholder = stringResource(id = R.string.common_plate_number_placeholder),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        onTextChange = viewModel::onChangePlateNumber
    )
}

/**
 * Puts the static form in a full-width column with 16.dp padding, so the form can be seen without
 * a view model or Hilt.
 */
@Composable
private fun CommonVehicleSourceComponent_Preview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
    ) {
        CommonVehicleSourceComponent_P()
    }
}

/**
 * Draws all five inputs unconditionally from a default VehicleSourceUiState, ignoring the
 * visibility flags and the country option. Every click and text handler is empty, so interacting
 * with it changes nothing.
 */
@Composable
private fun CommonVehicleSourceComponent_P(state: VehicleSourceUiState = VehicleSourceUiState()) {
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier.fillMaxWidth(),
        hint = stringResource(id = R.string.common_country),
        placeholder = stringResource(id = R.string.select_your_country_text),
        screenTitle = stringResource(id = R.string.select_your_country_text),
        items = state.countriesList ?: listOf(),
        labelGetter = { it.countryName },
        selectedSourceGetter = { state.selectedCountry },
        onClickListener = {}
    )
    // Unlike the live form, this field always has a 12.dp top gap, because the country field is
    // always drawn above it here.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        hint = stringResource(id = R.string.common_emirates_dropDown_label),
        placeholder = stringResource(id = R.string.common_emirate_placeholder),
        screenTitle = stringResource(id = R.string.common_select_emirate),
        items = state.plateSourceList ?: listOf(),
        labelGetter = { it.name },
        selectedSourceGetter = { state.selectedPlateSource },
        onClickListener = {}
    )
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        hint = stringResource(id = R.string.common_category),
        placeholder = stringResource(id = R.string.common_select_category),
        screenTitle = stringResource(id = R.string.common_select_category),
        items = state.plateCategoryList ?: listOf(),
        labelGetter = { it.name ?: "" },
        selectedSourceGetter = { state.selectedPlateCategory },
        onClickListener = {}
    )
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        hint = stringResource(id = R.string.plate_code_label),
        placeholder = stringResource(id = R.string.common_plate_code_placeholder),
        screenTitle = StringUtils.removeMarkerFromString(stringResource(id = R.string.common_select_plate_code_dropDown_label)),
        items = state.plateCodeList ?: listOf(),
        labelGetter = { it.name ?: "" },
        selectedSourceGetter = { state.selectedPlateCode },
        onClickListener = {}
    )
    // The text comes from the fixed state and onTextChange does nothing, so typing leaves the
    // field unchanged.
    GenericTextInputLayout(
        text = state.plateNumber ?: "",
        label = {
            Text(text = stringResource(id = R.string.plate_number_label))
        },
        hintWithAsterisk = false,
        errorMessage = "",
        placeholder = stringResource(id = R.string.common_plate_number_placeholder),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        onTextChange = {}
    )
}
