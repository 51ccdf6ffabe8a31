/*
 * Renders the first screen of the driver-license transfer flow by handing the UI state and
 * callbacks to the shared BaseTransferringDrivingProfileFirstScreen, along with license-specific
 * text and body content. The public entry point forwards everything to a private content function.
 * That function builds a description label from the current emirate and supplies
 * DriverLicenseInfoContent as the extra screen content. This content stacks a license card pager,
 * showing front and back faces, above a bordered card with email and mobile rows. The pager stores
 * the front face's measured height and applies it to itself, so every page shares that height.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithGrayBorder
import com.cysaria.common.cards.driverLicense.DriverLicenseCardBackFace
import com.cysaria.common.cards.driverLicense.DriverLicenseCardFrontFace
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.pager.CommonHorizontalPager
import com.cysaria.common.components.pager.rememberPagerState
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.utils.thenIf
import com.cysaria.common.utils.toDp
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.transferringDrivingProfile.common.MyRowTextItemWeighted
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenUiState

@Composable
fun BaseTransferringDriverLicenseFirstScreen(
    uiState: TransferringDrivingProfileFirstScreenUiState,
    currentEmirate: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickYesWithProceedButton: () -> Unit
) {
    // The model is read from uiState.driverInfoModel here and also passed as its own argument, so
    // the content lambda receives the same model the state holds.
    TransferringDriverLicenseScreenContent(
        state = uiState,
        currentEmirate = currentEmirate,
        model = uiState.driverInfoModel,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = onClickYesWithProceedButton
    )
}

@Composable
private fun TransferringDriverLicenseScreenContent(
    state: TransferringDrivingProfileFirstScreenUiState,
    currentEmirate: String?,
    model: DriverInfoModel?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickYesWithProceedButton: () -> Unit
) {
    // A null emirate is formatted into the description label as empty text rather than failing.
    // The yes/no title lambda always returns null.
    BaseTransferringDrivingProfileFirstScreen(
        uiState = state,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = onClickYesWithProceedButton,
        dataModel = model,
        serviceDescriptionText = {
            stringResource(
                R.string.label_currently_holding_driver_license_from_x_emirate,
                currentEmirate ?: ""
            )
        },
        serviceYesNoTitleText = { null },
        serviceScreenOtherContent = {
            // The base screen calls this only once the model is present.
            DriverLicenseInfoContent(model = it!!)
        }
    )
}

@Composable
internal fun DriverLicenseInfoContent(model: DriverInfoModel) {
    // The vertical padding of 16dp plus an extra 8dp on top leaves 24dp above and 16dp below, and
    // the pager and info card are spaced 16dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        DrivingLicenseCardPager(model = model.driverLicenseCardModel)
        // A null email or mobile value is shown as empty text, so both rows always render.
        RtaCardWithGrayBorder(
            content = {
                MyRowTextItemWeighted(
                    title = stringResource(R.string.label_email_id),
                    value = model.email ?: ""
                )

                MyRowTextItemWeighted(
                    title = stringResource(R.string.label_mobile_number),
                    value = model.mobile ?: ""
                )
            }
        )
    }
}

@Composable
private fun DrivingLicenseCardPager(model: DriverLicenseCardModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val pagerState = rememberPagerState(1)
        // Holds the front face's measured height in pixels, where 0 means the front face has not
        // been measured yet.
        val cardHeight = remember { mutableFloatStateOf(0f) }
        // The height modifier is added only after a positive measurement. On the first pass
        // cardHeight is 0 and the pager sizes itself. Once the front face reports, for example,
        // 540 px, the pager height is fixed to 540f.toDp(), so the back face on any other page
        // takes the same height.
        CommonHorizontalPager(
            modifier = Modifier.thenIf(cardHeight.floatValue > 0) {
                Modifier.height(cardHeight.floatValue.toDp())
            },
            state = pagerState
        ) { page ->
            when (page) {
                // Page 0 shows the front face, which writes its height into cardHeight each time
                // it is positioned. Every other page index falls to the back face, which does not
                // report its size.
                0 -> DriverLicenseCardFrontFace(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            cardHeight.floatValue = coordinates.size.height.toFloat()
                        },
                    driverLicenseCardModel = model
                )

                else -> DriverLicenseCardBackFace(driverLicenseCardModel = model)
            }
        }

        // The dots render only when the pager has more than one page, and the selected dot follows
        // pagerState.currentPage as the user swipes.
        if (pagerState.pageCount > 1) {
            DotsIndicator(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = 8.dp)
                    .padding(bottom = 8.dp)
                    .align(Alignment.CenterHorizontally),
                totalDots = pagerState.pageCount,
                selectedIndex = pagerState.currentPage
            )
        }
    }
}
