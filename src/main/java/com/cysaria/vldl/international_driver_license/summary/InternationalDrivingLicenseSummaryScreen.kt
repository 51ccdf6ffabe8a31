/*
 * Shows the summary step of the international driving license flow, before payment. On first
 * composition it asks the view model to load the application info for the given reference and
 * hands it the nav controller. It then observes the view model's UI state to drive an error bottom
 * sheet, a loader and the summary content. The content shows a progress bar, personal and contact
 * cards filled from the loaded application info, and back and proceed buttons. Proceed passes
 * every screen argument, plus the loaded customer email, to the view model's move to the payment
 * summary.
 */
package com.cysaria.vldl.international_driver_license.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.vldl.dao.internationalDriver.applicationInfo.GetApplicationInfoResponse
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseState
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.common.InternationalDrivingLicenseCommonScreen
import com.cysaria.vldl.international_driver_license.payment.BackAndProceedCenterButtons

@Composable
fun InternationalDrivingLicenseSummaryScreen(
    navController: NavController,
    viewModel: InternationalDrivingLicenseViewModel,
    guestLicensingAuth: LicensingAuth?,
    applicationReference: String,
    verify: Boolean,
    centerCode: String,
    addressDetailsData: SelectedAddress,
    expectedDelivery: String?
) {
    // The flag is kept with remember, so it survives recomposition but resets if the screen leaves
    // composition. The effect is keyed on the flag, so flipping it to true relaunches the effect
    // once more. The guard then makes that second run do nothing, which means the load and
    // controller hand-off run once per stay in composition.
    var isInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            // The flag is set only after both calls return, so a cancelled effect leaves it false
            // and the next launch retries both steps.
            viewModel.getInternationalAppInfo(
                guestLicensingAuth = guestLicensingAuth,
                appRef = applicationReference
            )
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    val state = viewModel.uiState.collectAsState()
    val applicationInfo = state.value.applicationInfo
    // The email is read again on every recomposition and captured by the onProceed lambda below.
    // If the user proceeds before application info or its customer info has loaded, null is passed
    // on.
    val email = applicationInfo.value?.customerInfo?.email

    // The sheet is driven only by the errorApi string. A non-empty value sets showIcon and
    // supplies the message. Pressing OK writes an empty string back into the shared state, which
    // turns showIcon off again.
    GeneralErrorBottomSheet(
        Title = stringResource(id = R.string.apply_international_driving_license_label),
        showIcon = state.value.errorApi.value.isNotEmpty(),
        errorMessage = state.value.errorApi.value,
        onOkClick = { state.value.errorApi.value = "" }
    )

    // The loader flag from the same state controls the common screen's loader. Both the top
    // navigation up and the Back button simply pop the back stack.
    InternationalDrivingLicenseCommonScreen(
        showLoader = state.value.loader.value,
        onNavigationUp = { navController.popBackStack() },
        content = { paddingValues ->
            SummaryScreenContent(
                paddingValues = paddingValues,
                onBack = { navController.popBackStack() },
                onProceed = {
                    viewModel.moveToPaymentSummaryScreen(
                        navController,
                        guestLicensingAuth,
                        applicationReference,
                        verify,
                        centerCode,
                        addressDetailsData,
                        expectedDelivery,
                        email
                    )
                },
                viewState = state.value
            )
        }
    )
}

@Composable
private fun SummaryScreenContent(
    paddingValues: PaddingValues,
    onBack: () -> Unit,
    onProceed: () -> Unit,
    viewState: InternationalDrivingLicenseState
) {
    val applicationInfo = viewState.applicationInfo
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Marks this screen as step 4 of 5, with the payment summary named as the next step.
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            numberOfSteps = 5,
            currentStep = 4,
            nextStepTitle = stringResource(id = com.cysaria.vldl.R.string.payment_summary_text)
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = com.cysaria.vldl.R.string.book_inspection_step_summary),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    style = RtaOneTheme.typography.bodyBold,
                )
                PersonalInformation(applicationInfo)
                Spacer(modifier = Modifier.padding(10.dp))
                ContactInformation(applicationInfo)
            }

            // The weighted spacer takes the leftover height of this column between the summary
            // cards and the button area.
            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BackAndProceedCenterButtons(
                    onBack = onBack,
                    onProceed = onProceed,
                    viewState = viewState
                )
            }
        }
    }
}

/**
 * Each row falls back to the n_a resource when either the whole response or that single field is
 * null, so all three rows always appear.
 */
@Composable
private fun PersonalInformation(applicationInfo: MutableState<GetApplicationInfoResponse?>) {
    RtaCardWithTitleINUI(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        title = stringResource(R.string.personal_information_title),
    ) {
        RowTextItem(
            title = stringResource(R.string.common_firstname_label),
            value = applicationInfo.value?.firstName ?: stringResource(R.string.n_a)
        )
        RowTextItem(
            title = stringResource(R.string.last_name),
            value = applicationInfo.value?.familyName ?: stringResource(R.string.n_a)
        )
        RowTextItem(
            title = stringResource(R.string.pob_label),
            value = applicationInfo.value?.placeOfBirth ?: stringResource(R.string.n_a)
        )
    }
}

/**
 * Rows appear here only when a response exists. While it is null, the card shows just its title,
 * unlike the personal card. The email fallback is the literal "N/A", while the mobile fallback
 * uses the n_a resource.
 */
@Composable
private fun ContactInformation(applicationInfo: MutableState<GetApplicationInfoResponse?>) {
    RtaCardWithTitleINUI(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        title = stringResource(R.string.title_contact_information),
    ) {
        applicationInfo.value?.let {
            RowTextItem(
                title = stringResource(R.string.mobile_number),
                value = it.customerInfo?.mobile ?: stringResource(R.string.n_a)
            )
            RowTextItem(
                title = stringResource(R.string.common_email),
                value = it.customerInfo?.email ?: "N/A"
            )
        }
    }
}

/**
 * Builds a bordered card with a 6 dp rounded outline, a shaded title header, and an inner column
 * for the caller's rows. By default that inner column pads 12 dp on each side and 16 dp at the
 * bottom, and spaces children 16 dp apart. The opt-in is required for the experimental
 * testTagsAsResourceId property used below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun RtaCardWithTitleINUI(
    modifier: Modifier = Modifier,
    title: String,
    contentModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp)
        .padding(bottom = 16.dp),
    contentVerticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier
            .semantics(mergeDescendants = true) {
                // Merging descendants and marking the node as a container makes accessibility
                // services treat the whole card as one grouped element.
                isContainer = true
                // Exposes Compose test tags inside the card as resource ids, so UI automation
                // tools outside Compose can find them.
                testTagsAsResourceId = true
            }
            .border(1.dp, color_Border, RoundedCornerShape(6.dp)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SubHeadRegularTitleWithTopRoundedBackgroundTextView(
            title,
            modifier = Modifier.background(Color(0xC9F6F6F6))
        )
        Column(
            contentModifier,
            contentVerticalArrangement,
            Alignment.Start
        ) {
            // Calls the caller's content with the inner column's ColumnScope as receiver, so
            // weights and alignments in the content apply to that column.
            content(this)
        }
    }
}

/**
 * Renders the content with a default-constructed state and no-op callbacks, so no view model or
 * navigation is needed in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun SummaryScreenContent_Preview() {
    SummaryScreenContent(
        paddingValues = PaddingValues(),
        onBack = {},
        onProceed = {},
        viewState = InternationalDrivingLicenseState()
    )
}
