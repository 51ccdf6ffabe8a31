/*
 * Lays out a fixed country code box beside an editable mobile number field in one row, each column
 * captioned by a small grey label. The caller owns the number: the field shows phoneNumber and
 * hands each edit to onChangePhoneNumber, so the text only changes when the caller passes a new
 * phoneNumber back. isEnablePhoneNumber decides whether the field accepts edits.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9

// Country code card shown next to the mobile number field.
@Composable
internal fun CountryDetails(
    onChangePhoneNumber: (String) -> Unit = {},
    phoneNumber: String = "",
    isEnablePhoneNumber: Boolean

) {
    // Top alignment lines the two columns up at their captions, which share one style and size,
    // and the 5 dp bottom padding separates the row from what follows.
    Row(
        Modifier.padding(start = 0.dp, end = 0.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Text(
                stringResource(R.string.common_code),
                modifier = Modifier.padding(top = 0.dp),
                style = RtaOneTheme.typography.headingTwoRegular,
                color = color_53565A,
                fontSize = 11.sp
            )

            // The card is fixed at 48 dp high and holds only a string resource, not an input, so
            // the country code cannot be edited here.
            Card(
                Modifier
                    .padding(top = 4.dp)
                    .height(height = 48.dp), colors = CardDefaults.cardColors(
                    containerColor = pure_white_color
                ),
                border = BorderStroke(1.dp, color_A7A9A9),
                shape = RoundedCornerShape(6.dp)
            ) {
                Text(stringResource(R.string.uae_country_code))
            }

        }

        Column {
            // Every asterisk is stripped from the shared label resource before it is shown.
            Text(
                stringResource(R.string.common_mobile_number_input_label).replace("*",""),
                modifier = Modifier.padding(top = 0.dp),
                style = RtaOneTheme.typography.headingTwoRegular,
                color = color_53565A,
                fontSize = 11.sp
            )

            // The 8 dp start padding spaces the field from the code card. The identity inputFilter
            // passes text through unchanged, and isError is fixed at false. KeyboardType.Number
            // and ImeAction.Done are hints to the on-screen keyboard.
            RTAOneTextField(
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),



                placeholderText = stringResource(R.string.common_mobile_number_input_placeholder),
                value = phoneNumber,
                backgroundColor = color_A7A9A9,
                isError = false,
                inputFilter = { it },
                focusEvent = "",
                changeEvent = "",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                onTextChange = onChangePhoneNumber,
                isTextFieldEnabled = isEnablePhoneNumber
            )
        }
    }
}
