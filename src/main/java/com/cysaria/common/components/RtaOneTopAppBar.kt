/*
 * Builds top bars for app screens in Jetpack Compose, each laid out as a row with an optional back
 * icon at the start, a title area, and optional right-side items. The first four composables draw
 * their own background on a Modifier chain of status-bar inset, full width and a fixed height. The
 * two RtaTopBar variants instead put the whole row into the title slot of a Material TopAppBar,
 * and they share the private TopBarTitle. languageChangeTopBar takes all of its content and
 * modifiers from one data object. In every bar, a null onNavigationUp removes the back icon, while
 * the default empty lambda keeps the icon as a no-op.
 */
package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.data.LanguageChangeTopBarData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_black

/**
 * Shows a title with an optional subtitle below it, and a Cancel label at the end edge. There is
 * no back icon.
 */
@Composable
fun RTATopAppbarWithTitle(
    title: String = "",
    subTitle: String? = null,
    height: Dp = 56.dp,
    backgroundColor: Color = Color.White,
    rightText: String = "",
    rightAction: (() -> Unit)? = {}
) {
    // statusBarsPadding comes before height, so the bar's full height is the status-bar inset plus
    // height. The background is added after the padding, so it covers only the height area and not
    // the inset.
    val modifier =
        Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(height)
            .background(backgroundColor)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier =
                Modifier
                    .padding(end = 16.dp)
                    .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The parent Row centers this column vertically. The 10dp top padding then moves the
            // text block down from that center.
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = color_black,
                    style = RtaOneTheme.typography.body1Bold.copy(fontSize = 18.sp)
                )
                // Null and "" both skip the subtitle. After this check, subTitle is smart-cast to
                // String for the Text call.
                if (!subTitle.isNullOrEmpty()) {
                    Text(
                        text = subTitle,
                        color = color_black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                }
            }
            // The weighted spacer takes all the free width, which pushes the Cancel label to the
            // end, 16dp in from the edge because of the Row's end padding.
            Spacer(modifier = Modifier.weight(1f))
            // rightAction defaults to a non-null no-op, so with the defaults the label shows once
            // rightText is non-empty. Passing null for rightAction hides the label even when there
            // is text.
            if (rightText.isNotEmpty() && rightAction != null) {
                Text(
                    modifier = Modifier
                        .noRippleClickable { rightAction() }
                        .align(Alignment.CenterVertically),
                    text = stringResource(R.string.common_cancel),
                    color = color_171C8F,
                    fontSize = 13.sp,
                    lineHeight = 16.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
        }
    }
}

/**
 * Shows a back icon and a one-line title. A tap on either one calls onNavigationUp.
 */
@Composable
fun RTATopAppbarWithLeftIcon(
    title: String = "",
    elevation: Dp = 0.dp,
    height: Dp = 56.dp,
    leftIcon: Int = R.drawable.ic_back,
    backgroundColor: Color = Color.White,
    onNavigationUp: (() -> Unit)? = {}
) {
    val modifier =
        Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(height)
            .background(backgroundColor)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only a null callback removes the icon. With the default empty lambda the icon is drawn
        // but does nothing when tapped.
        if (onNavigationUp != null) {
            Icon(
                painter = rememberVectorPainter(image = ImageVector.vectorResource(leftIcon)),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(start = 16.dp)
                        .width(12.dp)
                        .height(12.dp)
                        .noRippleClickable { onNavigationUp() },
                tint = Color.Black
            )
        }
        // The title stays tappable when onNavigationUp is null. The safe call then makes a tap do
        // nothing. A long title is cut to one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp)
                .noRippleClickable { onNavigationUp?.invoke() },
            color = color_black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 16.sp)
        )
    }
}

/**
 * Draws a bar with no title: a back icon at the start and a Cancel label at the end. The Row has
 * no horizontal padding, so the icon sits right at the start edge.
 */
@Composable
fun RTATopAppbarWithBackAndClose(
    height: Dp = 56.dp,
    elevation: Dp = 0.dp,
    backgroundColor: Color = Color.White,
    leftIcon: Int = R.drawable.ic_back,
    onNavigationUp: (() -> Unit)? = {},
    rightText: String = "",
    rightAction: (() -> Unit)? = {}
) {
    val modifier =
        Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(height)
            .background(backgroundColor)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (onNavigationUp != null) {
            Icon(
                painter = rememberVectorPainter(image = ImageVector.vectorResource(leftIcon)),
                contentDescription = null,
                modifier =
                    Modifier
                        .width(12.dp)
                        .height(12.dp)
                        .noRippleClickable { onNavigationUp() },
                tint = Color.Black
            )
        }
        // With the icon and the label both hidden, this spacer is the only child, and the bar
        // shows only its background.
        Spacer(modifier = Modifier.weight(1f))
        // As in RTATopAppbarWithTitle, rightText only controls whether the label shows. The label
        // comes from R.string.common_cancel.
        if (rightText.isNotEmpty() && rightAction != null) {
            Text(
                modifier = Modifier
                    .noRippleClickable { rightAction() },
                text = stringResource(R.string.common_cancel),
                color = color_171C8F,
                fontSize = 13.sp,
                lineHeight = 16.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
        }
    }
}

/**
 * Combines the back icon, a title with an optional subtitle, and the Cancel label in one row.
 */
@Composable
fun RTATopAppbarTitleWithBackAndClose(
    height: Dp = 56.dp,
    elevation: Dp = 0.dp,
    backgroundColor: Color = Color.White,
    leftIcon: Int = R.drawable.ic_back,
    onNavigationUp: (() -> Unit)? = {},
    rightText: String = "",
    rightAction: (() -> Unit)? = {},
    title: String = "",
    subTitle: String = ""
) {
    val modifier =
        Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(height)
            .background(backgroundColor)
    // The padding is appended after background in the shared chain. So the background spans the
    // full width, while the icon and label sit 16dp in from each side.
    Row(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (onNavigationUp != null) {
            Icon(
                painter = rememberVectorPainter(image = ImageVector.vectorResource(leftIcon)),
                contentDescription = null,
                modifier =
                    Modifier
                        .width(12.dp)
                        .height(12.dp)
                        .noRippleClickable { onNavigationUp() },
                tint = Color.Black
            )
        }
        // weight(1f) lets the title take the space between the icon and the right label, so the
        // label stays at the end edge. A non-empty subTitle is drawn under the title.
        Column(modifier = Modifier.weight(1f)) {
            // Like the icon, the title calls onNavigationUp when tapped. When the callback is
            // null, the tap is ignored.
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .noRippleClickable { onNavigationUp?.invoke() },
                text = title,
                color = color_black,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 18.sp)
            )
            // Here subTitle is a non-null String, so an empty string is the only way to leave it
            // out.
            if (subTitle.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = subTitle,
                    color = color_black,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                )
            }
        }
        if (rightText.isNotEmpty() && rightAction != null) {
            Text(
                modifier = Modifier
                    .noRippleClickable { rightAction() },
                text = stringResource(id = R.string.common_cancel),
                color = color_171C8F,
                fontSize = 13.sp,
                lineHeight = 16.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
        }
    }
}


/**
 * Puts the whole bar inside the title slot of a Material TopAppBar. The right side shows a custom
 * rightLayout, or else an icon and/or a text label that both call rightAction.
 */
@Composable
fun RtaTopBarWithLeftAndRightIcon(
    height: Dp = 72.dp,
    elevation: Dp = 0.dp,
    title: String = "",
    backgroundColor: Color = Color.White,
    leftIcon: Int = R.drawable.ic_back,
    onNavigationUp: (() -> Unit)? = {},
    rightIcon: Int? = R.drawable.info_icon,
    rightText: String? = null,
    rightAction: (() -> Unit)? = {},
    subtitle: AnnotatedString? = null,
    rightLayout: (@Composable RowScope.() -> Unit)? = null,
) {
    // The TopAppBar is height tall without a subtitle and 95dp with one. For example, the default
    // 72dp bar becomes 95dp when a subtitle is given, while the inner Row stays 72dp.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 10.dp)
                    .height(height)
                    .background(backgroundColor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 12x13dp icon has no start padding of its own. It relies on the TopAppBar's
                // own title inset.
                if (onNavigationUp != null) {
                    Icon(
                        painter = rememberVectorPainter(image = ImageVector.vectorResource(leftIcon)),
                        contentDescription = null,
                        modifier = Modifier
                            .width(12.dp)
                            .height(13.dp)
                            .noRippleClickable { onNavigationUp() },
                        tint = Color.Black
                    )
                }
                // TopBarTitle is weighted to fill the free width, which pushes the right-side
                // items to the end. This call uses a 16sp title.
                TopBarTitle(title, subtitle, 16.sp)
                // A custom right layout replaces the default right icon and text
                rightLayout?.let { it() } ?: run {
                    // let returns Unit when rightLayout is set, and Unit is non-null, so the run
                    // block runs only when rightLayout is null. A null rightIcon skips the image.
                    rightIcon?.let {
                        // The padding comes before the clickable. So out of the 37dp width, only
                        // the inner 29dp responds to taps, and the 8dp end gap does not.
                        Image(
                            painter = painterResource(rightIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .width(37.dp)
                                .height(37.dp)
                                .padding(end = 8.dp)
                                .noRippleClickable { rightAction?.invoke() },
                        )
                    }

                    // Null and "" both hide the label. The clickable comes before the padding
                    // here, so the 4dp/8dp padding is part of the tap area.
                    if (!rightText.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier
                                .noRippleClickable { rightAction?.invoke() }
                                .padding(vertical = 4.dp, horizontal = 8.dp),
                            text = rightText,
                            style = RtaOneTheme.typography.subheadRegularPrimary,
                        )
                    }
                }
            }
        },
        modifier = Modifier.height(if (subtitle == null) height else 95.dp),
        backgroundColor = backgroundColor,
        elevation = elevation,
    )
}

/**
 * Works like the bar above, but with up to two right icons and a 14sp title. rightIcon cannot be
 * null, so the first icon is always drawn.
 */
@Composable
fun RtaTopBarWithLeftAndRightTwoIcon(
    height: Dp = 72.dp,
    elevation: Dp = 0.dp,
    title: String = "",
    backgroundColor: Color = Color.White,
    leftIcon: Int = R.drawable.ic_back,
    onNavigationUp: (() -> Unit)? = {},
    @DrawableRes rightIcon: Int = R.drawable.info_icon,
    @DrawableRes rightIconTwo: Int? = null,
    rightAction: (() -> Unit)? = {},
    rightActionTwo: (() -> Unit)? = {},
    subtitle: AnnotatedString? = null,
) {
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 10.dp)
                    .height(height)
                    .background(backgroundColor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (onNavigationUp != null) {
                    Icon(
                        painter = rememberVectorPainter(image = ImageVector.vectorResource(leftIcon)),
                        contentDescription = null,
                        modifier = Modifier
                            .width(12.dp)
                            .height(13.dp)
                            .noRippleClickable { onNavigationUp() },
                        tint = Color.Black
                    )
                }
                TopBarTitle(title, subtitle, 14.sp)
                // At 38dp wide with 8dp end padding, each icon is drawn in 30dp and only that part
                // is tappable.
                Image(
                    painter = painterResource(rightIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .width(38.dp)
                        .height(38.dp)
                        .padding(end = 8.dp)
                        .noRippleClickable { rightAction?.invoke() },
                )
                // The second icon is added only when rightIconTwo is given. It calls
                // rightActionTwo, not rightAction.
                rightIconTwo?.let {
                    Image(
                        painter = painterResource(rightIconTwo),
                        contentDescription = null,
                        modifier = Modifier
                            .width(38.dp)
                            .height(38.dp)
                            .padding(end = 8.dp)
                            .noRippleClickable { rightActionTwo?.invoke() },
                    )
                }
            }
        },
        modifier = Modifier.height(if (subtitle == null) height else 95.dp),
        backgroundColor = backgroundColor,
        elevation = elevation,
    )
}

/**
 * Preview with both right icons set, to check a long title next to two icons.
 */
@Composable
@Preview
private fun RtaTopBarWithLeftAndRightTwoIcon_Preview() {
    RtaTopBarWithLeftAndRightTwoIcon(
        title = "Title RtaTopBarWithLeftAndRightTwoIcon Long",
        rightIcon = R.drawable.info_icon,
        rightIconTwo = R.drawable.info_icon,
    )
}

/**
 * Preview of the single-icon bar with a long title.
 */
@Composable
@Preview
private fun RtaTopBarWithLeftAndRightIcon_Preview() {
    RtaTopBarWithLeftAndRightIcon(
        title = "Title RtaTopBarWithLeftAndRightIcon Long",
        rightIcon = R.drawable.info_icon,
    )
}

/**
 * rightIcon is null, so only the text label is drawn on the right.
 */
@Composable
@Preview
private fun RtaTopBarWithLeftAndRightText_Preview() {
    RtaTopBarWithLeftAndRightIcon(
        title = "Filter Screen",
        rightIcon = null,
        rightText = stringResource(id = R.string.common_cancel)
    )
}

/**
 * Renders a text and an optional icon in a row. Every modifier, the text, the icon resource and
 * both visibility flags come from data. When viewVisible is false, nothing is composed at all.
 */
@Composable
fun languageChangeTopBar(
    data: LanguageChangeTopBarData = LanguageChangeTopBarData()
) {
    if (data.viewVisible) {
        Row(
            modifier = data.rowContainerModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // FontWeight(400) overrides the weight of the bodyRegular style, along with the 14sp
            // size.
            Text(
                text = data.textValue,
                modifier = data.textModifierModifier,
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400)
                )
            )
            if (data.isIconVisible) {
                // Color.Unspecified leaves the drawable's own colors as they are, unlike the black
                // tint on the back icons.
                Icon(
                    painter = painterResource(data.resIconId),
                    contentDescription = null,
                    modifier = data.iconModifierModifier,
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/** The title of the bars that take an AnnotatedString subtitle, on one line, with the subtitle line under it. */
@Composable
private fun RowScope.TopBarTitle(title: String, subtitle: AnnotatedString?, fontSize: TextUnit) {
    // weight needs RowScope, which is why TopBarTitle is an extension on RowScope. It takes the
    // free width, so callers' right items sit at the end.
    Column(modifier = Modifier.weight(1f)) {
        // A long title is cut to one line with an ellipsis. The 3dp top padding moves it slightly
        // down from the row's vertical center.
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 3.dp, start = 7.dp),
            color = color_black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = fontSize)
        )
        // Without a subtitle, the column holds only the title. The callers then also keep the bar
        // at height instead of 95dp.
        subtitle?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 7.dp),
                color = color_black,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
        }
    }
}
