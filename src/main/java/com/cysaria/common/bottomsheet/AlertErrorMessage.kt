/*
 * Five composables draw the body of a bottom-sheet style alert, and all of them share one layout:
 * a small bar at the top, an icon, a title, a message and, in three of them, a row of two buttons.
 * AlertErrorMessage and AlertErrorMessageWithButtons pick the icon and the title colour from
 * isError. The info variants use an info icon and the color_1162DD title colour.
 * AlertErrorMessageWithButtons and InfoAlertDialog report a click by wrapping a caller-given key
 * string in CommonEvent.ComponentClickedEvent and passing it to events. InfoMessageWithButtons
 * calls plain lambdas instead. None of them opens or closes the sheet, so the caller owns that
 * state.
 */
package com.cysaria.common.bottomsheet

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.BulletList
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.hideKeyboard
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows an alert with no buttons and a reference footer. When listErrorMessage is non-null and has
 * at least one item, a bullet list replaces messageAlert. An empty list therefore falls through to
 * messageAlert, just as null does.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun AlertErrorMessage(
    isError: Boolean,
    titleAlert: String,
    messageAlert: String,
    listErrorMessage: List<String>? = null,
) {
    // Both keyboard helpers are plain calls in the composable body. They therefore run again on
    // every recomposition of this alert, not only the first time it appears.
    hideKeyboard()
    HideSoftKeyboardKeyboard()
    // remember has no keys, so the timestamp is taken on first composition and stays fixed while
    // this call site remains composed. Later recompositions do not refresh it. Locale.ENGLISH
    // keeps the day-month-year and 24-hour digits in Latin form whatever the device locale.
    val dateTime = remember { SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(Date()) }
    val context = LocalContext.current
    // Reads this app's own package info on each composition. If versionName is null, the string
    // template in the footer prints the text "null".
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    // The 42dp bottom padding, together with the final Text, sets the sheet's lower edge.
    // Horizontal centring here applies to the icon and the title Text, which have no align of
    // their own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Popup Header/ Bottom Sheet Hint
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // A 32 by 3 dp divider, centred by the Row, serves as the sheet's grab handle.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Icon
        Image(painter = painterResource(if (isError) R.drawable.failure_icon else R.drawable.success_icon), contentDescription = null)
        Spacer(modifier = Modifier.height(4.dp))
        // Title Alert message
        Text(
            text = titleAlert,
            color = if (isError) pure_red_color else color_4FAE5E,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Title Message
        if (listErrorMessage != null && listErrorMessage.isNotEmpty()) {
            // weight(1f, fill = false) lets the list shrink to whatever height the Column has left
            // when the sheet is height-bound, and it takes only its own height when that is
            // smaller. verticalScroll then scrolls any overflow. padding comes before
            // verticalScroll, so the 16dp margin stays outside the scrolling area.
            BulletList(
                Modifier
                    .weight(1f, fill = false)
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .verticalScroll(rememberScrollState()),
                indent = 16.dp,
                items = listErrorMessage
            );
        } else {
            // The 32dp side padding narrows the line length, and the text is centred inside that
            // width.
            Text(
                text = messageAlert,
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .align(Alignment.CenterHorizontally),
                color = pure_black_color,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
        }

        // The 25dp gap separates the message or list from the grey reference footer.
        Spacer(modifier = Modifier.height(25.dp))
        // Timestamp and app version
        Text(
            text = "Ref: ${dateTime} v:$versionName",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.Gray,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp)
        )
    }
}

/**
 * Error or success alert with two buttons. Null labels fall back to common_cancel on the left and
 * common_try_again on the right. The event keys have no defaults, so each click always sends its
 * key to events as a ComponentClickedEvent.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun AlertErrorMessageWithButtons(
    isError: Boolean,
    titleAlert: String,
    messageAlert: String,
    rightBtn: String? = null,
    events: (CommonEvent) -> Unit,
    rightBtnEvent: String,
    leftBtn: String? = null,
    leftBtnEvent: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Popup Header/ Bottom Sheet Hint
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Icon
        Image(painter = painterResource(if (isError) R.drawable.failure_icon else R.drawable.success_icon), contentDescription = null)
        Spacer(modifier = Modifier.height(4.dp))
        // Title Alert message
        Text(
            text = titleAlert,
            color = if (isError) pure_red_color else color_4FAE5E,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Title Message
        Text(
            text = messageAlert,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = pure_black_color,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // The 24dp gap sits between the message and the button row.
        Spacer(modifier = Modifier.height(24.dp))
        // Both boxes carry weight(1f), so each gets half the row width and SpaceBetween has no
        // spare space to share out. verticalAlignment Top keeps both buttons level even though the
        // left box is taller because of its bottom padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // This box has 12dp padding on each side and 40dp below, while the right box has only
            // 3dp per side. The two buttons therefore differ in width: in a 300dp row each box is
            // 150dp, so the left button is 126dp and the right button 144dp. The left box's bottom
            // padding also sets the row height, 46 + 40 = 86dp.
            Box(
                modifier = Modifier.weight(1f).padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The outlined button, with a white fill and a 1dp pure_blue_color border, sends
                // leftBtnEvent.
                TextButton(
                    onClick = {
                        events(CommonEvent.ComponentClickedEvent(leftBtnEvent))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, pure_blue_color),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, disabledBackgroundColor = color_CACBCB, disabledContentColor = color_gray_fonc
                    )) {
                    // The ?: operator reads the fallback string resource only when leftBtn is
                    // null. An empty string is shown as an empty label.
                    Text(text = leftBtn?: stringResource(id = R.string.common_cancel), color = color_171C8F,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // With no bottom padding, the right box is only 46dp tall and sits at the top of the
            // 86dp row.
            Box(
                modifier = Modifier.weight(1f).padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The filled color_171C8F button sends rightBtnEvent.
                TextButton(
                    onClick = {
                        events(CommonEvent.ComponentClickedEvent(rightBtnEvent))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    shape = RoundedCornerShape(6.dp),
                    colors =
                    ButtonDefaults.buttonColors(backgroundColor = color_171C8F, disabledBackgroundColor = color_CACBCB, disabledContentColor = color_gray_fonc)) {
                    // The fallback is used only for a null rightBtn.
                    Text(text = rightBtn?: stringResource(id = R.string.common_try_again), color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Info dialog whose title and buttons appear only when their strings are non-empty. With the
 * default empty labels, no button is drawn. If only one label is given, that single weighted box
 * takes the full row width.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun InfoAlertDialog(
    modifier: Modifier = Modifier,
    titleAlert: String = "",
    messageAlert: String = "TEST",
    rightBtn: String = "",
    events: (CommonEvent) -> Unit = {},
    rightBtnEvent: String = "TEST",
    leftBtn: String = "",
    leftBtnEvent: String = "left",
) {
    // The caller's modifier is applied first, so anything it adds, such as a background, covers
    // the padded area too. Unlike the other alerts there is no bottom padding here, so the left
    // box's 40dp padding is the only space below the buttons.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Popup Header/ Bottom Sheet Hint
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Icon
        Image(painter = painterResource(R.drawable.alert_info_icon), contentDescription = null)
        Spacer(modifier = Modifier.height(4.dp))
        // Title Alert message
        if (titleAlert.length > 0) {
            // A blank title is skipped entirely, but both 4dp spacers around it still render.
            Text(
                text = titleAlert,
                color = color_1162DD,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        // This spacer stays even when the title is hidden, so the gap above the message becomes
        // 8dp.
        Spacer(modifier = Modifier.height(4.dp))
        // Title Message
        Text(
            text = messageAlert,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = pure_black_color,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // The 16dp gap is smaller than the 24dp used in AlertErrorMessageWithButtons.
        Spacer(modifier = Modifier.height(16.dp))
        // When both labels are empty the Row has no children and adds no height.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // length > 0 only rejects the empty string, so a label made of spaces still draws a
            // button.
            if (leftBtn.length > 0) {
                Box(
                    modifier = Modifier.weight(1f).padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The click is written to the log at error level with tag "Clicked" before
                    // leftBtnEvent is forwarded.
                    TextButton(
                        onClick = {
                            Log.e("Clicked", "Alert")
                            events(CommonEvent.ComponentClickedEvent(leftBtnEvent))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, pure_blue_color),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, disabledBackgroundColor = color_CACBCB, disabledContentColor = color_gray_fonc
                        )) {
                        // The label is used as given, since an empty label never reaches this
                        // point.
                        Text(text = leftBtn, color = color_171C8F,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // The right button is drawn independently of the left one. Either can appear alone.
            if (rightBtn.length > 0) {
                Box(
                    modifier = Modifier.weight(1f).padding(horizontal = 3.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The buttons are 48dp tall here, against 46dp in the other variants.
                    TextButton(
                        onClick = {
                            events(CommonEvent.ComponentClickedEvent(rightBtnEvent))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(6.dp),
                        colors =
                        ButtonDefaults.buttonColors(backgroundColor = color_171C8F, disabledBackgroundColor = color_CACBCB, disabledContentColor = color_gray_fonc)) {
                        Text(text = rightBtn, color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

        }
    }
}

/**
 * Info message with no buttons. icon takes any drawable resource id and defaults to the info icon.
 * The title always uses color_1162DD.
 */
@Composable
fun InfoAlertMessage(
    titleAlert: String,
    messageAlert: String,
    icon: Int = R.drawable.alert_info_icon
) {
    // background comes before padding, so the color_F6F6F6 tint fills the padded margins as well
    // as the content.
    Column(
        modifier = Modifier
            .background(color_F6F6F6)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Popup Header/ Bottom Sheet Hint
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        // The gap under the handle is 20dp here, wider than the 8dp used by the other alerts.
        Spacer(modifier = Modifier.height(20.dp))
        // Icon
        Image(painter = painterResource(icon), contentDescription = null)
        Spacer(modifier = Modifier.height(4.dp))
        // Title Alert message
        Text(
            text = titleAlert,
            color = color_1162DD,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        // This message Text sets no textAlign, so lines wrap start-aligned within the 32dp padded
        // width.
        Spacer(modifier = Modifier.height(4.dp))
        // Title Message
        Text(
            text = messageAlert,
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .align(Alignment.CenterHorizontally),
            color = pure_black_color,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // This trailing spacer adds to the Column's 42dp bottom padding, leaving 72dp below the
        // message.
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * IDE preview of InfoAlertMessage with a literal title and a string resource as the message.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun InfoAlertMessage_Preview() {
    // messageAlert is read through stringResource, so the preview needs that resource to resolve.
    InfoAlertMessage(titleAlert = "UAE PASS ", messageAlert =stringResource(R.string.parking_map_screen_title))
}

/**
 * IDE preview of InfoMessageWithButtons with empty title and message, so only the icon, spacing
 * and buttons show.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun InfoMessageWithButtons_Preview() {
    // The two trailing lambdas are positional after named arguments. They land on onLeftClick and
    // onRightClick because those follow leftBtn in the parameter order.
    InfoMessageWithButtons(
        titleAlert = "",
        messageAlert = "",
        rightBtn = stringResource(R.string.common_cancel),
        leftBtn = stringResource(R.string.apply_btn_title),
        { },
        { })
}

/**
 * Both buttons are always drawn. A null label falls back to a string resource, and clicks go
 * straight to the given lambdas, which default to doing nothing. Unlike
 * AlertErrorMessageWithButtons, no CommonEvent or key is involved.
 */
@Composable
fun InfoMessageWithButtons(
    titleAlert: String,
    messageAlert: String,
    rightBtn: String?,
    leftBtn:  String?,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {}
) {
    // Symmetric padding of 16dp and 12dp, with no extra bottom margin, so the left box's 40dp
    // padding supplies the space under the buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),

        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Popup Header/ Bottom Sheet Hint
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Icon
        Image(painter = painterResource( R.drawable.alert_info_icon), contentDescription = null)
        Spacer(modifier = Modifier.height(4.dp))
        // Title Alert message
        Text(
            text = titleAlert,
            color = color_1162DD,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        // Neither this Text nor the title sets textAlign, so multi-line messages are
        // start-aligned.
        Spacer(modifier = Modifier.height(4.dp))
        // Title Message
        Text(
            text = messageAlert,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = pure_black_color,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // The 60dp gap before the buttons is the largest spacing used in these alerts.
        Spacer(modifier = Modifier.height(60.dp))
        // As in the other variants, the two weighted boxes split the width evenly and the top
        // alignment keeps the buttons level.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The left box's 12dp sides and 40dp bottom make the left button narrower than the
            // right one and set the row height.
            Box(
                modifier = Modifier.weight(1f).padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // onLeftClick is passed directly, so the button calls it with no wrapping.
                TextButton(
                    onClick = onLeftClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, pure_blue_color),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, disabledBackgroundColor = color_CACBCB, disabledContentColor = color_gray_fonc
                    )) {
                    // Labels here use the bodyRegular style at 14sp rather than the bold weight
                    // used by the event-based variants.
                    Text(text = leftBtn?: stringResource(id = R.string.common_cancel), color = color_171C8F, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp))
                }
            }
            // The 3dp side padding gives the right button nearly the full half width.
            Box(
                modifier = Modifier.weight(1f).padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // onRightClick is passed directly as the click handler.
                TextButton(
                    onClick = onRightClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    shape = RoundedCornerShape(6.dp),
                    colors =
                    ButtonDefaults.buttonColors(backgroundColor = color_171C8F, disabledBackgroundColor = color_CACBCB, disabledContentColor = color_gray_fonc)) {
                    // The ?: fallback to common_try_again is read only when rightBtn is null.
                    Text(text = rightBtn?: stringResource(R.string.common_try_again), color = Color.White, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp))
                }
            }
        }
    }
}
