package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The terms of cancelling a registration, accepted with the one button. A vehicle leaving the
 * country second hand also takes the term on plates that are not handed back; a transfer to
 * another emirate does not.
 */
@Composable
fun TermAndConditionBottomSheetCancel(isSecondHand: Boolean, onClickContinue: () -> Unit) {
    val terms = buildList {
        if (isSecondHand) add(R.string.spr_plates_were_not_delivered_terms)
        add(R.string.spr_traffic_fine_terms)
        add(R.string.spr_transaction_confirmed_using_uae_pass_terms)
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(text = stringResource(R.string.terms_conditions_label), style = RtaOneTheme.typography.title2Bold)
        Text(text = stringResource(R.string.spr_hereby_approve_the_terms_conditions_of_the_service), style = RtaOneTheme.typography.bodyBold)
        terms.forEach { Text(text = "\u2022 " + stringResource(it), style = RtaOneTheme.typography.subheadRegular) }
        RtaOneTextButton(PrimaryButton(onClick = onClickContinue, enabled = true, text = stringResource(R.string.common_continue)))
    }
}
