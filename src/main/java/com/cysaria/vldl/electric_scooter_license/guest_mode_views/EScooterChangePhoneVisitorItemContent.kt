/*
 * Draws one lazy-list item for the visitor phone change form: a titled unified ID field, then a
 * row pairing a grey code card with a new mobile number field. Displayed values come from
 * viewState and edits go to viewModel setters, so text changes only after the view model publishes
 * a new state. The unified ID border is computed here, while the phone border comes ready-made
 * from the state.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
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
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterChangePhoneVisitorViewState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterChangePhoneVisitorViewModel

/**
 * A composable function type, so an instance can be called with an item's LazyItemScope; the scope
 * itself is not used in the body.
 */
class EScooterChangePhoneVisitorItemContent(
    private val isBottomSheetVisible: MutableState<Boolean>,
    private val viewState: State<EScooterChangePhoneVisitorViewState>,
    private val viewModel: EScooterChangePhoneVisitorViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val label = stringResource(R.string.spr_scooter_unified_id)
        val placeholder = stringResource(R.string.spr_scooter_unified_id_placeholder)
        val unifiedIdNumber = viewState.value.unifiedIdNumber
        val iconTestId = R.drawable.info_icon_blue_border
        // Empty gives color_D3D4D4; 1 to 6 characters made only of letters, digits or whitespace
        // gives color_E71425; anything else gives color_171C8F. For example "AB12" (4 characters)
        // gives color_E71425, while "1234567" (7 characters) and "AB-1" (has a hyphen) give
        // color_171C8F.
        val borderColor = when {
            unifiedIdNumber.isEmpty() -> color_D3D4D4
            unifiedIdNumber.length in 1..6 && unifiedIdNumber.all { it.isLetterOrDigit() || it.isWhitespace() } -> color_E71425
            else -> color_171C8F
        }
        val onTextChange = viewModel::setUnifiedIdNumber
        // Keyed on the MutableState, so the same ShowBottomSheetOnEvent instance survives
        // recompositions and is rebuilt only if a different state object is passed in.
        val onIconClick = remember(isBottomSheetVisible) {
            ShowBottomSheetOnEvent(isBottomSheetVisible)
        }

                // The titled field of EmiratesIDVerificationView (kept out) drawn here with the
                // common field: the title above, the info icon opening the unified ID sheet.
                androidx.compose.material.Text(
                    text = label,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                )
                // Controlled field: its value is read from viewState and each keystroke goes to
                // setUnifiedIdNumber, so it shows new text only once the view model updates the
                // state.
                RTAOneTextField(
                    Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                    value = unifiedIdNumber,
                    onTextChange = onTextChange,
                    placeHolder = placeholder,
                    infoIcon = iconTestId,
                    showInfoIcon = true,
                    onInfoClick = onIconClick,
                    borderStokeColor = borderColor,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                )
        // Small gap between the unified ID field and the code and phone row below it.
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            modifier = Modifier
                .padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                androidx.compose.material.Text(
                    text = stringResource(id = R.string.common_code),
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )

                // Fixed 47dp height, zero elevation and a flat grey fill.
                Card(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(47.dp),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = androidx.compose.ui.graphics.Color(0xFFE0E0E0),
                    elevation = 0.dp,
                ) {
                    // Handed the State object itself rather than a read of its current value.
                    EScooterChangePhoneVisitorCardContent(viewState)
                }
            }

            Column(
                modifier = Modifier.padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                androidx.compose.material.Text(
                    text = stringResource(id = R.string.spr_scooter_new_mobile_number),
                    modifier = Modifier.padding(top = 16.dp, start = 10.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )


                // Unlike the unified ID field, the border colour here is taken from
                // viewState.phoneNumberBorder rather than computed in this composable; input uses
                // a number keyboard and is sent to setPhoneNumber.
                RTAOneTextField(
                    Modifier.padding(top = 4.dp, start = 8.dp),
                    placeHolder = stringResource(id = R.string.common_mobile_number_input_placeholder),
                    textFieldValue = viewState.value.phoneNumber,
                    textFieldBorderColor = viewState.value.phoneNumberBorder,
                    showVerifiedIcon = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    isMobileNumber = true,
                    onTextChange = viewModel::setPhoneNumber,
                )
            }
        }
    }
}
