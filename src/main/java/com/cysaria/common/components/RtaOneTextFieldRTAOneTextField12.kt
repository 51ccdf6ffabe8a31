/*
 * Draws the text field's right icon inside an AnimatedVisibilityScope and attaches a click handler
 * built by RtaOneTextFieldRTAOneTextField12Action; when disabled, a click sends no event and skips
 * onClickRightIcon.
 */
package com.cysaria.common.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.cysaria.common.events.CommonEvent

/** Right icon of the text field; its click handler is remembered on the icon's inputs. */
@Composable
private fun AnimatedVisibilityScope.RtaOneTextFieldRTAOneTextField12(
    rightIcon: Int,
    isEnabled: Boolean,
    rightIconClickEvent: (CommonEvent) -> Unit,
    rightEventName: String,
    onClickRightIcon: () -> Unit,
  ) {
    // Color.Unspecified leaves the painter's own colours untinted.
    Icon(
      painter = painterResource(id = rightIcon),
      contentDescription = "error",
      tint = Color.Unspecified,
      modifier =
        Modifier.noRippleClickable(
          onClick =
            remember(
              isEnabled,
              rightIconClickEvent,
              rightEventName,
              onClickRightIcon,
            ) {
              // Keyed on all four inputs, the handler is rebuilt only when one changes, so
              // otherwise the modifier gets the same lambda across recompositions.
              RtaOneTextFieldRTAOneTextField12Action(
                isEnabled,
                rightIconClickEvent,
                rightEventName,
                onClickRightIcon,
              )
            },
        ),
    )
  }
