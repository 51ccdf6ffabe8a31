/*
 * Draws a parking screen's top bar: an optional back icon and title on the left, and on the right
 * a two-segment icon toggle plus a single square icon button. ParkingTopBar lays out the bar and
 * passes icon resources, colors, click callbacks and the tri-state isMiddleIconSelected down to
 * GroupOfIcons, which animates each segment's background toward a selected or unselected color.
 * Neither function holds selection state; highlights change only when the caller recomposes with
 * new flags after a click.
 */
package com.cysaria.parking.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_black

/**
 * Each action callback is nullable, and null makes that click do nothing; for onNavigationUp, null
 * also hides the left icon. The default empty lambdas keep every element clickable with no effect.
 */
@Composable
fun ParkingTopBar(
    height: Dp = 56.dp,
    elevation: Dp = 0.dp,
    backgroundColor: Color = Color.White,
    leftIcon: Int = R.drawable.ic_back,
    onNavigationUp: (() -> Unit)? = {},
    title: String? = null,
    selectedIconBackground: Color = Color.Transparent,
    unSelectedIconBackground: Color = Color.Transparent,
    isRightIconSelected: Boolean = false,
    isMiddleIconSelected: Boolean? = null,
    rightIcon: Int = R.drawable.ic_back,
    rightIconAction: (() -> Unit)? = {},
    middleIcon: Int = R.drawable.info_icon,
    middleIconAction: (() -> Unit)? = {},
    leftOfMiddleIcon: Int = R.drawable.info_colored_icon,
    leftOfMiddleIconAction: (() -> Unit)? = {},
) {

    // statusBarsPadding comes before height and background, so the inset is added on top of the
    // bar height and left unpainted: with a 24dp status bar and the default 56dp, the row takes
    // 80dp and backgroundColor fills only the lower 56dp.
    Row(
            Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(height)
                .background(backgroundColor)
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        leftIcon.let {
            // leftIcon is a non-null Int, so the let block always runs and only this null check
            // decides whether the back icon appears.
            if (onNavigationUp != null) {
                // vectorResource accepts only vector drawables, so leftIcon must name one; the
                // right icon goes through painterResource instead.
                Icon(
                        painter = rememberVectorPainter(image = ImageVector.vectorResource(id = it)),
                        contentDescription = null,
                        modifier = Modifier
                                .width(12.dp)
                                .height(12.dp)
                                .noRippleClickable {
                                    onNavigationUp.invoke()
                                },
                        tint = Color.Black,
                )
            }
        }
        title?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .noRippleClickable {
                        // Tapping the title fires the same navigation callback as the icon; when
                        // onNavigationUp is null the title still shows and the safe call skips the
                        // action.
                        onNavigationUp?.invoke()
                    },
                color = color_black,
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 15.sp
                )
            )
        }

        // The weighted spacer takes all free width, pushing the icon controls to the end of the
        // bar whether or not a title is present.
        Spacer(modifier = Modifier.weight(1f))



        Row (
            modifier = Modifier.padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ){
            // Only this pair receives isMiddleIconSelected; the right button reads
            // isRightIconSelected separately, so both controls can show the selected color at
            // once.
            GroupOfIcons(
                middleIcon = ImageVector.vectorResource(id = middleIcon), // First icon
                leftOfMiddleIcon = ImageVector.vectorResource(id = leftOfMiddleIcon), // Second icon
                borderRadius = 6.dp,
                borderColor = color_E8E8F4,
                borderWidth = 1.dp,
                middleIconAction = middleIconAction,
                leftOfMiddleIconAction = leftOfMiddleIconAction,
                selectedIconBackground = selectedIconBackground,
                unSelectedIconBackground = unSelectedIconBackground,
                isMiddleIconSelected = isMiddleIconSelected,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The 32dp square matches GroupOfIcons' 32dp height so the controls line up; its
            // background switches at once rather than fading like the segments.
            Row (
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = if (isRightIconSelected)selectedIconBackground else unSelectedIconBackground,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .border(1.dp, color_E8E8F4, RoundedCornerShape(6.dp))
                    .noRippleClickable {
                        rightIconAction?.invoke()
                    }

            ) {
                // Color.Unspecified draws the drawable in its own colors instead of tinting it,
                // unlike the black-tinted left icon.
                Icon(
                    painter = painterResource(id = rightIcon),
                    contentDescription = "First Icon",
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.CenterVertically)
                    ,
                    tint = Color.Unspecified
                )
            }
        }
    }
}


/**
 * Renders two equal clickable segments inside one bordered 64 by 32dp box; weight 1f gives each
 * about 32dp of width.
 */
@Composable
fun GroupOfIcons(
    middleIcon: ImageVector,
    leftOfMiddleIcon: ImageVector,
    borderRadius: Dp = 4.dp,
    borderColor: Color = Color.LightGray,
    borderWidth: Dp = 1.dp,
    middleIconAction: (() -> Unit)? = {},
    leftOfMiddleIconAction: (() -> Unit)? = {},
    selectedIconBackground: Color = Color.Transparent,
    unSelectedIconBackground: Color = Color.Transparent,
    isMiddleIconSelected: Boolean? = null
) {
    // colorState drives the second segment (leftOfMiddleIcon) and takes the selected color only
    // when isMiddleIconSelected is true; null counts as not selected. Changes fade over 1000ms.
    val colorState = animateColorAsState(
        targetValue = if (isMiddleIconSelected == true) selectedIconBackground
        else unSelectedIconBackground,
        animationSpec = tween(durationMillis = 1000),
        label = "background color"
    )
    // middleIconColorState drives the first segment (middleIcon) and takes the selected color only
    // when the flag is exactly false, so null leaves both segments unselected.
    val middleIconColorState = animateColorAsState(
        targetValue = if (isMiddleIconSelected == false) selectedIconBackground
        else unSelectedIconBackground,
        animationSpec = tween(durationMillis = 1000),
        label = "background color"
    )

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .width(64.dp)
            .height(32.dp)
            .background(Color.White)
            .border(borderWidth, borderColor, RoundedCornerShape(borderRadius))
    ) {

        // The segment fill uses a fixed 4dp corner radius independent of borderRadius, so with the
        // 6dp passed by ParkingTopBar the fill corners sit slightly tighter than the border.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(middleIconColorState.value, RoundedCornerShape(4.dp))
                .noRippleClickable {
                    middleIconAction?.invoke()
                }

        ) {
            Icon(
                imageVector = middleIcon,
                contentDescription = "First Icon",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
        }


        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(colorState.value, RoundedCornerShape(4.dp))
                .noRippleClickable {
                    // A tap only forwards to the callback; the highlight moves only if the caller
                    // changes isMiddleIconSelected in response.
                    leftOfMiddleIconAction?.invoke()
                }
        ) {
            Icon(
                imageVector = leftOfMiddleIcon,
                contentDescription = "Second Icon",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
        }
    }
}
