/*
 * Builds a fixed-height error sheet in Jetpack Compose, with a centred bar, an icon, a red title,
 * a black message and two equal-width buttons side by side. The public composable does only the
 * layout. It gets each button's ButtonData from one of two private builders. The left button only
 * calls onDismiss. The right button sends a ComponentClickedEvent carrying onActionDoneKeyEvent
 * through the event callback and then calls onDismiss.
 */
package com.cysaria.common.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425

// Error bottom sheet with an icon, a title, a message and a cancel / done button pair.
@Composable
fun OnBottomSheetWithAction(
  onDismiss : () -> Unit = {},
  event: (CommonEvent) -> Unit = {},
  onCancelKeyEvent : String = "",
  onActionDoneKeyEvent : String = "",
  title : String = "",
  errorMessage: String = "",
  @DrawableRes resIcon: Int = R.drawable.ic_error_alert,
  actionOneText : String = "",
  actionTwoText: String = ""
) {

  // The height is fixed at 300dp, so a long message shares that space with the icon, the title and
  // the buttons rather than making the sheet taller.
  Column(
    modifier = Modifier
      .padding(top = 8.dp)
      .height(300.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.Top
    ) {
      // This is a short 32dp by 3dp bar, centred by the full-width Row around it and drawn in the
      // theme's gray.
      Divider(
        modifier = Modifier
          .height(3.dp)
          .width(32.dp),
        color = RtaOneTheme.colors.grayColor70)
    }

    // The inner Column centres the icon, title and message as one block, and each gets its own top
    // padding.
    Column(
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Image(
        painter = painterResource(resIcon),
        contentDescription = "",
        modifier = Modifier.padding(top = 8.dp),
        alignment = Alignment.Center)
      Text(
        text = title,
        modifier = Modifier.padding(top = 8.dp),
        color = color_E71425,
        textAlign = TextAlign.Center,
        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
      )
      Text(
        text =  errorMessage,
        modifier = Modifier.padding(start = 16.dp,top = 4.dp, end = 16.dp),
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp)
      )
    }
    // The 24dp spacer keeps the buttons apart from the message text above them.
    Spacer(modifier = Modifier.height(24.dp))
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top)
    {
      
      // weight(1f) on both Boxes splits the Row's width evenly, and the 3dp horizontal padding on
      // each leaves a 6dp gap between the two buttons.
      Box(
        modifier = Modifier
          .weight(1f)
          .padding(horizontal = 3.dp),
        contentAlignment = Alignment.TopStart)
      {
        // The cancel button is passed event, but its action only runs onDismiss, so no CommonEvent
        // is sent on this path.
        RtaOneTextButton(
          toCancelButton(
            event= event,
          text= actionOneText,
            onDismiss)
        )
      }
      
      Box(
        modifier = Modifier
          .weight(1f)
          .padding(horizontal = 3.dp),
        contentAlignment = Alignment.TopStart)
      {
        RtaOneTextButton(
          toDoneButton(
            event,
            actionTwoText,
            onDismiss,
            onActionDoneKeyEvent
          )
        )
      }
      
    }
    
  }
  
}

/**
 * This builder is composable because it reads RtaOneTheme colours and typography while it builds
 * the ButtonData.
 */
@Composable
private fun toCancelButton(
  event: (CommonEvent) -> Unit = {},
  text: String,
  onDismiss: () -> Unit = {}) : ButtonData {
  // This gives an outlined style, with a white fill and blue text and stroke. The done button uses
  // the same sizes and padding, so the two buttons match in size.
  return ButtonData(
    text,
    fontColor = RtaOneTheme.colors.pureBlueColor,
    btnBGColor = RtaOneTheme.colors.pureWhiteColor,
    fontStyle = RtaOneTheme.typography.bodyRegular,
    strokeColor = RtaOneTheme.colors.pureBlueColor,
    cornerRadius = 6,
    verticalPadding = 13,
    horizontalPadding = 1,
    startIconPadding = 0,
    endIconPadding = 0,
    iconWidth = 16,
    iconHeight = 16,
    startIcon = -1,
    endIcon = -1,
    buttonType = "custom",
    marginStart = 0,
    marginEnd = 0,
    marginTop = 0,
    action = {
      onDismiss()
    }
  )
}


/**
 * The action sends the click event before it calls onDismiss, so the event goes out while the
 * sheet is still shown. An empty onKeyEvent is still sent as is.
 */
@Composable
private fun toDoneButton(
  event: (CommonEvent) -> Unit = {},
  text: String,
  onDismiss: () -> Unit,
  onKeyEvent : String = ""): ButtonData {
  return ButtonData(
    text,
    cornerRadius = 6,
    fontColor = RtaOneTheme.colors.pureWhiteColor,
    btnBGColor = RtaOneTheme.colors.pureBlueColor,
    strokeColor = RtaOneTheme.colors.pureBlueColor,
    verticalPadding = 13,
    horizontalPadding = 1,
    startIconPadding = 0,
    endIconPadding = 0,
    iconWidth = 16,
    iconHeight = 16,
    startIcon = -1,
    endIcon = -1,
    buttonType = "custom",
    marginStart = 0,
    marginEnd = 0,
    marginTop = 0,
    fontStyle = RtaOneTheme.typography.bodyRegular,
    action = {
      event(CommonEvent.ComponentClickedEvent(onKeyEvent))
      onDismiss()
    }
  )
}
