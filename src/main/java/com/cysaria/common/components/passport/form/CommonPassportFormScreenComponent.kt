/*
 * Builds a passport form screen and a helper that reports the form's loading and error state to
 * callers. The screen puts the form layout in a scrolling area above a continue button, and
 * enables that button from the view model contract's `isValidData` flag. The helper watches the UI
 * state's loading and error-sheet flags and calls the given callbacks when they change.
 */
package com.cysaria.common.components.passport.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
fun CommonPassportFormScreenComponent(
    modifier: Modifier? = null,
    passportFormViewModelContract: CommonPassportFormViewModelContract,
    onContinueButtonClicked: () -> Unit,
) {
    CommonPassportFormScreenComponentInternal(modifier, passportFormViewModelContract, onContinueButtonClicked)
}

@Composable
private fun CommonPassportFormScreenComponentInternal(
    modifier: Modifier?,
    contract: CommonPassportFormViewModelContract,
    function: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // `weight(1f)` gives the scrolling form all the height left over, so the continue button
        // stays at the bottom of the screen. The caller's `modifier`, which may be null, goes only
        // to the inner form layout. The outer Column always fills the screen.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
        ) {
            CommonPassportFormLayoutComponent(modifier = modifier, passportFormViewModelContract = contract)
        }
        // `collectAsState` re-reads the latest `uiState` on each emission. Reading
        // `isValidData.value` here means the button's enabled state updates whenever that flag
        // changes.
        val isDataValid = contract.uiState.collectAsState().value.isValidData
        RtaPrimaryButtonLayout(
            onClicked = function,
            isEnable = isDataValid.value,
            text = stringResource(id = R.string.common_continue),
        )
    }
}

@Composable
fun ListenForPassportFormLoadingAndErrorStates(
    passportFormUiState: PassportFormLayoutUiState,
    updateLoadingState: (Boolean) -> Unit,
    updateErrorState: (ErrorEntity) -> Unit,
) {
    // Runs again whenever `isLoading` changes and passes the current value, either true or false,
    // to the caller.
    LaunchedEffectOneTime(key1 = passportFormUiState.isLoading.value) {
        updateLoadingState(passportFormUiState.isLoading.value)
    }
    LaunchedEffectOneTime(key1 = passportFormUiState.isShowErrorBottomSheet.value) {
        // If `errorEntity` is null, nothing is reported, but the flag is still reset below.
        if (passportFormUiState.isShowErrorBottomSheet.value) {
            passportFormUiState.errorEntity.value?.let(updateErrorState)
            // Clearing the flag after reporting means a later error has to set it to true again
            // before it is reported.
            passportFormUiState.isShowErrorBottomSheet.value = false
        }
    }
}

//region Preview
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun CommonPassportFormScreenComponentInternal_Preview() {
    // The test contract and an empty continue lambda let the layout render without a real view
    // model.
    CommonPassportFormScreenComponentInternal(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .padding(top = 8.dp),
        contract = CommonPassportFormViewModelContract.getTestInstance(),
    ) {}
}
//endregion
