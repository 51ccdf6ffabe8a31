/*
 * Builds the dashboard header row in Compose. DashboardTopBarComponent turns the user type and the
 * first name from UserManager into a greeting. It then lays out AlignYourBodyElement (avatar plus
 * greeting or guest login prompt), a spacer and TopAppBar (heart and bell icons). No click is
 * handled here: each one leaves through a callback or as a CommonEvent passed to event. userType
 * is matched only against the literal strings "LOGGED_IN" and "GUEST", and the avatar comes from
 * the base64 image held by UserManager.instance.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E30613
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.base64ToBitmap

/**
 * Draws a circular avatar followed by text whose content and click target depend on userType. Only
 * "LOGGED_IN" shows the plain greeting; every other value, including null, shows the guest login
 * prompt.
 */
@Composable
fun AlignYourBodyElement(
    text: String,
    modifier: Modifier = Modifier,
    event: (CommonEvent) -> Unit,
    userType: String? = null,
    onEventKey: String = "",
    onUserClicked: () -> Unit,
    onNotificationClicked: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .border(1.dp, color_gray, CircleShape)
                .fillMaxSize()
                .noRippleClickable {
                    // When userType is null or any value other than the two literals, tapping the
                    // avatar does nothing.
                    if (userType == "LOGGED_IN") onUserClicked()
                    // Guests are sent to the login screen instead
                    else if (userType == "GUEST") event.invoke(CommonEvent.ComponentClickedEvent("NavigateToLogin"))
                },
            contentAlignment = Alignment.Center
        ) {
            // The image is read from the singleton during composition. A null or empty string
            // falls back to the bundled guest icon at 24dp; anything else is decoded as a bitmap.
            val userImage = UserManager.instance.image

            if (userImage.isNullOrEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.guest_user_icon),
                    modifier = Modifier.size(24.dp).padding(2.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            } else {
                val context = LocalContext.current
                // The base64 decode runs again on every recomposition, since no remember wraps it.
                // The decoded image fills the whole 32dp circle and is cropped to it.
                Image(
                    bitmap = UserManager.instance.image!!.base64ToBitmap(context).asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Logged-in users get the greeting as plain text with no click handler on it.
        if (userType == "LOGGED_IN") {
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = (text),
                textAlign = TextAlign.Center
            )
        } else {
            // Produces text, then hello-guest in normal 13sp, then the login string in bold
            // color_171C8F. For a guest the caller passes "" as text, so only the two resource
            // strings appear.
            val stringBuilder = buildAnnotatedString {
                append(text)
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                        fontSize = 13.sp,
                        fontFamily = rtaOneTypography
                    )
                ) {
                    append(stringResource(id = R.string.header_hello_guest))
                }
                withStyle(
                    style = SpanStyle(
                        color = color_171C8F,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = rtaOneTypography,
                    )
                ) {
                    append(stringResource(id = R.string.common_login))
                }
            }
            Text(
                modifier = Modifier.padding(start = 12.dp).noRippleClickable {
                    // Sends onEventKey, which defaults to "". The avatar instead always uses the
                    // fixed key "NavigateToLogin", so the two guest tap targets can raise
                    // different events.
                    event.invoke(CommonEvent.ComponentClickedEvent(onEventKey))
                },
                text = stringBuilder,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Assembles the full-width header. It forwards the caller's callbacks unchanged and passes
 * eventKey through as the key for the guest text.
 */
@Composable
fun DashboardTopBarComponent(
    userType: String? = null,
    event: (CommonEvent) -> Unit,
    eventKey: String = "",
    onUserClicked: () -> Unit,
    onNotificationClicked: () -> Unit,
    onHappinessMeterClicked: () -> Unit
) {
    DisposableEffect(Unit) {
        onDispose {
        }
    }
    // Fills the greeting resource's format argument with the first name, and a null first name is
    // formatted as an empty string. Any userType other than "LOGGED_IN" gets "", which is what the
    // guest branch relies on.
    val greetingText = if (userType == "LOGGED_IN") String.format(
        stringResource(R.string.header_greeting_text),
        UserManager.instance.firstName.orEmpty()
    ) else ""
    // statusBarsPadding pushes the content below the system status bar. The fixed 56dp height then
    // applies to the padded row.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp, vertical = 1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In a Row, unweighted children are measured first, so TopAppBar takes its natural width.
        // The leftover space is split 1 : 0.5 with the spacer; for example, 300dp left over gives
        // 200dp to the greeting and 100dp to the spacer.
        AlignYourBodyElement(
            modifier = Modifier
                .padding(1.dp)
                .weight(1f),
            text = greetingText,
            event = event,
            userType = userType,
            onEventKey = eventKey,
            onUserClicked = { onUserClicked.invoke() },
            onNotificationClicked = { onNotificationClicked.invoke() }
        )
        Spacer(modifier = Modifier
            .height(20.dp)
            .weight(0.5f))
        TopAppBar(
            onNotificationClicked = { onNotificationClicked.invoke() },
            onHappinessMeterClicked = { onHappinessMeterClicked.invoke() }
        )
    }
}

/**
 * Lays out the heart and bell icons. The whole row is clickable for notifications, while the
 * heart's IconButton handles its own taps and calls onHappinessMeterClicked.
 */
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    onActionClicked: (Int) -> Unit = {},
    onNotificationClicked: () -> Unit,
    onHappinessMeterClicked: () -> Unit
) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .padding(vertical = 10.dp)
            .noRippleClickable {
                // Taps anywhere in the row that are not taken by the heart's IconButton, including
                // the bell icon, reach this handler.
                onNotificationClicked.invoke()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = { onHappinessMeterClicked.invoke() }) {
            Icon(
                imageVector = Icons.Default.Favorite,
                contentDescription = "Localized description",
                tint = Color.Red.copy(alpha = 0.5f),
                modifier = Modifier.size(25.dp)
            )
        }
        val badgeNumber = 0

        BadgedBox(badge = {
            if (badgeNumber > 0) {
                // The negative x offset pulls the badge left, toward the bell it sits on.
                Badge(modifier = Modifier.offset(x = -10.dp, y = 0.dp), backgroundColor = color_E30613) {
                    Text(
                        text = when {
                            // Caps the visible label at three characters: 42 shows "42", 150 shows
                            // "99+".
                            badgeNumber > 99 -> "99+"
                            else -> badgeNumber.toString()
                        },
                        modifier = Modifier.semantics {
                            // Screen readers hear the exact count even when the visible label is
                            // clipped to "99+".
                            contentDescription = "$badgeNumber new notifications"
                        }
                    )
                }
            }
        }) {
            Icon(
                imageVector = Icons.Default.NotificationsNone,
                contentDescription = "Localized description",
                modifier = Modifier.size(25.dp)
            )
        }
    }
}
