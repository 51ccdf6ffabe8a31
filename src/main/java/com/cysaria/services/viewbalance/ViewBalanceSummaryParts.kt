package com.cysaria.services.viewbalance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.navigation.dao.SalikBalance
import com.cysaria.services.R

/** The summary's back icon: back to the balance form. */
internal fun onBackClick(navController: NavController) {
    navController.popBackStack()
}

/** The balance card: the account (or plate) that was checked and its balance. */
internal fun balanceCardContent(salikBalance: SalikBalance): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.salik_balance_account_label, salikBalance.accountNmber),
            style = RtaOneTheme.typography.caption1Regular
        )
        Text(
            text = stringResource(R.string.salik_balance_amount_label, salikBalance.accountBalance),
            style = RtaOneTheme.typography.subheadBold
        )
    }
}

/** Both summary buttons send their click to the balance view model's event handling. */
internal fun viewAnotherBalanceEvents(viewModel: ViewBalanceViewModel): (CommonEvent) -> Unit = viewModel::handleEvents

internal fun balanceDoneEvents(viewModel: ViewBalanceViewModel): (CommonEvent) -> Unit = viewModel::handleEvents
