package com.cysaria.common.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * What the OTP field shows and whom it tells: the code typed so far, how many digits it takes, the
 * box border colour, whether it takes input, and the listeners [OtpTextField] calls on each change
 * (the code with a flag for "all digits in"; a ComponentChangedEvent under [eventName] when one is
 * given, else the plain callback). The callers name the settings in many ways; each group of
 * constructor arguments is one setting (the first one given wins).
 */
class OtpTextFieldData(
    otpText: String? = null,
    otpCount: Int? = null,
    onOtpTextChange: ((String, Boolean) -> Unit)? = null,
    events: ((CommonEvent) -> Unit)? = null,
    eventName: String? = null,
    onChangeOtp: ((String) -> Unit)? = null,
    colorBorder: Color? = null,
    isEnabled: Boolean? = null,
    extraHorizontalPadding: Int? = null,
    modifier: Modifier = Modifier,
    // the code
    otpValue: String? = null, value: String? = null, otpTextState: String? = null, otp: String? = null,
    filledOtpCode: String? = null,
    // number of digits
    otpLength: Int? = null, itemCount: Int? = null, maxLength: Int? = null, length: Int? = null, digits: Int? = null,
    maxOtpLength: Int? = null, numberOfFieldValues: Int? = null, otpValuesCount: Int? = null,
    // code listener
    onOtpModified: ((String, Boolean) -> Unit)? = null, onValueChanged: ((String, Boolean) -> Unit)? = null,
    otpContentCallback: ((String, Boolean) -> Unit)? = null, onOtpTextChanged: ((String, Boolean) -> Unit)? = null,
    otpChanged: ((String, Boolean) -> Unit)? = null, otpOnChange: ((String, Boolean) -> Unit)? = null,
    // event handler
    emitEvent: ((CommonEvent) -> Unit)? = null, buttonListener: ((CommonEvent) -> Unit)? = null,
    callback: ((CommonEvent) -> Unit)? = null, eventListener: ((CommonEvent) -> Unit)? = null,
    callbackHandler: ((CommonEvent) -> Unit)? = null, handleChangeEvents: ((CommonEvent) -> Unit)? = null,
    listenerCallback: ((CommonEvent) -> Unit)? = null, commonEvent: ((CommonEvent) -> Unit)? = null,
    onEvent: ((CommonEvent) -> Unit)? = null,
    // event key
    indexString: String? = null, uiTag: String? = null, typeOfEvent: String? = null, event: String? = null,
    onError: String? = null, keyToTrigger: String? = null, eventKey: String? = null, otpChangedEvent: String? = null,
    otpTag: String? = null, stateName: String? = null, imeAction: String? = null,
    // plain text callback
    onChangeTextValue: ((String) -> Unit)? = null, onOtpValueChange: ((String) -> Unit)? = null,
    // box border colour
    borderColor: Color? = null, borderOtp: Color? = null, otpBorder: Color? = null, borderOTP: Color? = null,
    borderColorWhileSuccess: Color? = null, border: Color? = null, currentTextFieldBorderColor: Color? = null,
    enableFocus: Color? = null, hasErrorValue: Color? = null, boxTextColor: Color? = null,
    // takes input
    enabled: Boolean? = null, isEditable: Boolean? = null, isResendButtonEnabled: Boolean? = null,
    isEnable: Boolean? = null,
    // padding around the boxes (dp)
    textSize: Int? = null, fontSize: Int? = null, otpBoxSpacing: Int? = null,
) {
    val otpText: String = otpText ?: otpValue ?: value ?: otpTextState ?: otp ?: filledOtpCode ?: ""
    val otpCount: Int = otpCount ?: otpLength ?: itemCount ?: maxLength ?: length ?: digits ?: maxOtpLength
        ?: numberOfFieldValues ?: otpValuesCount ?: 6
    val onOtpTextChange: (String, Boolean) -> Unit = onOtpTextChange ?: onOtpModified ?: onValueChanged
        ?: otpContentCallback ?: onOtpTextChanged ?: otpChanged ?: otpOnChange ?: { _, _ -> }
    val events: (CommonEvent) -> Unit = events ?: emitEvent ?: buttonListener ?: callback ?: eventListener
        ?: callbackHandler ?: handleChangeEvents ?: listenerCallback ?: commonEvent ?: onEvent ?: {}
    val eventName: String = eventName ?: indexString ?: uiTag ?: typeOfEvent ?: event ?: onError ?: keyToTrigger
        ?: eventKey ?: otpChangedEvent ?: otpTag ?: stateName ?: imeAction ?: ""
    val onChangeOtp: (String) -> Unit = onChangeOtp ?: onChangeTextValue ?: onOtpValueChange ?: {}
    val colorBorder: Color = colorBorder ?: borderColor ?: borderOtp ?: otpBorder ?: borderOTP
        ?: borderColorWhileSuccess ?: border ?: currentTextFieldBorderColor ?: enableFocus ?: hasErrorValue
        ?: boxTextColor ?: color_D3D4D4
    val isEnabled: Boolean = isEnabled ?: enabled ?: isEditable ?: isResendButtonEnabled ?: isEnable ?: true
    val extraHorizontalPadding: Int = extraHorizontalPadding ?: textSize ?: fontSize ?: otpBoxSpacing ?: 0
    val modifier: Modifier = modifier
}
