/*
 * Renders a vehicle plate entry form inside a card: an optional country dropdown, then emirate and
 * category dropdowns plus an optional plate code dropdown when the details mark UAE as selected,
 * and finally a plate number field. The composable keeps no state of its own. Every shown value is
 * read from the SourceDetails passed in, and every user action leaves through the callbacks, so
 * the caller must update the details for a choice or typed text to appear. Each dropdown tap hides
 * the soft keyboard and passes a PlateLookUpTypes value so the caller can open the matching
 * picker.
 */
package com.cysaria.services.salik.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

@Composable
fun VehiclePlateDetailSection(
    onClickSheet: (PlateLookUpTypes) -> Unit = {},
    details: SourceDetails = SourceDetails(),
    onValueChange: (String) -> Unit = {},
    isShowCountryField: Boolean = true
) {
    // The controller can be null, which is why each onClick calls hide through a safe call.
    val localSoftwareKeyboard = LocalSoftwareKeyboardController.current
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp, vertical = 0.dp)

    // The unspecified background and zero elevation give the card no set fill and no shadow.
    val backgroundColor = Color.Unspecified
    val elevation = 0.dp

    Card(
        modifier = modifier,
        backgroundColor = backgroundColor,
        elevation = elevation,

        ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 0.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every dropdown value uses textStyle with its font size replaced by this 12.sp value.
            val fontSize = 12.sp
            val textStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
            if (isShowCountryField) {
                CustomDropDown(
                    label = stringResource(R.string.common_country),
                    dropDownValue = details.country,
                    dropDownPlaceHolder = stringResource(R.string.select_your_country_text),
                    valueStyle = textStyle.copy(fontSize = fontSize),
                    onClick = {
                        localSoftwareKeyboard?.hide()
                        onClickSheet(PlateLookUpTypes.Country)
                    }
                )
            }
            // This check does not depend on isShowCountryField, so the emirate and category
            // dropdowns still appear with the country field hidden if the details mark UAE as
            // selected.
            if (details.isSelectedUAE) {
                CustomDropDown(
                    label = stringResource(com.cysaria.services.R.string.link_salik_account_emirate_lable),
                    dropDownValue = details.emirate,
                    dropDownPlaceHolder = stringResource(R.string.common_emirate_placeholder),
                    valueStyle = textStyle.copy(fontSize = fontSize),
                    onClick = {
                        localSoftwareKeyboard?.hide()
                        onClickSheet(PlateLookUpTypes.Emirate)
                    }
                )
                CustomDropDown(
                    label = stringResource(R.string.common_category),
                    dropDownValue = details.category,
                    dropDownPlaceHolder = stringResource(R.string.common_select_category),
                    valueStyle = textStyle.copy(fontSize = fontSize),
                    onClick = {
                        localSoftwareKeyboard?.hide()
                        onClickSheet(PlateLookUpTypes.Category)
                    }
                )
                // Plate code appears only when both isSelectedUAE and isShowPlateCode are true.
                if (details.isShowPlateCode) {
                    CustomDropDown(
                        label = stringResource(com.cysaria.services.R.string.plate_code_label),
                        dropDownValue = details.plateCode,
                        dropDownPlaceHolder = stringResource(R.string.common_plate_code_placeholder),
                        valueStyle = textStyle.copy(fontSize = fontSize),
                        onClick = {
                            localSoftwareKeyboard?.hide()
                            onClickSheet(PlateLookUpTypes.PlateCode)
                        }
                    )
                }
            }
            // The plate number field is always shown, with a number keyboard and a Done action.
            // Its text comes from details.plateNumber, so typed input shows only after the caller
            // applies the value it gets through onValueChange. Error display is turned off here.
            GenericTextInputLayout(
                text = details.plateNumber,
                placeHolder = stringResource(R.string.common_plate_number_placeholder),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                ),
                onTextChange = onValueChange,
                trailingIcon = {},
                isError = false,
                errorMessage = ""
            )
            // Adds a 10.dp gap below the plate number field.
            Spacer(modifier = Modifier.height(10.dp))

        }

    }
}

/**
 * Calls the section with every default parameter, so the preview shows the country dropdown and
 * whichever other fields the default SourceDetails enables.
 */
@Composable
@Preview
private fun PreviewVehiclePlateDetailSectionUpdated() {
    VehiclePlateDetailSection()
}
