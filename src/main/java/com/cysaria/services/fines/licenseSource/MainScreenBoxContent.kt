/*
 * Builds a license-source entry screen inside a BoxWithConstraints. An upper column takes 90% of
 * the height and holds the headings, a source picker, a number field and a read-only issue-date
 * field. A lower column takes the remaining 10% and holds the continue button. The class receives
 * an event callback at construction and passes it only to that button. Calling the instance with
 * the box scope emits the whole layout.
 */
package com.cysaria.services.fines.licenseSource

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color

/**
 * The callback is kept for the life of the instance and is handed to the continue button on every
 * composition. It is not wired to any of the input fields.
 */
internal class MainScreenBoxContent(
    private val events: (CommonEvent) -> Unit
) {

    /**
     * The opt-in is needed because ExposedDropdownMenuDefaults.textFieldColors, used for the
     * issue-date field, is part of the experimental Material API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        scope: BoxWithConstraintsScope
    ) {
        // The scope is entered as a receiver because Modifier.align(Alignment) exists only inside
        // BoxScope. Without it, neither column could be pinned to the top or the bottom.
        with(scope) {

            // This fraction pairs with the bottom column's 0.10f so the two split the box without
            // overlapping. For example, in an 800dp box this column gets 720dp from the top and
            // the button column gets 80dp at the bottom.
            Column(modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.90f)
                .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Enter driver’s UAE Driving License",
                    modifier = Modifier
                        .padding(top = 16.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = pure_black_color,
                        fontSize = 16.sp
                    )
                )
                // Each field label uses the 14sp body style in color_53565A. The 16dp top padding
                // separates each label from the control above it.
                Text(
                    text = "Driving License Source*",
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
                // The picker's arguments are positional, so their meaning depends entirely on
                // SelectListComponent's parameter order.
                SelectListComponent(
                    "",
                    true,
                    CommonBottomSheetScreen.VehicleCategory,
                    {},
                    SelectPickerData(
                        cornerRadius = 10,
                        textData = SelectPickerDataTextData(
                            "",
                            RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 13.sp
                            )
                        )
                    )
                )
                Text(
                    text = "Driving License Number",
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
                // The last two arguments pass the names of MadinaTiEvents constants as strings,
                // not the constants themselves.
                RTAOneTextField(
                    Modifier.padding(top = 10.dp),
                    stringResource(R.string.common_firstname_placeholder),
                    "",
                    color_53565A,
                    false,
                    {},
                    MadinaTiEvents.FirstNameFocused.name,
                    MadinaTiEvents.FirstNameChanged.name
                )
                AnimatedVisibility(visible = false){
                    LicenseSourceVisibilityContent(this@Column)
                }
                Text(
                    text = "Driving License Issue Date",
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    )
                )
                // Keeping enabled true while readOnly is true leaves the field focusable and
                // pressable, so it still emits interactions, but the keyboard cannot change its
                // text.
                TextField(
                    value = "23-33-3333",
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 50.dp)
                        .padding(top = 10.dp)
                        .border(1.dp, color_53565A, RoundedCornerShape(6.dp)),
                    enabled = true,
                    readOnly = true,
                    placeholder = { },
                    trailingIcon = { },
                    singleLine = true,
                    // Read-only field: presses are observed through its interaction source
                    interactionSource = remember { MutableInteractionSource() }
                        .also { interactionSource ->
                            LaunchedEffect(interactionSource) {
                                // The effect is keyed on the remembered source, which stays the
                                // same instance across recompositions. Collection therefore starts
                                // once and is cancelled only when the field leaves composition.
                                interactionSource.interactions.collect { }
                            }
                        },
                    shape = RoundedCornerShape(10),
                    colors = ExposedDropdownMenuDefaults.textFieldColors(
                        disabledTextColor = Color.Transparent,
                        backgroundColor = Color.Transparent,
                        cursorColor = gray_color_100,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }

            // The button column is anchored with BottomCenter and takes the 10% of the height left
            // free by the upper column.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .fillMaxHeight(0.10f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The button's configuration is rebuilt from the stored callback on each
                // composition through toContinueButton.
                RtaOneTextButton(toContinueButton(events))
            }
        }
    }

}
