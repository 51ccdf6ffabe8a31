/*
 * Renders pieces of a profile details screen: a two-option picker for the preferred communication
 * language, and two text styles for field labels and titles. The picker keeps no state of its own.
 * It shows the selection it is given in userPreferLang and reports taps through
 * onChangePreferLanguage, so the caller must store the new value and pass it back for the
 * selection to move.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.radioButtons.SingleRadioButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.services.dao.salik.activateTag.PreferLanguage

@Composable
internal fun PreferCommunicationLanguage(
    onChangePreferLanguage:(PreferLanguage)->Unit={},
    userPreferLang:PreferLanguage=PreferLanguage.Arabic
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(60.dp)
    ) {
        // Selection is computed by equality with userPreferLang. With the default Arabic, English
        // starts unselected. Tapping it only sends English to the callback, and the button turns
        // on after the caller passes English back in.
        SingleRadioButton(
            text = stringResource(id = R.string.common_english),
            selected = userPreferLang== PreferLanguage.English,
            onClick = {
                onChangePreferLanguage(PreferLanguage.English)
            }
        )
        SingleRadioButton(
            text = stringResource(id = R.string.common_arabic),
            selected = userPreferLang== PreferLanguage.Arabic,
            onClick = {
                onChangePreferLanguage(PreferLanguage.Arabic)
            }
        )
    }


}

/**
 * Draws a grey 12sp label with 16dp of top padding. It falls back to the mobile number label
 * string when no text is given.
 */
@Composable
internal fun HeadingText(str:String=stringResource(id = R.string.common_mobile_number_input_label)) {
    // The text is str as passed, so a later value from the caller is shown.
    Text(
        text = str,
        modifier = Modifier
            .padding(top = 16.dp),
        color = color_53565A,
        fontSize = 12.sp,
        style = RtaOneTheme.typography.bodyRegular
    )
}

/**
 * Draws a black 16sp semibold title with 14dp of side padding. Unlike HeadingText, it is public
 * rather than internal.
 */
@Composable
fun ProfileTitle(str:String=stringResource(id = R.string.common_mobile_number_input_label)) {
    // The title is str as passed, so a later value from the caller is shown.
    Text(
        text = str,
        modifier = Modifier
            .padding(start = 14.dp, top = 16.dp, end = 14.dp),
        color = pure_black_color,
        fontSize = 16.sp,
        style = RtaOneTheme.typography.semiBoldHeading
    )
}
