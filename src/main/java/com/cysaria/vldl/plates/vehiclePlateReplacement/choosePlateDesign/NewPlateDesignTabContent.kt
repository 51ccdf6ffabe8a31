/*
 * Renders a plate design picker as a scrollable list of three design sections, with an optional
 * info banner above it. Section data is built from the logo, front and back design lists and from
 * any preselected plates. A pick in any section goes to one callback, tagged with that section's
 * PlateType. When the design mode is RESERVED_OWNED and an original plate is given, a dropdown
 * showing that plate sits above the title.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.CustomDropDownWithPlateDesign
import com.cysaria.common.components.vldl.plates.BlueInfoType
import com.cysaria.common.components.vldl.plates.CommonInfoComponent
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.PlateListWithDots
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.PlateSectionData
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.PlateType
import com.cysaria.vldl.plates.constants.changePlateNumber.DesignMode

@Composable
fun NewPlateDesignTabContent(
    onSelectedPlate: (PlateType, PlateInfoDataForPMS) -> Unit,
    plateDesignList: List<PlateInfoDataForPMS>,
    fontDesignList: List<PlateInfoDataForPMS>,
    backDesignList: List<PlateInfoDataForPMS>,
    selected: SelectedPlateItemImp? = null,
    isShowInfo: Boolean
) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(vertical = 20.dp)) {
        CustomSpacer(8.dp)
        // The random-generate info banner shows only when isShowInfo is false, so passing true
        // hides it.
        if (!isShowInfo) {
            CommonInfoComponent(
                infoId = R.string.pr_random_generate_plate_info_message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                componentType = BlueInfoType
            )
        }
        // No originalPlate or designMode is passed, so designMode stays CURRENT and
        // OwnedReservedSection renders nothing from this tab.
        ChooseDesignSectionContent(
            onSelectedPlate = onSelectedPlate,
            plateDesignList = plateDesignList,
            fontDesignList = fontDesignList,
            backDesignList = backDesignList,
            imp = selected
        )
    }
}

@Composable
fun ChooseDesignSectionContent(
    onSelectedPlate: (PlateType, PlateInfoDataForPMS) -> Unit,
    plateDesignList: List<PlateInfoDataForPMS>,
    fontDesignList: List<PlateInfoDataForPMS>,
    backDesignList: List<PlateInfoDataForPMS>,
    imp: SelectedPlateItemImp? = null,
    originalPlate: PlateInfoDataForPMS? = null,
    designMode: DesignMode = DesignMode.CURRENT,
    onClickDropDown: () -> Unit = {}
        ) {
    // The context is captured so createPlateSections can resolve the section titles outside a
    // composable call.
    val context = LocalContext.current
    
    // Rebuild the plate sections only when the lists or preselected plates change
    val plateSections by remember(
        plateDesignList, 
        fontDesignList, 
        backDesignList, 
        imp?.preSelectedOriginalPlate,
        imp?.preSelectedOriginalFrontPlate,
        imp?.preSelectedOriginalBackPlate
    ) {
        // Wrapping the build in derivedStateOf inside the keyed remember keeps the same list
        // instance across recompositions until one of the keys changes.
        derivedStateOf {
            createPlateSections(context, plateDesignList, fontDesignList, backDesignList, imp)
        }
    }
    
    // The outer column owns the vertical scroll and the gray backdrop, and the white container
    // inside it holds the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY)
            .verticalScroll(rememberScrollState())
    ) {
        // Children stack in this order: the owned/reserved dropdown (when shown), the title, the
        // three sections and a bottom gap.
        PlateDesignContainer {
            OwnedReservedSection(designMode, originalPlate, onClickDropDown)
            PlateDesignTitle()
            PlateSectionsList(plateSections, onSelectedPlate)

            CustomSpacer(16.dp)
        }
    }
}

/**
 * The content lambda runs in ColumnScope, so the caller's children stack vertically inside the
 * white, horizontally padded column.
 */
@Composable
private fun PlateDesignContainer(
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        content()
    }
}


@Composable
private fun PlateDesignTitle() {
    Text(
        text = stringResource(R.string.pr_plate_design_label),
        modifier = Modifier.padding(vertical = 20.dp),
        style =  RtaOneTheme.typography.subheadBold.copy(
            color = pure_black_color,
            fontSize = 16.sp
        )
    )
}

@Composable
private fun PlateSectionsList(
    sections: List<PlateSectionData>,
    onSelectedPlate: (PlateType, PlateInfoDataForPMS) -> Unit
) {
    // Each section's callback adds that section's type to the picked plate, so the caller knows
    // which list the pick came from; tapping a plate in the front section calls
    // onSelectedPlate(FRONT_PLATE_SIZE, plate).
    sections.forEach { section ->
        PlateListWithDots(
            title = section.title,
            plateList = section.plateList,
            selectedPlate = section.selectedPlate,
            onPlateSelected = { selectedPlate ->
                onSelectedPlate(section.type, selectedPlate)
            },
        )
    }
}




/**
 * Always returns exactly three sections in a fixed order: logo, front, back. Each section pairs
 * one input list with its matching preselected plate. When selected is null, every section has no
 * preselected plate. An empty input list still yields its section. fontDesignList is the list that
 * feeds the FRONT_PLATE_SIZE section.
 */
private fun createPlateSections(
    context: Context,
    plateDesignList: List<PlateInfoDataForPMS>,
    fontDesignList: List<PlateInfoDataForPMS>,
    backDesignList: List<PlateInfoDataForPMS>,
    selected: SelectedPlateItemImp?
): List<PlateSectionData> {
    return listOf(
        PlateSectionData(
            PlateType.LOGO_ORIGINAL,
            context.getString(R.string.pr_logo_original_label),
            plateDesignList,
            selected?.preSelectedOriginalPlate
        ),
        PlateSectionData(
            PlateType.FRONT_PLATE_SIZE,
            context.getString(R.string.pr_front_plate_size_label),
            fontDesignList,
            selected?.preSelectedOriginalFrontPlate
        ),
        PlateSectionData(
            PlateType.BACK_PLATE_SIZE,
            context.getString(R.string.pr_black_plate_size_label),
            backDesignList,
            selected?.preSelectedOriginalBackPlate
        )
    )
}
@Composable
private fun OwnedReservedSection(
    mode: DesignMode,
    originalPlate: PlateInfoDataForPMS?,
    onClickDropDown: () -> Unit
) {
    // Both checks are required, so in RESERVED_OWNED mode a null originalPlate still shows no
    // dropdown, and a non-null originalPlate is ignored in any other mode.
    if (mode == DesignMode.RESERVED_OWNED && originalPlate != null) {
        CustomDropDownWithPlateDesign(
            plateDetails = originalPlate,
            isPlateManagementService = true,
            onClick = onClickDropDown,
            labelText = stringResource(R.string.pr_owned_reserved_tab_title)
        )
    }
}
