/*
 * Renders the reserved-or-owned tab as a full-size, vertically padded column that delegates all
 * design choosing to ChooseDesignSectionContent. The three design lists, the pre-selection holder,
 * the current plate and both callbacks pass through unchanged, and the mode is fixed to
 * RESERVED_OWNED.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing.PlateType
import com.cysaria.vldl.plates.constants.changePlateNumber.DesignMode

/**
 * Picks reach the caller only through onSelectedPlate, and imp defaults to null so callers without
 * a pre-selection can omit it.
 */
@Composable
fun ReserveOrOwnedTabContent(
    onSelectedPlate: (PlateType, PlateInfoDataForPMS) -> Unit,
    plateDesignList: List<PlateInfoDataForPMS>,
    fontDesignList: List<PlateInfoDataForPMS>,
    backDesignList: List<PlateInfoDataForPMS>,
    imp: SelectedPlateItemImp? = null,
    onClickDropDown: () -> Unit,
    pms: PlateInfoDataForPMS?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Together with the 20dp vertical padding, this puts the section 28dp below the column's
        // top.
        CustomSpacer(8.dp)
        // imp and pms are passed by position, so they must stay in the callee's parameter order
        // after backDesignList.
        ChooseDesignSectionContent(
            onSelectedPlate,
            plateDesignList = plateDesignList,
            fontDesignList = fontDesignList,
            backDesignList = backDesignList,
            imp,
            pms,
            designMode = DesignMode.RESERVED_OWNED,
            onClickDropDown = onClickDropDown
        )
    }
}
