/*
 * Shows the collection-centre choice step of the international driving licence flow and sends the
 * chosen centre to the view model. The public screen composable starts a single centre fetch and
 * collects the view model's UI state. It shows an error bottom sheet while that state holds an
 * error message and hands the rest of the screen to the common screen wrapper with its loader. The
 * content is step 3 of 5: a radio list of centres and a Proceed button. Picking a centre sets it
 * on the view model, and Proceed calls saveCenter with a collection-mode delivery request built
 * from that centre's code.
 */
package com.cysaria.vldl.international_driver_license.centreSelection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.isArabic
import com.cysaria.vldl.dao.internationalDriver.centre.RequestCreateDeliveryTransaction
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseState
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.common.InternationalDrivingLicenseCommonScreen

@Composable
fun InternationalDrivingLicenseCenterSelectionScreen(
    viewModel: InternationalDrivingLicenseViewModel,
    navController: NavController,
    auth: LicensingAuth?,
    applicationReferenceNo: String,
) {
    // Kept across recompositions by remember, so the fetch below runs once while this screen stays
    // in composition; if the screen leaves composition and comes back, the flag starts false again
    // and the fetch repeats.
    var isInitialized by remember { mutableStateOf(false) }

    // Loads the collection centres only on the first composition
    LaunchedEffect(isInitialized) {
        // Setting the flag to true changes the effect key and relaunches the effect, and this
        // guard makes that second run do nothing.
        if (!isInitialized) {
            // Given to the view model before the fetch starts, so the controller is already set
            // when fetchCollectionCentre runs.
            viewModel.setController(navController)
            viewModel.fetchCollectionCentre(guestLicensingAuth = auth)
            isInitialized = true
        }
    }

    // collectAsState recomposes this screen on each new state the view model emits.
    val state = viewModel.uiState.collectAsState().value
    // Reading errorApi.value here makes the screen recompose when the message changes, which
    // updates the sheet's visibility.
    val errorMessage = state.errorApi.value
    // Clearing the message to an empty string hides the sheet, because show is bound to a
    // non-empty message; remember(state) rebuilds the lambda only when a different state object
    // arrives.
    val dismiss =
        remember(state) {
            {
                state.errorApi.value = ""
                Unit
            }
        }

    GeneralErrorBottomSheet(
        llTitle = stringResource(R.string.apply_international_driving_license_label),
        show = errorMessage.isNotEmpty(),
        errorMessageTitle = errorMessage,
        dismiss = dismiss
    )

    // The loader flag from state drives the wrapper's progress overlay, and the up arrow pops the
    // back stack.
    InternationalDrivingLicenseCommonScreen(
        showLoader = state.loader.value,
        onNavigationUp = {
            navController.popBackStack()
        }
    )
    { paddingValues ->
        ChooseDeliveryMethod(
            paddingValues, navController, state, applicationReferenceNo, auth, viewModel
        )
    }
}

/**
 * Fixed delivery mode put into every request this screen sends to saveCenter.
 */
private const val deliveryMode = "COLLECTION"

@Composable
private fun ChooseDeliveryMethod(
    paddingValues: PaddingValues,
    navController: NavController,
    state: InternationalDrivingLicenseState,
    applicationReferenceNo: String,
    auth: LicensingAuth?,
    viewModel: InternationalDrivingLicenseViewModel,
) {
    Column(
        modifier =
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
    ) {
        // The progress bar is hardcoded to step 3 of 5 for this screen.
        val totalSteps =
            5

        val currentStep = 3

        RtaOneStepsProgressBar(
            Modifier
                .padding(
                    all = 16.dp
                ).fillMaxWidth(),
            numberOfSteps = totalSteps,
            currentStep = currentStep,
            nextStepTitle = stringResource(com.cysaria.vldl.R.string.book_inspection_step_summary)
        )
        Column(
            modifier =
                Modifier
                    .background(Color.White)
        ) {

            Column(
            )
            {

                Text(
                    text = stringResource(R.string.select_center_title),
                    modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp, bottom = 14.dp),
                    style = RtaOneTheme.typography.bodyBold
                )

                Text(
                    text = stringResource(R.string.select_center_description),
                    modifier =
                        Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .fillMaxWidth()
                            .alpha(
                                alpha = 0.8f
                            ),
                    style = RtaOneTheme.typography.caption1RegularGray
                )
                Spacer(
                    modifier = Modifier.height(4.dp)
                )


                CenterCenterSelection(state, viewModel)
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
            }

            // The weight takes the leftover height of the white column, which keeps the button row
            // at the bottom.
            Spacer(
                modifier = Modifier.weight(
                    weight = 1f
                )
            )

            Box(
                modifier =
                    Modifier
                        .padding(
                            all = 16.dp
                        )
            )
            {
                // Proceed is enabled only when the selected centre has a code and no load is
                // running; for example, a centre with code null, or loader true, leaves it
                // disabled.
                ActionButtonsRow(
                    cancelActionLabel = stringResource(R.string.common_back),
                    onCancel = { navController.popBackStack() },
                    isActionDoneEnable = state.centreSelected.value?.centerCode != null && !state.loader.value,
                    actionDoneLabel = stringResource(R.string.common_proceed),
                    onActionDone = {

                        val selectedCenterCode = state.centreSelected.value?.centerCode

                        viewModel.saveCenter(
                            auth,
                            RequestCreateDeliveryTransaction(
                                centerCode = selectedCenterCode,
                                deliveryMode = deliveryMode,
                                journeyRefNo = applicationReferenceNo,
                                journeyType = DriverLicenseJourneyType.INTERNATIONAL_DRIVING_LICENSE.journeyType
                            )
                        )


                    }
                )
            }
        }
    }
}

/**
 * Draws the centre radio list. The selection is kept in two places: locally by localized name for
 * the radio state, and in the view model through setSelectedCentre, which the Proceed button
 * reads.
 */
@Composable
private fun CenterCenterSelection(
    state: InternationalDrivingLicenseState,
    viewModel: InternationalDrivingLicenseViewModel,
) {

    // Decides whether each centre shows its Arabic or non-Arabic name and also which name the
    // selection matches against.
    val localeArabic = isArabic()
    // Selection is tracked by the centre's localized name, starting with the first centre
    var selectedOption by remember {
        // remember computes this only once, so if the list is null or empty on the first
        // composition, the start value stays null even after centres arrive.
        mutableStateOf(state.centresList.value?.firstOrNull()?.getLocalizedName(localeArabic))
    }

    Column(
        modifier =
            Modifier
                .padding(
                    all = 16.dp
                )
    ) {


        // With a null or empty list, only the padded empty column is drawn.
        if(!state.centresList.value.isNullOrEmpty())
        {
            state.centresList.value?.forEach { item ->
                val name = item.getLocalizedName(localeArabic)
                // A centre with no info gets an empty description instead of null.
                val info = item.centerInfo.orEmpty()
                // A radio is shown as selected when its name equals the stored name; clicking it
                // updates both the view model and the local name.
                RadioButtonBoxWithTextAndDescription(
                    caption = name,
                    description = info,
                    selected = name == selectedOption,
                    onClick = {
                        viewModel.setSelectedCentre(item)
                        selectedOption = name},
                )
                // This gap follows every centre, including the last one.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}
