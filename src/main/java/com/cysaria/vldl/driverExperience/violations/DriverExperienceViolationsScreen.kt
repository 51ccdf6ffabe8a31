/*
 * Shows a driver's licence card and its violations as one step of a driver experience flow, and
 * decides whether the user may continue. The public composable gets a Hilt view model, asks it to
 * load the violations for the guest licensing auth, and collects its state. It passes that state
 * to a stateless overload, which hands loading, error sheet, error layout and retry to the shared
 * certificate screen wrapper. ContentScreen then either skips ahead when nothing needs attention,
 * or shows the cards and the bottom buttons.
 */
package com.cysaria.vldl.driverExperience.violations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.cards.ViolationsInfoCardComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.components.vldl.DrivingLicenseInfoCard
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.DrivingLicenseInfo
import com.cysaria.common.dao.vldl.driverinfo.drivingLicenseInfoTestData
import com.cysaria.common.dao.vldl.driverinfo.violationsInfoTestData
import com.cysaria.common.utils.LaunchedEffectOneTime
import unnamed.DriverExperienceCertificateCommonScreen

@Composable
fun DriverExperienceViolationsScreen(
    guestLicensingAuth: LicensingAuth?,
    drivingLicenseInfo: DrivingLicenseInfo?,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    navigateNextAndPopBackStack: () -> Unit,
    onDeclareBlackPointsClick: () -> Unit,
) {

    // Scoped by Hilt to the current navigation entry, so the view model and its loaded state
    // outlive recompositions of this screen.
    val viewModel: DriverExperienceViolationsViewModel = hiltViewModel()

    // Keyed on Unit, so the key never changes between recompositions; the fetch is not meant to
    // restart each time the state changes.
    LaunchedEffectOneTime(Unit) {
        viewModel.getDriverExperienceViolationsInfo(guestLicensingAuth)
    }

    // The stateless overload gets plain values and callbacks, which lets the previews below render
    // it without a view model.
    DriverExperienceViolationsScreen(
        state = viewModel.uiState.collectAsState().value,
        info = drivingLicenseInfo,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        navigateNextAndPopBackStack = navigateNextAndPopBackStack,
        onDeclareBlackPointsClick=onDeclareBlackPointsClick
    )
}

@Composable
private fun DriverExperienceViolationsScreen(
    state: DriverExperienceViolationsUiState,
    info: DrivingLicenseInfo?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    navigateNextAndPopBackStack: () -> Unit,
    onDeclareBlackPointsClick: () -> Unit,
) {
    // Holds the latest state.onRetry, so the retry lambda below runs the newest action even if the
    // wrapper kept an older copy of the lambda; a null action makes retry a no-op.
    val currentOnRetryAction by rememberUpdatedState(state.onRetry)
    val onRetry: () -> Unit = {
        currentOnRetryAction?.invoke()
    }

    DriverExperienceCertificateCommonScreen(
        stepTitle = stringResource(R.string.title_license_information).takeIf { info != null },
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        isShowErrorLayout = state.errorEntity != null,
        onRetryButtonClicked = onRetry,
        showLoader = state.isLoading
    ) {
        ContentScreen(
            state = state,
            info = info,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton,
            navigateNextAndPopBackStack = navigateNextAndPopBackStack,
            onDeclareBlackPointsClick=onDeclareBlackPointsClick

        )
    }
}

@Composable
private fun ContentScreen(
    state: DriverExperienceViolationsUiState,
    info: DrivingLicenseInfo?,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    navigateNextAndPopBackStack: () -> Unit,
    onDeclareBlackPointsClick: () -> Unit,
) {
    // Renders nothing while data is null, which covers loading and error states that the wrapper
    // draws itself.
    val uiState = state.data ?: return

    // If there are no fines and no blocking violations,
    // go to the next screen and pop this screen from the back stack
    if (uiState.hasNoFinesAndBlockersViolations) {
        // Navigation runs inside an effect rather than directly in composition, and the early
        // return keeps the cards from drawing for that frame.
        LaunchedEffectOneTime(Unit) {
            navigateNextAndPopBackStack()
        }
        return
    }

    Column {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            DrivingLicenseInfoCard(info = info)

            ViolationsInfoCardComponent(
                violationsInfo = uiState,
                onDeclareBlackPointsClick=onDeclareBlackPointsClick
            )
        }

        BottomActionsHorizontalWithContinueAndBack(
            isPositiveButtonEnabled = uiState.hasNoBlockersViolations,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}


@PreviewLightDark
@Composable
private fun DriverExperienceViolationsScreen_Preview() {
    // Fixed state with fines, blockers and fines to declare all set in the test data, so the cards
    // render.
    DriverExperienceViolationsScreen(
        state = DriverExperienceViolationsUiState(
            data = violationsInfoTestData(
                needDeclareFines = true,
                hasBlockers = true,
                hasFines = true,
            )
        ),
        info = drivingLicenseInfoTestData(),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {},
        navigateNextAndPopBackStack = {},
        onDeclareBlackPointsClick={})
}


/**
 * Arabic locales check the right-to-left layout and translated strings with the same data as the
 * light and dark preview.
 */
@Preview(locale = "ar-EG")
@Preview(locale = "ar")
@Composable
private fun DriverExperienceViolationsScreen_PreviewArabic() {
    DriverExperienceViolationsScreen(
        state = DriverExperienceViolationsUiState(
            data = violationsInfoTestData(
                needDeclareFines = true,
                hasBlockers = true,
                hasFines = true,
            )
        ),
        info = drivingLicenseInfoTestData(),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {},
        navigateNextAndPopBackStack = {},
        onDeclareBlackPointsClick={})
}
