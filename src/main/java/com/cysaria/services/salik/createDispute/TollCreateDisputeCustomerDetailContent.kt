/*
 * Builds the body of the dispute customer-details screen as a lambda that takes the inner padding,
 * so a caller can pass it as screen content. A step progress bar sits above a scrollable form.
 * Text edits go straight to the view model. Tapping the license field or the right icon hands a
 * sheet choice to openSheet instead.
 */
package com.cysaria.services.salik.createDispute

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.RtaOneStepsProgressBar

import com.cysaria.services.R

@Composable
internal fun TollCreateDisputeCustomerDetailContent(
    viewModel: CreateDisputeCustomerDetailsVM,
    openSheet: (sheet: CustomerDetailsSheets) -> Unit,
    state: State<DisputeCustomerDetailState>
): (@Composable (PaddingValues) -> Unit) {
    // The caller's inner padding is applied to the whole column, so all content stays inside the
    // area the caller leaves free.
    return { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This marks step 1 of 4, and the title shown names the next step.
            RtaOneStepsProgressBar(
                modifier = Modifier
                    .padding(start = 14.dp, top = 22.dp, end = 14.dp, bottom = 0.dp)
                    .fillMaxWidth(), numberOfSteps = 4,
                currentStep = 1,
                nextStepTitle = stringResource(R.string.sv_dispute_detail)
            )
            // weight(1f) gives the form all the height left below the progress bar. Scrolling is
            // applied after the 30 dp bottom padding, so the scrolling region stays inside that
            // padding.
            CreateDisputeContent(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 30.dp)
                    .verticalScroll(rememberScrollState()),
                state = state.value,
                onChangeName = viewModel::onChangeName,
                onChangeEmail = viewModel::onChangeEmail,
                onChangeTrafficFileNumber = viewModel::onChangeTrafficFileNumber,
                onChangePhoneNumber = viewModel::onChangePhoneNumber,
                onClickLicense = {
                    openSheet.invoke(
                        CustomerDetailsSheets.SelectionListSheet(
                            state.value.emiratesList.map {
                                // An emirate with no description becomes an empty string, so the
                                // list has one entry per emirate, in the same order as
                                // emiratesList. The displayed value below uses the same fallback.
                                it.description ?: ""
                            }
                        )
                    )
                },
                onClickRightIcon = {
                    openSheet.invoke(CustomerDetailsSheets.TfnInfoSheet)
                },
                drivingLicenseValue = state.value.selectedEmirateItem.description ?: ""
            )
        }
    }
}
