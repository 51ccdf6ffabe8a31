/*
 * Declares the palette as top-level Compose Color constants, then packs a subset of them into two
 * RtaOneColors sets, with LightColors as the default that LocalColors hands to composables. Some
 * constants are aliases that share another constant's value, while others repeat a hex literal on
 * their own. Two extensions on the Material3 defaults objects build checkbox and radio-button
 * colors directly from the constants, bypassing LocalColors.
 */
package com.cysaria.common.ui.theme

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Each literal is an ARGB value for Color(Long): the leading FF byte makes it fully opaque, and
 * 0X, 0x or lowercase hex digits all give identical values.
 */
val Color_black = Color(0xFF000000)
val Color_gray = Color(0xFFA7A9A9)
val Color_gray_clair = Color(0xFFC1C3C3)
val Color_171C8F = Color(0xFF171C8F)
val Color_Link = Color(0xFF1261DE)
val Color_8E8F4 = Color(0xFFE8E8F4)
val Color_gray_fonc = Color(0xFF53565A)
val Color_white = Color(0xFFFFFFFF)
val Color_red = Color(0xFFE71425)

/**
 * Some values repeat earlier ones, such as pure_black_color and Color_black, which are both
 * 0xFF000000. They are separate vals, so editing one leaves the other unchanged.
 */
val lighter_gray_form_background_color = Color(0xFFF8F8F8)
val pure_black_color      = Color(0xFF000000)
val pure_blue_color      = Color(0xFF171C8F)
val pure_white_color      = Color(0xFFFFFFFF)

val blue_color_10 = Color(0xFFE8E8F4)
val blue_color_20 = Color(0xFFD1D2E9)

val gray_color_80 = Color(0xFF75787B)
val gray_color_10 = Color(0xFFF6F6F6)
val gray_color_20 = Color(0xFFEDEEEE)
val gray_color_30 = Color(0xFFE0E0E0)
val gray_color_100 = Color(0xFF53565A)
val gray_color_50 = Color(0xFFD3D4D4)
val gray_color_70 = Color(0xFFD9D9D9)



/**
 * Shared by both palettes and by both extension functions below, so changing it also recolors
 * checkboxes and radio buttons.
 */
val purple_checkbox_color = Color(0xFF7477BC)

val pure_red_color = Color(0xFFE71425)


val Color_A2A4D2 = Color(0xFFA2A4D2)
val Color_989A9C = Color(0xFF989A9C)
val Color_4FAE5E = Color(0xFF4FAE5E)
val Color_CACBCB = Color(0XFFCACBCB)
val Color_E71425 = Color(0xFFE71425)
val Color_F9F9F9 = Color(0xFFF9F9F9)
val Color_D3D4D4 = Color(0xFFD3D4D4)
val Color_D9D9D9 = Color(0xFFD9D9D9)
val Color_53565A = Color(0xFF53565A)
/**
 * TextColorGray reads Color_53565A instead of holding its own literal, so it always equals that
 * constant. Top-level vals initialize in file order, so aliases like this one must stay below
 * their source.
 */
val TextColorGray = Color_53565A
val Color_F5F5F5 = Color(0xFFF5F5F5)
val Color_8B8DC7 = Color(0xFF8B8DC7)
val Color_EA2428 = Color(0xFFEA2428)
val Color_181F93 = Color(0XFF181F93)
val Color_F6F6F6 = Color(0xFFF6F6F6)
val COLOR_BACKGROUND_GRAY = Color_F6F6F6
/**
 * copy keeps black's RGB and changes only the alpha, giving black at 0.3 opacity, which is an
 * alpha byte of about 77 (0.3 × 255 = 76.5).
 */
val SemiTransparentGrayColor = pure_black_color.copy(alpha = 0.3f)
val ExtraLightGrayColor = Color(0xFFF1F1F1)
val Color_000B22 = Color(0xff000b22)
val Color_E2E2E2 = Color(0xFFE2E2E2)
val Color_E30613 = Color(0xFFE30613)
val Color_FFF8EA = Color(0xFFFFF8EA)
val Color_FFF7EB = Color(0xFFFFF7EB)
val Color_FF9800 = Color(0xFFFF9800)
val Color_FD7022 = Color(0xFFFD7022)
val Color_1BAFB7 = Color(0xFF1BAFB7)
val Color_1162DD = Color(0xFF1162DD)
val Color_FFCFE0F8 = Color(0xFFCFE0F8)
val Color_CE19AB = Color(0xFFCE19AB)
val Color_BABBBD = Color(0xFFBABBBD)
val Color_75787B = Color(0xFF75787B)
val Color_88B0EE = Color(0xFF88B0EE)
val Color_E7EFFC = Color(0xFFE7EFFC)
val InfoBoxBackgroundColor = Color_E7EFFC
val InfoBoxBorderColor = Color_88B0EE
val Color_D1D2E9 = Color(0xFFD1D2E9)
val Color_EDEEEE = Color(0xFFEDEEEE)
val Color_Border = Color_EDEEEE
val Color_Dark_Border = Color_D3D4D4
val Color_E8E8F4 = Color(0xFFE8E8F4)
val Color_E5E5E5 = Color(0xFFE5E5E5)
val Color_DDDDDE = Color(0xFFDDDDDE)
val Color_A9AAAC = Color(0XFFA9AAAC)
val Color_A7D7AE = Color(0xFFA7D7AE)
val Color_EDF7EF = Color(0xFFEDF7EF)
val Color_FDE7E9 = Color(0xFFFDE7E9)
val Color_F38992 = Color(0xFFF38992)
val Color_FFF3ADB3 = Color(0xFFF3DEE0)
val Color_7477BC = Color(0xFF7477BC)
val Color_4549A5 = Color(0xFF4549A5)
val Color_4E5660 = Color(0xFF4E5660)
val Color_61B66E = Color(0XFF61B66E)
val Color_5D60B1 = Color(0XFF5D60B1)
val Color_FEDB95 = Color(0XFFFEDB95)
val Color_888888 = Color(0XFF888888)
val Color_877156 = Color(0XFF877156)
val Color_BDBDBD = Color(0XFFBDBDBD)
val Color_F6BA0B = Color(0XFFF6BA0B)
val Color_FF9B63 = Color(0XFFFF9B63)
val Color_87898B = Color(0XFF87898B)
val Color_4449A5 = Color(0XFF4449A5)
val Color_EEEEEE = Color(0xFFEEEEEE)
val Color_0277B4 = Color(0XFF0277B4)
val Color_EBEEE9 = Color(0XFFEBEEE9)
val Color_333333 = Color(0xFF333333)
val Color_444444 = Color(0xFF444444)
val Color_64676B = Color(0xFF64676B)
val Color_72BE7E = Color(0xFF72BE7E)
val Color_CBCCCD = Color(0xFFCBCCCD)
val Color_666666 = Color(0xFF666666)
val Color_E1E1E1 = Color(0xFFE1E1E1)
val Color_263646 = Color(0xFF263646)
val Color_CCCCCC = Color(0xFFCCCCCC)
val Color_2E3399 = Color(0XFF2E3399)
val Color_A5A8A8 = Color(0xFFA5A8A8)
val Color_E6E7F1 = Color(0xFFE6E7F1)
val Color_7C9DE1 = Color(0XFF7C9DE1)
val Color_1c4696 = Color(0XFF1c4696)
val Color_d2864f = Color(0XFFD2864F)
val Color_DCDDDD = Color(0XFFDCDDDD)
val Color_6F7588 = Color(0xFF6f7588)
val Color_00b447 = Color(0XFF00B447)
val Color_E1AF36 = Color(0XFFE1AF36)
val Color_FD8D4E = Color(0XFFFD8D4E)
val Color_2551d3 = Color(0xFF2551D3)
val Color_1E1771 = Color(0xFF1E1771)
val Color_BE9BE1 = Color(0xFFBE9BE1)
val Color_F2EBF9 = Color(0XFFF2EBF9)
val Color_EDB72B = Color(0XFFEDB72B)

/**
 * Arguments are passed by position, so each entry's role comes only from its place among the 29,
 * with the Boolean true in 13th place. Inserting or moving one entry shifts every later one, and
 * DarkColors needs the same edit at the same place to stay identical.
 */
val LightColors = RtaOneColors(
    Color_171C8F,
    Color_171C8F,
    Color_gray_fonc,
    Color_gray,
    Color_white,
    Color_white,
    Color_red,
    Color_white,
    Color_white,
    Color_black,
    Color_black,
    Color_white,
    true,
    lighter_gray_form_background_color,
    pure_black_color,
    gray_color_10,
    gray_color_20,
    gray_color_80,
    gray_color_100,
    gray_color_50,
    gray_color_70,
    purple_checkbox_color,
    pure_blue_color,
    pure_white_color,
    pure_red_color,
    blue_color_10,
    blue_color_20,
    Color_EA2428,
    Color_181F93
)

// The dark palette currently uses the same values as the light one.
val DarkColors = RtaOneColors(
    Color_171C8F,
    Color_171C8F,
    Color_gray_fonc,
    Color_gray,
    Color_white,
    Color_white,
    Color_red,
    Color_white,
    Color_white,
    Color_black,
    Color_black,
    Color_white,
    true,
    lighter_gray_form_background_color,
    pure_black_color,
    gray_color_10,
    gray_color_20,
    gray_color_80,
    gray_color_100,
    gray_color_50,
    gray_color_70,
    purple_checkbox_color,
    pure_blue_color,
    pure_white_color,
    pure_red_color,
    blue_color_10,
    blue_color_20,
    Color_EA2428,
    Color_181F93,

)

/**
 * Because it is static, a newly provided RtaOneColors recomposes everything under its provider
 * rather than only its readers. Reads with no provider in scope get LightColors.
 */
val LocalColors = staticCompositionLocalOf<RtaOneColors> { LightColors }


@Composable
fun CheckboxDefaults.appDefaultColors(): CheckboxColors {
    return this.colors(
        checkedColor = purple_checkbox_color,
        uncheckedColor = Color_gray,
        checkmarkColor = Color.White,
    )
}

/**
 * Both disabled states use Color.LightGray, so a disabled button shows the same color whether
 * selected or not. Enabled states reuse the checkbox pair.
 */
@Composable
fun RadioButtonDefaults.appDefaultColors(): RadioButtonColors{
    return this.colors(
        selectedColor = purple_checkbox_color,
        unselectedColor = Color_gray,
        disabledSelectedColor = Color.LightGray,
        disabledUnselectedColor = Color.LightGray
    )
}
