package com.cysaria.common.components

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The calling code beside a mobile number field (e.g. "+971"): shown read-only in the same
 * drop-down field look as [CommonTextInputWithDropDownIconComponent].
 */
@Composable
fun CommonCodeTextWithDropDownIconComponent(
    code: String,
    modifier: Modifier = Modifier.width(96.dp),
) {
    CommonTextInputWithDropDownIconComponent(
        modifier = modifier,
        value = code,
        isClickable = false,
    )
}
