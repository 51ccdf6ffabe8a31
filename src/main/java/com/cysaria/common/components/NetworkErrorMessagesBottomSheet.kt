/*
 * Builds the content of three Compose message sheets that share one layout: a small centred bar at
 * the top, then an icon, a title, a description and one or two buttons. Each composable reads
 * everything it shows from one parameter object, and each has a default so it can be called with
 * no arguments. Styling comes from RtaOneTheme or from fixed colour constants. Buttons are drawn
 * through RtaOneTextButton with a copy of the caller's ButtonData whose colours, text style and
 * sometimes click action are replaced. The sheets keep no state; clicks are passed back through
 * lambdas on the parameter objects.
 */
package com.cysaria.common.components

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_red_color

/**
 * Lays out its content start-aligned, so the icon and title row and the description line up on the
 * left edge. The bar keeps its centre because it sits in its own full-width Row. Its Column and
 * divider modifiers come from showInvalidCredentialsDataClass, so their size and padding are set
 * by the caller rather than here.
 */
@Composable
fun ShowInvalidCredentialsBottomSheet(
    showInvalidCredentialsDataClass: ShowInvalidCredentialsDataClass = ShowInvalidCredentialsDataClass()
) {
    Column(
        modifier = showInvalidCredentialsDataClass.parentColumnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = showInvalidCredentialsDataClass.dividerModifier,
                color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(26.dp))

        Row(
            modifier = Modifier
                .padding(start = 0.dp)
                .wrapContentHeight()
            ,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = showInvalidCredentialsDataClass.titleIcon),
                contentDescription =  "",
                tint = RtaOneTheme.colors.redColor100
            )
            // The fallback only applies when title is null. An empty string is not null, so it is
            // shown as empty text rather than replaced by common_try_again.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = showInvalidCredentialsDataClass.title ?: stringResource(com.cysaria.common.R.string.common_try_again),
                style = RtaOneTheme.typography.semiBoldHeading,
                color = RtaOneTheme.colors.redColor100
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // When descriptionMessage is null, the text is loaded from the resource id in
        // nullOrEmptyMessageId. That id must therefore point to a valid string resource even when
        // a message is usually supplied.
        Text(
            text = showInvalidCredentialsDataClass.descriptionMessage ?: stringResource(id = showInvalidCredentialsDataClass.nullOrEmptyMessageId),
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
            color = RtaOneTheme.colors.pureBlackColor.copy(alpha = 0.8f)
        )
        // Only the text style and content colour are replaced here. The button's label, click
        // action and background still come from tryAgainButton as the caller built it.
        RtaOneTextButton(
            showInvalidCredentialsDataClass.tryAgainButton.copy(
                textStyle = RtaOneTheme.typography.bodyRegular,
                contentColor = RtaOneTheme.colors.pureBlueColor
            )
        )
        // The copy keeps the caller's onClick set on forgotPasswordButton; only its colours and
        // text style are overridden from the theme.
        RtaOneTextButton(
            showInvalidCredentialsDataClass.forgotPasswordButton
                .copy(
                    backgroundColor = RtaOneTheme.colors.pureBlueColor,
                    contentColor = RtaOneTheme.colors.pureWhiteColor,
                    borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
                    textStyle = RtaOneTheme.typography.bodyRegular,
                    action = showInvalidCredentialsDataClass.forgotPasswordButton.action
                )
        )
    }
}

/**
 * Renders GenericErrorSheetWithActions using only its default GenericErrorSheetDataClass and takes
 * no parameters.
 */
@Composable
fun displaySheet() {

    GenericErrorSheetWithActions()

}

/**
 * Centres every child horizontally and places two action buttons side by side. The left button's
 * click also reports a ComponentClickedEvent, while the right button's click ends by calling
 * onDismiss.
 */
@Composable
fun GenericErrorSheetWithActions(
    genericErrorSheetDataClass: GenericErrorSheetDataClass = GenericErrorSheetDataClass(
    )
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 22.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height( 3.dp)
                    .width(width = 32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Image(
            painter = painterResource(id = genericErrorSheetDataClass.resIcon),
            contentDescription = null
        )


        Spacer(modifier = Modifier.height(4.dp))
        // A non-null sheetTitleTextStyle is used as is. Otherwise the theme heading is used at
        // 14sp. sheetDescriptionTextStyle below falls back the same way, to bodyRegular at 12sp
        // with a 13sp line height.
        Text(
            text = genericErrorSheetDataClass.title,
            style = genericErrorSheetDataClass.sheetTitleTextStyle
                ?: RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp
                )
        )

        Spacer(modifier = Modifier.height(4.dp))
        // TextAlign.Center centres the lines inside the text box. The align modifier centres the
        // box itself within the Column.
        Text(
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(horizontal = 15.dp),
            text = genericErrorSheetDataClass.descriptionMessage,
            style = genericErrorSheetDataClass.sheetDescriptionTextStyle
                ?: RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    lineHeight = 13.sp,
                )
        )
        Spacer(modifier = Modifier.height(30.dp))

        // Both Boxes have weight 1f, so each takes half of the row's width. The left Box has 12dp
        // side padding and 40dp bottom padding, while the right Box has only 3dp on each side. The
        // two buttons therefore differ in width and in their bottom spacing.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                Modifier.weight(1f).padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
                contentAlignment = Alignment.TopStart) {
                // The copy always replaces the left button's colours with the theme blue and
                // white. Its action is also replaced, so any action already set on
                // leftActionButtonData is dropped. A click runs onLeftActionClick first and then
                // sends ComponentClickedEvent through events, carrying leftActionKey as the key.
                RtaOneTextButton(
                    genericErrorSheetDataClass.leftActionButtonData.copy(
                        backgroundColor = RtaOneTheme.colors.pureBlueColor,
                        contentColor = RtaOneTheme.colors.pureWhiteColor,
                        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
                        textStyle = genericErrorSheetDataClass.leftActionTextStyle
                            ?: RtaOneTheme.typography.bodyRegular.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                        action = {
                            genericErrorSheetDataClass.onLeftActionClick()
                            genericErrorSheetDataClass.events(
                                CommonEvent.ComponentClickedEvent(
                                    key = genericErrorSheetDataClass.leftActionKey
                                )
                            )
                        }
                    )
                )
            }
            Box(
                Modifier.weight(1f).padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart) {
                // Only the text style, content colour and action are replaced, so the background
                // and border come from rightActionButtonData. A click runs onRightActionClick and
                // then onDismiss, in that order. No ComponentClickedEvent is sent for this button.
                RtaOneTextButton(
                    genericErrorSheetDataClass.rightActionButtonData
                        .copy(
                            textStyle = genericErrorSheetDataClass.rightActionTextStyle
                                ?: RtaOneTheme.typography.bodyRegular.copy(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),
                            contentColor = RtaOneTheme.colors.pureBlueColor,
                            action = {
                                genericErrorSheetDataClass.onRightActionClick()
                                genericErrorSheetDataClass.onDismiss()
                            },
                        ))
            }
        }
    }
}

/**
 * Shows one full-width button. The single flag alert.isError chooses both the icon and the title
 * colour, so the two always match.
 */
@Composable
fun AlertErrorMessageWithSingleButton(
    alert: AlertWithButton = AlertWithButton()

) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height( 3.dp)
                    .width(width = 32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // When isError is true, failure_icon is shown and the title uses pure_red_color. When it
        // is false, success_icon is shown and the title uses color_4FAE5E.
        Image(
            painter =
            if (alert.isError)
                painterResource(id = com.cysaria.common.R.drawable.failure_icon)
            else
                painterResource(id = com.cysaria.common.R.drawable.success_icon),
            contentDescription = null
        )


        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = alert.titleAlert,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 14.sp
            ),
            color = if (alert.isError) pure_red_color else color_4FAE5E,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The 32dp horizontal padding narrows the description's width, which makes long messages
        // wrap sooner. TextAlign.Center then centres each wrapped line.
        Text(
            text = alert.descriptionMessage,
            color = pure_black_color,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            modifier = Modifier.padding(horizontal = 32.dp).align(alignment = Alignment.CenterHorizontally),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(30.dp))

        // The first positional argument to buttonColors is the background colour, color_171C8F.
        // The label colour is set to white on the Text itself rather than through the button
        // colours. A click only calls alert.onClick, so closing the sheet is left to that lambda.
        TextButton(
            onClick = {
                alert.onClick()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // A null buttonTitle falls back to the common_try_again string. An empty string is
            // kept as it is.
            Text(
                text = alert.buttonTitle?: stringResource(com.cysaria.common.R.string.common_try_again),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                color = Color.White
            )
        }
    }
}
