/*
 * Collects a driving licence source, licence number and issue date, then asks the view model to
 * check that driver's info for the given application reference. The public entry point gets its
 * state holder from Hilt and starts loading the source list. It hands plain state and callbacks to
 * a private content composable, which writes field edits straight into the state's mutable values.
 * When the check succeeds, the caller gets the response plus the entered licence number.
 */
package com.cysaria.services.fines.blackpoint.assign.someone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.dao.salik.blackpoints.CheckDriverInfoResponse
import com.cysaria.services.fines.blackpoint.common.BlackPointFinesCommonScreen

@Composable
fun AssignSomeOneElseScreen(
    extra: AssignSomeOneElseScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (CheckDriverInfoResponse, String) -> Unit,
) {
    // The view model is resolved through Hilt's Compose helper, and its uiState flow is collected
    // so that new emissions recompose this screen.
    val model: AssignSomeOneElseViewModel = hiltViewModel()
    val state = model.uiState.collectAsState()


    // one time effect
    LaunchedEffectOneTime(
        extra.appReferenceNo
    ) {
        // Loads the plate sources that fill the licence-source dropdown; the effect is keyed on
        // extra.appReferenceNo.
        model.fetchPlateSource()
    }

    // The click lambda reads state.value when it runs, so it sends the current field values. A
    // source must already be selected because of the !! calls. A null licence number or date is
    // sent as an empty string.
    AssignSomeOneElseScreenContent(
        state = state.value,
        onClickBackButton = onClickBackButton,
        onClickNextButton = {
            model.checkDriverInfoBlackPointsFinesRequest(
                stateCode = state.value.selectedDivingLicenseSource.value!!.code,
                utsStateCode = state.value.selectedDivingLicenseSource.value!!.utsMappingCode,
                licenseNumber = state.value.drivingLicenseNumber.value.orEmpty(),
                licenseIssueDate = state.value.dateOfDrivingLicense.value.orEmpty(),
                applicationRefNo = extra.appReferenceNo
            ) {
                // Reads the licence number again at success time, so the caller gets the value the
                // field holds when the callback fires.
                onClickNextButton(it, state.value.drivingLicenseNumber.value.orEmpty())
            }
        },
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
    )
}

@Composable
private fun AssignSomeOneElseScreenContent(
    state: AssignSomeOneElseUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // The shared black-point layout gets the titles, back handling and commonUiState. It also gets
    // the reset callback that the view model uses to clear its error-sheet flag.
    BlackPointFinesCommonScreen(
        screenTitle = stringResource(id = R.string.title_payable_fines_with_black_points),
        stepTitle = stringResource(id = R.string.label_enter_drivers_uae_driving_license),
        onClickBackButton = onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet

    ) {

        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(COLOR_BACKGROUND_GRAY),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // common drop down component
            TextInputWithDropDownIconComponent(
                list = state.sourceList.value.orEmpty(),
                getSelectedValue = { state.selectedDivingLicenseSource.value },
                setSelectedValue = { state.selectedDivingLicenseSource.value = it }
            )


            // A null stored number is shown as empty; each accepted edit is written straight into
            // state.drivingLicenseNumber.
            DrivingLicenseNumberTextInputComponent(
                licenseNumberValue = state.drivingLicenseNumber.value,
                onValueChange = { state.drivingLicenseNumber.value = it }
            )

            // issue date component
            CommonDrivingLicenseIssueDateTextInputComponent(
                getSelectedValue = { state.dateOfDrivingLicense.value },
                setSelectedValue = { state.dateOfDrivingLicense.value = it }
            )

            // The weighted spacer takes the leftover height, which pushes the action bar below it
            // to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color_white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Continue is enabled only while state.isValidData is true; this is what guards
                // the !! reads in the click handler.
                BottomActionsHorizontalWithContinueAndBack(
                    onClickNextButton = onClickNextButton,
                    onClickBackButton = onClickBackButton,
                    isPositiveButtonEnabled = state.isValidData.value
                )
            }

        }

    }
}

@Composable
fun DrivingLicenseNumberTextInputComponent(
    licenseNumberValue: String?,
    onValueChange: (String) -> Unit,
) {

    // Wrapping the callback lets the input lambda below always call the newest onValueChange, even
    // if the layout holds on to the first lambda it was given.
    val onValueChangeState = rememberUpdatedState(newValue = onValueChange)

    GenericTextInputLayout(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 24.dp),
        inputValue = licenseNumberValue.orEmpty(),
        errorRequiredText = stringResource(id = R.string.label_driving_license_number_required),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onValueChange = {
            // the license number is capped at 10 characters
            if (it.length <= 10) {
                // An edit longer than 10 characters is dropped, not truncated. For example,
                // pasting 12 characters into a 4-character field leaves it at those 4 characters.
                onValueChangeState.value(it)
            }
        }
    )
}

/**
 * The default modifier gives the same side, top and bottom padding as the licence-number field.
 */
@Composable
private fun TextInputWithDropDownIconComponent(
    modifier: Modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 8.dp, bottom = 24.dp),
    list: List<GetFinePlateSource>,
    getSelectedValue: () -> GetFinePlateSource?,
    setSelectedValue: (GetFinePlateSource) -> Unit,
) {
    // Items are shown by their name. The canShowBottomSheet predicate is true only for a non-empty
    // list, which is the case before the fetched sources arrive.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = modifier,
        enabled = true,
        label = stringResource(id = R.string.label_driving_license_source_required),
        hint = stringResource(id = R.string.common_select_text),
        list = list,
        getItemName = { it.name },
        getSelectedValue = getSelectedValue,
        setSelectedValue = setSelectedValue,
        canShowBottomSheet = { it.isNotEmpty() }
    )
}

@Preview
@Composable
private fun AssignSomeOneElseScreenContent_Preview() {
    // The preview uses a default AssignSomeOneElseUiState and no-op callbacks, so it renders
    // without Hilt or a view model.
    AssignSomeOneElseScreenContent(
        state = AssignSomeOneElseUiState(),
        onClickBackButton = {},
        onClickNextButton = {},
        onResetIsShowErrorBottomSheet = {}
    )
}
