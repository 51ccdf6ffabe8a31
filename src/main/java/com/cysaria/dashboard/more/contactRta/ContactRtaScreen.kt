/*
 * Builds a contact screen in Jetpack Compose. A Scaffold with a back-arrow top bar wraps a
 * scrolling column holding one details card and a grid of image cards. Inside the card, two
 * outlined buttons call openDialer, and a list renders one ContactItem per RtaContactTypes entry,
 * chosen through a when. A row of social icons forwards taps to onClickAction. ContactItem draws
 * an icon beside plain or styled text, RtaImages lays out the image cards, and every click handler
 * uses the one Context that ScreenContent reads from LocalContext.
 */
package com.cysaria.dashboard.more.contactRta

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.openDialer
import com.cysaria.common.utils.openFacebook
import com.cysaria.common.utils.openInstagram
import com.cysaria.common.utils.openLinkedIn
import com.cysaria.common.utils.openTwitter
import com.cysaria.common.utils.openWhatsApp
import com.cysaria.common.utils.openYoutube
import com.cysaria.dashboard.R

/**
 * Hosts the screen in a Scaffold whose top-bar back icon pops navController's back stack, so back
 * only returns somewhere when this screen was reached through that controller. The content slot
 * calls ScreenContent without passing along the Scaffold's padding values.
 */
@Composable
fun ContactRtaScreen(navController: NavController) {
    // The grey backgroundColor is painted behind the content, so it shows in the gaps around the
    // white cards.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.more_contact_rta_label),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = {
                    navController.popBackStack()
                }
            )
        },
        backgroundColor = color_F6F6F6,
        content = { ScreenContent() }
    )
}

/**
 * Reads the Context once so the dialer buttons and social icons can capture it in their click
 * lambdas; everything sits in one column that scrolls when the card plus the image grid is taller
 * than the screen.
 */
@Composable
private fun ScreenContent() {
    val context = LocalContext.current
    // Modifier order matters: status-bar padding is taken before filling, and the 10dp bottom
    // padding sits outside verticalScroll, so that gap stays fixed in the viewport rather than
    // scrolling with the content.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .padding(bottom = 10.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // An empty Spacer with heightIn(min) measures to exactly that minimum, giving a 20dp gap
        // above the card.
        Spacer(modifier = Modifier.heightIn(min = 20.dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 16.dp, bottom = 16.dp),
                ) {
                    // Held to one line, so a heading wider than the card minus its 16dp side
                    // padding is cut with an ellipsis; the literal keeps its trailing space.
                    Text(
                        text = "RTA Head Office & Main Customer Service Center ",
                        style = RtaOneTheme.typography.semiBoldHeading.copy(color = pure_black_color, fontSize = 14.sp),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Fills the card width but is capped at 160dp tall; ContentScale.Crop scales
                    // the picture to cover that box and trims the overflow instead of distorting
                    // it.
                    Image(
                        painter = painterResource(R.drawable.rta_contact_main_png),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 160.dp)
                            .padding(start = 16.dp, top = 10.dp, end = 16.dp),
                        contentScale = ContentScale.Crop
                    )

                    // Buttons size to their labels and heightIn(max = 38.dp) caps each at 38dp
                    // tall; with Arrangement.Start they sit side by side from the left.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Enabled is always true, so the disabled colours in buttonColors never
                        // show here. The number passed to openDialer and the visible label, which
                        // comes from a string resource, are independent, so editing one leaves the
                        // other unchanged.
                        TextButton(
                            shape = RoundedCornerShape(6.dp),
                            border = BorderStroke(1.dp, color_171C8F),
                            onClick = { context.openDialer("8000000") },
                            enabled = true,
                            modifier = Modifier
                                .wrapContentWidth()
                                .heightIn(max = 38.dp)
                                .padding(start = 8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = pure_white_color,
                                disabledBackgroundColor = color_CACBCB,
                                disabledContentColor = color_gray_fonc
                            ),
                            content = {
                                Text(
                                    text = stringResource(R.string.toll_free_number),
                                    color = color_53565A,
                                    fontSize = 14.sp,
                                    style = RtaOneTheme.typography.bodyRegular
                                )
                            }
                        )

                        // Same styling as the previous button; its 8dp start padding is the only
                        // spacing between the two buttons.
                        TextButton(
                            shape = RoundedCornerShape(6.dp),
                            border = BorderStroke(1.dp, color_171C8F),
                            onClick = { context.openDialer("80000000") },
                            enabled = true,
                            modifier = Modifier
                                .wrapContentWidth()
                                .heightIn(max = 38.dp)
                                .padding(start = 8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = pure_white_color,
                                disabledBackgroundColor = color_CACBCB,
                                disabledContentColor = color_gray_fonc
                            ),
                            content = {
                                Text(
                                    text = stringResource(R.string.complaint_number),
                                    color = color_53565A,
                                    fontSize = 14.sp,
                                    style = RtaOneTheme.typography.bodyRegular
                                )
                            }
                        )
                    }

                    // values() returns the enum entries in declaration order, so reordering
                    // RtaContactTypes reorders the rows below.
                    val types = RtaContactTypes.values().toList()

                    Spacer(modifier = Modifier.heightIn(min = 10.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 17.dp)
                    ) {
                        // Each entry maps to one ContactItem with a fixed icon and text; an entry
                        // that reaches the empty else branch draws nothing.
                        types.forEach {
                            when (it) {
                                RtaContactTypes.RtaEmail -> {
                                    ContactItem(
                                        R.drawable.email_icon,
                                        "RTA:  info@agency.example"
                                    )
                                }
                                RtaContactTypes.Fax -> {
                                    ContactItem(
                                        R.drawable.fax_icon,
                                        "Fax:  0097100000000"
                                    )
                                }
                                RtaContactTypes.POBox -> {
                                    ContactItem(
                                        R.drawable.p_box_icon,
                                        "P.O. Box:  000000"
                                    )
                                }
                                RtaContactTypes.ClosingTime -> {
                                    // The double newline leaves a blank line under the heading;
                                    // each span sets the same grey that ContactItem also passes as
                                    // the base colour.
                                    val content = buildAnnotatedString {
                                        withStyle(style = SpanStyle(color = color_53565A)) {
                                            append("Working hours:")
                                        }
                                        append("\n\n")
                                        withStyle(style = SpanStyle(color = color_53565A)) {
                                            append("Monday to Thursday 07:30AM to 05:30PM")
                                        }
                                        append("\n")
                                        withStyle(style = SpanStyle(color = color_53565A)) {
                                            append("Friday 8:00AM to 12:30PM")
                                        }
                                    }

                                    // Passed by name so text stays null, which makes ContactItem
                                    // fall through to its styled branch.
                                    ContactItem(
                                        R.drawable.time_icon,
                                        annotatedContentText = content,
                                    )
                                }
                                RtaContactTypes.Mahboub -> {
                                    ContactItem(
                                        R.drawable.ic_chat_mahboub2,
                                        "Chat with Mahboub 24/7"
                                    )
                                }
                                RtaContactTypes.Location -> {
                                    ContactItem(
                                        R.drawable.contact_location_icon,
                                        "Example Road, Example City"
                                    )
                                }
                                RtaContactTypes.SalikEmail -> {
                                    ContactItem(
                                        R.drawable.email_icon,
                                        "Salik:  support@tolls.example"
                                    )
                                }
                                RtaContactTypes.Emergency -> {
                                    // Only the number span gets another colour; a SpanStyle colour
                                    // overrides the base colour ContactItem gives Text, so the
                                    // number keeps color_171C8F while the label stays grey.
                                    val content = buildAnnotatedString {
                                        withStyle(style = SpanStyle(color = color_53565A)) {
                                            append("For emergency:")
                                        }
                                        append(" ")
                                        withStyle(style = SpanStyle(color = color_171C8F)) {
                                            append("04-0000000")
                                        }
                                    }

                                    ContactItem(
                                        R.drawable.contact_us_icon,
                                        annotatedContentText = content,
                                    )
                                }
                                else -> {}
                            }
                        }

                    }

                    // Icons come from each entry's imageResourceId and appear in declaration
                    // order; a tap passes that entry and the shared Context to onClickAction.
                    val socialMedia = RtaContactSocialPlateForms.values().toList()
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 17.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        socialMedia.forEach { plateForm ->
                            Image(
                                painterResource(plateForm.imageResourceId),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 12.dp)
                                    .noRippleClickable { onClickAction(plateForm, context) }
                            )
                        }
                    }
                }
            }
        )
        //images
        Spacer(modifier = Modifier.heightIn(min = 20.dp))
        // Called with its default 16dp side padding, matching the 16dp horizontal inset of the
        // card above.
        RtaImages()
    }

}

/**
 * Shows an icon followed by one of two text forms. Non-empty plain text wins, and
 * annotatedContentText is drawn only when text is null or empty; if both are missing, the row
 * holds just the icon. For example, ContactItem(icon, "", styled) shows styled, while
 * ContactItem(icon, "A", styled) ignores styled.
 */
@Composable
private fun ContactItem(
    resIcon: Int,
    text: String? = null,
    annotatedContentText: AnnotatedString? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(resIcon),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        // Comparing with true turns the nullable Boolean from the safe call into a plain
        // condition: null text yields null, which is not true.
        if (text?.isNotEmpty() == true) {
            Text(
                text = text,
                color = color_53565A,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        } else annotatedContentText?.let { annotatedString ->
            Text(
                text = annotatedString,
                color = color_53565A,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }

    }
}

/**
 * Two equal-weight halves, each 180dp tall: one image card on the left and two stacked image cards
 * on the right. The side insets arrive as Int and are converted to dp, so startPadding = 24 gives
 * 24.dp.
 */
@Composable
fun RtaImages(startPadding: Int = 16, endPadding: Int = 16) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = startPadding.dp, end = endPadding.dp, top = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Setting both min and max to 180dp pins the height. The 8dp end padding comes after
        // weight, so the gap between the halves is taken out of the left half's width rather than
        // added to the row.
        Card(
            modifier = Modifier
                .weight(0.5f)
                .heightIn(min = 180.dp, max = 180.dp)
                .padding(end = 8.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.feedback_rating_icon),
                    contentDescription = "",
                    modifier = Modifier
                )
            }
        )

        // Pinned to the same 180dp as the left card so the halves line up; inside it the weights
        // split the height left after the spacer equally, for example (180 - 10) / 2 = 85dp for
        // each weighted slot.
        Column(
            modifier = Modifier
                .weight(0.5f)
                .heightIn(min = 180.dp, max = 180.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Card(
                modifier = Modifier
                    .weight(0.5f)
                    .heightIn(max = 70.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.make_payment_icon),
                        contentDescription = "",
                        modifier = Modifier,
                    )
                }
            )
            // Being unweighted, this Spacer is measured before the weighted cards, so its 10dp is
            // subtracted before the weights divide the rest.
            Spacer(modifier = Modifier.heightIn(min = 10.dp))
            Card(
                modifier = Modifier
                    .weight(0.5f)
                    .heightIn(max = 70.dp),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = Color.White,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.feedback_rating_icon),
                        contentDescription = "",
                        modifier = Modifier,
                    )
                }
            )
        }
    }
}

/**
 * Maps a social platform entry to the matching open extension on Context, each given that
 * platform's fixed handle or address. The when has no else branch, so an entry added to
 * RtaContactSocialPlateForms needs its own branch here to do anything on tap.
 */
fun onClickAction(item: RtaContactSocialPlateForms, context: Context) {
    when (item) {
        RtaContactSocialPlateForms.WhatsApp -> {
            // This branch takes a plus-prefixed phone number, where the other branches take web
            // addresses.
            context.openWhatsApp("+971500000000")
        }
        RtaContactSocialPlateForms.FaceBook -> {
            context.openFacebook("http://www.facebook.com/exampleagency")
        }
        RtaContactSocialPlateForms.Twitter -> {
            context.openTwitter("http://twitter.com/exampleagency")
        }
        RtaContactSocialPlateForms.Youtube -> {
            context.openYoutube("http://youtube.com/user/exampleagency")
        }
        RtaContactSocialPlateForms.LinkedIn -> {
            context.openLinkedIn("https://www.linkedin.com/company/exampleagency")
        }
        RtaContactSocialPlateForms.Instagram -> {
            context.openInstagram("http://instagram.com/exampleagency")
        }
    }
}
