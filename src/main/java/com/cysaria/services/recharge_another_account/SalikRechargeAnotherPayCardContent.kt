/*
 * Draws the summary shown before paying a recharge for another account: a card with the total, and
 * a Cancel and Pay row, all inside a loader. There is no Scaffold here, so the caller supplies the
 * padding from its own scaffold. Pay sends its events straight to viewModel::handleEvents, while
 * Cancel goes through CancelButtonEventHandler together with the nav controller. Only the loader
 * reads isLoading; neither button gets a flag from state.
 */
package com.cysaria.services.recharge_another_account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.services.R

/**
 * The summary before recharging another Salik account online: the amount chosen on the recharge
 * screen, Cancel (back to it) and Pay (SummaryPayButtonClicked: the view model asks for the ePay
 * page of the plate that the recharge screen entered).
 */
@Composable
internal fun Screen(
    padding: PaddingValues,
    uiState: State<RechargeAnotherAccountState>,
    amount: String,
    viewModel: RechargeAnotherAccountViewModel,
    navController: NavController
) {
    CustomLoaderComponent(showLoader = uiState.value.isLoading) {
        // The caller's padding is applied before navigationBarsPadding, so the column clears both
        // the top bar and the system navigation bar. SpaceBetween keeps the card at the top and
        // the buttons at the bottom.
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).navigationBarsPadding(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White,
                elevation = 0.dp
            ) {
                // The row sets no arrangement, so the label's weight alone pushes the amount to
                // the right end.
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.recharge_summary_total_text),
                        style = RtaOneTheme.typography.bodyRegular,
                        modifier = Modifier.weight(1f)
                    )
                    // The currency label comes from the common module's resources, because the R
                    // imported in this file is the services module's R.
                    Text(text = stringResource(com.cysaria.common.R.string.common_aed) + " " + amount, style = RtaOneTheme.typography.body1Bold)
                }
            }
            // the two buttons fill their width, so each takes one half of the row
            Row(modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp)) {
                Box(Modifier.weight(1f)) { RtaOneTextButton(toCancelButton(CancelButtonEventHandler, navController)) }
                // The bound reference sends each button event to this view model instance.
                Box(Modifier.weight(1f)) { RtaOneTextButton(toPayButton(viewModel::handleEvents)) }
            }
        }
    }
}
