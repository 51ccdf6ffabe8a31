/*
 * Two composables turn a balance string into a dashboard card body, one for fines and one for a
 * nol card. Both compare the raw string to "0" and do not parse it as a number, so "0.00" counts
 * as a nonzero balance. A null balance makes either of them emit nothing. Other balances go to
 * BalanceTypeIdDataCard, and the fines card adds a pay button whose click is reported through the
 * events callback.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A

/**
 * isButtonEnabled goes to both the data card and the pay button, so this one flag controls both.
 */
@Composable
internal fun FinesSuccessCard(
    balanceValue: String? = null,
    dashboardActionType: DashboardActionType,
    isButtonEnabled: Boolean,
    events: (CommonEvent) -> Unit
) {
    // The let skips all output when balanceValue is null, which leaves the caller's slot empty.
    balanceValue?.let { balanceValueView ->
        if (balanceValueView == "0") {
            // A zero balance means there are no fines to pay
            Text(
                text = stringResource(com.cysaria.common.R.string.common_no_traffic_fines_text),
                modifier = Modifier
                    .padding(top = 13.dp),
                color = color_53565A,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty type id is passed here, while the nol card passes its own typeId. An
                // empty balance string does not match "0", so "" also reaches this card.
                BalanceTypeIdDataCard(
                    balanceValueView,
                    "",
                    dashboardActionType,
                    isButtonEnabled
                )
                Spacer(modifier = Modifier.height(19.dp))
                RtaOneTextButton(
                    toActionButton(
                        stringResource(com.cysaria.common.R.string.common_button_pay),
                        {
                            // A click only emits a ComponentChangedEvent tagged "FINES". Whatever
                            // handles events decides what paying does.
                            events(CommonEvent.ComponentChangedEvent("OnClickMyDashboardTile", "FINES"))
                        },
                        isButtonEnabled
                    )
                )
            }
        }
    }
}

/**
 * This card has no button and no enabled flag, and it always gives true to the data card.
 */
@Composable
internal fun NolSuccessCard(
    balanceValue: String? = null,
    typeId: String,
    dashboardActionType: DashboardActionType
) {
    balanceValue?.let { balanceValueView ->
        if (balanceValueView != "0" && balanceValueView.isNotEmpty()) {
            BalanceTypeIdDataCard(
                balanceValueView,
                typeId,
                dashboardActionType,
                true
            )
        } else {
            Text(
                text = stringResource(com.cysaria.common.R.string.common_check_nol_card_text),
                modifier = Modifier
                    .padding(top = 6.dp),
                color = color_53565A,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
        }
    }
}
