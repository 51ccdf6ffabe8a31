/*
 * Renders the confirm-password step of account creation as a label, a single-line text field and a
 * match indicator, all driven by a shared State of CreateAccountState. The field reads its text,
 * border colour, enabled flag and masking from that state and never writes it directly. Edits,
 * focus changes and the trailing icon are handed to helper objects that get the same events
 * callback and state, and the field only changes when a new state comes back and triggers
 * recomposition.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.utils.hideKeyboard

import com.cysaria.common.events.CommonEvent

/**
 * Both constructor values are only read here, so typed text appears only if something handling the
 * events updates confirmPassword in state.
 */
class AnimatedConfirmPasswordContent(private val state : State<CreateAccountState> , private val events : (CommonEvent) -> Unit) {

  /**
   * It is an AnimatedVisibilityScope extension, so it can only be called inside an animated
   * visibility block, though the body never uses that scope.
   */
  @Composable
  fun AnimatedVisibilityScope.Content() {

    Column (modifier = Modifier ) {





      // Confirm password -----------------------------------------------

      Text(
        text = stringResource(com.cysaria.authentication.R.string.create_password_confirmpwd_label),
        modifier = Modifier.padding(top= 28.dp),
        color = color_gray_fonc,
        fontSize = 11.sp,
        style = RtaOneTheme.typography.bodyRegular

      )

      val mConfirmPassword = state.value.confirmPassword
      // The result is passed as keyboardActions below, so it decides what the keyboard's action
      // key does for this field.
      val keyboardController = hideKeyboard()
      val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.None,
        keyboardType = KeyboardType.Text
      )


      val confirmPasswordBorder = state.value.borderConfirmPassword

      // The field stays disabled until isValidPassword is true. Its text is masked unless
      // showConfirmPassword is set: for example, 'abc' shows as three bullet characters while that
      // flag is false.
      TextField(
        value = mConfirmPassword,
        onValueChange = ConfirmPasswordChangeHandler(events, state),
        modifier = Modifier
          .testTag("confirmPassword")
          .fillMaxWidth()
          .padding(top = 8.dp)
          .align(Alignment.CenterHorizontally)
          .border(
            width = 1.dp,
            color = confirmPasswordBorder,
            shape = RoundedCornerShape(6.dp)
          )
          .focusable(enabled = true)
          .onFocusChanged(
            ConfirmPasswordFocusHandler(
              events,
              state
            )
          )
          .background(color = Color.White),
        enabled = state.value.isValidPassword,

        readOnly = false,

        placeholder = { ConfirmPasswordPlaceholder() },

        trailingIcon = ConfirmPasswordTrailingIcon(state, events),

        isError = false,
        visualTransformation = if (state.value.showConfirmPassword) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardController,
        singleLine = true,
        shape = RoundedCornerShape(6.dp),
        colors = ExposedDropdownMenuDefaults.textFieldColors(
          backgroundColor = Color.White,
          cursorColor = gray_color_100,
          unfocusedIndicatorColor = Color.Transparent,
          focusedIndicatorColor = Color.Transparent)

      )


      // It reads the same state snapshot as the field above, so the match result stays in step
      // with the confirm text just drawn.
      PasswordMatchedOrNot(state.value)
    }

  }
}
