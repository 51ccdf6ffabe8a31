/*
 * Draws the company part of the owned plate transfer form: a trade licence number field, a country
 * code card beside a mobile number field, and a licence source picker. Every value shown is read
 * from the StepperOwnedPlateStates passed in, and the composable keeps no state of its own. Typing
 * sends the new text up through onAction with the keys "OnTradeLicenseNumberChanged" or
 * "OnPhoneNumberChanged", so a field only shows the new text once the caller updates the state and
 * this recomposes. Tapping the picker only calls onOpenLicenceSourceBottomSheet, and the chosen
 * source comes back later as state.selectedTradeLicense.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.transferPlateNumber.filters.SelectPlateSpinner

// This part of the screen file holds the company section of the owned plate stepper:
// the trade licence fields, the company phone number fields and the licence source picker.
@Composable
fun CompanyFields(
    state: StepperOwnedPlateStates,
    onAction: (String, Any) -> Unit,
    onOpenLicenceSourceBottomSheet: () -> Unit
) {
    // The picker shows the description of the selected trade licence, or empty text while none is
    // selected, so it stays blank until the bottom sheet result reaches the state.
    val selectPickerDataTextData =
        (state.selectedTradeLicense?.description ?: "").let {
            // The text is 13sp with includeFontPadding turned off, which removes the platform's
            // extra font padding so a single line sits evenly inside the 54dp picker container.
            SelectPickerDataTextData(
                text = it,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp, platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
            )
        }
    // This is rebuilt on every recomposition from the current selection. It gives 16dp after the
    // trailing icon.
    val selectPickerData = SelectPickerData(
        trailingIconPaddingEnd = 16,
        textData = selectPickerDataTextData,
        containerHeight = 54.dp
    )
    // From top to bottom the children are: the licence number label and field, the code and mobile
    // row, then the licence source label and picker.
    Column {
        /*Company trade license number label*/
        Text(
            text = stringResource(id = R.string.transfer_service_trade_license_number),
            modifier = Modifier.padding(top = 16.dp, start = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular
                .copy(fontSize = 12.sp),
        )
        // The stroke changes from color_D3D4D4 to color_171C8F as soon as the text is not empty.
        // isError is fixed at false, so this field never shows an error state. Each change is
        // passed on as it arrives, and no length or format check is done here.
        RTAOneTextField(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            hint = "",
            otpCharacters = state.tradeLicenseNumber,
            strokeColor = if (state.tradeLicenseNumber.isEmpty()) color_D3D4D4 else color_171C8F,
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onOtpChanged = {
                onAction("OnTradeLicenseNumberChanged", it)
            }
        )
        /*Mobile number fields*/
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)) {
            /*Country code  field*/
            Column() {
                /*Country code label*/
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_code),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 11.sp
                )
                /*Country code card*/
                Card(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(48.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, color = color_A7A9A9),
                ) {
                    /*Country code and dropdown icon row*/
                    Row(
                        modifier = Modifier
                            .background(Color.White)
                            .padding(
                                horizontal = 10.dp,
                                vertical = 16.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The code is shown with a "+" in front, so a countryCode of "44" appears
                        // as "+44". It is kept to one line with an ellipsis, so a long value is
                        // cut short instead of wrapping inside the fixed 48dp card.
                        Text(
                            text = "+${state.countryCode}",
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color,
                                fontSize = 13.sp
                            ),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The arrow is decorative and has a null contentDescription, so screen
                        // readers skip it. The card has no click handler here, so tapping the code
                        // or the arrow does nothing in this composable.
                        Icon(
                            painter = painterResource(com.cysaria.common.R.drawable.ic_arrow_drop_down),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 10.dp),
                        )
                    }
                }
            }
            /*Mobile number field*/
            Column() {
                /*Mobile number label*/
                Text(
                    text = stringResource(id = R.string.transfer_plate_mobile_number),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 11.sp
                )
                /*Mobile number field*/
                RTAOneTextField(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 4.dp)
                        .height(48.dp),
                    hint = stringResource(id = com.cysaria.common.R.string.common_enter_valid_mobile_num),
                    otpCharacters = state.mobileNumber,
                    strokeColor = if (state.mobileNumber.isEmpty()) color_D3D4D4 else color_171C8F,
                    isError = state.showPhoneError,
                    keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    onOtpChanged = {
                        onAction("OnPhoneNumberChanged", it)
                    }
                )
                /*Mobile number error message*/
                AnimatedVisibility(visible = state.showPhoneError) {
                    // The message shows and hides with the same showPhoneError flag that sets
                    // isError on the mobile field, so the red text and the field's error state
                    // always match. Its content is aligned to the start of the mobile number
                    // column.
                    Row(modifier = Modifier.align(Alignment.Start)) {
                        // The 8dp start padding matches the start padding of the mobile field, so
                        // the message lines up under the field's left edge instead of under the
                        // country code card.
                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.common_enter_valid_number),
                            modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                            color = color_E71425,
                            style = RtaOneTheme.typography.bodyRegular,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
        /*Company License source label*/
        Text(
            text = stringResource(id = R.string.transfer_plate_company_license_source),
            modifier = Modifier.padding(top = 10.dp, start = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular
                .copy(fontSize = 12.sp),
        )
        /*License source picker*/
        SelectPlateSpinner(
            text = stringResource(id = R.string.transfer_plate_company_license_source),
            data = selectPickerData,
        ) {
            // The picker uses the same label string as its caption and only opens the bottom
            // sheet. Nothing is written to the state here; a choice made in the sheet has to
            // update selectedTradeLicense before its description shows in the picker.
            onOpenLicenceSourceBottomSheet()
        }
    }
}
