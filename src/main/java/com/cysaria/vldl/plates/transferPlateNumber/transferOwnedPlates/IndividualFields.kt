/*
 * Draws the input block for an individual buyer: an emirates ID label and field, then a row with a
 * country code box beside a mobile number column. Every value shown is read from
 * StepperOwnedPlateStates. Edits do not change any local state; they go out through onAction as a
 * string key plus a value, so the screen updates only after the handler produces a new state. The
 * phone error flag decides both the field's error look and whether the message under it is shown.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.EmirateIdTextField

/*
 * Input fields for an individual buyer: the emirates ID field, the country code
 * and the mobile number entry with its error message.
 */
@Composable
fun IndividualFields(
    state: StepperOwnedPlateStates,
    onAction: (String, Any) -> Unit
) {
    // The outer column stacks the emirates ID section above the code and mobile row. It sets no
    // padding of its own, so each child supplies its own insets.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Its 16dp start inset equals the horizontal padding of the row below, so this label lines
        // up with the code label.
        Text(
            text = stringResource(R.string.transfer_plate_emirates_id),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )

        // Hyphens are removed before the value is sent, so "12-34" reaches the handler as "1234".
        // remember(onAction) keeps the same lambda across recompositions until a new onAction
        // instance is passed in.
        EmirateIdTextField(
            value = state.buyerEmirateId,
            onValueChange = remember(onAction) {
                { newValue: String ->
                    onAction("OnChangeEmirateIdField", newValue.replace("-", ""))
                }
            }
        )

        // The code column and the number column sit side by side with no weights, so each takes
        // the width of its content inside the 16dp side padding.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The code label and the mobile number label share the same 16dp top padding and
                // 11sp size, so both boxes below them start at the same height.
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_code),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )

                // Its 48dp height matches the mobile number field, so the code box and the field
                // line up in the row.
                Card(
                    modifier = Modifier.padding(top = 4.dp).height(48.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, color_A7A9A9)
                ) {
                    // background comes before padding in the modifier chain, so the white fill
                    // covers the padded area as well as the text.
                    Row(
                        modifier = Modifier.background(Color.White).padding(horizontal = 10.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // countryCode is shown with a leading "+" on a single line and is cut with
                        // an ellipsis if too long.
                        Text(
                            text = "+${state.countryCode}",
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color,
                                fontSize = 13.sp
                            )
                        )
                        // The arrow is only drawn. Neither it nor the card has a click handler
                        // here, so the country code cannot be changed from this composable. The
                        // null contentDescription marks the arrow as decorative for accessibility.
                        Icon(
                            painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 10.dp)
                        )
                    }
                }
            }

            // The mobile number column; its field gets an 8dp start inset that separates it from
            // the code box.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(R.string.transfer_plate_mobile_number),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )

                // Unlike the emirates ID, the typed value is forwarded unchanged, with no
                // filtering done here.
                RTAOneTextField(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp).height(48.dp),
                    labelText = stringResource(com.cysaria.common.R.string.common_enter_valid_mobile_num),
                    textValue = state.mobileNumber,
                    textColor = if (state.buyerSellerDetails.phoneNumber.isEmpty()) {
                        // Placeholder grey is used while buyerSellerDetails.phoneNumber is empty.
                        // The colour follows that field, not the mobileNumber text shown in the
                        // box.
                        color_D3D4D4
                    } else {
                        // Dark blue once buyerSellerDetails.phoneNumber holds any character, even
                        // a single space.
                        color_171C8F
                    },
                    isError = state.showPhoneError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    onTextChange = remember(onAction) {
                        { value ->
                            onAction("OnPhoneNumberChanged", value)
                        }
                    }
                )
                // Uses the same flag as isError above, so the red border and this message always
                // appear and disappear together.
                AnimatedVisibility(visible = state.showPhoneError) {
                    // align(Alignment.Start) comes from the enclosing column's scope and pins the
                    // message to the left edge of the mobile number column.
                    Row(modifier = Modifier.align(Alignment.Start)) {
                        // Its 8dp start inset matches the text field's, so the message lines up
                        // under the field's left edge.
                        Text(
                            text = stringResource(com.cysaria.common.R.string.common_enter_valid_number),
                            modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                            color = color_E71425,
                            fontSize = 11.sp,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                }
            }
        }
    }
}
