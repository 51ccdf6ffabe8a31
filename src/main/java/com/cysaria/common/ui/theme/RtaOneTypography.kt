/*
 * Collects the app's text styles in one immutable value, each a Compose TextStyle that sets the
 * shared font family, a size, a line height and a weight, and most of them zero letter spacing.
 * Base styles are built directly. Variants are made by copying a base and changing one or two
 * fields, such as color, weight or line height. Kotlin lets a default argument refer only to
 * parameters declared before it, so each base must stay above the variants that copy it. A caller
 * who passes a different base gets variants built from that value, unless those variants are also
 * passed.
 */
package com.cysaria.common.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Being a data class, it gets a copy() that swaps a single style while keeping every other
 * default, along with structural equality across all the styles. Each variant inherits every field
 * it does not override. For example, caption1Bold keeps caption1Regular's 12sp size and zero
 * spacing, but changes the line height from 16.8sp to 19.2sp and the weight from Normal to Bold.
 * subTitle and subTitleRegular keep subTitleBold's 13sp size and 15sp line height and change only
 * the weight. headingTwoRegular sets no size or line height, so those values come from whatever
 * style it is merged with, or from the text defaults.
 */
data class RtaOneTypography(
    val titleBold: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Bold,
    ),

    val subTitleBold: TextStyle = TextStyle(
        fontSize = 13.sp,
        lineHeight = 15.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),

    val subTitleBoldPrimary: TextStyle = subTitleBold.copy(
        color = pure_blue_color,
    ),

    val headingTwoRegular: TextStyle = TextStyle(
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Normal,
    ),

    val bodyRegular: TextStyle = TextStyle(
        fontSize = 11.sp,
        lineHeight = 13.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp
    ),

    val title2: TextStyle = TextStyle(
        fontSize = 22.sp,
        lineHeight = 20.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp
    ),

    val body1: TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp
    ),

    val body1Bold: TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),

    val body1SemiBold: TextStyle = TextStyle(
        fontSize = 20.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = rtaOneTypography,
        letterSpacing = 0.sp,
    ),

    val body2: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp
    ),

    val body2Bold: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),

    val body2SemiBold: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 17.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = rtaOneTypography,
        letterSpacing = 0.sp,
    ),

    val caption: TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp
    ),

    val captionBold: TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),

    val semiBoldHeading: TextStyle = TextStyle(
        fontSize = 15.sp,
        lineHeight = 14.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp,
    ),

    val title2Bold: TextStyle = TextStyle(
        fontSize = 22.sp,
        lineHeight = 26.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),

    val bodyBold: TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),

    val caption1Regular: TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.8.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp
    ),

    val caption1RegularGray: TextStyle = caption1Regular.copy(color = textColorGray),

    val caption1RegularError: TextStyle = caption1Regular.copy(color = color_red),

    val caption1RegularPrimary: TextStyle = caption1Regular.copy(color = pure_blue_color),

    val caption1Bold: TextStyle = caption1Regular.copy(
        lineHeight = 19.2.sp,
        fontWeight = FontWeight.Bold,
    ),
    val caption1BoldGray: TextStyle = caption1Bold.copy(
        color = textColorGray,
    ),

    val caption2Regular: TextStyle = TextStyle(
        fontSize = 10.sp,
        lineHeight = 14.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp
    ),

    val caption2RegularGray: TextStyle = caption2Regular.copy(color = textColorGray),

    val caption2RegularPrimary: TextStyle = caption2Regular.copy(color = pure_blue_color),

    val caption2Bold: TextStyle = caption2Regular.copy(fontWeight = FontWeight.Bold),

    val subheadRegular: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp
    ),

    val subheadRegularGray: TextStyle = subheadRegular.copy(color = textColorGray),

    val subheadRegularSystemGray: TextStyle = subheadRegular.copy(color = Color.Gray),

    val subheadRegularPrimary: TextStyle = subheadRegular.copy(color = pure_blue_color),

    val subheadBold: TextStyle = subheadRegular.copy(fontWeight = FontWeight.Bold),

    val subheadBoldPrimary: TextStyle = subheadBold.copy(color = pure_blue_color),

    val subheadBoldGray: TextStyle = subheadBold.copy(color = textColorGray),

    val headline: TextStyle = TextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp
    ),
    val headlineBold: TextStyle = headline.copy(fontWeight = FontWeight.Bold),
    val callout1Semibold: TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 21.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp
    ),
    val subTitle: TextStyle = subTitleBold.copy(fontWeight = FontWeight.Medium),
    val subTitleRegular: TextStyle = subTitleBold.copy(fontWeight = FontWeight.Normal),
    val headingThreeRegular: TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp
    ),
    val cardTitle: TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.sp
    ),
    val parkingTimer: TextStyle = TextStyle(
        fontSize = 20.sp,
        lineHeight = 24.sp,
        fontFamily = rtaOneTypography,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp
    ),
    val headingThreeBold: TextStyle = headingThreeRegular.copy(fontWeight = FontWeight.Bold),
)
