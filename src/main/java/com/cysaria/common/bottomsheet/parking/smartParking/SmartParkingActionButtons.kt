package com.cysaria.common.bottomsheet.parking.smartParking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton

/** The small action button of a ticket card (for example check-out). */
@Composable
fun TinyActionButton(label: String, onClick: () -> Unit, enabled: Boolean = true) {
    RtaOneTextButton(PrimaryButton(onClick = onClick, enabled = enabled, text = label))
}

/**
 * The pair of ticket-card buttons of a reserved smart-parking bay: the first (textFirstButton,
 * for example check-in) applies, enabled by checkInEnabled; the second cancels the reservation.
 */
@Composable
fun TinyOutlinedActionButtons(
    onClickToApply: () -> Unit,
    onClickToCancel: () -> Unit,
    checkInEnabled: Boolean,
    textFirstButton: String,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        RtaOneTextButton(MediumOutlineButton(onClick = onClickToCancel, enabled = true, text = stringResource(R.string.spr_cancel_btn)))
        RtaOneTextButton(PrimaryButton(onClick = onClickToApply, enabled = checkInEnabled, text = textFirstButton))
    }
}
