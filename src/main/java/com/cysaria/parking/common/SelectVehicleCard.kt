/*
 * Renders one card in a horizontal vehicle picker: either a dashed tile for adding a vehicle, or a
 * card for a saved vehicle showing its shortened nickname, a favourite star and a drawn plate. The
 * plate drawing comes from a two-level dispatch. It first branches on the vehicle's plate
 * category, then, for private cars and motorcycles, on the emirate or country id, and each branch
 * hands the plate code, number and a tint to a shared plate component. No state is kept here:
 * every tap goes up through the events callback as a CommonEvent keyed by a SearchParkingKeys
 * name, and what the card shows changes only when the caller passes an updated item. Star taps go
 * through onFavouriteClicked, and card taps go straight to the callback.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.ClassicPlateType
import com.cysaria.common.components.ConsulatePlateView
import com.cysaria.common.components.MotorPlateNoBottomCenter
import com.cysaria.common.components.MotorPlateNoBottomCenterAndCodeTopLeft
import com.cysaria.common.components.MotorPlateNoBottomCenterAndPlateImageCenter
import com.cysaria.common.components.MotorPlateNoBottomCenterWithBackground
import com.cysaria.common.components.MotorPlateNoTopCenter
import com.cysaria.common.components.MotorVehiclePlateTypes
import com.cysaria.common.components.PlateBahrain
import com.cysaria.common.components.PlateCodeImageNumber
import com.cysaria.common.components.PlateCodeNumberImage
import com.cysaria.common.components.PlateImageCodeNumber
import com.cysaria.common.components.PlateQatar
import com.cysaria.common.components.VehicleCategories
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_BDBDBD
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6BA0B
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R

// Draws either an "add new vehicle" card or a selectable vehicle card
// with its plate, nickname and favourite star.
@Composable
fun SelectVehicleCard(
    events: (CommonEvent) -> Unit = {},
    item: GetUserVehicleResponse = GetUserVehicleResponse(
        "Mercedes GLK GLK GLK", "", 0, "", 1, "B", 9, "768909", false, true
    )
) {
    // The add-new flag is checked first, and when it is set no vehicle field is read at all, so a
    // placeholder item only needs this flag to be true.
    if (item.isAddNewItem) {
        // Width and dash lengths are in pixels, not dp: 10 px drawn, 10 px gap, starting at phase
        // 0. The stroke is built on each composition and captured by the drawBehind lambda below.
        val dashedBorderStroke = Stroke(
            width = 2.7f,
            miter = 6f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
        // The tile is a fixed 150 by 89 dp, matching the 89 dp height and 8 dp end padding of the
        // vehicle card, so both kinds line up in a row. Because padding comes before drawBehind,
        // the dashed outline is drawn in the remaining 142 dp, leaving an 8 dp gap before the next
        // card. Its click sends a ComponentClickedEvent carrying only the key, with no vehicle
        // data.
        Box(
            modifier = Modifier
                .width(150.dp)
                .height(89.dp)
                .padding(end = 8.dp)
                .drawBehind {
                    // With no size given, the rounded rect covers the whole padded drawing area.
                    // The corner radius is converted from dp to px inside the DrawScope, so it
                    // scales with screen density while the stroke width does not.
                    drawRoundRect(
                        color = color_E8E8F4,
                        cornerRadius = CornerRadius(6.dp.toPx()), // Set corner radius
                        style = dashedBorderStroke
                    )
                }
                .noRippleClickable { events(CommonEvent.ComponentClickedEvent(SearchParkingKeys.AddNewVehicleClicked.name)) },
            contentAlignment = Alignment.TopStart
        ) {
            // The column fills the tile minus 8 dp on each side and centres the add icon and label
            // on both axes.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.add_icon),
                    contentDescription = "Image",
                    modifier = Modifier.wrapContentSize(),
                )
                // The label comes from a string resource, so it follows the device locale, and its
                // size is forced to 14 sp over the theme's body style.
                Text(
                    text = stringResource(R.string.parking_add_veh),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
        }

    } else {
        // This one flag drives four visuals: card fill, border width, name colour and plate tint.
        val selected = item.isSelected
        val backgroundColor = if (selected) color_E8E8F4 else pure_white_color
        // The card width follows its content, so cards with wider plate layouts come out wider,
        // while the height stays at 89 dp. A selected card drops its border to 0 dp and is set
        // apart by its fill colour instead.
        Card(modifier = Modifier
            .wrapContentWidth()
            .height(89.dp)
            .padding(end = 8.dp)
            .noRippleClickable {
                // A card tap sends a ComponentChangedEvent whose value is only the nickname, so
                // the receiver gets the same value for any vehicles that share a nickname.
                events(CommonEvent.ComponentChangedEvent(SearchParkingKeys.OnClickSelectVehicleSheet.name, item.nickName))
            },
            shape = RoundedCornerShape(6.dp),
            backgroundColor = backgroundColor,
            border = BorderStroke(
                width = if (selected) 0.dp else 1.dp,
                color = color_D3D4D4
            )
        ) {
            // The Box layers the star over the text column. The star is pinned top-end, and the
            // column fills the full width underneath it.
            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                // The icon only reflects isFavourite; tapping it does not flip the flag locally
                // but reports MarkFavClicked through onFavouriteClicked, and the star changes once
                // the caller recomposes with an updated item.
                Image(
                    painter = painterResource(if (item.isFavourite) R.drawable.selected_star_icon else R.drawable.unselected_star_icon),
                    contentDescription = "search Icon",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = 10.dp,
                            end = 10.dp
                        )
                        .noRippleClickable { onFavouriteClicked(events, item) }
                )
                // Content stacks from the top-start corner: nickname, a fixed gap, then the plate
                // drawing.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The nickname is cut to its first 10 characters before display. For example,
                    // "Mercedes GLK GLK GLK" (20 chars) becomes "Mercedes G", while a name of
                    // exactly 10 characters, or an empty one, passes through unchanged.
                    val name = if (item.nickName.length > 10) {
                        item.nickName.substring(0, 10)
                    } else {
                        item.nickName
                    }
                    val textColor = if (item.isSelected) pure_blue_color else color_75787B
                    // The text takes 80% of the width, leaving room on the right for the star.
                    // Turning off font padding keeps the 14 sp line height tight, so two lines fit
                    // above the plate inside the 89 dp card, and text past two lines or past the
                    // width is ellipsized.
                    Text(
                        text = name,
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .padding(top = 4.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = textColor,
                            fontSize = 12.sp,
                            lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        maxLines = 2,
                    )
                    // This is a fixed 10 dp gap between the name and the plate, whatever the
                    // name's line count.
                    Spacer(modifier = Modifier.height(10.dp))
                    // The tint is passed to each plate component below that takes a colour, so the
                    // plate turns blue together with the name when the card is selected.
                    val selectedColor = if (item.isSelected) pure_blue_color else color_BDBDBD
                    // Dispatch is by plate category id. An id matching none of the four branches
                    // draws nothing below the name.
                    when (item.plateCategoryId) {

                        // Private plates branch again on plateEmirateId against VehiclePlateTypes,
                        // and this inner when has no else, so an unmatched id draws no plate. The
                        // Dubai, AbuDhabi, Sharjah, Fujairah, UmAlQuwain and UaeRak ids use
                        // PlateCodeImageNumber; Ajman, Saudia and Oman use PlateCodeNumberImage;
                        // Kuwait uses PlateImageCodeNumber; Qatar and Bahrain have their own
                        // components.
                        VehicleCategories.Private.id -> {
                            when (item.plateEmirateId) {
                                VehiclePlateTypes.Dubai.id -> {
                                    // Every branch uses the small image resource, sized for this
                                    // compact card rather than a full-size plate.
                                    PlateCodeImageNumber(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Dubai.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor,
                                    )
                                }

                                VehiclePlateTypes.AbuDhabi.id -> {
                                    PlateCodeImageNumber(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.AbuDhabi.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                VehiclePlateTypes.Sharjah.id -> {
                                    PlateCodeImageNumber(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Sharjah.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                VehiclePlateTypes.Ajman.id -> {
                                    PlateCodeNumberImage(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Ajman.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                VehiclePlateTypes.Fujairah.id -> {
                                    PlateCodeImageNumber(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Fujairah.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                VehiclePlateTypes.UmAlQuwain.id -> {
                                    PlateCodeImageNumber(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.UmAlQuwain.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                VehiclePlateTypes.Kuwait.id -> {
                                    PlateImageCodeNumber(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Kuwait.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                VehiclePlateTypes.Qatar.id -> {

                                    // Qatar takes the same four arguments as the generic layouts
                                    // but draws them with its own component.
                                    PlateQatar(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Qatar.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }
                                VehiclePlateTypes.UaeRak.id->{
                                    PlateCodeImageNumber(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.UaeRak.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }
                                // Bahrain is the one private layout that gets no plate code, only
                                // the number.
                                VehiclePlateTypes.Bahrain.id -> {
                                    PlateBahrain(
                                        bgImageResId = VehiclePlateTypes.Bahrain.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }
                                VehiclePlateTypes.Saudia.id -> {
                                    PlateCodeNumberImage(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Saudia.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                VehiclePlateTypes.Oman.id -> {
                                    // Oman is the one private branch that also passes an explicit
                                    // bgColor to the plate component.
                                    PlateCodeNumberImage(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Oman.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor,
                                        bgColor = color_F6BA0B
                                    )
                                }
                            }
                        }

                        // Classic and Consulate plates use only the number: they ignore emirate,
                        // code and selection tint, so they look the same whether or not the card
                        // is selected.
                        VehicleCategories.Classic.id -> {
                            ClassicPlateType(
                                plateNumber = item.plateNumber
                            )
                        }

                        VehicleCategories.Consulate.id -> {
                            ConsulatePlateView(
                                plateNumber = item.plateNumber
                            )
                        }
                        // Motorcycles branch on the same plateEmirateId field but compare it with
                        // MotorVehiclePlateTypes ids. Unlike the private branch, this when has an
                        // else, so every motorcycle draws some plate.
                        VehicleCategories.MotorCycle.id -> {
                            when (item.plateEmirateId) {
                                MotorVehiclePlateTypes.AbuDhabi.id -> {
                                    // The AbuDhabi and Dubai motorcycle plates show the plate code
                                    // at the top-left, passed as plateTypeText.
                                    MotorPlateNoBottomCenterAndCodeTopLeft(
                                        bgImageResId = MotorVehiclePlateTypes.AbuDhabi.smallImageResourceId,
                                        plateTypeText = item.plateCode,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )

                                }

                                MotorVehiclePlateTypes.Dubai.id -> {
                                    MotorPlateNoBottomCenterAndCodeTopLeft(
                                        bgImageResId = MotorVehiclePlateTypes.Dubai.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        plateTypeText = item.plateCode,
                                        color = selectedColor
                                    )
                                }

                                MotorVehiclePlateTypes.Sharjah.id -> {
                                    // The small and full image ids are passed by position, so this
                                    // call depends on the parameter order of
                                    // MotorPlateNoBottomCenter; UaeRak, Fujairah and UmAlQuwain
                                    // below follow the same pattern.
                                    MotorPlateNoBottomCenter(
                                        MotorVehiclePlateTypes.Sharjah.smallImageResourceId,
                                        MotorVehiclePlateTypes.Sharjah.imageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                MotorVehiclePlateTypes.Ajman.id -> {
                                    // Ajman uses the variant with the number at the top centre,
                                    // passing both images by position like the others.
                                    MotorPlateNoTopCenter(
                                        MotorVehiclePlateTypes.Ajman.smallImageResourceId,
                                        MotorVehiclePlateTypes.Ajman.imageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }
                                MotorVehiclePlateTypes.UaeRak.id -> {
                                    MotorPlateNoBottomCenter(
                                        MotorVehiclePlateTypes.UaeRak.smallImageResourceId,
                                        MotorVehiclePlateTypes.UaeRak.imageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                MotorVehiclePlateTypes.Fujairah.id -> {
                                    MotorPlateNoBottomCenter(
                                        MotorVehiclePlateTypes.Fujairah.smallImageResourceId,
                                        MotorVehiclePlateTypes.Fujairah.imageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                MotorVehiclePlateTypes.UmAlQuwain.id -> {
                                    MotorPlateNoBottomCenter(
                                        MotorVehiclePlateTypes.UmAlQuwain.smallImageResourceId,
                                        MotorVehiclePlateTypes.UmAlQuwain.imageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                MotorVehiclePlateTypes.Kuwait.id -> {
                                    // Kuwait and Bahrain motorcycles use only the background image
                                    // and number; the plate code is not shown.
                                    MotorPlateNoBottomCenterAndPlateImageCenter(
                                        bgImageResId = MotorVehiclePlateTypes.Kuwait.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                MotorVehiclePlateTypes.Bahrain.id -> {
                                    MotorPlateNoBottomCenterAndPlateImageCenter(
                                        bgImageResId = MotorVehiclePlateTypes.Bahrain.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                MotorVehiclePlateTypes.Oman.id -> {
                                    // Oman uses its own background variant, and the image goes
                                    // through a differently named parameter,
                                    // bgImageResIdForMotorCycle.
                                    MotorPlateNoBottomCenterWithBackground(
                                        bgImageResIdForMotorCycle = MotorVehiclePlateTypes.Oman.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }

                                MotorVehiclePlateTypes.Saudia.id -> {
                                    // This branch draws the car plate layout with the
                                    // VehiclePlateTypes.Saudia image and passes no colour, so its
                                    // tint is PlateCodeNumberImage's default rather than
                                    // selectedColor, and it does not change with selection.
                                    PlateCodeNumberImage(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Saudia.smallImageResourceId,
                                        plateNumber = item.plateNumber
                                    )
                                }
                                else -> {
                                    // Any other motorcycle id falls back to the Dubai private-car
                                    // layout, showing the plate code and number with the selection
                                    // tint.
                                    PlateCodeImageNumber(
                                        alphaCodeText = item.plateCode,
                                        bgImageResId = VehiclePlateTypes.Dubai.smallImageResourceId,
                                        plateNumber = item.plateNumber,
                                        color = selectedColor
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * Reports a favourite toggle with the MarkFavClicked key and the vehicle's nickname as the value.
 * It leaves isFavourite unchanged, so the caller decides the new state and recomposes.
 */
private fun onFavouriteClicked(
    events: (CommonEvent) -> Unit,
    res: GetUserVehicleResponse
) {
    events(CommonEvent.ComponentChangedEvent(SearchParkingKeys.MarkFavClicked.name, res.nickName))
}
