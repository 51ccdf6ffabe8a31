/*
 * Renders the profile details step as a progress stepper above a white card, and picks the form
 * inside the card from the traffic file type carried in `result`. A company type shows the company
 * form and an individual type shows the individual form. Both forms read the same `vm.uiState` and
 * report edits through the view model's change handlers. Any other type falls back to a tabbed
 * layout, and `isGuestFlow` only changes the stepper.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.services.R
import com.cysaria.services.dao.salik.activateTag.Result

/**
 * Every parameter has a default, so it can be called with no arguments; the view model then comes
 * from `hiltViewModel()`.
 */
@Composable
internal fun ScreenContent(
    onClick: () -> Unit = {},
    onNextActionCompanyProfile:()->Unit={},
    vm: UserProfileDetailVM = hiltViewModel(), result: Result? = null,
    isGuestFlow: Boolean = false, onNavigateBack: () -> Unit = {}) {


    // Remembered so the same list is reused across recompositions; it is only read by the fallback
    // branch.
    val allTabs = remember {
        listOf(
            ProfileTabs.Individual,
            ProfileTabs.Company,
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Stepper(isGuestFlow)
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            colors = CardDefaults.cardColors(
                containerColor = pure_white_color
            ),
            elevation = CardDefaults.cardElevation(
                0.dp
            ),
        ) {
            ProfileTitle(stringResource(R.string.sta_profile_details))
            // When `result` or its customer details are null, null is what gets passed to
            // `fromType`.
            val tabs = ProfileTabs.fromType(result?.customerDetails?.trafficFileType)
            when (tabs) {
                ProfileTabs.Company -> {
                    // The company form gets `onNextActionCompanyProfile` rather than `onClick` as
                    // its next action; `uiState` is its first argument.
                    CompanyProfile(
                        vm.uiState,
                        vm::onChangedCompanyForm,
                        vm::onChangeCompanyPreferLang,
                        onNextActionCompanyProfile,
                        onNavigateBack
                    )
                }
                ProfileTabs.Individual -> {
                    // Arguments are positional, so their order must follow `IndividualProfile`'s
                    // parameters; here `uiState` comes fourth, unlike in `CompanyProfile`.
                    IndividualProfile(
                        onClick,
                        vm::onChangeIndividualName,
                        vm::onChangeIndividualPhoneNum,
                        vm::onChangeIndividualEmail,
                        vm.uiState,
                        vm::onChangePreferLang,
                        onNavigateBack
                    )
                }
                else -> {
                    // Unknown traffic file type: show all tabs so the user can pick one
                    ProfileTabsLayoutSection(allTabs, vm)
                }
            }
        }
    }
}

@Composable
private fun Stepper(isGuestFlow: Boolean) {
    // Keyed on isGuestFlow, so the step count and next-step label are recomputed when the flag
    // changes instead of keeping their first value. The profile is step 4.
    val totalSteps = remember(isGuestFlow) { mutableIntStateOf(if (isGuestFlow) 6 else 4) }
    // Holds a string resource id, which is read back through `intValue` for `stringResource`.
    val lastStepTextResId =
        remember(isGuestFlow) { mutableIntStateOf(if (isGuestFlow) R.string.sv_next_verify_otp else R.string.sv_check_details) }

    // For a guest this shows step 4 of 6 with the verify OTP label next; otherwise it shows step 4
    // of 4 with the check details label.
    RtaOneStepsProgressBar(
        modifier = Modifier
            .padding(start = 14.dp, top = 22.dp, end = 14.dp)
            .fillMaxWidth(),
        numberOfSteps = totalSteps.intValue,
        currentStep = 4,
        nextStepTitle = stringResource(
            id = lastStepTextResId.intValue
        )
    )
}
