/*
 * Compose UI for a bottom sheet in which the user picks one vehicle plate from a list of
 * radio-button rows, plus the row composables and preview data. The sheet keeps the chosen item in
 * remembered state. Each row reports a tap through its onSelected lambda, and the Select button
 * hands the stored item back to the caller. A flag decides which row source is used: PlateData
 * drawn as an emirate plate, or PlateInfoDataForPMS drawn by the PMS plate view. A separate row
 * type shows a VehicleLicenseResponse with its manufacturer, plate and licence expiry.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.vldl.plates.DisplayPlateViewForPMS
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.convertStringToDateDDMM
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * Sample PMS plate designs, one per logo type, fed to the sheet preview as plateDetails. The
 * middle entry sets only the logo and leaves every other field at its default.
 */
val plateDesignList= listOf(
    PlateInfoDataForPMS(
        plateCategoryCode = "PRIVATE",
        plateCode = "A",
        plateNumber = "ABC123",
        plateId = 12,
        logo = PlateLogo.NORMAL,

    ),
    PlateInfoDataForPMS(
        logo = PlateLogo.COLORED,

        ),
    PlateInfoDataForPMS(
        plateCategoryCode = "PRIVATE",
        plateCode = "A",
        plateNumber = "ABC123",
        plateId = 12,
        logo = PlateLogo.EXPO

        ),

)

/**
 * Generic over T so the caller chooses what object comes back on Select. Rows are built from
 * listItems, and each row at index i draws plateData[i], or plateDetails[i] in PMS mode. That list
 * must therefore hold at least listItems.size entries, or indexing throws.
 */
@Composable
fun <T> GenericRadioButtonVehiclePlateListBottomSheet(
    title: String = "",
    listItems: List<T> = emptyList(),
    onSheetDismissed: () -> Unit = {},
    isHeaderLabelBox: Boolean = false,
    plateData: List<PlateData>,
    plateDetails: List<PlateInfoDataForPMS> = emptyList(),
    isPlateManagementService: Boolean = false,
    onActionDoneClicked: (T) -> Unit,
) {

    // Read from the current configuration, so the sheet height follows the screen size at
    // composition time.
    val configuration = LocalConfiguration.current
    // 70% of the screen height, truncated to whole dp
    val sheetHeight = (configuration.screenHeightDp.dp * 0.70f).value.toInt().dp

    // Set to the tapped row's PlateData in the non-PMS branch alongside selectedObject.
    val selectedPlateData = remember { mutableStateOf(PlateData()) }
    val selectedPlateDetails = remember { mutableStateOf(PlateInfoDataForPMS()) }
    // Null means nothing is chosen yet. It is the only state that drives the radio checks and the
    // enabled state of the Select button.
    val selectedObject = remember { mutableStateOf<T?>(null) }
    Column(
        modifier = Modifier
            .height(sheetHeight)
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .background(color_white)
    ) {
        // Takes 85% of the height left after padding, and the button area takes the other 15%. A
        // long list scrolls inside its share instead of pushing the buttons off the sheet.
        LazyColumn(
            modifier = Modifier.weight(0.85f)
        ) {
            // A blank or whitespace-only title adds no header item at all.
            if (title.isNotBlank()) {
                item {
                    genericHeaderLabel(isHeaderLabelBox, title)
                }
            }

            if(isPlateManagementService){
                // A row counts as selected when its item equals the stored object. Items that
                // compare equal all show as checked together, and tapping any one of them selects
                // that value.
                itemsIndexed(listItems) { index, item ->
                    VehiclePlateRadioButton(
                        plateDetails = plateDetails[index],
                        isSelected = selectedObject.value == item,
                        onSelected = {
                            selectedPlateDetails.value = plateDetails[index]

                            selectedObject.value = item
                        },
                        isPlateManagementService = true
                    )
                }
            }else{
                // Same selection flow as the PMS branch, but drawn from plateData and with
                // isPlateManagementService left at false.
                itemsIndexed(listItems) { index, item ->
                    VehiclePlateRadioButton(
                        plateData = plateData[index],
                        isSelected = selectedObject.value == item,
                        onSelected = {
                            selectedPlateData.value = plateData[index]
                            selectedObject.value = item
                        }
                    )
                }
            }

        }

        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .weight(0.15f)
        ) {
            // Close only dismisses the sheet. Select stays disabled until a row has been tapped.
            ActionButtonsRow(
                onCancel = { onSheetDismissed() },
                cancelActionLabel = stringResource(id = R.string.common_close),
                isActionDoneEnable = selectedObject.value != null,
                actionDoneLabel = stringResource(id = R.string.common_select),
                onActionDone = {
                    onSheetDismissed()
                    @Suppress("UNCHECKED_CAST")
                    onActionDoneClicked(selectedObject.value as T)
                }
            )
        }
    }
}

/**
 * Shows a single unselected, reserved row with an expiry date, so the reserved column is visible.
 */
@Composable
private fun VehiclePlateRadioButton_Preview() {
    VehiclePlateRadioButton(
        isSelected = false,
        plateData = PlateData(1, "Private", "C", "113456", "30/10/2024", true),
        onSelected = {}
    )
}

@Preview
@Composable
private fun GenericRadioButtonVehiclePlateListBottomSheet_Preview() {
    // take(plateDesignList.size) keeps listItems at three entries, so every index has a matching
    // plateDetails entry. The first two items are equal PlateData values, so tapping either one
    // checks both.
    GenericRadioButtonVehiclePlateListBottomSheet(
        title = "Choose plate",
        listItems = getOwnedPlate().take(plateDesignList.size),
        onSheetDismissed = {},
        plateData = getOwnedPlate(),
        plateDetails = plateDesignList,
        isPlateManagementService = true,
        onActionDoneClicked = {}
    )
}

/**
 * Four owned plates. The first two are identical, the third differs only in id, and the fourth is
 * reserved with an expiry date.
 */
private fun getOwnedPlate(): List<PlateData> {

    val  plateData  =      PlateData(
        plateId = 1,
        plateCategory = "Private",
        plateCode = "C",
        plateNumber = "1376555"
    )
    return listOf(
        plateData,
        plateData,
        plateData.copy(plateId = 2),
        plateData.copy(plateId = 3, plateNumber = "09876544332", expiryDate = "30/10/2024", isReserved = true)
    )
}


/**
 * One selectable plate row. Selection state is owned by the caller: the row only reflects
 * isSelected and calls onSelected on a tap anywhere in it.
 */
@Composable
fun VehiclePlateRadioButton(
    isSelected: Boolean = false,
    plateData: PlateData = PlateData(),
    onSelected: () -> Unit,
    isPlateManagementService: Boolean = false,
    plateDetails: PlateInfoDataForPMS = PlateInfoDataForPMS(),
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // Merged into a single spoken label built from the non-blank plate fields of
                // whichever source is shown. For example, Private, C and 113456 read as "Private C
                // 113456".
                contentDescription = if (isPlateManagementService) {
                    listOf(plateDetails.plateCategoryCode, plateDetails.plateCode, plateDetails.plateNumber)
                } else {
                    listOf(plateData.plateCategory, plateData.plateCode, plateData.plateNumber)
                }.filterNot { it.isNullOrBlank() }.joinToString(" ")
            }
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color.White,
                borderColor = if (isSelected && plateData.isReserved) RtaOneTheme.colors.primary else if (isSelected && !plateData.isReserved) RtaOneTheme.colors.primary else color_D3D4D4
            )
            .clickableWithRipple(onSelected)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // onClick is null so the radio button takes no taps of its own. The whole row's clickable
        // handles selection, which keeps a single touch target.
        RadioButton(
            selected = isSelected,
            onClick = null,
            modifier = Modifier
                .size(20.dp),
            colors = RadioButtonDefaults.appDefaultColors()
        )

        Column(
            modifier = Modifier.weight(0.6f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start

        ){
            // Forces left-to-right layout so the plate's parts keep their order in a right-to-left
            // locale.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Log.d("plate*****", "${plateData.plateCategory}" + " * " +"${plateData.plateNumber}" +" * "+"${plateData.plateCode}" )
                if(isPlateManagementService){
                    DisplayPlateViewForPMS(plateDetails = plateDetails)
                }else {
                    DisplayEmirateSpecificPlate(
                        selectedCategoryIdOrName = plateData.plateCategory,
                        plateNumber = plateData.plateNumber,
                        plateCode = plateData.plateCode
                    )
                }
            }
        }

        // The reserved label and expiry are read from plateData, not plateDetails, in both modes.
        // The expiry line appears only when expiryDate is non-null.
        if(plateData.isReserved) {
            Column(
                modifier = Modifier.weight(0.4f),
                horizontalAlignment = Alignment.End

            ) {
                Text(
                    text = stringResource(id = R.string.reserved),
                    style = RtaOneTheme.typography.caption1RegularGray
                )

                plateData.expiryDate?.let { date ->
                    Text(
                        text = "${stringResource(R.string.common_expires)} $date",
                        color = color_4FAE5E,
                        style = RtaOneTheme.typography.caption1RegularGray
                    )
                }
            }
        }

    }
}

/**
 * Row for a vehicle licence. A null response still draws the radio button and border, and is
 * passed back through onSelected as null.
 */
@Composable
fun VehiclePlateRadioButtonWithSummaryInfo(
    response: VehicleLicenseResponse? = null,
    isSelected: Boolean = false,
    onSelected: (VehicleLicenseResponse?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // Spoken label from manufacturer, model, plate code and plate number, with null or
                // blank parts dropped.
                contentDescription = listOf(
                    response?.vehicleSummaryInfo?.manufacturer?.name,
                    response?.vehicleSummaryInfo?.manufacturer?.model?.name,
                    response?.plateSummary?.plateNumberDetails?.plateCategory?.plateCode?.code,
                    response?.plateSummary?.plateNumberDetails?.plateNumber
                ).filterNot { it.isNullOrBlank() }.joinToString(" ")
            }
            .clickableWithRipple {
                onSelected(response)
            }
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color.White,
                borderColor = if (isSelected) RtaOneTheme.colors.primary else color_D3D4D4
            )
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)){
            RadioButton(
                selected = isSelected,
                onClick = null,
                modifier = Modifier
                    .size(20.dp),
                colors = RadioButtonDefaults.appDefaultColors()
            )
            // Manufacturer and model are interpolated with empty text in place of a missing name
            // or model.
            response?.vehicleSummaryInfo?.let {
                // trim removes the joining space when either part is missing. For example, a make
                // with no model shows just the make.
                Text(
                    text = "${
                        response?.vehicleSummaryInfo?.manufacturer?.name.orEmpty()
                    } ${
                        response.vehicleSummaryInfo?.manufacturer?.model?.name.orEmpty()
                    }".trim(),
                    style = RtaOneTheme.typography.bodyBold.copy(fontSize = 16.sp),
                    color = color_black,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            // Pushes the plate to the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Column(horizontalAlignment = Alignment.End){
                response?.plateSummary?.let {
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        // Null plate fields are passed as empty strings, so the plate view always
                        // receives non-null text.
                        DisplayEmirateSpecificPlate(
                            selectedCategoryIdOrName = it.plateNumberDetails?.plateCategory?.code.orEmpty(),
                            plateNumber = it.plateNumberDetails?.plateNumber?:"",
                            plateCode = it.plateNumberDetails?.plateCategory?.plateCode?.code?:"",
                        )
                    }
                }
            }
        }
        // The start padding plus the text's own 16 dp indent set the expiry line back from the
        // radio button above it.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ){
            response?.licenseSummary?.let {
                Text(
                    text = buildAnnotatedString {

                        withStyle(
                            style = SpanStyle(
                                color = color_53565A,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = rtaOneTypography
                            )
                        ) {
                            append(stringResource(id = R.string.common_expiry_date))
                        }
                        append(" ")

                        withStyle(
                            style = SpanStyle(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = rtaOneTypography
                            )
                        ) {
                            // A missing expiry date is converted from an empty string.
                            append(convertStringToDateDDMM(it.expiryDate?:""))
                        }
                    },
                    modifier = Modifier.padding(start = 16.dp)

                )
            }
        }
    }
}

/** The sheet's title: in the grey header box, or as a plain bold heading. */
@Composable
private fun genericHeaderLabel(isHeaderLabelBox: Boolean, title: String) {
    if (isHeaderLabelBox) {
        com.cysaria.common.bottomsheet.custom.HeaderLabelBox(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            text = title
        )
    } else {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 16.dp),
            style = RtaOneTheme.typography.subheadBold
        )
    }
}
