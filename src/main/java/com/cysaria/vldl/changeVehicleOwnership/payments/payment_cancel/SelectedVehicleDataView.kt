package com.cysaria.vldl.changeVehicleOwnership.payments.payment_cancel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

/**
 * The pending payment message of the ownership transfer: the pending icon, the title and the
 * description that the payment will be confirmed later.
 */
@Composable
internal fun SelectedVehicleDataView() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Decorative: the texts below carry the message.
        Image(
            painter = painterResource(id = R.drawable.pending_icon),
            contentDescription = null,
            modifier = Modifier.padding(top = 100.dp)
        )
        Text(
            text = stringResource(id = R.string.payment_pending_title),
            style = MaterialTheme.typography.h1,
            modifier = Modifier.padding(top = 37.dp),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.payment_pending_description),
            style = MaterialTheme.typography.subtitle2,
            modifier = Modifier.padding(top = 12.dp),
            textAlign = TextAlign.Center
        )
    }
}
