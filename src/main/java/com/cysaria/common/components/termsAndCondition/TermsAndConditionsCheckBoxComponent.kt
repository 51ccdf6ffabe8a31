/*
 * Shows a checkbox beside a sentence whose terms-and-conditions phrase is clickable. The caller
 * owns the checked state: isChecked is only displayed, and each toggle goes to
 * onTermsAndConditionsChecked. The sentence is built from an optional message, the clickable
 * phrase and trailing text, using string resources when the caller's values are absent.
 */
package com.cysaria.common.components.termsAndCondition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.utils.noWrapText

@Composable
fun TermsAndConditionsCheckBoxComponent(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    onClickTermsAndConditionsText: (() -> Unit)? = null,
    optionalText: String? = null,
    optionalText2: String = "",
    isCustomModifier: Boolean = false,
    highlightedText: String? = null,
) {
    Row(
        // The caller's modifier is applied only when isCustomModifier is set.
        modifier = if (isCustomModifier) {
            Modifier.fillMaxWidth().then(modifier)
        } else {
            // Otherwise the caller's modifier is ignored entirely and fixed 16dp padding is used.
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        Checkbox(
            checked = isChecked,
            onCheckedChange = onTermsAndConditionsChecked,
            modifier = Modifier.size(24.dp),
            colors = CheckboxDefaults.appDefaultColors()
        )

        // Only a null highlightedText falls back to the resource, so an empty string yields an
        // empty phrase; the same string goes both into the full text and into clickableText.
        val clickableText: String = (highlightedText ?: stringResource(R.string.common_terms_and_condition_text)).noWrapText()
        // Both null and empty optionalText fall back to the resource message.
        val message: String =  optionalText.takeIf { !it.isNullOrEmpty() }
            ?: stringResource(R.string.common_accept_terms_and_conditions_text)
        GenericClickableText(
            text = message + " " + clickableText + " " + optionalText2,
            clickableText = clickableText,
            textStyle = RtaOneTheme.typography.subheadRegular,
            onEntryClicked = {
                onClickTermsAndConditionsText?.invoke()
            }
        )
    }
}

/**
 * Renders the unchecked state with every text taken from resources and the default padded layout.
 */
@Composable
private fun TermsAndConditionsCheckBoxComponentPreview() {
    TermsAndConditionsCheckBoxComponent(
        isChecked = false,
        onTermsAndConditionsChecked = {},
    )
}
