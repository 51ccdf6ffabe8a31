/*
 * Shows a primary continue button, wrapped in RtaOneTextButton, that forwards its clicks to
 * onProceedClicked.
 */
package com.cysaria.vldl.common.identityverification

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton

@Composable
fun ContinueButton(
    state: IdentityVerificationsState,
    modifier: Modifier = Modifier,
    onProceedClicked: () -> Unit,
) {
    // The caller's modifier goes to this wrapper, not to the button itself.
    RtaOneTextButton(modifier) {
        // Enabled only when isContinueButtonEnable and isFieldsEnabled are both true, so either
        // flag being false disables it.
        PrimaryButton(
            enabled = state.isContinueButtonEnable && state.isFieldsEnabled,
            text = stringResource(R.string.common_continue),
            onClick = { onProceedClicked() }
        )
    }
}
