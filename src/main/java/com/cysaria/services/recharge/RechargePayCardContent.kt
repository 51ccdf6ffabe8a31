/*
 * Draws the summary shown before paying a recharge of the user's own account: a top bar, a white
 * card with the total, and a bottom row holding Cancel and Pay. The composable keeps no state of
 * its own. It reads uiState on each recomposition and sends every action out through onEvent or
 * the nav controller. The amount arrives as a ready string and is only displayed, never parsed.
 * Button setups come from toCancelButton and toPayButton, which turn the callbacks and loading
 * state into what RtaOneTextButton draws.
 */
package com.cysaria.services.recharge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * The summary before an online (ePay) recharge of the user's own Salik account: the amount chosen on the
 * recharge screen, Cancel (back to it) and Pay (SummaryPayButtonClicked: the view model asks for the ePay page).
 */
@Composable
internal fun RechargePayCardContent(
    navController: NavController,
    amount: String,
    onEvent: (CommonEvent) -> Unit,
    uiState: State<SalikRechargeState>,
) {
    // The back icon pops the back stack directly, with no event to the view model. The Scaffold's
    // padding is applied first in the column, so the card starts below the app bar.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(title = stringResource(R.string.common_summary)) { navController.popBackStack() }
        },
        backgroundColor = color_F6F6F6
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).navigationBarsPadding(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // An elevation of 0 dp means the card casts no shadow. It stands out only because its
            // white differs from the F6F6F6 screen background.
            Card(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White,
                elevation = 0.dp
            ) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label all the leftover width, so the amount keeps its
                    // full size at the right end and a long label wraps instead.
                    Text(
                        text = stringResource(R.string.recharge_summary_total_text),
                        style = RtaOneTheme.typography.bodyRegular,
                        modifier = Modifier.weight(1f)
                    )
                    // The amount is joined as given, with no formatting: "100" shows as the
                    // currency label, one space, then "100".
                    Text(text = stringResource(R.string.common_aed) + " " + amount, style = RtaOneTheme.typography.body1Bold)
                }
            }
            // the two buttons fill their width, so each takes one half of the row
            Row(modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp)) {
                // Cancel's flag is the negation of isLoading, so it is false while a request is
                // running.
                Box(Modifier.weight(1f)) { RtaOneTextButton(toCancelButton(onEvent, navController, !uiState.value.isLoading)) }
                // Pay receives the whole state value, so its setup is rebuilt from any change to
                // uiState.
                Box(Modifier.weight(1f)) { RtaOneTextButton(toPayButton(onEvent, uiState.value)) }
            }
        }
    }
}
