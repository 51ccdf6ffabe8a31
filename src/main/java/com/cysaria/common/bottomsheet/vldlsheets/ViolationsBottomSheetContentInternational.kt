/*
 * Builds the scrollable content of a bottom sheet that shows driver details, a violations card and
 * a proceed button for a given ViolationsInfo. The outer Box caps the sheet between half and 95%
 * of the screen height, and a LazyColumn inside it scrolls the content as one item. The caller
 * supplies the violation data and two callbacks: one for declaring black points, passed on to the
 * card, and an optional one for the proceed button. The three previews fill the shared
 * DriverManager instance before composing the sheet with different test data.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.cards.ViolationsInfoCardComponent
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.vldl.DriverBoxInfo
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.driverinfo.violationsInfoTestData
import com.cysaria.common.manager.vldlmanagers.DriverManager

@Composable
fun ViolationsBottomSheetContentInternational(
    violationData : ViolationsInfo,
    onButtonClicked: (() -> Unit)?,
    onDeclareBlackPointsClick: () -> Unit
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // The half height is truncated to whole dp, so a screen of 801 dp gives 400.5, which becomes
    // 400 dp.
    val halfHeight = (screenHeight * 0.5f).value.toInt().dp
    // The list state is remembered so the scroll position survives recomposition of this sheet.
    val state = remember { mutableStateOf(LazyListState()) }

    // Height is bounded between 50% and 95% of the screen, with the upper bound truncated the same
    // way, so 800 dp gives 400 to 760 dp.
    Box(
        modifier = Modifier
            .heightIn(min = halfHeight , max = (screenHeight * 0.95f).value.toInt().dp)
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        LazyColumn(
            modifier = Modifier
                .heightIn(min = halfHeight)
                .wrapContentHeight(),
            state = state.value,
            verticalArrangement = Arrangement.Top
        ) {

            // All three parts sit in one item, so they scroll together rather than as separate
            // list rows.
            item {
                Box(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    DriverBoxInfo(hasBottomSpaceLay = true)
                }

                ViolationsInfoCardComponent(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    violationData,
                    onDeclareBlackPointsClick = onDeclareBlackPointsClick
                )

                // Proceed is enabled only when hasNoBlockersViolations is true; a null
                // onButtonClicked makes the click do nothing.
                RtaPrimaryButtonLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .padding(top = 14.dp),
                    onClicked = { onButtonClicked?.invoke() },
                    isEnable = violationData.hasNoBlockersViolations,
                    text = stringResource(R.string.common_proceed)
                )

            }
        }

    }
}


@Composable
@Preview
private fun ViolationBottomSheetInternational_Preview1() {
    // DriverManager fields are set before composition so the sheet renders with fixed driver
    // values.
    DriverManager.getInstance().apply {
        driverFullName = "DriverFull Name"
        licenseNumber = "123456789"
        expiryDate = "2028-10-10"
        drivingLicenseStatus = "ACTIVE"
    }
    ViolationsBottomSheetContentInternational(violationData = violationsInfoTestData(true, true 
        ,true),{},{})
}

@Composable
@Preview
private fun ViolationBottomSheetInternational_Preview2() {
    DriverManager.getInstance().apply {
        driverFullName = "DriverFull Name"
        licenseNumber = "123456789"
        expiryDate = "2028-10-10"
        drivingLicenseStatus = "ACTIVE"
    }
    // Differs from the first preview only in the second test-data flag.
    ViolationsBottomSheetContentInternational(violationData = violationsInfoTestData(true, false 
        ,true),{},{})
}
 

@Composable
@Preview
private fun ViolationBottomSheetInternational_Preview3() {
    DriverManager.getInstance().apply {
        driverFullName = "DriverFull Name"
        licenseNumber = "123456789"
        expiryDate = "2028-10-10"
        drivingLicenseStatus = "ACTIVE"
    }
    // Differs from the first preview only in the first test-data flag.
    ViolationsBottomSheetContentInternational(violationData = violationsInfoTestData(false, true 
        ,true),{},{})
}
