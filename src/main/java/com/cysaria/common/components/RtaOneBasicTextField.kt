/*
 * Renders the app's two text field styles, both built on BasicTextField with a decoration box that
 * draws a hint under the typed text while the field is empty. RTAOneBasicTextField and
 * RTAOneBasicTextFieldPassword hand an EditTextData to RtaOneBasicField, which reports each edit
 * both to edtData.onInputChanged and as an event. RTAOneTextField first settles each setting from
 * its many argument names by taking the first one given, and then draws one bordered row. Neither
 * field keeps the text itself: the value shown is whatever the caller passes in, so an edit
 * appears only after the caller feeds the new text back.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.input.KeyboardType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_red
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.events.CommonEvent

/**
 * A plain text field drawn from [EditTextData]: the placeholder while it is empty, a clear icon
 * once it has text. Each change goes to onInputChanged and, as a ComponentChangedEvent under
 * onEventKey, to events; focus changes go out as ComponentFocusedEvent under onEventFocusedKey.
 */
@Composable
fun RTAOneBasicTextField(edtData: EditTextData, events: (CommonEvent) -> Unit = {}) =
    RtaOneBasicField(edtData, events, password = false)

/** The same field for a password: the text is masked, and the eye icon shows or hides it. */
@Composable
fun RTAOneBasicTextFieldPassword(edtData: EditTextData, events: (CommonEvent) -> Unit = {}) =
    RtaOneBasicField(edtData, events, password = true)

/**
 * Shared body of both basic fields; password switches between the eye toggle and the clear icon
 * and decides whether the text is masked.
 */
@Composable
private fun RtaOneBasicField(edtData: EditTextData, events: (CommonEvent) -> Unit, password: Boolean) {
    // Remembered per field and starting false, so a password field starts masked and keeps its
    // shown or hidden choice across recompositions.
    var passwordShown by remember { mutableStateOf(false) }
    // A full textStyle in edtData wins outright; only when it is null is fontSize used, and then
    // as the only style setting.
    val style = edtData.textStyle ?: TextStyle(fontSize = edtData.fontSize.sp)
    // Typing and the clear icon both go through this lambda, so a clear reaches onInputChanged and
    // the ComponentChangedEvent in the same way a keystroke does.
    val change: (String) -> Unit = { text ->
        edtData.onInputChanged(text)
        events(CommonEvent.ComponentChangedEvent(edtData.onEventKey, text))
    }
    // value is edtData.value, so the new text only shows once the caller writes it back into the
    // EditTextData passed on the next composition.
    BasicTextField(
        value = edtData.value,
        onValueChange = change,
        modifier = edtData.editTextModifier.onFocusChanged {
            // Sends the focus key with true on gaining focus and false on losing it.
            events(CommonEvent.ComponentFocusedEvent(edtData.onEventFocusedKey, it.isFocused))
        },
        enabled = edtData.enable,
        textStyle = style,
        singleLine = edtData.singleLine,
        keyboardOptions = edtData.keyboardOption,
        keyboardActions = edtData.keyboardActions,
        visualTransformation = if (password && !passwordShown) PasswordVisualTransformation() else VisualTransformation.None,
        cursorBrush = SolidColor(if (edtData.cursorVisible) edtData.cursorColor else Color.Transparent),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .background(edtData.containerColor, RoundedCornerShape(edtData.cornerRadius.dp))
                    .padding(
                        start = edtData.textPadding.start.dp,
                        end = edtData.textPadding.end.dp,
                        top = edtData.textPadding.top.dp,
                        bottom = edtData.textPadding.bottom.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text every bit of width the trailing icon leaves, which
                // keeps the icon at the end of the row.
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder uses the same style as the text, so it lines up where the
                    // first typed character will appear.
                    if (edtData.value.isEmpty()) {
                        Text(text = edtData.placeholderText, color = edtData.placeholderColor, style = style)
                    }
                    // The inner text field is drawn after the placeholder inside the same Box, so
                    // the two overlap in one spot.
                    innerTextField()
                }
                // One padding set serves whichever icon is drawn, since at most one of the two
                // branches below runs.
                val iconModifier = Modifier.padding(
                    start = edtData.iconPadding.start.dp,
                    end = edtData.iconPadding.end.dp,
                    top = edtData.iconPadding.top.dp,
                    bottom = edtData.iconPadding.bottom.dp,
                )
                // A password field always shows the eye icon and never the clear icon, whatever
                // cancelIconVisible says.
                if (password) {
                    Icon(
                        painter = painterResource(
                            if (passwordShown) R.drawable.hide_password_icon else R.drawable.show_password_icon
                        ),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = iconModifier.clickable { passwordShown = !passwordShown },
                    )
                } else if (edtData.cancelIconVisible && edtData.value.isNotEmpty()) {
                    // The clear icon needs both cancelIconVisible and non-empty text, so it
                    // disappears as soon as the field is empty.
                    Icon(
                        painter = painterResource(edtData.cancelIconResId),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = iconModifier.clickable {
                            // Clearing sets the field to onClearValue and reports the trailing-icon tap.
                            change(edtData.onClearValue)
                            // An empty trailing key means the clear still happens but no click
                            // event goes out.
                            if (edtData.onTrailingIconKey.isNotEmpty()) {
                                events(CommonEvent.ComponentClickedEvent(edtData.onTrailingIconKey))
                            }
                        },
                    )
                }
            }
        },
    )
}

/**
 * The app's event-driven text field: the hint while it is empty, the border in the colour the
 * screen state gives (it marks focus, validity and errors), optional info and trailing icons. Each
 * change goes to the handler as a ComponentChangedEvent under the change key, each focus change
 * as a ComponentFocusedEvent under the focus key, and also to a plain text callback when one is
 * given. The callers name its arguments in many ways; each group of names below is one setting
 * (the first one given wins).
 */
@Composable
fun RTAOneTextField(
    modifier: Modifier = Modifier,
    hint: String? = null,
    value: String? = null,
    borderColor: Color? = null,
    isError: Boolean? = null,
    onValueChange: ((CommonEvent) -> Unit)? = null,
    focusEvent: String? = null,
    changeEvent: String? = null,
    keyboardOptions: KeyboardOptions? = null,
    // hint shown while empty
    placeholder: String? = null, placeholderText: String? = null, placeHolder: String? = null, label: String? = null,
    labelText: String? = null, placeHolderText: String? = null, hintText: String? = null, placeholderValue: String? = null,
    leftHintText: String? = null, helperText: String? = null, placeholderId: String? = null, header: String? = null,
    // the text
    text: String? = null, textValue: String? = null, textIn: String? = null, userInput: String? = null,
    otpCharacters: String? = null, fieldValue: String? = null, textToShow: String? = null, textFieldValue: String? = null,
    nameValue: String? = null,
    // border colour
    border: Color? = null, mutedBorderColor: Color? = null, strokeColor: Color? = null, tagColor: Color? = null,
    borderPropertiesModel: Color? = null, borderState: Color? = null, borderStokeColor: Color? = null,
    color: Color? = null, lineColor: Color? = null, textFieldBorderColor: Color? = null,
    // error
    hasError: Boolean? = null, showErrorText: Boolean? = null, isValid: Boolean? = null,
    isShowValidationError: Boolean? = null, compProperty: Boolean? = null,
    errorMessage: String? = null, errorText: String? = null,
    // event handler
    onEvent: ((CommonEvent) -> Unit)? = null, events: ((CommonEvent) -> Unit)? = null,
    viewEvent: ((CommonEvent) -> Unit)? = null, onCommonEventListener: ((CommonEvent) -> Unit)? = null,
    handleEvent: ((CommonEvent) -> Unit)? = null, dispatchAction: ((CommonEvent) -> Unit)? = null,
    eventsListener: ((CommonEvent) -> Unit)? = null, onChange: ((CommonEvent) -> Unit)? = null,
    onValueChanged: ((CommonEvent) -> Unit)? = null, onTextChanged: ((CommonEvent) -> Unit)? = null,
    valueChangeHandler: ((CommonEvent) -> Unit)? = null, focusChangeListener: ((CommonEvent) -> Unit)? = null,
    onChanged: ((CommonEvent) -> Unit)? = null, onFocusChanged: ((CommonEvent) -> Unit)? = null,
    focusChange: ((CommonEvent) -> Unit)? = null,
    // plain text callback
    onOtpChanged: ((String) -> Unit)? = null, onChangeSignUp: ((String) -> Unit)? = null,
    onTextChange: ((String) -> Unit)? = null, onClick: ((String) -> Unit)? = null,
    // input filter: the text kept from what was typed
    filter: ((String) -> String)? = null, inputFilter: ((String) -> String)? = null, isNumbersOnly: Boolean = false,
    // focus event key
    onFocus: String? = null, focusState: String? = null, focusedAction: String? = null, focussedEvent: String? = null,
    mFocussedId: String? = null, onFocusEventName: String? = null, onFocusEvent: String? = null,
    focusChangeHandler: String? = null, onFocusEventType: String? = null, focusChangeKey: String? = null,
    focusChangeListenerEventName: String? = null, eventName: String? = null, onFocusChangeEvent: String? = null,
    focusedValue: String? = null, onFocusChangeEventName: String? = null, focusedEventKey: String? = null,
    onFocusChangedEvent: String? = null, type: String? = null, eventFocusedName: String? = null,
    // change event key
    event: String? = null, eventKey: String? = null, valueChangeEvent: String? = null, readValueEvent: String? = null,
    onValueChangeEventType: String? = null, textChangeKey: String? = null, keyPressEventName: String? = null,
    textChanged: String? = null, lastCharEvent: String? = null, onTextChangeEvent: String? = null,
    valueChangeEventKey: String? = null, onValueChangeEventName: String? = null, componentId: String? = null,
    stateId: String? = null, textFieldKeyValue: String? = null, name: String? = null, inputEventKey: String? = null,
    onValueChangedEvent: String? = null, id: String? = null, stateKey: String? = null, keyName: String? = null,
    contentDescription: String? = null, tag: String? = null, eventChangedName: String? = null, nickName: String? = null,
    // keyboard
    keyBoardOptions: KeyboardOptions? = null, mKeyboardOptions: KeyboardOptions? = null,
    keyboardOption: KeyboardOptions? = null, isMobileNumber: Boolean = false, onImeAction: (() -> Unit)? = null,
    singleLine: Boolean = true, visualTransformation: VisualTransformation? = null,
    // enabled / read only
    enabled: Boolean? = null, isEnabled: Boolean? = null, enable: Boolean? = null, isEnable: Boolean? = null,
    mEnabled: Boolean? = null, isTextFieldEnabled: Boolean? = null, isEditable: Boolean? = null,
    onChangeEnable: Boolean? = null, isFieldEnabled: Boolean? = null, isLoading: Boolean = false, loading: Boolean = false,
    readOnly: Boolean? = null, isReadOnly: Boolean? = null, readonly: Boolean? = null,
    // password
    isPassword: Boolean = false, enableSecure: Boolean = false, isPasswordToggleEnabled: Boolean = false,
    // colours
    backgroundColor: Color? = null, textColor: Color? = null, cursorColor: Color? = null,
    dividerColor: Color? = null, showDivider: Boolean = false, withShadow: Boolean = false,
    // info icon (reports its tap as a ComponentClickedEvent under the info key)
    infoIcon: Int? = null, showInfoIcon: Boolean = false, isInfoAction: Boolean = false,
    onInfoClick: ((CommonEvent) -> Unit)? = null, infoEvent: String? = null, event2: String? = null,
    // trailing icon
    mTrailingIcon: Int? = null, mTrailingIconEventName: String? = null, showTrailingIcon: Boolean? = null,
    isShowIcon: Boolean? = null,
    actionIcon: Int? = null, action: (() -> Unit)? = null, isDropDown: Boolean = false,
    rightIconId: Int? = null, isShowRightIcon: Boolean = false, isRightIcon: Boolean = false,
    rightIconClickEvent: String? = null, iconClick: String? = null,
    deleteIconVisibility: Boolean = false, showVerifiedIcon: Boolean = false,
    isMandatory: Boolean = false, isNatural: Boolean = false,
) {
    // One handler takes both change and focus events; if none of these names is given it stays
    // null and every event is silently dropped.
    val handler = onValueChange ?: onEvent ?: events ?: viewEvent ?: onCommonEventListener ?: handleEvent
        ?: dispatchAction ?: eventsListener ?: onChange ?: onValueChanged ?: onTextChanged ?: valueChangeHandler
        ?: focusChangeListener ?: onChanged ?: onFocusChanged ?: focusChange
    // The plain callback gets the same filtered text as the change event, and it is called after
    // the handler.
    val textCallback = onOtpChanged ?: onChangeSignUp ?: onTextChange ?: onClick
    // With no hint name given, the hint is empty, so nothing visible shows in an empty field.
    val hintShown = hint ?: placeholder ?: placeholderText ?: placeHolder ?: label ?: labelText ?: placeHolderText
        ?: hintText ?: placeholderValue ?: leftHintText ?: helperText ?: placeholderId ?: header ?: ""
    // This is the only source of the displayed text; the field has no text state of its own.
    val shownText = value ?: text ?: textValue ?: textIn ?: userInput ?: otpCharacters ?: fieldValue ?: textToShow
        ?: textFieldValue ?: nameValue ?: ""
    // Any of these colours becomes the normal border, with color_D3D4D4 used when none is given;
    // the error state replaces it with red further down.
    val outline = borderColor ?: border ?: mutedBorderColor ?: strokeColor ?: tagColor ?: borderPropertiesModel
        ?: borderState ?: borderStokeColor ?: color ?: lineColor ?: textFieldBorderColor ?: color_D3D4D4
    // The first non-null flag decides, so an explicit false in an earlier name stops later names
    // from turning the error on.
    val inError = isError ?: hasError ?: showErrorText ?: isValid ?: isShowValidationError ?: compProperty ?: false
    // May stay null; the error line below then does not render even when inError is true.
    val errorShown = errorMessage ?: errorText
    // Defaults to "", so focus events still go out but under an empty key.
    val focusKey = focusEvent ?: onFocus ?: focusState ?: focusedAction ?: focussedEvent ?: mFocussedId
        ?: onFocusEventName ?: onFocusEvent ?: focusChangeHandler ?: onFocusEventType ?: focusChangeKey
        ?: focusChangeListenerEventName ?: eventName ?: onFocusChangeEvent ?: focusedValue ?: onFocusChangeEventName
        ?: focusedEventKey ?: onFocusChangedEvent ?: type ?: eventFocusedName ?: ""
    // The trailing icon key below also reads mTrailingIconEventName, so a caller using it gets
    // change events and trailing taps under the same key unless an earlier change name is given.
    val changeKey = changeEvent ?: event ?: eventKey ?: valueChangeEvent ?: readValueEvent ?: onValueChangeEventType
        ?: textChangeKey ?: keyPressEventName ?: textChanged ?: lastCharEvent ?: onTextChangeEvent ?: valueChangeEventKey
        ?: onValueChangeEventName ?: componentId ?: stateId ?: textFieldKeyValue ?: name ?: inputEventKey
        ?: onValueChangedEvent ?: id ?: stateKey ?: keyName ?: contentDescription ?: tag ?: eventChangedName ?: nickName
        // the balance check's fields give their change keys (SalikAccountNumber, SalikPinCode) as mTrailingIconEventName
        ?: mTrailingIconEventName ?: ""
    // Options given by the caller win completely; only without them do isMobileNumber or
    // isNumbersOnly pick the number keyboard.
    val options = keyboardOptions ?: keyBoardOptions ?: mKeyboardOptions ?: keyboardOption
        ?: KeyboardOptions(keyboardType = if (isMobileNumber || isNumbersOnly) KeyboardType.Number else KeyboardType.Text)
    // Either loading flag disables the field regardless of the others. Otherwise the first
    // non-null flag decides, e.g. enabled = null and isEnable = false gives false, and with none
    // given it is true.
    val fieldEnabled = !isLoading && !loading && (listOf(enabled, isEnabled, enable, isEnable, mEnabled,
        isTextFieldEnabled, isEditable, onChangeEnable, isFieldEnabled).firstOrNull { it != null } ?: true)
    // Read-only keeps the field focusable but blocks edits, unlike the disabled state above.
    val fieldReadOnly = readOnly ?: isReadOnly ?: readonly ?: false
    // Either name masks the text; whether the user can reveal it depends on
    // isPasswordToggleEnabled below.
    val masked = isPassword || enableSecure
    // Starts false, so a masked field opens hidden.
    var passwordShown by remember { mutableStateOf(false) }
    // A caller filter or inputFilter overrides isNumbersOnly. With only isNumbersOnly set, typing
    // "12a3" reports "123"; otherwise the text passes through unchanged.
    val keep: (String) -> String = filter ?: inputFilter
        ?: if (isNumbersOnly) { typed -> typed.filter { it.isDigit() } } else { typed -> typed }
    // infoEvent wins over event2; both may be null.
    val infoKey = infoEvent ?: event2
    // mTrailingIcon and actionIcon count on their own, while rightIconId counts only when
    // isShowRightIcon or isRightIcon is true.
    val trailingRes = mTrailingIcon ?: actionIcon ?: rightIconId?.takeIf { isShowRightIcon || isRightIcon }
    // A null key means a trailing tap runs action but sends no event.
    val trailingKey = mTrailingIconEventName ?: rightIconClickEvent ?: iconClick
    // With a resource present the icon is shown unless showTrailingIcon, or failing that
    // isShowIcon, is explicitly false.
    val trailingShown = trailingRes != null && (showTrailingIcon ?: isShowIcon ?: true)

    // The caller's modifier wraps the whole column, so it also covers the divider and error line,
    // not just the input row.
    Column(modifier = modifier) {
        // Modifiers apply in order: optional shadow, the fill, the 1dp border (red whenever
        // inError), then the inner padding, so the padding sits inside the border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (withShadow) Modifier.shadow(2.dp, RoundedCornerShape(6.dp)) else Modifier)
                .background(backgroundColor ?: Color.White, RoundedCornerShape(6.dp))
                .border(1.dp, if (inError) color_red else outline, RoundedCornerShape(6.dp))
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onValueChange only reports the filtered text; the text on screen stays shownText
            // until the caller passes the new value back.
            BasicTextField(
                value = shownText,
                onValueChange = { typed ->
                    val kept = keep(typed)
                    handler?.invoke(CommonEvent.ComponentChangedEvent(changeKey, kept))
                    textCallback?.invoke(kept)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 10.dp)
                    .onFocusChanged { handler?.invoke(CommonEvent.ComponentFocusedEvent(focusKey, it.isFocused)) },
                enabled = fieldEnabled,
                readOnly = fieldReadOnly,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(color = textColor ?: Color.Black),
                singleLine = singleLine,
                keyboardOptions = options,
                keyboardActions = KeyboardActions(onDone = { onImeAction?.invoke() }, onNext = { onImeAction?.invoke() }),
                visualTransformation = when {
                    // While masked and not revealed, the caller's visualTransformation is ignored
                    // in favour of the password dots.
                    masked && !passwordShown -> PasswordVisualTransformation()
                    else -> visualTransformation ?: VisualTransformation.None
                },
                cursorBrush = SolidColor(cursorColor ?: Color.Black),
                decorationBox = { innerTextField ->
                    Box {
                        // The test uses the unfiltered text passed in, so the hint vanishes as
                        // soon as any text is supplied.
                        if (shownText.isEmpty()) {
                            Text(text = hintShown, style = RtaOneTheme.typography.bodyRegular, color = Color.Gray)
                        }
                        // innerTextField is drawn over the hint inside the same Box.
                        innerTextField()
                    }
                },
            )
            // Without isPasswordToggleEnabled a masked field has no way to reveal its text.
            if (masked && isPasswordToggleEnabled) {
                Icon(
                    painter = painterResource(if (passwordShown) R.drawable.hide_password_icon else R.drawable.show_password_icon),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.clickable { passwordShown = !passwordShown },
                )
            }
            // The delete icon needs both the visibility flag and some text, so it hides once the
            // text is empty.
            if (deleteIconVisibility && shownText.isNotEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.clickable {
                        // The empty string is sent directly, not through keep, under the same
                        // change key as typing.
                        handler?.invoke(CommonEvent.ComponentChangedEvent(changeKey, ""))
                        textCallback?.invoke("")
                    },
                )
            }
            // A resource is required, plus any one of the three triggers; a non-null info key
            // alone is enough to show the icon.
            if (infoIcon != null && (showInfoIcon || isInfoAction || infoKey != null)) {
                Icon(
                    painter = painterResource(infoIcon),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.clickable {
                        // With no info key the click is still sent, with "", and it goes to
                        // onInfoClick when given, otherwise to the shared handler.
                        val tap = CommonEvent.ComponentClickedEvent(infoKey ?: "")
                        (onInfoClick ?: handler)?.invoke(tap)
                    },
                )
            }
            // trailingShown already implies a resource; the null check lets painterResource take a
            // non-null Int.
            if (trailingShown && trailingRes != null) {
                Icon(
                    painter = painterResource(trailingRes),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.clickable {
                        // The plain action runs first, then the click event, which goes out only
                        // with a key and a handler.
                        action?.invoke()
                        if (trailingKey != null) handler?.invoke(CommonEvent.ComponentClickedEvent(trailingKey))
                    },
                )
            }
        }
        // The divider sits below the bordered row, outside it, and is only drawn when showDivider
        // is set.
        if (showDivider) {
            Divider(color = dividerColor ?: color_D3D4D4)
        }
        // Both an error state and a non-empty message are needed, e.g. isError = true with
        // errorMessage = null shows only the red border.
        if (inError && !errorShown.isNullOrEmpty()) {
            Text(text = errorShown, style = RtaOneTheme.typography.caption1RegularError, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
