/*
 * Draws the signing dialog's body as a white column switched on isSigned. It holds no state. After
 * the caller completes a signing, it must pass isSigned as true for the signed view and the Done
 * button to appear. The three callbacks are only wired to buttons, so the caller does the actual
 * signing and dismissal.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R as CommonR
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white

/**
 * The UAE PASS signing dialog of a plate transfer's sales purchase agreement, for the signer name:
 * before signing it offers to sign (OnSign) or to close (OnClose); once isSigned it says the
 * agreement is signed and offers onDone.
 */
@Composable
fun SignDocumentDialog(
    name: String,
    isSigned: Boolean,
    OnSign: () -> Unit,
    OnClose: () -> Unit,
    onDone: () -> Unit,
) {
    // This composable is only the dialog's content; the caller supplies the dialog or sheet around
    // it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_white)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The signer's name is shown in both states.
        Text(text = name, style = RtaOneTheme.typography.bodyBold)
        // The signed state replaces the whole prompt, so Proceed and Close are no longer offered
        // and Done is the only way out.
        if (isSigned) {
            Text(
                text = stringResource(CommonR.string.spr_signed_agreement_desp),
                style = RtaOneTheme.typography.bodyRegular
            )
            // Done calls onDone, which is kept separate from OnClose, so the caller can treat
            // finishing after signing differently from closing unsigned.
            RtaOneTextButton(
                PrimaryButton(text = stringResource(CommonR.string.done), enabled = true, onClick = onDone)
            )
        } else {
            // The unsigned state shows a title and a description before the two choices.
            Text(
                text = stringResource(CommonR.string.uae_pass_signe_title),
                style = RtaOneTheme.typography.bodyBold
            )
            Text(
                text = stringResource(CommonR.string.uae_pass_signe_description),
                style = RtaOneTheme.typography.bodyRegular
            )
            // Proceed only calls OnSign; the dialog stays in its unsigned state until isSigned
            // changes.
            RtaOneTextButton(
                PrimaryButton(text = stringResource(CommonR.string.common_proceed), enabled = true, onClick = OnSign)
            )
            // Close uses the outline style, which marks it as the secondary choice beneath
            // Proceed.
            RtaOneTextButton(
                data = PrimaryOutlineButton(text = stringResource(CommonR.string.common_close), enabled = true, onClick = OnClose)
            )
        }
    }
}
