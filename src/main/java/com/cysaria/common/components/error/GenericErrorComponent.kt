/*
 * Renders a centered error block made of an optional icon or retry animation, a title, a message
 * and an optional outlined button. The short overload fills the full one's parameters from string
 * and drawable resources. It always supplies button text, so a retry button always appears. The
 * full overload lays everything out in one column and shows the button only when text is given.
 */
package com.cysaria.common.components.error

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.animation.RetryIconAnimation
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.utils.generateLoremIpsum

/**
 * The default message is read from resources during composition. Passing null explicitly skips
 * that default and leaves the message blank.
 */
@Composable
fun GenericErrorComponent(modifier: Modifier = Modifier, message: String? = stringResource(id = R.string.generic_error_msg), onRetry: () -> Unit) {
    // Always invoke the latest retry callback across recompositions
    val currentOnRetry by rememberUpdatedState(onRetry)
    // Reading the delegated value here passes the most recent lambda straight through as the
    // button's click handler.
    GenericErrorComponent(
        modifier = modifier,
        title = stringResource(id = R.string.generic_error_title),
        message = message,
        buttonText = stringResource(id = R.string.common_retry),
        iconId = R.drawable.ic_error_cone,
        onClick = currentOnRetry
    )
}

/**
 * Every content parameter is optional. With only defaults, this shows the generic title and a
 * blank message, with no icon and no button.
 */
@Composable
fun GenericErrorComponent(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    @DrawableRes iconId: Int? = null,
    onClick: () -> Unit = {},
    titleTextStyle: TextStyle = RtaOneTheme.typography.semiBoldHeading.copy(color = color_53565A, fontSize = 14.sp),
    messageTextStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 14.sp),
    isButtonEnable: Boolean = true,
    useLottieRetryAnimation: Boolean = false
) {
    // The caller's modifier is applied before the top padding and width fill. A caller passing
    // fillMaxSize therefore gets the content centered vertically in the full area.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
    ) {
        // When this flag is true, iconId is ignored entirely.
        if (useLottieRetryAnimation) {
            RetryIconAnimation()
        } else {
            iconId?.let {
                // An Unspecified tint keeps the drawable's own colors. The null description marks
                // the icon as decorative.
                Icon(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.wrapContentSize().padding(end = 6.dp), tint = Color.Unspecified)
            }
        }
        Text(text = title ?: stringResource(id = R.string.generic_error_title), modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), textAlign = TextAlign.Center, style = titleTextStyle)
        // A null message still produces an empty Text that takes up its 16dp vertical padding.
        Text(text = message ?: "", modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp), textAlign = TextAlign.Center, style = messageTextStyle)
        // Without button text, onClick and isButtonEnable have no effect.
        buttonText?.let {
            RtaOneTextButton(data = MediumOutlineButton(onClick = onClick, enabled = isButtonEnable, text = it))
        }
    }
}

@Preview
@Composable
private fun GenericErrorComponentPreview1() {
    GenericErrorComponent(modifier = Modifier.fillMaxSize(), onRetry = {})
}

@Preview
@Composable
private fun GenericErrorComponentPreview2() {
    // No buttonText is passed, so this preview shows no button.
    GenericErrorComponent(modifier = Modifier.fillMaxSize(), title = stringResource(id = R.string.generic_error_title), message = stringResource(id = R.string.generic_error_msg), iconId = R.drawable.ic_error_alert)
}
