/*
 * Lays out mobile number entry as a row with a fixed +971 prefix label followed by a single-line
 * phone field. The field shows the state's mobileNumber and sends each edit through
 * MobileNumberEventHandler to the view model. The view model must update that state for the typed
 * text to appear.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.CourierEventsKey
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color

@Composable
internal fun OtherEmiratesMobileNumberRow(
    viewModel: OtherEmirateViewModel,
    state: State<OtherEmirateState>
) {
    // Vertical centering lines the prefix up with the field's text so the two read as one line,
    // and the transparent background shows whatever lies behind the row.
    Row(
        modifier = Modifier.background(Color.Transparent),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed UAE dialing prefix shown before the number input
        Text(text = "+971",
            Modifier
                .padding(start = 12.dp, top = 5.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 13.sp,
            )
        )
        // Reading state.value here makes the row recompose whenever the state changes, and each
        // recomposition builds a new handler. The key is the enum constant's name, so renaming
        // MobileNumberChanged also changes this key string.
        RTAOneTextField(
            placeHolderText = stringResource(id = R.string.common_mobile_number_input_placeholder),
            textValue = state.value.mobileNumber,
            backgroundColor = Color.Transparent,
            withShadow = false,
            onValueChange = MobileNumberEventHandler(viewModel),
            errorMessage = "",
            textFieldKeyValue = CourierEventsKey.MobileNumberChanged.name,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
        )
    }
}
