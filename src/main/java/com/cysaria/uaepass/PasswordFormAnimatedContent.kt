/*
 * Renders the confirm-password block of the link form as a Compose column: a small label, a
 * single-line text field and a match message under it. Every value shown (text, border colour,
 * enabled flag, masking) is read from the shared UaePassState through stateDelegate, so state
 * changes drive recomposition. User input and focus changes go back out through the events
 * function reference, wrapped in listener objects. The class holds no state of its own: it is
 * built with the two references and then called as a composable through invoke.
 */
package com.cysaria.uaepass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.authentication.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.utils.hideKeyboard
import kotlin.reflect.KFunction

/**
 * The content of the link form's AnimatedVisibility that opens once the password is valid: the
 * confirm-password field and its match message.
 */
internal class PasswordFormAnimatedContent(
    private val events: KFunction<Unit>,
    private val stateDelegate: State<UaePassState>,
) {
    /**
     * Reading stateDelegate.value inside this composable subscribes it to that state. Each
     * UaePassState update therefore re-runs the block with the latest confirm password, border
     * colour and visibility flag.
     */
    @Composable
    operator fun invoke() {
        // The field below wraps its listeners in remember(events), so the same instances survive
        // recomposition and are rebuilt only when a different events reference arrives. It stays
        // disabled until isValidPassword is true, and masks input unless showPassword is set. Its
        // trailing icon toggles showPassword through the same events and state.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 28dp top padding separates this label from whatever sits above the animated
            // block. The label uses a smaller 11sp size than the theme style's default.
            Text(
                text = stringResource(id = R.string.create_password_confirmpwd_label),
                modifier = Modifier.padding(top = 28.dp),
                color = color_gray_fonc,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 11.sp
            )

            // Confirm password field
            TextField(
                value = stateDelegate.value.confirmPassword,
                onValueChange = remember(events) { ConfirmPasswordChangeListener(events) },
                modifier =
                    Modifier
                        .testTag("confirmPassword")
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .border(
                            1.dp,
                            stateDelegate.value.borderConfirmPassword,
                            RoundedCornerShape(6.dp),
                        )
                        .focusable(true)
                        .onFocusChanged(remember(events) { ConfirmPasswordFocusListener(events) })
                        .background(Color.White),
                enabled = stateDelegate.value.isValidPassword,
                trailingIcon = { ConfirmPasswordToggleButton(events, stateDelegate)() },
                visualTransformation = if (stateDelegate.value.showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                    ),
                keyboardActions = hideKeyboard(),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.create_password_confirmpwd_placeholder), color = color_gray, fontSize = 11.sp, style = RtaOneTheme.typography.bodyRegular) },
                shape = RoundedCornerShape(6.dp),
                colors =
                    ExposedDropdownMenuDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        cursorColor = gray_color_100,
                    ),
            )

            // Gets a snapshot of the current state, so the match message refreshes on the same
            // recompositions as the field above it.
            PasswordMatchedOrNot(stateDelegate.value)
        }
    }
}
