/*
 * Compose building blocks for the vehicle-management screens: two vehicle cards, a bordered
 * auto-pay notice, and three centred panels for a disabled-auto-pay result, a removal confirmation
 * and a removal success. Every visible value comes from parameters, and every action goes back to
 * the caller through a callback. After a toggle or delete, the caller must recompose with a new
 * item or new strings. The cards read the nickname, plate fields and auto-pay flag from a
 * VehiclesAssignedToMyTFNResponse, while the panels take prepared strings and format them into
 * string resources.
 */
package com.cysaria.parking.addVehicle.manage.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.OutlinedEqualWeightActionButtons
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse
import com.cysaria.common.dao.vehicle.defaultVehiclesAssignedToMyTFNResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.parking.R

/**
 * Vehicle card with a delete icon. A row split 70/30 puts the nickname and plate on one side and,
 * on the other, the delete icon above the auto-pay switch. The auto-pay label and switch appear
 * only when item.isEnableAutoPay() returns true. The switch reads item.autoPaymentDeductionEnabled
 * rather than isAutoPayEnabled.
 */
@Composable
fun VehicleItemWithDelete(
    isAutoPayEnabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    item: VehiclesAssignedToMyTFNResponse = defaultVehiclesAssignedToMyTFNResponse,
    onDeleteClicked: () -> Unit = {},
) {
    // remember has no key here, so this value is taken from isAutoPayEnabled on first composition
    // only. It does not follow later changes to that parameter.
    var isEnabled by remember { mutableStateOf(isAutoPayEnabled) }

    // The background comes before the padding, so the white rounded area covers the padding and
    // the content sits 12dp in from each side and 16dp from top and bottom. Elevation 0 draws the
    // card without a shadow.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 12.dp, vertical = 16.dp),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weights 0.7 and 0.3 share the row width between the two columns. Since the row has
            // no unweighted children, a 300dp row gives 210dp to the name column and 90dp to the
            // action column.
            Column(modifier = Modifier
                .weight(0.7f)) {

                // includeFontPadding false drops the platform's extra font padding, so the 8dp top
                // padding of the plate row below is the actual visible gap.
                Text(
                    text = item.nickName,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = pure_black_color,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The category id is turned into text and the emirate id into an Int before
                    // the plate is drawn. The plate number and code pass through as they are.
                    DisplayEmirateSpecificPlate(item.plateCategoryId.toString(), item.plateEmirateId.toInt(),item.plateNumber, item.plateCode)
                }

            }
            // The action column stacks the delete row above the auto-pay row. Both rows use 2dp
            // end padding, so the icon and the switch line up on the same edge.
            Column(modifier = Modifier.weight(0.3f)) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 2.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top
                ) {
                    // The weighted spacer takes all free width, which pushes the delete icon to
                    // the row's end edge.
                    Spacer(Modifier.weight(1f))

                    // Only the 16dp icon responds to taps, and a tap invokes onDeleteClicked.
                    // Removal itself and any confirmation step are left to the caller.
                    Image(painter = painterResource(id = com.cysaria.common.R.drawable.delete_icon), contentDescription = "Delete", modifier = Modifier
                        .size(16.dp)
                        .noRippleClickable { onDeleteClicked() })
                }

                // This row has no fillMaxWidth, but because it holds a weighted spacer it still
                // stretches to the column's width. That keeps the label and switch against the end
                // edge, 14dp below the delete row.
                Row(
                    modifier = Modifier
                        .padding(top = 14.dp, end = 2.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.weight(1f))
                    // When isEnableAutoPay() is false, the row keeps only its spacer. The card
                    // then shows no auto-pay controls, and onCheckedChange cannot be triggered
                    // from this card.
                    if(item.isEnableAutoPay()){
                        Text(
                            text = stringResource(id = R.string.mv_auto_pay),
                            modifier = Modifier.padding(start = 0.dp),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = color_75787B,
                                fontSize = 10.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                        )
                        Spacer(Modifier.width(8.dp))
                        // The switch is controlled: it shows item.autoPaymentDeductionEnabled and
                        // hands each tap to onCheckedChange without changing anything itself. It
                        // only appears flipped once the caller recomposes with an item whose flag
                        // has changed. checkedTrackAlpha 1f draws the checked track at full
                        // opacity.
                        Switch(
                            checked = item.autoPaymentDeductionEnabled,
                            onCheckedChange = onCheckedChange,
                            modifier = Modifier
                                .width(30.dp)
                                .height(20.dp)
                                .padding(0.dp),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = pure_white_color,
                                checkedTrackColor = color_7477BC,
                                checkedTrackAlpha = 1f,
                                uncheckedThumbColor = pure_white_color,
                                uncheckedTrackColor = color_A7A9A9,
                            )
                        )
                    }

                }
            }

        }
    }
}


/**
 * Vehicle card without the delete icon. Its auto-pay label and switch are always shown, whatever
 * item.isEnableAutoPay() holds.
 */
@Composable
fun VehicleItem(
    isAutoPayEnabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    item: VehiclesAssignedToMyTFNResponse = defaultVehiclesAssignedToMyTFNResponse,
    onDeleteClicked: () -> Unit = {},
) {
    var isEnabled by remember { mutableStateOf(isAutoPayEnabled) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 12.dp, vertical = 16.dp),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier
                .weight(0.7f)) {

                Text(
                    text = item.nickName,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = pure_black_color,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DisplayEmirateSpecificPlate(item.plateCategoryId, item.plateEmirateId.toInt(),item.plateNumber, item.plateCode)
                }

            }
            Column(modifier = Modifier.weight(0.3f)) {

                // With no icon inside, this row measures zero height, so the auto-pay row below
                // starts 14dp from the top of the column instead of below a 16dp icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 2.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top
                ) {
                    Spacer(Modifier.weight(1f))
                }

                Row(
                    modifier = Modifier
                        .padding(top = 14.dp, end = 2.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.weight(1f))
                        Text(
                            text = stringResource(id = R.string.mv_auto_pay),
                            modifier = Modifier.padding(start = 0.dp),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = color_75787B,
                                fontSize = 10.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                        )
                        Spacer(Modifier.width(8.dp))
                        // Same controlled pattern as the delete card: the checked state comes only
                        // from item.autoPaymentDeductionEnabled, and taps are only reported
                        // through onCheckedChange.
                        Switch(
                            checked = item.autoPaymentDeductionEnabled,
                            onCheckedChange = onCheckedChange,
                            modifier = Modifier
                                .width(30.dp)
                                .height(20.dp)
                                .padding(0.dp),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = pure_white_color,
                                checkedTrackColor = color_7477BC,
                                checkedTrackAlpha = 1f,
                                uncheckedThumbColor = pure_white_color,
                                uncheckedTrackColor = color_A7A9A9,
                            )
                        )


                }
            }

        }
    }
}


/**
 * Bordered notice row with a leading icon and text. The border colour, background colour, icon,
 * text style and text can all be overridden, and the defaults show the other-vehicle description
 * resource. Default values are evaluated during composition, so the stringResource default follows
 * the current configuration.
 */
@Composable
fun AutoPayInfo(
    borderColor: Color = color_FEDB95,
    backgroundColor: Color = color_FFF8EA,
    iconId: Int = com.cysaria.common.R.drawable.info_colored_icon,
    style: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_black_color,
        fontSize = 12.sp,
        lineHeight = 16.8.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    text: String = stringResource(id = R.string.mv_other_veh_desc)
) {
    // Border and background share the same 6dp rounded shape, and the padding comes after both so
    // the 8dp gap lies inside the outline. mergeDescendants makes accessibility services treat the
    // icon and text as a single element.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(6.dp)
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(8.dp)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // contentDescription null marks the icon as decorative, leaving the text as the only
        // spoken content of the merged row.
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(8.dp))
        // Top vertical alignment keeps the 16dp icon level with the first line when the text wraps
        // over several lines.
        Text(
            text = text,
            style = style
        )
    }
}

/**
 * Centred result panel: a short bar, an icon, then a title and a subtitle, separated by spacers of
 * 8dp, 16dp and 8dp. title and subtitle have no defaults, so every caller must pass them. Both
 * styles default to the same 12sp body style in color_75787B.
 */
@Composable
fun AutoPayDisabledComponent(
    icon: Int = com.cysaria.common.R.drawable.success_icon,
    title: String,
    subtitle: String,
    titleStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = color_75787B,
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    subtitleStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = color_75787B,
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally // Center horizontally
    ) {
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            // A 32dp by 3dp bar in the theme's grayColor70, centred by the surrounding row at the
            // top of the panel.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        // wrapContentSize draws the icon at the drawable's own size, so passing a different icon
        // can change the panel height.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            style = titleStyle
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = subtitle,
            style = subtitleStyle
        )
    }
}

/**
 * Shows the panel in the preview pane with sample text and the default success icon.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAutoPayDisabledComponent() {
    // Only title and subtitle are given, so the preview also shows the default icon and both
    // default text styles.
    AutoPayDisabledComponent(
        title = "Auto Payment disabled for B7890",
        subtitle = "You have disabled the auto payment by using Parking Account"
    )
}


/**
 * Confirmation panel for removing a vehicle: a heading box, a message built from ticketInfo, and
 * remove and cancel buttons. Pressing remove calls onClickDelete with nickName first and
 * ticketInfo second, so the receiver must read the arguments in that order.
 */
@Composable
fun RemoveConfirmationContent(
    onClickDelete:(String,String)-> Unit,
    ticketInfo:String = "",
    nickName:String = "",
    onCancel: () -> Unit = {}
) {

    // navigationBarsPadding comes first, so the whole panel, buttons included, stays above the
    // system navigation bar. The 16dp side padding then applies inside that area.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The 10dp gap, the 32dp by 3dp bar and the 16dp gap below it follow the same top layout
        // as the other panels in this file.
        Spacer(modifier = Modifier.height(10.dp))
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
        Spacer(modifier = Modifier.height(16.dp))

        // The heading sits in a box with a fixed height of 54dp. clip runs before background, so
        // the fill takes the 6dp rounded corners, while the 4dp top padding stays outside the box.
        Box(modifier = Modifier.padding(top = 4.dp)
            .height(54.dp).fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart){
            Text(
                text = stringResource(R.string.mv_confirm_remove_veh_title),
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    fontSize = 14.sp
                ),
                modifier = Modifier.padding(start = 12.dp)
            )

        }

        Spacer(modifier = Modifier.height(20.dp))
        // java.lang.String.format fills the resource's format specifiers with ticketInfo using the
        // default locale. textMultiStyle then combines that text with the single styled entry in
        // the list. The result is drawn at 14sp with a 20sp line height and indented a further
        // 16dp on each side.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Text with message
            Text(
                text = textMultiStyle(
                    originalText = java.lang.String.format(
                        stringResource(id = R.string.mv_remove_sheet_confirmation_text),
                        ticketInfo,
                    ),
                    listOf(
                        TextWithStyle(
                            customText = "",
                            style = RtaOneTheme.typography.semiBoldHeading.copy(
                                color = pure_black_color,
                                fontSize = 14.sp,
                                lineHeight = 14.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                        )

                    )
                ),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
            )
            Spacer(modifier = Modifier.height(10.dp))
        }

        // Arguments are passed by position. The first lambda wraps onClickDelete so it receives
        // nickName and ticketInfo, and the second is onCancel. The remaining three are the remove
        // label, a true flag and the cancel label, in the order OutlinedEqualWeightActionButtons
        // declares them.
        OutlinedEqualWeightActionButtons(
            { onClickDelete(nickName,ticketInfo) },
            onCancel,
            stringResource(id = com.cysaria.common.R.string.remove),
            true,
            stringResource(id = com.cysaria.common.R.string.common_cancel)
        )
        Spacer(modifier = Modifier.height(5.dp))
    }
}

/**
 * Panel shown after a vehicle is removed: a bar, an icon, a title, a centred description that
 * includes plateInfo, and a done button that calls onDone. The icon and title default to the
 * removal-success resources and can be replaced, as can both text styles.
 */
@Composable
fun SuccessDeleteComponent(
    icon: Int = com.cysaria.common.R.drawable.removed_success_icon,
    title: String = stringResource(R.string.mv_removed_successfull_veh_lbl),
    titleStyle: TextStyle = RtaOneTheme.typography.semiBoldHeading.copy(
        color = color_4FAE5E,
        fontSize = 14.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    subtitleStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_black_color,
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    plateInfo:String = "",
    onDone:() ->Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally // Center horizontally
    ) {
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )

        // Only 1dp separates the icon from the title, compared with 16dp at the same point in
        // AutoPayDisabledComponent.
        Spacer(modifier = Modifier.height(1.dp))

        Text(
            text = title,
            style = titleStyle
        )

        Spacer(modifier = Modifier.height(12.dp))


        // plateInfo is used twice. It is the argument String.format places into the description
        // resource, and it is also the customText paired with a semibold 14sp style in the list
        // given to textMultiStyle. The text is centred within the column width less 16dp on each
        // side.
        Text(
            text = textMultiStyle(
                originalText = java.lang.String.format(
                    stringResource(id = R.string.mv_removed_successfull_desc),
                    plateInfo,
                ),
                listOf(
                    TextWithStyle(
                        customText = plateInfo,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            color = pure_black_color,
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                    )

                )
            ),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = subtitleStyle
        )


        // 24dp separates the description from the done button. This is the largest gap in the
        // panel.
        Spacer(modifier = Modifier.height(24.dp))

        // PrimaryOutlineButton is built by position from onDone, a true flag and the done label.
        // It is then passed to RtaOneTextButton to be drawn.
        RtaOneTextButton(
            PrimaryOutlineButton(
                onDone,
                true,
               stringResource(id = com.cysaria.common.R.string.common_done_button)
            )
        )


    }
}
