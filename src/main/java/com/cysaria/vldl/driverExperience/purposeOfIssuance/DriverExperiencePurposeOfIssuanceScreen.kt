/*
 * Shows the step where the user picks the purpose of a driver experience certificate, and passes
 * the chosen purpose on when they continue. The public composable gets a Hilt view model, asks it
 * once for the purposes that apply to the given licensing auth, and collects its UI state. It then
 * hands that state and the view model's callbacks to a private, stateless overload. That overload
 * wraps everything in the shared certificate screen, which handles the loader, the error layout
 * and the error bottom sheet, and draws the radio list, optional info box and bottom actions only
 * once data has arrived.
 */
package com.cysaria.vldl.driverExperience.purposeOfIssuance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.CertificationPurposesOfIssuance
import com.cysaria.common.dao.vldl.driverinfo.DomainValue
import com.cysaria.common.dao.vldl.driverinfo.PurposeOfIssuanceType
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.utils.LaunchedEffectOneTime

import unnamed.DriverExperienceCertificateCommonScreen

/**
 * Sample purpose keyed by the OUTSIDE_UAE api key; only the preview function below uses it.
 */
private val purposeOfUserOutsideTest = DomainValue(
    key = PurposeOfIssuanceType.OUTSIDE_UAE.apiKey,
    description = "to be used outside of UAE"
)

/**
 * Sample purpose keyed by the INSIDE_UAE api key, also used only by the preview.
 */
private val purposeOfUserInsideTest = DomainValue(
    key = PurposeOfIssuanceType.INSIDE_UAE.apiKey,
    description = "to be used inside of UAE"
)

/**
 * Stateful entry point: loads the purposes, then reports the selected DomainValue, which may be
 * null, to onClickNextButton.
 */
@Composable
fun DriverExperiencePurposeOfIssuanceScreen(
    guestLicensingAuth: LicensingAuth?,
    onClickBackButton: () -> Unit,
    onClickNextButton: (DomainValue?) -> Unit
) {
    // Keeps the newest caller callback, so a recomposed parent with a new lambda is still the one
    // called, without restarting anything keyed on it.
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    val purposeOfIssuanceViewModel = hiltViewModel<DriverExperiencePurposeOfIssuanceViewModel>()

    // Keyed on Unit, so the guestLicensingAuth in use when the effect first runs is the one sent
    // to the view model.
    LaunchedEffectOneTime(Unit) {
        purposeOfIssuanceViewModel.getDriverExperienceCertificatePurposeOfIssuance(guestLicensingAuth)
    }

    // Every new uiState value from the view model triggers a recomposition with fresh state.
    val state by purposeOfIssuanceViewModel.uiState.collectAsState()
    DriverExperiencePurposeOfIssuanceScreen(
        state = state,
        onSelectedPurposeOfIssuance = purposeOfIssuanceViewModel::updateSelectedPurposeOfIssuance,
        onResetIsShowErrorBottomSheet = purposeOfIssuanceViewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = remember(currentOnClickNextButton, state) {
            {
                // The lambda is remembered with state as a key, so it is rebuilt whenever state
                // changes and always reads the current selection rather than a stale one.
                currentOnClickNextButton(state.selectedPurposeOfIssuance)
            }
        }
    )
}

/**
 * Stateless overload that only maps UI state fields onto the shared certificate screen's
 * parameters.
 */
@Composable
private fun DriverExperiencePurposeOfIssuanceScreen(
    state: DriverExperiencePurposeOfIssuanceUiState,
    onSelectedPurposeOfIssuance: (DomainValue) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // onRetry comes from the state and may change between emissions, so the newest one is tracked
    // here.
    val currentOnRetryAction by rememberUpdatedState(state.onRetry)
    DriverExperienceCertificateCommonScreen(
        stepTitle = stringResource(R.string.title_select_purpose_of_certificate),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = state.errorEntity != null,
        onRetryButtonClicked = remember(currentOnRetryAction) {
            {
                // When the state has no retry action, the retry button does nothing.
                currentOnRetryAction?.invoke()
            }
        },
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        content = {
            ContentScreen(
                state = state,
                onSelectedPurposeOfIssuance = onSelectedPurposeOfIssuance,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }
    )
}

/**
 * Draws nothing while state.data is null, so only the shared loader or error layout is visible in
 * that case.
 */
@Composable
private fun ContentScreen(
    state: DriverExperiencePurposeOfIssuanceUiState,
    onSelectedPurposeOfIssuance: (DomainValue) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    state.data?.let {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weight of 1f gives this scrolling column all height left over, which keeps the
            // bottom buttons fixed below it.
            Column(
                Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                HandlePurposesRadioButtons(
                    it, state.selectedPurposeOfIssuance, onSelectedPurposeOfIssuance
                )
                HandleInfoMessageTextBox(state.isShowInfoMessagebox)
            }
            // Continue is enabled only once a purpose is selected; for example, with
            // selectedPurposeOfIssuance null the first argument is false.
            BottomActionsHorizontalWithContinueAndBack(
                state.selectedPurposeOfIssuance != null,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }
    }
}

@Composable
private fun HandlePurposesRadioButtons(
    certificationPurposesOfIssuance: CertificationPurposesOfIssuance,
    selectedPurposeOfIssuance: DomainValue?,
    onSelectedPurposeOfIssuance: (DomainValue) -> Unit
) {
    val currentOnSelectedPurposeOfIssuance by rememberUpdatedState(onSelectedPurposeOfIssuance)
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start
    ) {
        val items = certificationPurposesOfIssuance.domainValues
        // A null domainValues list draws no radio buttons. A button counts as checked when its key
        // matches the selection's key, so a selected value with an equal key but a different
        // description still checks it.
        items?.forEach { purpose ->
            RadioButtonBoxWithTextAndDescription(
                checked = selectedPurposeOfIssuance?.key == purpose.key,
                onClick = { currentOnSelectedPurposeOfIssuance(purpose) },
                description = purpose.description.orEmpty()
            )
        }
    }
}

@Composable
private fun HandleInfoMessageTextBox(isShowInfoMessagebox: Boolean) {
    // The info box is added only when the state flag is true; otherwise this draws nothing.
    if (isShowInfoMessagebox) {
        GenericInfoBoxComponent(
            Modifier.fillMaxWidth(),
            alertTextContent = `ComposableSingletons$DriverExperiencePurposeOfIssuanceScreenKt`.`lambda-1`
        )
    }
}

@Composable
private fun DriverExperienceIdentityVerificationScreen_Preview() {
    // With both sample purposes and the outside one selected, the first radio is checked, Continue
    // is enabled and the info box shows.
    DriverExperiencePurposeOfIssuanceScreen(
        DriverExperiencePurposeOfIssuanceUiState(
            data = CertificationPurposesOfIssuance(
                domainValues = listOf(purposeOfUserOutsideTest, purposeOfUserInsideTest)
            ), selectedPurposeOfIssuance = purposeOfUserOutsideTest, isShowInfoMessagebox = true
        ), {}, {}, {}, {}
    )
}
