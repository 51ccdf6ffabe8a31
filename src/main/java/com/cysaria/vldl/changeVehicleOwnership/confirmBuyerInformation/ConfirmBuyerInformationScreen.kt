/*
 * Shows the confirm-buyer step of a vehicle ownership change. It takes the buyer's names and
 * mobile number from the navigation extra and shows them with an info note and Back and Proceed
 * buttons. ConfirmBuyerInformationScreen ties the layout to the view model: it hands over the
 * NavController once, collects uiState for the loader and the error sheet, and on Proceed sends
 * `emiratesId` and `mobileNumber` to selectBuyerForChangeVehicle. Remote errors pass through
 * OpenErrorSheet, which opens the local sheet and then clears the view model's error flag, so each
 * error opens the sheet once.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.hideDigits
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.changeVehicleOwnership.common.CommonUiComponents
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.ConfirmBuyerInformationViewScreenExtra

/**
 * Stateful entry point. It owns the view model wiring and the error sheet state, and passes plain
 * callbacks to the stateless ScreenContent so the layout can be previewed without a view model.
 */
@Composable
fun ConfirmBuyerInformationScreen(
    vm: ConfirmBuyerInformationScreenVM = hiltViewModel(),
    extra: ConfirmBuyerInformationViewScreenExtra,
    navController: NavController
) {

    // Each new uiState emission recomposes this function, which refreshes the loader flag, the
    // error message and the error trigger.
    val state by vm.uiState.collectAsState()
    // Only the top corners are rounded, so the sheet sits flush against the bottom edge.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // rememberSaveable keeps the sheet open across configuration changes. It is separate from the
    // view model flag, which is cleared as soon as the sheet opens.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // The block is keyed on the constant Unit, so recomposition does not restart it. The view
    // model gets the NavController here, at the start of the screen.
    LaunchedEffectOneTime(key1 = Unit, block = {
        vm.setController(navController)
    })
    // The sheet's own dismiss callback writes back into isErrorSheetVisible, so closing it by
    // gesture keeps the flag in sync. A null isRemoteErrorSheetVisible is passed to
    // AlertErrorMessage as true.
    ModalSheet(
        isErrorSheetVisible, { isErrorSheetVisible = it }, content = {
            HideSoftKeyboardKeyboard()

            AlertErrorMessage(
                state.isRemoteErrorSheetVisible ?: true,
                stringResource(id = R.string.common_something_wrong),
                state.errorMsg
            )
        }, sheetShape = shape, sheetBackgroundColor = pure_white_color
    )
    // This runs during composition. When the view model flag is true, the local flag is set first
    // and then the view model flag is reset. The sheet then stays open on the local flag alone,
    // and the next recomposition sees false and does not reopen it.
    OpenErrorSheet(
        { isErrorSheetVisible = true }, state.isRemoteErrorSheetVisible, { vm.resetRemoteErrorState() }
    )
    // Proceed passes the extra's values through toString. It also passes a
    // BuyerInformationNavigationAction built on the same NavController, so the view model can
    // navigate after the call.
    ScreenContent(
        extra, navController,
        onProceedButtonClicked = {
            vm.selectBuyerForChangeVehicle(extra.emiratesId.toString(),extra.mobileNumber.toString(), BuyerInformationNavigationAction(navController))
        }
    )

    // The loader is drawn after the scaffold, so it layers above the content while state.loader is
    // true.
    AppLoaderLayout(isSemiTransparent = true, isLoading = state.loader)
}

@Composable
private fun ScreenContent(
    extra: ConfirmBuyerInformationViewScreenExtra,
    controller: NavController,
    onProceedButtonClicked: () -> Unit
) {


    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                stringResource(id = R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = { controller.popBackStack() }
            )
        },
        backgroundColor = color_F6F6F6,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // The weights split the height 0.87 to 0.13. The details take the upper part, and
                // the button row is held to the bottom share whatever the screen height.
                Column(modifier = Modifier.weight(0.87f)) {


                    // Both values may be null. They are replaced with empty strings below, before
                    // reaching BuyerDetailsView.
                    val name = extra.buyerEnglishName
                    val mobileNumber = extra.mobileNumber




                    Text(
                        text = stringResource(R.string.spr_confirm_buyer_information),
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 8.dp
                        ),
                        color = pure_black_color,
                        fontSize = 16.sp,
                        style = RtaOneTheme.typography.bodyBold
                    )
                    // Any missing field is shown as an empty string here, not as "null".
                    CommonUiComponents.BuyerDetailsView(
                        name = name ?: "",
                        mobileNumber = mobileNumber ?: "",
                        arabicName = extra.buyerArabicName ?: ""
                    )

                    InfoComponent(
                        R.string.spr_info_text_desp, boxModifier = Modifier.padding(
                            start = 16.dp,
                            top = 20.dp,
                            end = 16.dp
                        )
                    )
                }


                // verticalAlignment Bottom puts the buttons at the lower edge of their 13% band
                // rather than at its centre.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .wrapContentHeight()
                        .weight(0.13f)
                        .align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {


                    // Each box has weight 1f, so the two buttons share the width equally. The 8dp
                    // start padding on the second box makes the gap between them.
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        RtaOneTextButton(
                            PrimaryOutlineButton(
                                onClick = { controller.popBackStack() },
                                enabled = true,
                                text = stringResource(id = R.string.common_back)
                            )
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp)
                    ) {
                        RtaOneTextButton(
                            PrimaryButton(
                                onClick = onProceedButtonClicked,
                                enabled = true,
                                text = stringResource(id = R.string.common_proceed)
                            )
                        )
                    }
                }


            }

        }
    )
}

/**
 * Card layout with a grey header strip and three title/value rows for the English name, Arabic
 * name and mobile number. Each value is turned into text with toString before display.
 */
@Composable
private fun BuyerDetailInformation(
    extra: ConfirmBuyerInformationViewScreenExtra
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp
            ),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column {


            // The header is inset by 4dp and clipped to 6dp top corners, matching the card's own
            // 6dp shape.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(R.string.spr_buyer_details),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )
            }


            // hideDigits is given 0 and 0 for both name rows. The mobile number row shows its
            // value directly, without hideDigits.
            RowText(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                value = hideDigits(extra.buyerEnglishName.toString(), 0, 0),
                title = stringResource(R.string.spr_name_in_english),
                rowArrangement = Arrangement.SpaceBetween
            )

            RowText(
                modifier = Modifier
                    .padding(start = 16.dp, top = 26.dp, end = 16.dp)
                    .fillMaxWidth(),
                value = hideDigits(extra.buyerArabicName.toString(), 0, 0),
                title = stringResource(R.string.spr_name_in_arabic),
                rowArrangement = Arrangement.SpaceBetween
            )

            // Only the last row has bottom padding, which closes off the card's inner spacing.
            RowText(
                modifier = Modifier
                    .padding(start = 16.dp, top = 26.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                value = extra.mobileNumber.toString(),
                title = stringResource(R.string.label_mobile_number),
                rowArrangement = Arrangement.SpaceBetween
            )

        }
    }
}

/**
 * A Composable with no UI of its own that turns a one-shot view model flag into a call to
 * openSheet. It must run on every recomposition to see the flag change.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {}, isVisible: Boolean? = null, reset: () -> Unit = {}
) {
    // The comparison with true makes both null and false do nothing. A value of true triggers
    // openSheet and then reset, in that order.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

@Preview
@Composable
private fun ScreenContent_Preview() {
    // The preview feeds fixed sample values and a fresh NavController, and Proceed is a no-op, so
    // it needs no Hilt view model.
    ScreenContent(
        extra = ConfirmBuyerInformationViewScreenExtra(
            buyerArabicName = "Arabic Name",
            buyerEnglishName = "English Name",
            mobileNumber = "971500000000"
        ), rememberNavController(),
        onProceedButtonClicked = { }
    )
}
