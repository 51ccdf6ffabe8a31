package com.cysaria.services.recharge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.services.R
import com.cysaria.services.manager.SalikManager

/**
 * The recharge summary card: the recharge went through, how it was paid ([rechargeMethod] is the
 * route's method, "Recharge_By_Card" or "Recharge_Online"), and what the recharge left in
 * SalikManager — the transaction id (card recharges) and the new balance.
 */
@Composable
internal fun RechargeSummaryCardContent(rechargeMethod: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = stringResource(R.string.recharge_summary_success_title), style = RtaOneTheme.typography.subheadBold)
        Text(
            text = stringResource(
                if (rechargeMethod == "Recharge_Online") R.string.recharge_summary_method_online
                else R.string.recharge_summary_method_card
            ),
            style = RtaOneTheme.typography.caption1Regular
        )
        SalikManager.instance.transactionId?.takeIf { it.isNotEmpty() }?.let {
            Text(text = stringResource(R.string.recharge_summary_transaction_id, it), style = RtaOneTheme.typography.caption1Regular)
        }
        SalikManager.instance.balance?.takeIf { it.isNotEmpty() }?.let {
            Text(text = stringResource(R.string.recharge_summary_balance, it), style = RtaOneTheme.typography.caption1Regular)
        }
    }
}
