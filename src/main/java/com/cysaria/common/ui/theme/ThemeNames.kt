// The theme names that the callers use beside the ones Color.kt declares: the same palette under
// the callers' spellings (color_X for Color_X, camelCase for snake_case), and the few colours it lacked.
package com.cysaria.common.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.cysaria.common.R

/**
 * Each name here is only another handle on a colour declared elsewhere, so it holds the same Color
 * value; to change a shade, change the declaration it points to, not this line. These first six
 * keep a capital first letter before the snake_case name they alias.
 */
val Blue_color_10 = blue_color_10
val Gray_color_100 = gray_color_100
val Gray_color_80 = gray_color_80
val Pure_black_color = pure_black_color
val Pure_blue_color = pure_blue_color
val Pure_white_color = pure_white_color
/**
 * camelCase spellings of the snake_case or PascalCase palette names; several palette colours can
 * be reached under two or three names, for example pure_black_color through Pure_black_color,
 * pureBlackColor and AppBlack.
 */
val blueColor10 = blue_color_10
val blueColor20 = blue_color_20
/**
 * colorBorder here and color_Border further down both read Color_Border, so the two can never
 * differ.
 */
val colorBorder = Color_Border
val extraLightGrayColor = ExtraLightGrayColor
val grayColor10 = gray_color_10
val grayColor100 = gray_color_100
val grayColor20 = gray_color_20
val grayColor50 = gray_color_50
val grayColor70 = gray_color_70
val infoBoxBackgroundColor = InfoBoxBackgroundColor
val infoBoxBorderColor = InfoBoxBorderColor
val pureBlackColor = pure_black_color
val pureBlueColor = pure_blue_color
val pureRedColor = pure_red_color
val pureWhiteColor = pure_white_color
val semiTransparentGrayColor = SemiTransparentGrayColor
val textColorGray = TextColorGray
/**
 * A snake_case twin of textColorGray; both read TextColorGray.
 */
val text_color_gray = TextColorGray
/**
 * From here on, each color_X name mirrors a Color_X declaration one for one and keeps its suffix
 * exactly as written, letter case included, as in color_1c4696 for Color_1c4696.
 */
val color_BACKGROUND_GRAY = COLOR_BACKGROUND_GRAY
val color_black = Color_black
val color_gray = Color_gray
val color_gray_clair = Color_gray_clair
val color_171C8F = Color_171C8F
val color_Link = Color_Link
val color_8E8F4 = Color_8E8F4
val color_gray_fonc = Color_gray_fonc
val color_white = Color_white
val color_red = Color_red
val color_A2A4D2 = Color_A2A4D2
val color_989A9C = Color_989A9C
/**
 * The utils package declares a color_4FAE5E with this same value, and a color_A7A9A9 like the one
 * further down. A file that star-imports both packages and then uses either name gets an ambiguity
 * error, so import one of them explicitly.
 */
val color_4FAE5E = Color_4FAE5E
val color_CACBCB = Color_CACBCB
val color_E71425 = Color_E71425
val color_F9F9F9 = Color_F9F9F9
val color_D3D4D4 = Color_D3D4D4
val color_D9D9D9 = Color_D9D9D9
val color_53565A = Color_53565A
val color_F5F5F5 = Color_F5F5F5
val color_8B8DC7 = Color_8B8DC7
val color_EA2428 = Color_EA2428
val color_181F93 = Color_181F93
val color_F6F6F6 = Color_F6F6F6
val color_000B22 = Color_000B22
val color_E2E2E2 = Color_E2E2E2
val color_E30613 = Color_E30613
val color_FFF8EA = Color_FFF8EA
val color_FFF7EB = Color_FFF7EB
val color_FF9800 = Color_FF9800
val color_FD7022 = Color_FD7022
val color_1BAFB7 = Color_1BAFB7
val color_1162DD = Color_1162DD
val color_FFCFE0F8 = Color_FFCFE0F8
val color_CE19AB = Color_CE19AB
val color_BABBBD = Color_BABBBD
val color_75787B = Color_75787B
val color_88B0EE = Color_88B0EE
val color_E7EFFC = Color_E7EFFC
val color_D1D2E9 = Color_D1D2E9
val color_EDEEEE = Color_EDEEEE
val color_Border = Color_Border
val color_Dark_Border = Color_Dark_Border
val color_E8E8F4 = Color_E8E8F4
val color_E5E5E5 = Color_E5E5E5
val color_DDDDDE = Color_DDDDDE
val color_A9AAAC = Color_A9AAAC
val color_A7D7AE = Color_A7D7AE
val color_EDF7EF = Color_EDF7EF
val color_FDE7E9 = Color_FDE7E9
val color_F38992 = Color_F38992
val color_FFF3ADB3 = Color_FFF3ADB3
val color_7477BC = Color_7477BC
val color_4549A5 = Color_4549A5
val color_4E5660 = Color_4E5660
val color_61B66E = Color_61B66E
val color_5D60B1 = Color_5D60B1
val color_FEDB95 = Color_FEDB95
val color_888888 = Color_888888
val color_877156 = Color_877156
val color_BDBDBD = Color_BDBDBD
val color_F6BA0B = Color_F6BA0B
val color_FF9B63 = Color_FF9B63
val color_87898B = Color_87898B
val color_4449A5 = Color_4449A5
val color_EEEEEE = Color_EEEEEE
val color_0277B4 = Color_0277B4
val color_EBEEE9 = Color_EBEEE9
val color_333333 = Color_333333
val color_444444 = Color_444444
val color_64676B = Color_64676B
val color_72BE7E = Color_72BE7E
val color_CBCCCD = Color_CBCCCD
val color_666666 = Color_666666
val color_E1E1E1 = Color_E1E1E1
val color_263646 = Color_263646
val color_CCCCCC = Color_CCCCCC
val color_2E3399 = Color_2E3399
val color_A5A8A8 = Color_A5A8A8
val color_E6E7F1 = Color_E6E7F1
val color_7C9DE1 = Color_7C9DE1
val color_1c4696 = Color_1c4696
val color_d2864f = Color_d2864f
val color_DCDDDD = Color_DCDDDD
val color_6F7588 = Color_6F7588
val color_00b447 = Color_00b447
val color_E1AF36 = Color_E1AF36
val color_FD8D4E = Color_FD8D4E
val color_2551d3 = Color_2551d3
val color_1E1771 = Color_1E1771
val color_BE9BE1 = Color_BE9BE1
val color_F2EBF9 = Color_F2EBF9
val color_EDB72B = Color_EDB72B
/**
 * Role names that point at hex-named colours rather than at a palette role; each shares its value
 * with the matching color_X above, e.g. LightYellow equals color_FFF8EA.
 */
val LightYellow = Color_FFF8EA
val app_ui_color_05 = Color_F6F6F6
val AppBlack = pure_black_color
val AppWhite = pure_white_color
val Black = Color_black
val blueDark = Color_171C8F
val orange = Color_FF9800
/**
 * red_error_color, color_red_bc2 and color_E71425 are three names for one colour.
 */
val red_error_color = Color_E71425
val label_separator_color = Color_D3D4D4
val color_gray_graphics = Color_gray
val color_red_bc2 = Color_E71425
val Color_eee_20 = Color_EDEEEE
/**
 * color_X names for the sixteen colours declared in ThemeColors.kt, kept in that file's order.
 */
val color_00268E = Color_00268E
val color_212121 = Color_212121
val color_5E5E5E = Color_5E5E5E
val color_FFFFFF = Color_FFFFFF
val color_55565D = Color_55565D
val color_565697 = Color_565697
val color_697AFF = Color_697AFF
val color_9C9C9C = Color_9C9C9C
val color_A7A9A9 = Color_A7A9A9
val color_D1D3D4 = Color_D1D3D4
val color_D6001C = Color_D6001C
val color_EEEFEF = Color_EEEFEF
val color_F7F7F7 = Color_F7F7F7
val color_FDD216 = Color_FDD216
val color_FF4838 = Color_FF4838
val color_FF5E65 = Color_FF5E65

/** The app's own typeface (res/font/rta_*) in its four weights. */
val rtaOneTypography = FontFamily(
    Font(R.font.rta_light, FontWeight.Light),
    Font(R.font.rta_regular, FontWeight.Normal),
    Font(R.font.rta_bold, FontWeight.Bold),
    Font(R.font.rta_black, FontWeight.Black),
)

/**
 * The same FontFamily object as rtaOneTypography, under the name that VLDLTypography.tab reads;
 * the two can be used interchangeably.
 */
val rtaOneFontFamily = rtaOneTypography

/** The text styles read through RtaOneTheme.typography; the defaults of RtaOneTypography unless a provider sets others. */
val LocalTypography = androidx.compose.runtime.staticCompositionLocalOf { RtaOneTypography() }
