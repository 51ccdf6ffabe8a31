/*
 * Provides reusable Compose form and list widgets that report user input upward as CommonEvent
 * values instead of storing text themselves. The text fields take everything from EditTextData or
 * CustomEditTextInputData. Each keystroke is sent as a ComponentChangedEvent tagged with
 * onEventKey, so the caller must write the new value back into edtData.value before it appears.
 * The password field keeps a single piece of local state, whether its text is shown, inside
 * remember. BulletList and FilterIconWithBadge are display helpers driven only by their
 * parameters.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E30613
import com.cysaria.common.ui.theme.textColorGray
import com.cysaria.common.utils.generateLoremIpsum

/**
 * Stacks an optional label, one input and an optional error line in a Column. labelVisible and
 * errorVisible switch the first and last parts on and off independently. renderOnlyPassword picks
 * which basic field renders data.editText, and events is passed through unchanged.
 */
@Composable
fun CustomTextField(
    data: CustomEditTextInputData = CustomEditTextInputData(),
    renderOnlyPassword: Boolean = false,
    events: (CommonEvent) -> Unit = {}
) {
    Column(
        modifier = data.containerModifier
    ) {
        if (data.labelVisible) {
            EditTextLabelText(
                modifier = data.labelModifier,
                text = data.labelProperties.text,
                color = data.labelProperties.textColor,
            )
        }

        // The flag is checked on every recomposition, so flipping renderOnlyPassword replaces one
        // field composable with the other rather than reconfiguring it.
        if (renderOnlyPassword) {
            RTAOneBasicTextFieldPassword(data.editText, events = events)
        } else {
            RTAOneBasicTextField(data.editText, events = events)
        }

        if (data.errorVisible) {
            TextFieldError(data.errorProperties)
        }
    }
}

/**
 * Shows errorProperties.text at full width in the theme's pureRedColor. A non-null customModifier
 * replaces errorModifier instead of being chained onto it, and a null textStyle falls back to
 * bodyRegular.
 */
@Composable
fun TextFieldError(errorProperties: ErrorProperties) {
    Row(
        modifier = if (errorProperties.customModifier == null) {
            errorProperties.errorModifier
        } else {
            errorProperties.customModifier
        }
    ) {

        Text(
            text = errorProperties.text,
            modifier = Modifier.fillMaxWidth(),
            color = RtaOneTheme.colors.pureRedColor,
            style = errorProperties.textStyle ?: RtaOneTheme.typography.bodyRegular
        )
    }
}


/**
 * The field is controlled by the caller: every edit is sent as ComponentChangedEvent(onEventKey,
 * newText), and nothing changes on screen until edtData.value is updated. For example, with value
 * "ab", typing c emits an event carrying "abc" while the field still shows "ab" until the caller
 * recomposes it.
 */
@Composable
fun CustomTextField(edtData: EditTextData, events: (CommonEvent) -> Unit) {
    OutlinedTextField(
        value = edtData.value,
        onValueChange = { onInputChanged ->
            events.invoke(CommonEvent.ComponentChangedEvent(edtData.onEventKey, onInputChanged))
        },
        modifier = edtData.editTextModifier,
        textStyle = edtData.textStyle ?: RtaOneTheme.typography.bodyRegular,
        placeholder = {
            Text(
                text = edtData.placeholderText,
                color = edtData.placeholderColor,
                fontSize = edtData.fontSize.sp,
                style = edtData.textStyle ?: RtaOneTheme.typography.bodyRegular,
            )
        },
        keyboardOptions = KeyboardOptions(keyboardType = edtData.keyboardType),
        trailingIcon = {
            if (edtData.cancelIconVisible) {
                // The clear button only emits ComponentClickedEvent with onTrailingIconKey.
                // Emptying the text is left to whoever handles that key.
                IconButton(onClick = {
                    events.invoke(CommonEvent.ComponentClickedEvent(edtData.onTrailingIconKey))
                }) {
                    // Color.Unspecified draws the drawable in its own colors instead of tinting it
                    // with the current content color.
                    Icon(
                        painter = painterResource(id = edtData.cancelIconResId),
                        contentDescription = "Clear",
                        tint = Color.Unspecified,
                    )
                }
            }
        },
        singleLine = edtData.singleLine,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = edtData.containerColor,
            cursorColor = edtData.cursorColor,
            focusedIndicatorColor = edtData.borderStokeColor,
            unfocusedIndicatorColor = edtData.unfocusedIndicatorColor
        ),
    )
}


/**
 * Password version of the controlled field. Unlike the plain overload, it passes edtData.enable to
 * the field, ignores fontSize for the placeholder, and always shows a trailing toggle icon.
 */
@Composable
fun CustomPasswordField(
    edtData: EditTextData,
    events: (CommonEvent) -> Unit
) {

    // Because visibility lives in remember, it survives recomposition but resets to hidden when
    // this composable leaves the composition. It is never sent out through events.
    var passwordVisibility by remember { mutableStateOf(false) }

    // PasswordVisualTransformation only changes what is displayed; the real characters are still
    // sent in ComponentChangedEvent.
    val visualTransformation = if (passwordVisibility) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }

    OutlinedTextField(
        value = edtData.value,
        onValueChange = {
            events.invoke(CommonEvent.ComponentChangedEvent(edtData.onEventKey, it))
        },
        modifier = edtData.editTextModifier,
        enabled = edtData.enable,
        textStyle = edtData.textStyle ?: RtaOneTheme.typography.bodyRegular,
        placeholder = {
            Text(
                text = edtData.placeholderText,
                color = edtData.placeholderColor,
                style = edtData.textStyle ?: RtaOneTheme.typography.bodyRegular,
            )
        },
        trailingIcon = {
            val image = if (passwordVisibility)
                R.drawable.show_password_icon
            else
                R.drawable.hide_password_icon

            IconButton(
                onClick = {
                    passwordVisibility = !passwordVisibility
                }
            ) {
                // The icon follows the current state: show_password_icon while the text is visible
                // and hide_password_icon while it is masked. Each tap flips passwordVisibility,
                // which recomposes both the icon and the transformation.
                Icon(
                    painter = painterResource(id = image),
                    contentDescription = null, tint = Color.Unspecified
                )
            }
        },
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = edtData.keyboardType),
        singleLine = edtData.singleLine,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = edtData.containerColor,
            cursorColor = edtData.cursorColor,
            focusedIndicatorColor = edtData.borderStokeColor,
            unfocusedIndicatorColor = edtData.unfocusedIndicatorColor
        ),
    )
}

/**
 * Draws each string in its own Row. When isShowPoint is true, a bullet glyph takes a fixed column
 * indent wide in front of the text, so wrapped lines stay aligned with the text rather than
 * running under the bullet. When it is false, the text starts at the left edge with no indent. An
 * empty items list produces an empty Column.
 */
@Composable
fun BulletList(
    modifier: Modifier = Modifier,
    bulletColor: Color = textColorGray,
    style: TextStyle = RtaOneTheme.typography.caption1RegularGray,
    indent: Dp = 20.dp,
    lineSpacing: Dp = 0.dp,
    items: List<String>,
    isShowPoint: Boolean = true
) {
    Column(modifier = modifier) {
        items.forEachIndexed { index, text ->
            Row {
                if (isShowPoint) {
                    // The bullet reuses the item style but overrides its color and centers it
                    // inside the indent width. For example, with indent 20.dp the dot sits in the
                    // middle of a 20dp slot.
                    Text(
                        text = "\u2022",
                        modifier = Modifier
                            .width(indent),
                        style = style.copy(
                            color = bulletColor,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    style = style
                )
            }
            // The spacer is skipped only after the last item in the list. With lineSpacing of
            // 0.dp no spacer is added at all.
            if (lineSpacing > 0.dp && index != items.lastIndex) {
                Spacer(Modifier.height(lineSpacing))
            }
        }
    }
}

/**
 * Wraps the filter image in a BadgedBox. When isBadgeVisible is true, a 10dp dot in color_E30613
 * appears, shifted up by 2dp. Its content lambda is empty, so it shows a plain dot with no number.
 */
@Composable
fun FilterIconWithBadge(isBadgeVisible: Boolean, onClick: () -> Unit) {
    BadgedBox(
        badge = {
            if (isBadgeVisible) {
                Badge(
                    modifier = Modifier
                        .size(10.dp)
                        .offset(0.dp, (-2).dp),
                    containerColor = color_E30613
                ) { }
            }
        }
    ) {
        // Tapping the image calls onClick through noRippleClickable. Nothing here changes the
        // badge, so the caller must pass a new isBadgeVisible to hide or show it.
        Image(
            painter = painterResource(R.drawable.filter_icon),
            contentDescription = "Filter",
            modifier = Modifier
                .wrapContentSize()
                .noRippleClickable {
                    onClick.invoke()
                }
        )
    }
}
