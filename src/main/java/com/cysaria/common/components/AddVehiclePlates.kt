/*
 * Renders vehicle plates in Compose: an editable dashed-outline field for entering a plate number,
 * and two dispatchers that map an emirate or country id, and in one case a vehicle category, to a
 * matching plate composable. Both dispatchers are chains of id comparisons without a final else,
 * so an unmatched id draws nothing. PlateByType chooses from the emirate id alone and tints by
 * selection. DisplayEmirateSpecificPlate first picks a category branch from a text key and
 * consults the emirate id only for private and motorcycle plates. Plate text arrives through
 * parameters, and none of these functions hold state.
 */
package com.cysaria.common.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_BDBDBD
import com.cysaria.common.ui.theme.color_F6BA0B
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.color_A7A9A9

/**
 * Controlled text field for a plate number: the shown text is always plateNumber, and each edit is
 * only reported through onValueChange. The caller must store the new string and pass it back for
 * typing to appear. With isAlphaNumericKeyboard false (the default) the keyboard requests
 * KeyboardType.Decimal, and true requests KeyboardType.Text. The keyboard type is only a hint to
 * the input method and does not filter what is entered.
 */
@Composable
fun ConsulatePlateType(
    plateNumber:String="",
    isAlphaNumericKeyboard: Boolean = false,
    onValueChange:(String)->Unit={}
) {


    // The row is 70dp tall and the boxed field 60dp, so CenterVertically leaves 5dp above and
    // below. The 12dp horizontal padding insets the single weighted child from both edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(pure_white_color)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Stroke for the outline: 1px wide, dashed as 10px drawn then a 10px gap, starting at
        // phase 0. It is rebuilt on every recomposition of the row and captured by the drawBehind
        // lambda below.
        val stroke = Stroke(
            width = 1f,
            miter = 6f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
        // weight(1f) gives this box all the row width left after padding. Because padding comes
        // before drawBehind in the chain, the dashed outline is drawn inside the 4dp horizontal
        // inset rather than at the box's outer edge.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(60.dp)
                .padding(horizontal = 4.dp)
                .drawBehind {
                    // Draws at the full size of the padded area. 6.dp.toPx() converts by screen
                    // density, so at a density of 2 the corners get a 12px radius.
                    drawRoundRect(
                        color = color_A9AAAC,
                        style = stroke,
                        cornerRadius = CornerRadius(6.dp.toPx())
                    )
                },
            contentAlignment = Alignment.Center
        ) {

            // Read during composition so the onDone lambda below can use it later. Pressing Done
            // moves focus to the next focusable element below, if the layout has one.
            val focusmanager = LocalFocusManager.current

            // onValueChange only forwards the new text. Nothing here trims, filters or limits
            // length, so any such rule has to live in the caller's callback.
            BasicTextField(
                value = plateNumber,
                onValueChange = {
                    onValueChange(it)
                },
                modifier = Modifier
                    .padding(top = 4.dp)
                    .focusable(enabled = true)
                    .background(color_white),
                enabled = true,
                readOnly = false,
                textStyle = TextStyle(
                    color = color_53565A,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = rtaOneTypography,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (isAlphaNumericKeyboard) KeyboardType.Text else KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusmanager.moveFocus(focusDirection = FocusDirection.Down)
                    }
                ),
                singleLine = false,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                Color.Transparent,
                                RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 0.dp),
                        contentAlignment = Alignment.Center
                    ) {

                        // The if has no braces, so it guards only the placeholder Text.
                        // AnimatedVisibility and innerTextField below run whatever the value.
                        if (plateNumber.isEmpty())

                            // Placeholder shown while the value is empty. It sits in the same
                            // centered Box before innerTextField, so the editable text, drawn
                            // later, overlays it. It disappears as soon as one character is
                            // entered.
                            Text(
                                text = "0 0 0 0",
                                color = color_A7A9A9,
                                fontSize = 14.sp,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    textAlign = TextAlign.Center,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )



                        androidx.compose.animation.AnimatedVisibility(
                            visible = false,
                            modifier = Modifier.align(Alignment.CenterEnd)
                        ) {

                        }

                        // innerTextField has to be called exactly once inside decorationBox. It is
                        // the actual editable text and cursor, while the surrounding Box only
                        // supplies padding and alignment.
                        innerTextField()

                    }
                }
            )

        }
    }

}

/**
 * Picks the small plate drawing for an emirate or country id and tints it by selection: isSelected
 * true passes pure_blue_color, and false passes color_BDBDBD. With the defaults (id 2, number
 * "1234", code "L") it draws whichever VehiclePlateTypes entry has id 2. An id that matches no
 * entry draws nothing.
 */
@Composable
fun PlateByType(
    plateEmirateId:Int=2,
    plateNumber:String="1234",
    plateCode:String="L",
    isSelected:Boolean=false
) {
    if (plateEmirateId == VehiclePlateTypes.AbuDhabi.id) {
        PlateCodeImageNumber(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.AbuDhabi.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD

        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Dubai.id) {
        // Dubai is the only branch here that passes imageResourceId instead of
        // smallImageResourceId.
        PlateCodeImageNumber(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.Dubai.imageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Sharjah.id) {
        PlateCodeImageNumber(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.Sharjah.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Ajman.id) {
        // Ajman, Saudia and Oman go through PlateCodeNumberImage, and Kuwait through
        // PlateImageCodeNumber. All other entries except Bahrain and Qatar use
        // PlateCodeImageNumber. Each of these takes the same code, image, number and colour.
        PlateCodeNumberImage(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.Ajman.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.UmAlQuwain.id) {

        PlateCodeImageNumber(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.UmAlQuwain.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Kuwait.id) {
        PlateImageCodeNumber(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.Kuwait.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.UaeRak.id) {
        PlateCodeImageNumber(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.UaeRak.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Saudia.id) {
        PlateCodeNumberImage(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.Saudia.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Bahrain.id) {
        // Bahrain receives no plateCode, so the code passed in has no effect for this id.
        PlateBahrain(
            bgImageResId = VehiclePlateTypes.Bahrain.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Fujairah.id) {
        PlateCodeImageNumber(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.Fujairah.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Oman.id) {
        // Oman alone also passes bgColor color_F6BA0B alongside the selection colour.
        PlateCodeNumberImage(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.Oman.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD,
            bgColor = color_F6BA0B
        )
    }
    else if (plateEmirateId == VehiclePlateTypes.Qatar.id) {
        // Qatar has its own composable but takes the same four arguments as the shared layouts.
        PlateQatar(
            alphaCodeText = plateCode,
            bgImageResId = VehiclePlateTypes.Qatar.smallImageResourceId,
            plateNumber = plateNumber,
            color = if (isSelected) pure_blue_color else color_BDBDBD
        )
    }
}

/**
 * Chooses a plate drawing by vehicle category first and emirate id second.
 * selectedCategoryIdOrName may be a category id as text or a category code. Codes match
 * case-insensitively because both sides are lowercased, while ids are compared with id.toString()
 * of VehicleCategories entries. borderColor reaches only the private Dubai plate, and no branch
 * here applies a selection tint.
 */
@Composable
fun DisplayEmirateSpecificPlate(
    selectedCategoryIdOrName:String="Private",
    plateType:Int = 2,
    plateNumber:String="5869",
    plateCode:String="K",
    borderColor: Color = color_BDBDBD

) {

    // A negative plateType stops before any category is checked, including consulate and classic
    // plates whose branches ignore plateType. For example, -1 renders nothing.
    if (plateType < 0) return
    // An empty category key skips the when entirely. The if has no braces, so it governs the whole
    // when expression.
    if(selectedCategoryIdOrName.isNotEmpty())
    // The when has no else, so a key matching none of the listed ids or codes renders nothing.
    // Each branch lists several comma-separated keys, and any one of them selects it.
    when (selectedCategoryIdOrName.lowercase()) {
        // Private and trailer plates share one set of layouts keyed on VehiclePlateTypes ids.
        // Colours are left to the callees' defaults, except Oman and Qatar, which pass
        // pure_black_color.
        VehicleCategories.Private.id.toString(), VehicleCategoryId.Private.code.lowercase(), VehicleCategoryId.Trailer.code.lowercase() -> {
            if (plateType == VehiclePlateTypes.AbuDhabi.id) {
                PlateCodeImageNumber(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.AbuDhabi.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.Dubai.id) {
                // Dubai private plates use a dedicated composable with a fixed logo drawable and
                // the caller's borderColor, unlike the tinted Dubai plate in PlateByType.
                PrivateDubaiPlate(leftImageResId = R.drawable.dubai_logo_vl,plateNumber = plateNumber, borderColor = borderColor,
                    plateCode = plateCode
                    )

            } else if (plateType == VehiclePlateTypes.Sharjah.id) {
                PlateCodeImageNumber(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.Sharjah.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.Ajman.id) {
                PlateCodeNumberImage(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.Ajman.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.UmAlQuwain.id) {
                PlateCodeImageNumber(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.UmAlQuwain.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.Kuwait.id) {
                PlateImageCodeNumber(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.Kuwait.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.UaeRak.id) {
                PlateCodeImageNumber(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.UaeRak.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.Saudia.id) {
                PlateCodeNumberImage(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.Saudia.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.Bahrain.id) {
                PlateBahrain(
                    bgImageResId = VehiclePlateTypes.Bahrain.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.Fujairah.id) {
                PlateCodeImageNumber(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.Fujairah.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == VehiclePlateTypes.Oman.id) {
                // Oman keeps the color_F6BA0B background used in PlateByType but passes black as
                // its colour instead of a selection colour.
                PlateCodeNumberImage(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.Oman.smallImageResourceId,
                    plateNumber = plateNumber,
                    color = pure_black_color,
                    bgColor = color_F6BA0B
                )
            } else if (plateType == VehiclePlateTypes.Qatar.id) {
                PlateQatar(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.Qatar.smallImageResourceId,
                    plateNumber = plateNumber,
                    color = pure_black_color
                )
            }
        }

        // Consulate plates need only the number. plateCode and plateType are not consulted here,
        // apart from the earlier negative check.
        VehicleCategories.Consulate.id.toString(), VehicleCategoryId.ConsulateAuthority.code.lowercase() -> {
            ConsulatePlateView(
                plateNumber = plateNumber
            )
        }

        // Classic plates likewise take only the number.
        VehicleCategories.Classic.id.toString() ,VehicleCategoryId.Classical.code.lowercase() ->{
            ClassicPlateType(plateNumber = plateNumber)
        }

        // Motorcycle branches compare against MotorVehiclePlateTypes ids, not VehiclePlateTypes,
        // so the meaning of plateType here depends on that table's numbering.
        VehicleCategories.MotorCycle.id.toString() , VehicleCategoryId.Motorcycle.code.lowercase(),VehicleCategoryId.EntertainmentMotorcycle.code.lowercase(),->{

            if (plateType == MotorVehiclePlateTypes.AbuDhabi.id) {
                // Among the motorcycle layouts, only Abu Dhabi and Dubai pass plateCode, as
                // plateTypeText. Saudia forwards it through the car layout at the end of this
                // branch.
                MotorPlateNoBottomCenterAndCodeTopLeft(
                    bgImageResId = MotorVehiclePlateTypes.AbuDhabi.smallImageResourceId,
                    plateNumber = plateNumber,
                    plateTypeText = plateCode
                )
            } else if (plateType == MotorVehiclePlateTypes.Dubai.id) {
                MotorPlateNoBottomCenterAndCodeTopLeft(
                    bgImageResId = MotorVehiclePlateTypes.Dubai.smallImageResourceId,
                    plateNumber = plateNumber,
                    plateTypeText = plateCode
                )
            } else if (plateType == MotorVehiclePlateTypes.Sharjah.id) {
                // Sharjah, Ajman, UaeRak, Fujairah and UmAlQuwain pass both the small image and
                // the full imageResourceId, the latter as lightBgImageResId. Ajman differs only in
                // calling MotorPlateNoTopCenter.
                MotorPlateNoBottomCenter(
                    bgImageResId = MotorVehiclePlateTypes.Sharjah.smallImageResourceId,
                    lightBgImageResId = MotorVehiclePlateTypes.Sharjah.imageResourceId,
                    plateNumber = plateNumber,
                )
            } else if (plateType == MotorVehiclePlateTypes.Ajman.id) {
                MotorPlateNoTopCenter(
                    bgImageResId = MotorVehiclePlateTypes.Ajman.smallImageResourceId,
                    lightBgImageResId = MotorVehiclePlateTypes.Ajman.imageResourceId,
                    plateNumber = plateNumber
                )

            } else if (plateType == MotorVehiclePlateTypes.UaeRak.id) {
                MotorPlateNoBottomCenter(
                    bgImageResId = MotorVehiclePlateTypes.UaeRak.smallImageResourceId,
                    lightBgImageResId = MotorVehiclePlateTypes.UaeRak.imageResourceId,
                    plateNumber = plateNumber
                )

            } else if (plateType == MotorVehiclePlateTypes.Fujairah.id) {
                MotorPlateNoBottomCenter(
                    bgImageResId = MotorVehiclePlateTypes.Fujairah.smallImageResourceId,
                    lightBgImageResId = MotorVehiclePlateTypes.Fujairah.imageResourceId,
                    plateNumber = plateNumber
                )

            } else if (plateType == MotorVehiclePlateTypes.UmAlQuwain.id) {
                MotorPlateNoBottomCenter(
                    bgImageResId = MotorVehiclePlateTypes.UmAlQuwain.smallImageResourceId,
                    lightBgImageResId = MotorVehiclePlateTypes.UmAlQuwain.imageResourceId,
                    plateNumber = plateNumber
                )

            } else if (plateType == MotorVehiclePlateTypes.Kuwait.id) {
                // Kuwait and Bahrain share one layout that takes just the small image and the
                // number.
                MotorPlateNoBottomCenterAndPlateImageCenter(
                    bgImageResId = MotorVehiclePlateTypes.Kuwait.smallImageResourceId,
                    plateNumber = plateNumber
                )

            } else if (plateType == MotorVehiclePlateTypes.Bahrain.id) {
                MotorPlateNoBottomCenterAndPlateImageCenter(
                    bgImageResId = MotorVehiclePlateTypes.Bahrain.smallImageResourceId,
                    plateNumber = plateNumber
                )

            } else if (plateType == MotorVehiclePlateTypes.Oman.id) {
                // Oman uses a variant whose image parameter is named bgImageResIdForMotorCycle.
                MotorPlateNoBottomCenterWithBackground(
                    bgImageResIdForMotorCycle = MotorVehiclePlateTypes.Oman.smallImageResourceId,
                    plateNumber = plateNumber
                )
            } else if (plateType == MotorVehiclePlateTypes.Saudia.id) {
                // Saudia is matched by the motorcycle id but drawn with the car layout and the
                // VehiclePlateTypes Saudia image, and it also passes plateCode.
                PlateCodeNumberImage(
                    alphaCodeText = plateCode,
                    bgImageResId = VehiclePlateTypes.Saudia.smallImageResourceId,
                    plateNumber = plateNumber
                )

            }
        }

    }
}
