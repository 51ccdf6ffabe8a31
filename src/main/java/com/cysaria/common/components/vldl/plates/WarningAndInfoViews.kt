/*
 * Composables that render informational boxes. CommonInfoComponent looks up the icon, background
 * and border for an InfoComponentType and hands them, with one shared text style, to
 * InfoComponent. BlueInfoBoxWithRightActionSection wraps GenericInfoBoxComponent and adds a
 * clickable text-and-arrow action in its content slot. The private preview stacks one box of each
 * kind.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color

@Composable
private fun infoTextStyle(): TextStyle {
    // Keeps the theme's body style but forces black 12sp text, so every CommonInfoComponent
    // variant has the same text look whatever its colours.
    return RtaOneTheme.typography.bodyRegular.copy(
        color = pure_black_color, fontSize = 12.sp
    )
}


/**
 * Passing any modifier replaces the whole default, so the 12dp padding is lost unless the caller
 * adds it back.
 */
@Composable
fun CommonInfoComponent(
    infoId: Int = R.string.info_msg_send_otp_to_email_id_for_international_numbers,
    modifier: Modifier = Modifier.fillMaxWidth().padding(12.dp),
    componentType: InfoComponentType,
    isFullWidth: Boolean = false,
    rowVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    // Only the colours and icon vary by componentType; the caller's modifier goes to the row, not
    // to an outer container.
    InfoComponent(
        infoId = infoId,
        resIconId = componentType.iconResId,
        textStyle = infoTextStyle(),
        backgroundColor = componentType.backgroundColor,
        borderColor = componentType.borderColor,
        rowModifier = modifier,
        isFullWidth = isFullWidth,
        rowVerticalAlignment = rowVerticalAlignment
    )
}

/**
 * Displays a blue informational box with alert text and a right-side action
 * containing an arrow icon.
 *
 * Can be customized by passing different [alertText], [actionText], and [onClickRightAction].
 *
 * @param onClickRightAction Callback triggered when the right side action is clicked.
 * @param alertText The alert message displayed in the box.
 * @param actionText The text shown on the right side action (e.g., "Active").
 */
@Composable
fun BlueInfoBoxWithRightActionSection(
    onClickRightAction: () -> Unit,
    alertText: String = stringResource(R.string.existing_picture_description),
    actionText: String = stringResource(R.string.label_active),
) {
    // With mergeDescendants = true and an empty block, accessibility treats the alert text and the
    // action as one node without adding any labels of its own. Only the inner Row takes clicks, so
    // tapping the alert text does nothing.
    GenericInfoBoxComponent(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
            }, alertText = alertText, otherContent = {
            Row(
                modifier = Modifier.wrapContentSize().align(Alignment.End)
                    .clickableWithRipple(onClick = onClickRightAction),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = actionText, style = RtaOneTheme.typography.caption1Regular.copy(
                        color = RtaOneTheme.colors.primary
                    )
                )
                // Within the merged node, this description is read out together with actionText.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = "Arrow Right",
                    tint = RtaOneTheme.colors.primary
                )
            }
        })
}


/**
 * Renders the blue, yellow and green variants with their default text, 20dp apart, then the action
 * box with a no-op click handler.
 */
@Composable
@ComponentPreviews
private fun InfoComponentPreview() {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonInfoComponent(
            componentType = BlueInfoType
        )
        CustomSpacer(heightInDp = 20.dp)
        CommonInfoComponent(
            componentType = YellowInfoType
        )
        CustomSpacer(heightInDp = 20.dp)
        CommonInfoComponent(
            componentType = GreenInfoType
        )
        CustomSpacer(heightInDp = 20.dp)
        BlueInfoBoxWithRightActionSection(onClickRightAction = {})
    }
}
