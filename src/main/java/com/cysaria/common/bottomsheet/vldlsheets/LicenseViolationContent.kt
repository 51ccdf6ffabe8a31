/*
 * Builds one lazy-list item for the licence violation sheet: a column holding a bordered card with
 * the violation details, a driver info box, and a full-width action button. The card body and the
 * button label are produced by constructing LicenseViolationCardContent and
 * LicenseViolationButtonLabel and invoking them at once inside the Card and TextButton content
 * lambdas. The showDetails MutableState is handed down to the card body, so any change to its
 * value recomposes the card. onButtonClicked is wired directly to the button with no wrapping.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.vldl.DriverBoxInfo
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.vldl.LicenceServiceType

/**
 * dirty, serviceType, showDetails and getEyeTestCenters are only forwarded to the card body;
 * serviceType may be null.
 */
internal class LicenseViolationContent(
    private val onButtonClicked: () -> Unit,
    private val dirty: Int,
    private val violationData: ViolationBottomSheetData,
    private val serviceType: LicenceServiceType?,
    private val showDetails: MutableState<Boolean>,
    private val getEyeTestCenters: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card has no bottom padding; the gap below it comes from the 24dp top padding of
            // the following Box.
            Card(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp
                    )
                    .wrapContentHeight(),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_F6F6F6),
                backgroundColor = Color.White,
                elevation = 0.dp,
                content = { LicenseViolationCardContent(violationData, serviceType, showDetails, getEyeTestCenters, dirty)() }
            )
            Box(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp
                )
            ) {
                // showDriverDetailsCard is always true here, so the driver box is asked to show
                // its details card.
                DriverBoxInfo(
                    showDriverDetailsCard = true
                )
            }
            // enabled is fixed to true, so the disabled colours below never take effect in this
            // sheet; the label receives the button's RowScope through this.
            TextButton(
                onClick = onButtonClicked,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 31.dp,
                        end = 16.dp,
                        bottom = 20.dp
                    )
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
                content = { LicenseViolationButtonLabel(violationData)(this) }
            )
        }
    }
}
