/*
 * Shows an optional hint under the buyer form about message-send attempts, as a function object
 * that Compose can call directly. While attempts remain after at least one send, the text comes
 * from the view model. Once none are left, a fixed final-description string is shown. In every
 * other case nothing is drawn.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

internal class AttemptMessageContent(
    private val viewState: BuyerInformationViewState,
    private val attemptsLeft: Int,
    private val viewModel: BuyerInformationVM,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val messageText = when {
            // For example, messageSendAttempts 2 with attemptsLeft 1 takes this branch.
            // attemptsLeft 0 falls to the next branch whatever the send count, and zero sends with
            // attempts left yields null.
            viewState.messageSendAttempts > 0 && attemptsLeft > 0 ->
                viewModel.getMessageAttemptText(context)

            attemptsLeft == 0 ->
                stringResource(R.string.spr_buyer_tfn_error_message_final_description)

            else -> null
        }

        messageText?.let {
            Text(
                text = it,
                modifier = Modifier.padding(
                    start = 40.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = RtaOneTheme.colors.grayColor100,
                    fontSize = 12.sp
                )
            )
        }
    }
}
