package com.cysaria.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** 16 sp regular text with a 20 sp line height (info sheet paragraphs). */
val RtaOneTypography.font16Normal20: TextStyle
    get() = headingTwoRegular.copy(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)

/** 16 sp regular text with a 23 sp line height (info sheet paragraphs beside an image). */
val RtaOneTypography.font16Normal23: TextStyle
    get() = headingTwoRegular.copy(fontSize = 16.sp, lineHeight = 23.sp, fontWeight = FontWeight.Normal)

/** The smallest text, semi-bold (medium): placeholders of compact pickers. */
val RtaOneTypography.smallestSemiMedium: TextStyle
    get() = headingTwoRegular.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium)

/** Body text in medium weight (captions of recharge cards). */
val RtaOneTypography.mediumBody: TextStyle
    get() = bodyRegular.copy(fontWeight = FontWeight.Medium)
