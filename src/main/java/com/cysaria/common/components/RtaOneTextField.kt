/*
 * Renders a labelled outlined text field in a column, with an error line and an optional counter
 * under it. Each group of alias parameters is reduced to one value by taking the first non-null,
 * and those values drive the label, the field and the icons. When a tap action applies, the field
 * becomes read-only and a coroutine on the interaction source runs that action on each press
 * release. The interaction source is either passed in or remembered here, and is shared by the
 * field and that coroutine.
 */
package com.cysaria.common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_red

/**
 * The app's labelled text input: the label above (with "*" when required), the field with its
 * placeholder, optional leading and trailing icons, and the error text under it when the field
 * is in error. The callers name its arguments in many ways; each group of names below is one
 * setting (the first one given wins).
 */
@Composable
fun GenericTextInputLayout(
    modifier: Modifier = Modifier,
    value: String? = null,
    textFieldModifier: Modifier? = null,
    // the text shown
    text: String? = null, input: String? = null, inputText: String? = null, textData: String? = null,
    textfieldvalue: String? = null, textValue: String? = null, inputFieldValue: String? = null,
    primaryValue: String? = null, inputValue: String? = null, textFieldValue: String? = null, caption: String? = null,
    // label above the field
    label: String? = null, labelText: String? = null, title: String? = null, titleLabel: String? = null,
    labelLayout: String? = null, headerValue: String? = null, supportingText: String? = null,
    subtitle: String? = null, annotatedTitle: AnnotatedString? = null, showLabel: Boolean = true,
    isDisableLabelOnTextEntered: Boolean = false, textFieldLabelTextStyle: TextStyle? = null,
    // placeholder inside the field
    placeholder: String? = null, placeHolder: String? = null, hint: String? = null, placeholderText: String? = null,
    hintText: String? = null, placeholderValue: String? = null, hintLabel: String? = null,
    inputHintText: String? = null,
    // text changes
    onValueChange: ((String) -> Unit)? = null, onValueChanged: ((String) -> Unit)? = null,
    onTextChange: ((String) -> Unit)? = null, textInputChanged: ((String) -> Unit)? = null,
    changeValue: ((String) -> Unit)? = null, onChange: ((String) -> Unit)? = null,
    onTextValueChange: ((String) -> Unit)? = null, onPrimaryTextChanged: ((String) -> Unit)? = null,
    setTextValue: ((String) -> Unit)? = null,
    // error
    isError: Boolean? = null, showError: Boolean? = null,
    errorMessage: String? = null, errorText: String? = null, errorMsg: String? = null,
    errorRequiredText: String? = null, formatErrorMsg: String? = null,
    // enabled
    enabled: Boolean? = null, isEnable: Boolean? = null, enable: Boolean? = null, isEnabled: Boolean? = null,
    enabledState: Boolean? = null, shouldClearFocus: Boolean? = null, forceDisable: Boolean = false,
    readOnly: Boolean = false,
    // keyboard
    keyboardOptions: KeyboardOptions? = null, keyBoardOptions: KeyboardOptions? = null,
    keyboardsOptions: KeyboardOptions? = null, onDone: (() -> Unit)? = null, onImeAction: (() -> Unit)? = null,
    isImeActionDone: Boolean = false, isPasswordType: Boolean = false, isPhoneNumberInput: Boolean = false,
    singleLine: Boolean? = null, isSingleLine: Boolean? = null, maxLines: Int? = null,
    // required / optional marks on the label
    isRequired: Boolean? = null, isMandatory: Boolean? = null, mandatory: Boolean? = null,
    isMandatoryField: Boolean? = null, isTitleRequired: Boolean? = null, hintWithAsterisk: Boolean? = null,
    isOptional: Boolean = false,
    // icons
    leadingIcon: Int? = null, showLeadingIcon: Boolean = true, leadingIconSize: Int = 24,
    trailingIcon: (@Composable () -> Unit)? = null, isTrailingIconVisible: Boolean = false,
    onTrailingIconClicked: (() -> Unit)? = null, inTrailingIconVector: Int? = null,
    rightIconId: Int? = null, isShowIcon: Boolean = false, onClickRightIcon: (() -> Unit)? = null,
    shouldShowEditTextIcon: Boolean = false, editTextIconDrawable: Int? = null,
    onEditTextIconClick: (() -> Unit)? = null, enableCalender: Boolean = false,
    endIconDrawable: Int? = null, shouldShowErrorIcon: Boolean = false, errorIconOnClick: (() -> Unit)? = null,
    // a field that opens something (a picker) when tapped
    onClick: (() -> Unit)? = null, isInputTypeClickable: Boolean = false,
    focusableWithoutInputForClick: Boolean = false, focusableWithoutInputClick: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
    // counter under the field
    maxCharCountText: String? = null,
) {
    // The first non-null alias wins, and an empty string is the fallback. For example, value=null,
    // text=null and input="a" gives "a". The field is controlled, so it only shows this value.
    val shownText = value ?: text ?: input ?: inputText ?: textData ?: textfieldvalue ?: textValue ?: inputFieldValue
        ?: primaryValue ?: inputValue ?: textFieldValue ?: caption ?: ""
    // Null when no change callback is given; typed edits are then dropped and the field keeps
    // showing shownText.
    val changed = onValueChange ?: onValueChanged ?: onTextChange ?: textInputChanged ?: changeValue ?: onChange
        ?: onTextValueChange ?: onPrimaryTextChanged ?: setTextValue
    // Null when no alias is set, so only annotatedTitle can still produce a label.
    val labelShown = label ?: labelText ?: title ?: titleLabel ?: labelLayout ?: headerValue ?: supportingText ?: subtitle
    // The first flag the caller actually set decides. For example, isRequired=null,
    // isMandatory=false and mandatory=true gives false; no flags at all gives no asterisk.
    val required = listOf(isRequired, isMandatory, mandatory, isMandatoryField, isTitleRequired, hintWithAsterisk)
        .firstOrNull { it != null } ?: false
    val placeholderShown = placeholder ?: placeHolder ?: hint ?: placeholderText ?: hintText ?: placeholderValue
        ?: hintLabel ?: inputHintText
    val inError = isError ?: showError ?: false
    // The message is drawn only when inError is also true (see the check under the field).
    val errorShown = errorMessage ?: errorText ?: errorMsg ?: errorRequiredText ?: formatErrorMsg
    // forceDisable overrides every enable alias. Otherwise the first non-null of the six flags
    // decides, and the default is enabled. For example, enabled=null and isEnable=false gives a
    // disabled field.
    val fieldEnabled = !forceDisable &&
        (listOf(enabled, isEnable, enable, isEnabled, enabledState, shouldClearFocus).firstOrNull { it != null } ?: true)
    // Without either single-line flag, the field is single-line only when maxLines is absent. For
    // example, maxLines=3 gives a multi-line field capped at 3 lines.
    val oneLine = singleLine ?: isSingleLine ?: (maxLines == null)
    val done = onDone ?: onImeAction
    // Caller-supplied options replace the built ones entirely, so isPhoneNumberInput and
    // isImeActionDone have no effect in that case.
    val options = keyboardOptions ?: keyBoardOptions ?: keyboardsOptions
        ?: KeyboardOptions(
            keyboardType = if (isPhoneNumberInput) KeyboardType.Phone else KeyboardType.Text,
            imeAction = if (isImeActionDone) ImeAction.Done else ImeAction.Default,
        )
    // onClick takes precedence; this action also serves as the fallback handler for the
    // calendar/vector trailing icon.
    val tapAction = onClick ?: focusableWithoutInputClick
    // onClick alone is enough to make the field tap-only. focusableWithoutInputClick needs
    // isInputTypeClickable or focusableWithoutInputForClick as well, or it is used only as the
    // icon fallback.
    val tapOnly = tapAction != null && (isInputTypeClickable || focusableWithoutInputForClick || onClick != null)
    // remember keeps the same source across recompositions, so the collector below and the field
    // observe one stream.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // Keying on source and tapAction restarts the collection whenever either changes, so the
    // latest action is always the one invoked.
    if (tapOnly) {
        // A tap on the field (a press released) runs the caller's action, e.g. opening a picker.
        LaunchedEffect(source, tapAction) {
            // Only Release counts, so a press that is cancelled (for example, dragged off the
            // field) does not run the action.
            source.interactions.collect { if (it is PressInteraction.Release) tapAction?.invoke() }
        }
    }
    // The first matching branch wins, in order: error icon, edit icon, right icon, calendar. Each
    // branch needs both its flag and its drawable, except the last one.
    val trailingIconRes = when {
        shouldShowErrorIcon && endIconDrawable != null -> endIconDrawable
        shouldShowEditTextIcon && editTextIconDrawable != null -> editTextIconDrawable
        isShowIcon && rightIconId != null -> rightIconId
        // A given inTrailingIconVector is shown even without enableCalender; enableCalender alone
        // falls back to the calendar drawable.
        enableCalender || inTrailingIconVector != null -> inTrailingIconVector ?: R.drawable.ic_calendar
        else -> null
    }
    // Matches the chosen id back to the parameter it came from by value, to pick that icon's click
    // handler.
    val trailingIconAction = when (trailingIconRes) {
        null -> null
        endIconDrawable -> errorIconOnClick
        editTextIconDrawable -> onEditTextIconClick
        // Anything else is the calendar/vector icon. It uses onTrailingIconClicked and falls back
        // to the tap action, so tapping it can also open the picker.
        rightIconId -> onClickRightIcon
        else -> onTrailingIconClicked ?: tapAction
    }
    val trailing: (@Composable () -> Unit)? = when {
        // A composable trailingIcon beats every drawable id when it is marked visible or has no
        // click handler. If a handler is given but isTrailingIconVisible is false, the drawable
        // branch is used instead.
        trailingIcon != null && (isTrailingIconVisible || onTrailingIconClicked == null) -> {
            {
                // Clicks are disabled without a handler, so the row then neither reacts nor shows
                // press feedback.
                Row(modifier = Modifier.clickable(enabled = onTrailingIconClicked != null) {
                    onTrailingIconClicked?.invoke()
                }) { trailingIcon() }
            }
        }
        trailingIconRes != null -> {
            {
                // The same rule applies here: the icon is clickable only when the matched handler
                // exists.
                Icon(
                    painter = painterResource(trailingIconRes),
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = trailingIconAction != null) { trailingIconAction?.invoke() },
                )
            }
        }
        else -> null
    }
    // showLeadingIcon=false hides the icon even when an id is given; leadingIconSize is read as
    // dp.
    val leading: (@Composable () -> Unit)? = if (leadingIcon != null && showLeadingIcon) {
        {
            Icon(
                painter = painterResource(leadingIcon),
                contentDescription = null,
                modifier = Modifier.size(leadingIconSize.dp),
            )
        }
    } else null

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The label is dropped when showLabel is false, or, with isDisableLabelOnTextEntered, as
        // soon as the field holds any text.
        val labelHidden = !showLabel || (isDisableLabelOnTextEntered && shownText.isNotEmpty())
        if (!labelHidden) {
            val labelStyle = textFieldLabelTextStyle ?: RtaOneTheme.typography.subheadRegularGray
            // annotatedTitle takes priority over the plain label and is drawn without required or
            // optional marks.
            when {
                annotatedTitle != null -> Text(text = annotatedTitle, style = labelStyle)
                labelShown != null -> {
                    // For example, "Name" with both required and isOptional becomes "Name*"
                    // followed by the optional string in parentheses.
                    val marks = (if (required) "*" else "") +
                        (if (isOptional) " (${stringResource(R.string.optional)})" else "")
                    Text(text = labelShown + marks, style = labelStyle)
                }
            }
        }
        // In tap-only mode the field is read-only, so typing cannot change it. Presses still reach
        // the shared source and trigger the tap action. maxLines is 1 when single-line; otherwise
        // it is the given maxLines, or unlimited when maxLines is absent.
        OutlinedTextField(
            value = shownText,
            onValueChange = { changed?.invoke(it) },
            modifier = (textFieldModifier ?: Modifier).fillMaxWidth(),
            enabled = fieldEnabled,
            readOnly = readOnly || tapOnly,
            placeholder = placeholderShown?.let { { Text(text = it) } },
            leadingIcon = leading,
            trailingIcon = trailing,
            isError = inError,
            visualTransformation = if (isPasswordType) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = options,
            keyboardActions = KeyboardActions(onDone = { done?.invoke() }),
            singleLine = oneLine,
            maxLines = if (oneLine) 1 else maxLines ?: Int.MAX_VALUE,
            interactionSource = source,
        )
        // Needs both the error state and a non-empty message; isError alone only colours the
        // field.
        if (inError && !errorShown.isNullOrEmpty()) {
            Text(
                text = errorShown,
                color = color_red,
                style = RtaOneTheme.typography.caption1RegularError,
                modifier = Modifier.padding(start = 4.dp),
            )
        }
        // The counter text is shown exactly as passed in; nothing here counts characters.
        if (maxCharCountText != null) {
            Text(
                text = maxCharCountText,
                style = RtaOneTheme.typography.caption1RegularGray,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
