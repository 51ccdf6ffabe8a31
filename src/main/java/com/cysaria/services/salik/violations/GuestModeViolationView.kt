/*
 * Renders a card of vehicle plate inputs for guest-mode violation lookup, built from the given
 * SourceDetails and sending user actions back to the caller. The view holds no state of its own.
 * Each dropdown tap hides the keyboard and then calls onClickSheet with the matching
 * PlateLookUpTypes value. Plate number edits go out through onValueChange, so the caller must pass
 * back an updated SourceDetails for any change to appear.
 */
package com.cysaria.services.salik.violations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.services.R
import com.cysaria.common.R as CommonR
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.filter.SourceDetails

/**
 * All three parameters have no-op or default values, so the view can be called bare, as the
 * preview does.
 */
@Composable
fun GuestModeViolationView(
    onClickSheet: (PlateLookUpTypes) -> Unit = {},
    sourceDetails: SourceDetails = SourceDetails(),
    onValueChange: (String) -> Unit = {}
) {
    // This can be null when no keyboard controller is available, so each hide call below uses a
    // safe call and is skipped then.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Shared base style: labels use it at 14sp and values use a copy at 12sp. Turning off
    // includeFontPadding drops the platform's extra font padding so the text sits tighter.
    val regularDropDownStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = color_53565A,
        fontSize = 14.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        colors = CardDefaults.cardColors(containerColor = color_F6F6F6),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // The column scrolls on its own, so the rows stay reachable when they are taller than the
        // space given.
        Column(
            modifier = Modifier
                .padding(start = 0.dp, bottom = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The emirate, category and plate code rows depend on this flag. The plate number
            // field below is shown in every case.
            if (sourceDetails.isSelectedUAE) {

                // The remember keys rebuild this click lambda only when the keyboard controller or
                // onClickSheet changes, so recompositions reuse the same instance.
                CustomDropDown(label = stringResource(R.string.link_salik_account_emirate_lable),
                               dropDownValue = sourceDetails.emirate,
                               valueStyle = regularDropDownStyle.copy(fontSize = 12.sp),
                               labelStyle = regularDropDownStyle,
                               dropDownPlaceHolder = stringResource(CommonR.string.common_emirate_placeholder), onClick = remember(keyboardController, onClickSheet) { {
                        // Hiding the keyboard first means one left open by the plate number field
                        // does not stay up while a choice is made.
                        keyboardController?.hide()
                        onClickSheet(PlateLookUpTypes.Emirate)
                    }
                })

                // Uses the same click pattern as the emirate row, but reports
                // PlateLookUpTypes.Category.
                CustomDropDown(label = stringResource(CommonR.string.common_category),
                               dropDownValue = sourceDetails.category,
                               valueStyle = regularDropDownStyle.copy(fontSize = 12.sp),
                               labelStyle = regularDropDownStyle,
                               dropDownPlaceHolder = stringResource(CommonR.string.common_select_category), onClick = remember(keyboardController, onClickSheet) { {
                        keyboardController?.hide()
                        onClickSheet(PlateLookUpTypes.Category)
                    }
                })

                // Plate code is a second condition nested inside the UAE check, so it appears only
                // when both flags are true.
                if (sourceDetails.isShowPlateCode) {
                    CustomDropDown(label = stringResource(R.string.plate_code_label),
                                   dropDownValue = sourceDetails.plateCode,
                                   valueStyle = regularDropDownStyle.copy(fontSize = 12.sp),
                                   labelStyle = regularDropDownStyle,
                                   dropDownPlaceHolder = stringResource(CommonR.string.common_plate_code_placeholder), onClick = remember(keyboardController, onClickSheet) { {
                            // Reports PlateLookUpTypes.PlateCode, letting the caller tell which
                            // sheet to open.
                            keyboardController?.hide()
                            onClickSheet(PlateLookUpTypes.PlateCode)
                        }
                    })
                }
            }

            // Edits go straight to onValueChange with no filtering here. The number keyboard and
            // Done action only shape the keyboard, not the value.
            GenericTextInputLayout(
                value = sourceDetails.plateNumber,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done, keyboardType = KeyboardType.Number),
                onValueChange = onValueChange,
                trailingIcon = {},
                placeholder = stringResource(CommonR.string.common_plate_number_placeholder),
                showLabel = false,
                isMandatory = false,
            )


        }
    }
}

/**
 * Preview with all default arguments, so the shown fields depend on SourceDetails' own defaults.
 */
@Composable
@Preview(showSystemUi = true, showBackground = true)
fun PreviewGuestModeViolationView() {
    GuestModeViolationView()
}
