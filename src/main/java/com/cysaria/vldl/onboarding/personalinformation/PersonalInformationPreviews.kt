/*
 * Compose previews that render the Ejari/title deed error and success components and the
 * additional documents section with fixed sample inputs.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.vldl.R

@Preview
@Composable
private fun ErrorEjariTitleDeedComponent_Preview() {
    // Uses a default state and a fixed alert text; the empty trailing lambda makes the callback do
    // nothing.
    ErrorEjariTitleDeedComponent(
        uiState = PersonalInformationState(),
        alertText = "test"
    ) {}
}

@Preview
@Composable
private fun SuccessEjariTitleDeedComponent_Preview() {
    SuccessEjariTitleDeedComponent(
        "123456",
        R.string.ejari_contract_number_label
    )
}

@Preview
@Composable
private fun AdditionalDocumentContent_Preview() {
    // Callbacks come from the shared test factory, typed to ScreenCallbacks.
    AdditionalDocuments(
        uiState = PersonalInformationState(),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}

private fun uiStateOf(
    state: State<PersonalInformationState>
): PersonalInformationState {
    // Reading value inside composition subscribes the caller to later state changes.
    return state.value
}
