/*
 * Shows a modal bottom sheet telling the user that login is required, with a login button and a
 * back button. LoginRequiredBottomSheetComponent wraps the sheet body in ModalSheet and turns the
 * body's CommonEvent clicks, identified by string keys, into the caller's navigateToLogin and
 * navigateBack callbacks. Each button's action calls onDismiss first and only then emits its
 * event, so the dismiss request comes before navigation. The keys emitted by toLoginButton and
 * toCreateAccountButton must match the strings in the wrapper's when block exactly.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_white_color

@Composable
fun LoginRequiredBottomSheetComponent(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateBack: () -> Unit,
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onSheetStateChange = { isShown ->
            if (!isShown) {
                // The callback fires on any reported state change, but only a change to hidden
                // reaches the caller's dismiss handler; a value of true is ignored.
                onDismissRequest.invoke()
            }
        },
        cornersShape = RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp
        ),
        sheetElevation = 0.dp,
        containerBackgroundColor = pure_white_color,
        sheetContent = {
            LoginRequiredBottomSheet(events = { event ->
                if (event is CommonEvent.ComponentClickedEvent) {
                    // Only "NavigateToLogin" and "BACK_CLICKED" are handled; any other key, or any
                    // event that is not ComponentClickedEvent, falls through and nothing happens.
                    when (event.key) {
                        "NavigateToLogin" -> navigateToLogin()
                        "BACK_CLICKED" -> navigateBack()
                    }
                }
            }, onDismiss = onDismissRequest)
        }
    )

}


@Composable
fun LoginRequiredBottomSheet(
    events: (CommonEvent) -> Unit, onDismiss: () -> Unit
) {
    // The 42 dp bottom padding and the closing 40 dp spacer together leave 82 dp of white space
    // below the second button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(bottom = 42.dp, start = 16.dp, top = 12.dp, end = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The full-width row centres a short 32 by 3 dp bar at the top of the sheet.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
        ) {

            Divider(
                color = RtaOneTheme.colors.grayColor70,
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp)
            )
        }

        Spacer(modifier = Modifier.height(4.dp))
        // A null content description marks the icon as decorative, so accessibility services do
        // not announce it.
        Image(painter = painterResource(R.drawable.alert_info_icon), contentDescription = null)

        Spacer(modifier = Modifier.height(16.dp))
        // The title and the message use the same bold 14 sp style and differ only in colour.
        Text(
            text = stringResource(R.string.login_required_title),
            modifier = Modifier.padding(start = 0.dp),

            color = color_1162DD,
            style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp)
        )

        Text(
            text = stringResource(R.string.login_required_message),
            modifier = Modifier.padding(start = 0.dp),
            color = color_black,
            style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The button builders are composable because they read string resources and theme values,
        // so they can only be called during composition, as they are here.
        RtaOneTextButton(toLoginButton(events, onDismiss))

        Spacer(modifier = Modifier.height(16.dp))

        RtaOneTextButton(toCreateAccountButton(events, onDismiss))

        Spacer(modifier = Modifier.height(40.dp))

    }
}

/**
 * Both buttons share font size 13, corner radius 6, 16 padding on every side, and -1 for
 * customWidth and customHeight with viewSize "custom". They differ only in label, colours and the
 * key they emit.
 */
@Composable
fun toLoginButton(
    events: (CommonEvent) -> Unit,
    onDismiss: () -> Unit
) = ButtonData(buttonText = stringResource(R.string.common_login),
    btnFontSize = 13,
    roundedCorner = 6,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    startPadding = 16,
    endPadding = 16,
    topPadding = 16,
    bottomPadding = 16,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = {
        onDismiss.invoke()
        events(CommonEvent.ComponentClickedEvent("NavigateToLogin"))
    })

/**
 * This builds the outlined button: it has a white fill, a 1-width pure blue border and blue text,
 * and is labelled with common_back. It emits BACK_CLICKED, which the wrapper routes to
 * navigateBack.
 */
@Composable
fun toCreateAccountButton(
    events: (CommonEvent) -> Unit,
    onDismiss: () -> Unit
) = ButtonData(buttonText = stringResource(R.string.common_back),
    btnFontSize = 13,
    roundedCorner = 6,
    contentColor = RtaOneTheme.colors.pureBlueColor,
    borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
    borderStroke = 1,
    backgroundColor = RtaOneTheme.colors.pureWhiteColor,
    startPadding = 16,
    endPadding = 16,
    topPadding = 16,
    bottomPadding = 16,
    customWidth = -1,
    customHeight = -1,
    viewSize = "custom",
    textStyle = RtaOneTheme.typography.bodyRegular,
    action = {
        onDismiss.invoke()
        events(CommonEvent.ComponentClickedEvent("BACK_CLICKED"))
    })
