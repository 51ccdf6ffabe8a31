/*
 * Draws the living-in-Dubai proof picker: a radio row for each LivingInDubaiOptionEjari value,
 * followed by at most one invalid-lookup warning. It only reads uiState and reports choices
 * through the two callbacks, so the radio and the warning change only after the caller updates the
 * state.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.onboarding.common.LivingInDubaiOptionEjari

/**
 * The living-in-Dubai proof: one option a row (Ejari contract or title deed), the chosen one being
 * uiState.selectedEjariOption, and the warning (with the sponsor check) when the lookup finds it invalid.
 */
@Composable
internal fun LiveInDubaiComponent(
    uiState: PersonalInformationState,
    onOptionEjariSelected: (LivingInDubaiOptionEjari) -> Unit,
    onSelectDocumentSponsor: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.padding(top = 16.dp)) {
        // Rows follow the enum's declaration order, so reordering LivingInDubaiOptionEjari
        // reorders them on screen.
        LivingInDubaiOptionEjari.values().forEach { option ->
            val selected = uiState.selectedEjariOption == option
            Row(
                modifier = Modifier.selectable(selected = selected, enabled = !uiState.showLoader) {
                    // The click only reports the option; the radio moves once the caller writes it
                    // back into selectedEjariOption.
                    onOptionEjariSelected(option)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null onClick leaves clicks to the row's selectable, and both use the same
                // showLoader check, so the row and the button are enabled together.
                RadioButton(selected = selected, onClick = null, enabled = !uiState.showLoader)
                Text(
                    text = LiveInDubaiComponentLabel(option),
                    style = RtaOneTheme.typography.bodyRegular,
                )
            }
        }
        // After a lookup that the server answered invalid, the warning offers the documents'
        // sponsor check.
        when {
            // Each branch needs the selected option and its own response to agree, so a null
            // response or flag shows nothing, and TITLE_DEED selected with validEjari false also
            // shows nothing.
            uiState.selectedEjariOption == LivingInDubaiOptionEjari.EJARI_CONTRACT &&
                uiState.ejariResponseObject?.validEjari == false -> ErrorEjariTitleDeedComponent(
                uiState = uiState,
                alertText = stringResource(R.string.personal_information_ejari_warning_note),
                onSelectDocumentSponsor = onSelectDocumentSponsor
            )

            uiState.selectedEjariOption == LivingInDubaiOptionEjari.TITLE_DEED &&
                uiState.titleDeedObjectResponse?.validTitleDeed == false -> ErrorEjariTitleDeedComponent(
                uiState = uiState,
                alertText = stringResource(R.string.personal_information_title_deed_warning_note),
                onSelectDocumentSponsor = onSelectDocumentSponsor
            )
        }
    }
}
