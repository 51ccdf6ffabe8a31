package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6BA0B
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

/*
 * The plate drawings that DisplayEmirateSpecificPlate and PlateByType pick by emirate and vehicle
 * category. Each name tells the order of its parts from left to right (code, emirate image, number)
 * or, for the motorcycle plates, where the number sits. `color` is the colour of the plate's text and
 * outline (PlateByType passes the selection colour), `bgColor` the colour of the plate itself.
 */

/** Motorcycle plates, by the same emirate ids as [VehiclePlateTypes]. */
enum class MotorVehiclePlateTypes(
    val imageResourceId: Int,
    val label: String,
    val id: Int,
    val smallImageResourceId: Int,
) {
    AbuDhabi(R.drawable.uae_ad, "Abu Dhabi", 1, R.drawable.abudhabi_plate_icon),
    Dubai(R.drawable.dubai_plate_image, "Dubai", 2, R.drawable.dubai_plate_icon),
    Sharjah(R.drawable.motor_simple_uae_icon, "Sharjah", 3, R.drawable.sharjah_plate_icon),
    Ajman(R.drawable.motor_ajman_icon, "Ajman", 4, R.drawable.ajman_plate_icon),
    UmAlQuwain(R.drawable.motor_um_al_quwain_icon, "Umm Al Quwain", 5, R.drawable.uae_um_al_plate_icon),
    UaeRak(R.drawable.motor_ras_icon, "UAE Rak", 6, R.drawable.rak_plate_icon),
    Fujairah(R.drawable.motor_fajira_icon, "Fujairah", 7, R.drawable.fujairah_plate_icon),
    Saudia(R.drawable.saudia, "Saudia", 8, R.drawable.ksa_plate_icon),
    Bahrain(R.drawable.motor_bahrain_full_row, "Bahrain", 10, R.drawable.motor_bahrain_full_row),
    Kuwait(R.drawable.motor_kwait_full_row, "Kuwait", 11, R.drawable.motor_kwait_full_row),
    Oman(R.drawable.oman, "Oman", 12, R.drawable.oman_plate_icon)
}

@Composable
private fun PlateRow(color: Color, bgColor: Color, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .height(40.dp)
            .widthIn(min = 120.dp)
            .background(bgColor, RoundedCornerShape(6.dp))
            .border(1.dp, color, RoundedCornerShape(6.dp))
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        content = content
    )
}

@Composable
private fun MotorPlateBox(color: Color, bgColor: Color, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .width(72.dp)
            .height(56.dp)
            .background(bgColor, RoundedCornerShape(6.dp))
            .border(1.dp, color, RoundedCornerShape(6.dp))
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
        content = content
    )
}

@Composable
private fun PlateText(text: String, color: Color) {
    Text(
        text = text,
        color = color,
        maxLines = 1,
        style = RtaOneTheme.typography.semiBoldHeading.copy(
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    )
}

@Composable
private fun PlateImage(@DrawableRes resId: Int, modifier: Modifier = Modifier.size(24.dp)) {
    Image(
        painter = painterResource(id = resId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun PlateCodeImageNumber(
    alphaCodeText: String = "",
    @DrawableRes bgImageResId: Int,
    plateNumber: String = "",
    color: Color = color_53565A,
    bgColor: Color = pure_white_color
) {
    PlateRow(color, bgColor) {
        PlateText(alphaCodeText, color)
        PlateImage(bgImageResId)
        PlateText(plateNumber, color)
    }
}

@Composable
fun PlateCodeNumberImage(
    alphaCodeText: String = "",
    @DrawableRes bgImageResId: Int,
    plateNumber: String = "",
    color: Color = color_53565A,
    bgColor: Color = pure_white_color
) {
    PlateRow(color, bgColor) {
        PlateText(alphaCodeText, color)
        PlateText(plateNumber, color)
        PlateImage(bgImageResId)
    }
}

@Composable
fun PlateImageCodeNumber(
    alphaCodeText: String = "",
    @DrawableRes bgImageResId: Int,
    plateNumber: String = "",
    color: Color = color_53565A,
    bgColor: Color = pure_white_color
) {
    PlateRow(color, bgColor) {
        PlateImage(bgImageResId)
        PlateText(alphaCodeText, color)
        PlateText(plateNumber, color)
    }
}

/** Bahrain plates carry no code: the emblem, then the number. */
@Composable
fun PlateBahrain(
    @DrawableRes bgImageResId: Int,
    plateNumber: String = "",
    color: Color = color_53565A,
    bgColor: Color = pure_white_color
) {
    PlateRow(color, bgColor) {
        PlateImage(bgImageResId)
        PlateText(plateNumber, color)
    }
}

/** Qatar plates: the emblem at the left, the number, then the code. */
@Composable
fun PlateQatar(
    alphaCodeText: String = "",
    @DrawableRes bgImageResId: Int,
    plateNumber: String = "",
    color: Color = color_53565A,
    bgColor: Color = pure_white_color
) {
    PlateRow(color, bgColor) {
        PlateImage(bgImageResId)
        PlateText(plateNumber, color)
        PlateText(alphaCodeText, color)
    }
}

/** Consulate plates show the number only. */
@Composable
fun ConsulatePlateView(plateNumber: String = "") {
    PlateRow(color_53565A, pure_white_color) {
        PlateText(plateNumber, pure_black_color)
    }
}

/** Classic plates: the number in white on a black plate, whatever the emirate. */
@Composable
fun ClassicPlateType(plateNumber: String = "") {
    PlateRow(pure_black_color, pure_black_color) {
        PlateText(plateNumber, pure_white_color)
    }
}

/** Motorcycle plate: the code at the top left beside the emblem, the number at the bottom centre. */
@Composable
fun MotorPlateNoBottomCenterAndCodeTopLeft(
    @DrawableRes bgImageResId: Int,
    plateNumber: String = "",
    plateTypeText: String = "",
    color: Color = color_53565A
) {
    MotorPlateBox(color, pure_white_color) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlateText(plateTypeText, color)
            PlateImage(bgImageResId, Modifier.size(18.dp))
        }
        PlateText(plateNumber, color)
    }
}

/** Motorcycle plate: the emblem and the emirate's row at the top, the number at the bottom centre. */
@Composable
fun MotorPlateNoBottomCenter(
    @DrawableRes bgImageResId: Int,
    @DrawableRes lightBgImageResId: Int,
    plateNumber: String = "",
    color: Color = color_53565A
) {
    MotorPlateBox(color, pure_white_color) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlateImage(bgImageResId, Modifier.size(18.dp))
            PlateImage(lightBgImageResId, Modifier.height(18.dp).weight(1f))
        }
        PlateText(plateNumber, color)
    }
}

/** Motorcycle plate: the number at the top centre, the emblem and the emirate's row below it. */
@Composable
fun MotorPlateNoTopCenter(
    @DrawableRes bgImageResId: Int,
    @DrawableRes lightBgImageResId: Int,
    plateNumber: String = "",
    color: Color = color_53565A
) {
    MotorPlateBox(color, pure_white_color) {
        PlateText(plateNumber, color)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlateImage(bgImageResId, Modifier.size(18.dp))
            PlateImage(lightBgImageResId, Modifier.height(18.dp).weight(1f))
        }
    }
}

/** Motorcycle plate: the emblem in the centre, the number at the bottom centre. */
@Composable
fun MotorPlateNoBottomCenterAndPlateImageCenter(
    @DrawableRes bgImageResId: Int,
    plateNumber: String = "",
    color: Color = color_53565A
) {
    MotorPlateBox(color, pure_white_color) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            PlateImage(bgImageResId, Modifier.height(20.dp))
        }
        PlateText(plateNumber, color)
    }
}

/** Motorcycle plate on a yellow plate: the emblem at the top, the number at the bottom centre. */
@Composable
fun MotorPlateNoBottomCenterWithBackground(
    @DrawableRes bgImageResIdForMotorCycle: Int,
    plateNumber: String = "",
    color: Color = pure_black_color
) {
    MotorPlateBox(color, color_F6BA0B) {
        PlateImage(bgImageResIdForMotorCycle, Modifier.height(20.dp))
        PlateText(plateNumber, color)
    }
}
