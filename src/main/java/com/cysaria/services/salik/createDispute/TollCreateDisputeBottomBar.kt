/*
 * Draws the proceed bar of the dispute customer details step and holds no state of its own. The
 * enabled flag is read from the state the caller passes on each recomposition, and the tap goes
 * straight to the view model.
 */
package com.cysaria.services.salik.createDispute

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton

/**
 * The customer detail step's proceed button: enabled once the form is complete
 * (DisputeCustomerDetailState.toEnableProceed); it opens the dispute review with the selected violations.
 */
@Composable
internal fun TollCreateDisputeBottomBar(
    viewModel: CreateDisputeCustomerDetailsVM,
    state: DisputeCustomerDetailState,
) {
    // navigationBarsPadding keeps the button clear of the system navigation bar, and the fixed
    // padding is added inside that inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 20.dp)
    ) {
        // The view model's method is passed as a reference, so navigation runs only on tap, and
        // only while toEnableProceed returns true.
        RtaOneTextButton(
            PrimaryButton(
                onClick = viewModel::navigateToReviewDispute,
                enabled = state.toEnableProceed(),
                text = stringResource(id = com.cysaria.common.R.string.common_proceed),
            )
        )
    }
}
