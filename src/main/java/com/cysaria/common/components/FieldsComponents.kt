/*
 * Reusable Compose form fields: a labelled dropdown trigger built on SelectListComponent, a plate
 * dropdown that draws its own bordered row, a titled text field, and a dropdown that shows a plate
 * design. None of them keep state. Current values come in as parameters, and user actions go back
 * out through onClick or onValueChange, so the caller must recompose them with new values. The
 * first two dropdowns call onClick only when isEnable is true, and they hide the soft keyboard
 * first. A preview at the end renders each field with sample data.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.PlateData
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.components.vldl.plates.DisplayPlateViewForPMS
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E30613
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Draws an optional label, then a SelectListComponent whose border turns pure_red_color on error
 * and whose background turns color_F6F6F6 when disabled, then an optional error line.
 * bottomSheetScreen is always VehicleCategory, whatever the caller passes.
 */
@Composable
fun CustomDropDown(
    label: String = stringResource(id = R.string.plate_source_label),
    dropDownValue: String = "",
    dropDownPlaceHolder: String = stringResource(id = R.string.common_select),
    labelStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color_53565A,
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(false)
    ),
    valueStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color_53565A,
        fontSize = 12.sp,
        platformStyle = PlatformTextStyle(false)
    ),
    onClick: () -> Unit = {},
    labelModifier: Modifier? = null,
    isEnable: Boolean = true,
    isLabelVisible: Boolean = true,
    isError: Boolean = false,
    errorText: String = "Error test",
) {
    // The controller is nullable, so each use goes through a safe call and simply does nothing
    // when there is no controller.
    val currentKeyboard = LocalSoftwareKeyboardController.current
    if (isLabelVisible) {
        Text(
            label,
            modifier = labelModifier ?: Modifier.padding(
                start = 0.dp,
                top = 16.dp,
                end = 16.dp
            ),
            style = labelStyle
        )
    }

    // The placeholder and the current value are passed separately: the placeholder as text and the
    // value inside textData, both styled with valueStyle.
    SelectListComponent(text = dropDownPlaceHolder, data = SelectPickerData(
            0, 0, 8,
            textData = SelectPickerDataTextData(
                text = dropDownValue,
                textStyle = valueStyle,
            ),
            borderColor = if (isError) pure_red_color else gray_color_50,
            backgroundColor = if (isEnable) pure_white_color else color_F6F6F6,
        ), isEnabled = isEnable, bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory , textStyle = valueStyle, openSheet = {
        if (isEnable) {
            // The guard above keeps a disabled field from ever reaching onClick, whatever
            // SelectListComponent does with isEnabled. The keyboard is dismissed before the caller
            // reacts to the click.
            currentKeyboard?.hide()
            onClick()
        }
    }
    )
    // errorText defaults to "Error test", so callers that set isError should also pass their own
    // message.
    if (isError) {
        DefaultErrorTextView(isError, errorText)
    }
}

/**
 * Renders its own row instead of SelectListComponent and shows a plate when dropDownValue has a
 * plate number, otherwise the placeholder. The border stays gray_color_50 and the background stays
 * white even on error or when disabled, so only the text below signals an error.
 */
@Composable
fun PlateDataDropDown(
    label: String = stringResource(id = R.string.plate_source_label),
    dropDownValue: PlateData,
    dropDownPlaceHolder: String = stringResource(id = R.string.common_select),
    labelStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color_53565A, fontSize = 12.sp, platformStyle = PlatformTextStyle(false)
    ),
    onClick: () -> Unit,
    labelModifier: Modifier? = null,
    isEnable: Boolean = true,
    isLabelVisible: Boolean = true,
    isError: Boolean = false,
    errorText: String? = null,
) {
    val currentKeyboard = LocalSoftwareKeyboardController.current
    if (isLabelVisible) {
        Text(
            label,
            modifier = labelModifier ?: Modifier.padding(
                start = 0.dp,
                top = 16.dp,
                end = 16.dp
            ),
            style = labelStyle
        )
    }
        // Modifier order matters here: the top padding comes before background and border, so the
        // 10dp gap sits outside the rounded box. height(48.dp) then sizes the inner box, giving a
        // total height of 10 + 48 = 58dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(color = pure_white_color, shape = RoundedCornerShape(6.dp))
                .border(
                    width = 1.dp, color = gray_color_50, shape = RoundedCornerShape(6.dp)
                )
                .height(48.dp)
                .noRippleClickable {
                    // The whole row is the click target, so disabling must be checked here.
                    if (isEnable) {
                        currentKeyboard?.hide()
                        onClick()
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty plateNumber is treated as "nothing selected", even if the category or code
            // are set.
            if (dropDownValue.plateNumber.isNotEmpty()) {
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {

                    Spacer(modifier = Modifier.width(10.dp))
                    // Forces left-to-right layout so the plate number and code keep their order
                    // under a right-to-left locale.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        DisplayEmirateSpecificPlate(
                            selectedCategoryIdOrName = dropDownValue.plateCategory,
                            plateNumber = dropDownValue.plateNumber,
                            plateCode = dropDownValue.plateCode
                        )
                    }
                }
            } else {
                Column(modifier = Modifier.weight(1f)) {
                    // A non-null labelModifier is reused here too, replacing the placeholder's
                    // 10dp start padding. The explicit color_D3D4D4 takes precedence over the
                    // colour in labelStyle.
                    Text(
                        text = dropDownPlaceHolder,
                        modifier = labelModifier ?: Modifier.padding(
                            start = 10.dp,
                            end = 16.dp,
                        ),
                        color = color_D3D4D4,
                        style = labelStyle
                    )
                }
            }

            // The content description is null, so accessibility services skip the arrow.
            Icon(
                painterResource(id = R.drawable.ic_arrow_drop_down),
                null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    if (isError) {
        // Already inside the isError check, so true is passed directly. errorText may still be
        // null here.
        DefaultErrorTextView(true, errorText)
    }
}

/**
 * A title Text above an RTAOneTextField with a text keyboard and a Done action. The stroke colour
 * is the only error signal, because the field's own isError, header and errorMessage are fixed to
 * off and empty.
 */
@Composable
fun TextFieldWithTitle(
    text: String = "",
    onValueChange: (text: String) -> Unit = {},
    title: String = "",
    placeHolderTitle: String = stringResource(id = R.string.common_fullname_input_validator),
    isShowIcon: Boolean = false,
    rightIconId: Int = R.drawable.ic_info,
    labelModifier: Modifier? = null,
    textFieldModifier: Modifier? = null,
    isValidationError: Boolean = false
) {
    val keyboardOption = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    )
    val titleStyle = RtaOneTheme.typography.bodyRegular.copy(
        color_53565A, fontSize = 12.sp, platformStyle = PlatformTextStyle(false)
    )
    Text(
        title, modifier = labelModifier ?: Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp
        ), style = titleStyle
    )
    // The stroke is chosen in order. A validation error gives color_E30613, ahead of any text.
    // Otherwise an empty text gives color_D3D4D4 and non-empty text gives color_171C8F. For
    // example, "Dummy Name" with no error gives color_171C8F.
    RTAOneTextField(
        modifier = textFieldModifier ?: Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        placeholderText = placeHolderTitle,
        value = text,
        strokeColor = if (isValidationError)
            color_E30613
        else (if (text.isEmpty()) color_D3D4D4 else color_171C8F),
        isError = false,
        keyboardOption = keyboardOption,
        header = "",
        errorMessage = "",
        isShowIcon = isShowIcon,
        rightIconId = rightIconId,
        onTextChange = onValueChange
    )
}

/**
 * The caller's modifier is applied to the bordered row, not to the outer column or the label. This
 * variant has no enabled flag and does not hide the keyboard, so every click reaches onClick.
 */
@Composable
fun CustomDropDownWithPlateDesign(
    modifier: Modifier = Modifier,
    plateDetails: PlateInfoDataForPMS,
    isPlateManagementService: Boolean = true,
    onClick: () -> Unit,
    labelText: CharSequence = stringResource(id = R.string.plate_source_label),
    labelTextLayout: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Column {
        // Label Text
        if (labelTextLayout != null){
            // A custom label lambda fully replaces DefaultLabelTextView, and labelText is then
            // ignored.
            labelTextLayout()
        } else {
            DefaultLabelTextView(labelText = labelText)
        }

        // The border is drawn before the horizontal padding, so the 16dp inset lies inside the
        // outline.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .border(width = 1.dp, color = color_D3D4D4, shape = RoundedCornerShape(6.dp))
                .padding(horizontal = 16.dp)
                .clickableWithRipple {
                    onClick()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
                // SpaceBetween pins the plate to the start edge and the arrow to the end edge,
                // whatever the plate's width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Plate-management mode passes the whole PlateInfoDataForPMS. The other branch
                    // maps plateCategoryCode onto the category parameter of
                    // DisplayEmirateSpecificPlate.
                    if (isPlateManagementService) {
                        DisplayPlateViewForPMS(plateDetails = plateDetails)
                    } else {
                        DisplayEmirateSpecificPlate(
                            selectedCategoryIdOrName = plateDetails.plateCategoryCode,
                            plateNumber = plateDetails.plateNumber,
                            plateCode = plateDetails.plateCode,
                        )
                    }
                    Icon(
                        painterResource(id = R.drawable.ic_arrow_drop_down),
                        "Expand"
                    )
                }

        }
    }

}
@Preview(showBackground = true)
@Composable
private fun UsagePreview(
    onSelectedItem: (String) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(pure_white_color)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Sample plate values show the plate-management rendering, since isPlateManagementService
        // defaults to true.
        CustomDropDownWithPlateDesign(plateDetails = PlateInfoDataForPMS("PRIVATE", "K", "12345",0), onClick = {})

        // An empty text with no error previews the color_D3D4D4 stroke, while the next field's
        // filled text previews color_171C8F.
        TextFieldWithTitle(onValueChange = {}, title = "Full Name")
        Spacer(modifier = Modifier.height(16.dp))

        TextFieldWithTitle(text = "Dummy Name", onValueChange = {}, title = "Full Name")
        Spacer(modifier = Modifier.height(16.dp))

        // An empty dropDownValue previews the placeholder path of the enabled, error-free
        // dropdown.
        CustomDropDown(label = "Place your label", dropDownValue = "", onClick = {}, isEnable = true)
        Spacer(modifier = Modifier.height(16.dp))

        // errorText is set but isError keeps its default false, so no error line appears in this
        // preview.
        PlateDataDropDown(
            label = "Please select",
            dropDownValue = PlateData(),
            onClick = {},
            isEnable = true,
            errorText = "Error test"
        )
        // The bottom sheet list is rendered inline in the column, only for preview purposes.
        StringListBottomSheet(list = listOf("item1", "item2"), onSelectedItem = {})
    }

}
