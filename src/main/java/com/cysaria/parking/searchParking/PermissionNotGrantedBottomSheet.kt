/*
 * Renders a fixed-height bottom-sheet body telling the user a permission was not granted: a handle
 * bar, an icon, a red title, a message and two equal-width buttons. The left button only calls
 * onDismiss. The right button picks its action from the nullable isPermissionPermanentlyDenied
 * flag: true calls settingInvoke, false calls rePermissionInvoke and null calls onDismiss.
 * setupToDefaultState then runs after whichever branch fired. Two private composable helpers pack
 * each button's styling and click handler into a ButtonData that RtaOneTextButton renders.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.cysaria.common.ui.theme.Color_212121
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.ui.theme.Color_FFFFFF
import com.cysaria.common.ui.theme.Color_eee_20
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun PermissionNotGrantedBottomSheet(
    onDismiss: () -> Unit = {},
    title:String = "",
    errorMessage:String = "",
    resIcon: Int = R.drawable.ic_error_alert,
    actionOneText: String = "",
    actionTwoText: String = "",
    rePermissionInvoke: () -> Unit = {},
    settingInvoke: () -> Unit = {},
    isPermissionPermanentlyDenied: Boolean? = null,
    setupToDefaultState: () -> Unit = {}
){
    // The sheet is held at a fixed 300dp height, so a long title or message does not make the
    // sheet taller.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = 8.dp)
            .height(300.dp)){

        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A 32dp by 3dp divider, centered in a full-width row, forms the handle bar at the top
            // of the sheet.
            Divider(modifier = Modifier
                .height(3.dp)
                .width(32.dp),
                color = RtaOneTheme.colors.grayColor70)
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(id = resIcon),
                contentDescription = "",
                modifier = Modifier.padding(top = 8.dp),
                alignment = Alignment.Center)

            Text(title,
                modifier = Modifier.padding(top = 8.dp),
                color = Color_E71425,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp))

            Text(errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            // weight(1f) on both boxes splits the row width equally between the two buttons. The
            // 3dp horizontal padding on each box leaves a 6dp gap between them.
            Box(modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp), contentAlignment = Alignment.TopStart)
            {
                RtaOneTextButton(
                    buttonData = toPermissionDeniedCancelButton(actionOneText,onDismiss)
                )
            }

            Box(modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp), contentAlignment = Alignment.TopStart)
            {
                RtaOneTextButton(
                    buttonData = toPermissionDeniedDoneButton(actionTwoText,onDismiss,
                        rePermissionInvoke,settingInvoke,isPermissionPermanentlyDenied,setupToDefaultState)
                )
            }
        }
    }
}

/**
 * Builds the secondary button, with a light background and dark text. Its click goes straight to
 * the given callback and triggers no state reset.
 */
@Composable
private fun toPermissionDeniedCancelButton(
   text: String,
   onClick: ()->Unit
): ButtonData {
    return ButtonData(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        text = text,
        onClick = onClick,
        textColor = Color_212121,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color_eee_20,
        textStyle = RtaOneTheme.typography.button1SemiBold.copy(fontSize = 14.sp)
    )
}

/**
 * Builds the primary button, with black fill, white text and a dark border. Its click dispatches
 * on the three-state flag. For example, with the flag false, rePermissionInvoke runs first and
 * setupToDefaultState runs second.
 */
@Composable
private fun toPermissionDeniedDoneButton(
    text: String,
    onDismiss: () -> Unit,
    rePermissionInvoke: () -> Unit = {},
    settingInvoke: () -> Unit = {},
    isPermissionPermanentlyDenied: Boolean? = null,
    setupToDefaultState: () -> Unit = {}
): ButtonData {
    return ButtonData(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        text = text,
        onClick = {
            when(isPermissionPermanentlyDenied){
                true -> {
                    settingInvoke()
                }
                false -> {
                    rePermissionInvoke()
                }
                else -> {
                    onDismiss()
                }
            }
            setupToDefaultState()
        },
        textColor = Color_FFFFFF,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, Color_212121),
        backgroundColor = Color.Black,
        textStyle = RtaOneTheme.typography.button1SemiBold.copy(fontSize = 14.sp)
    )
}
