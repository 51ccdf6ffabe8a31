/*
 * Holds the styling and text settings for a phone-number input card with a country-code part, with
 * defaults for every value. Sizes are stored as plain integers and become dp only inside the
 * derived modifiers, which are rebuilt from the current values whenever an instance is created,
 * including through copy.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cysaria.common.R

/**
 * Weights such as 0.5f for the country code and 2f for the text field are only stored here.
 */
data class PhoneNumberWithCountryCodeData(
    //Card
    val cardHorizontalMargin: Int = 10,
    val cardVerticalMargin: Int = 5,
    val cornerRadius: Int = 10,
    val backgroundColor: Color = Color.White,
    val cardElevation: Int = 0,
    val cardBorderColor: Color = Color.LightGray,
    val borderWidth: Int = 1,

    //Main Row
    val mainRowHorizontalPadding: Int = 10,
    val countryCodeRowWeight: Float = .5f,
    val startPaddingDropdownIcon: Int = 10,
    val resIdDropDownIcon: Int = R.drawable.ic_arrow_drop_down,

    //Divider
    val dividerColor: Color = Color.LightGray,

    val phoneNumberTextFieldWeight: Float = 2f,
    val textFieldPlaceholder: String = "Phone number",
    val optionalTextTxt: String = "(optional)",
    val optionalTextModifierWeight: Float = 0.6f,
    val optionalTextFontSize: Int = 12,
    val value: String = "",
) {
    // Derived from the constructor values; not part of equals/hashCode/copy
    val cardModifier: Modifier = Modifier.fillMaxWidth()
        .height(IntrinsicSize.Max)
        .padding(horizontal = cardHorizontalMargin.dp, vertical = cardVerticalMargin.dp)

    /**
     * With the default 10, the row gets 10.dp of padding on each side.
     */
    val mainRowModifier: Modifier = Modifier.fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = mainRowHorizontalPadding.dp)

    /**
     * The divider is a fixed 1.dp wide, and fillMaxHeight takes its height from whatever contains
     * it.
     */
    val dividerModifier: Modifier = Modifier
        .fillMaxHeight()
        .width(1.dp)

    /**
     * These two values are the same for every instance.
     */
    val rowCenterVerticallyAlign: Alignment.Vertical = Alignment.CenterVertically
    val rowContentArrangementCenter: Arrangement.HorizontalOrVertical = Arrangement.Center
}
