package com.cysaria.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysaria.common.R

/**
 * A read-only labelled field with a drop-down arrow: it shows the chosen value (or the hint), and
 * a tap on it or on the arrow runs onClick, which opens the caller's picker. The callers name the
 * label, value, hint and action in a few ways; each group is one setting.
 */
@Composable
fun CommonTextInputWithDropDownIconComponent(
    modifier: Modifier = Modifier,
    label: String? = null, labelValue: String? = null, labelText: String? = null,
    value: String? = null, text: String? = null, selectedValue: String? = null, inputText: String? = null,
    hint: String? = null, placeholder: String? = null, placeholderValue: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorText: String? = null,
    readOnly: Boolean = false,
    isClickable: Boolean = true,
    onClick: (() -> Unit)? = null, openBottomSheet: (() -> Unit)? = null,
) {
    val open = onClick ?: openBottomSheet
    val tapAction: (() -> Unit)? = if (isClickable && enabled && !readOnly) open else null
    GenericTextInputLayout(
        modifier = modifier,
        value = value ?: text ?: selectedValue ?: inputText ?: "",
        label = label ?: labelValue ?: labelText,
        placeholder = hint ?: placeholder ?: placeholderValue,
        enabled = enabled,
        isError = isError,
        errorText = errorText,
        readOnly = true,
        focusableWithoutInputForClick = tapAction != null,
        focusableWithoutInputClick = tapAction,
        inTrailingIconVector = R.drawable.ic_arrow_drop_down,
        onTrailingIconClicked = tapAction,
    )
}
