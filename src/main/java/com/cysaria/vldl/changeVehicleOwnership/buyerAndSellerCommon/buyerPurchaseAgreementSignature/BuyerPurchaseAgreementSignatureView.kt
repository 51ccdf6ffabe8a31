/*
 * Renders the purchase agreement signing screen for a vehicle ownership transfer from the view
 * model's uiState flow. The entry composable hands the NavController and extra to the view model,
 * then stacks an error modal sheet, the scrollable agreement content with a bottom action button,
 * and a loader. A remote error flag in state is copied into a locally saved sheet visibility and
 * then reset through the view model. The action button runs its continue action only when the
 * validation flag for the current user type is true.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra

@Composable
fun BuyerPurchaseAgreementSignatureView(
    vm: BuyerPurchaseAgreementSignatureVM = hiltViewModel(),
    extra: BuyerPurchaseAgreementSignatureViewExtra,
    navController: NavController
) {

    // Each emission of uiState recomposes this screen, and the same state feeds the sheet, the
    // loader, the list items and the button's enabled look.
    val state by vm.uiState.collectAsState()

    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // This is saved across configuration changes, so an open error sheet stays open after
    // rotation. OpenErrorSheet sets it to true, and the sheet's own visibility callback changes it
    // after that.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Hands the view model the NavController and extra, keyed on Unit so the key never changes
    // between recompositions.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController, extra)
    }

    // The alert's first argument falls back to true when isRemoteErrorSheetVisible is null. Its
    // title is the shared generic error string, and its body is state.errorMsg.
    ModalSheet(isVisible = isErrorSheetVisible,
        onChangeVisibility = {
            isErrorSheetVisible = it
        },
        shape = shape,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                state.isRemoteErrorSheetVisible ?: true,
                stringResource(id = R.string.common_something_wrong),
                messageAlert = state.errorMsg
            )

        })

    // This check runs on every recomposition, so it depends on the reset lambda to stop the same
    // remote error from opening the sheet repeatedly.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible = true },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = { vm.resetRemoteErrorState() })

    ScreenContent(vm, state, extra, navController)
    // Shown while state.loader is true.
    AppLoaderLayout(showLoader = state.loader)

}


@Composable
private fun ScreenContent(
    vm: BuyerPurchaseAgreementSignatureVM,
    state: BuyerPurchaseAgreementSignatureState,
    extra: BuyerPurchaseAgreementSignatureViewExtra,
    navController: NavController
) {

    val context = LocalContext.current

    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            stringResource(R.string.spr_sale_purchase_Agreement),
            leftIcon = R.drawable.ic_back, onNavigationUp = PopBackStackAction(navController),
            backgroundColor = COLOR_BACKGROUND_GRAY
        )
    }, backgroundColor = color_F6F6F6) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The weights split the column height between the list and the action area below it in
            // the ratio 0.87 to 0.13, so the button area keeps a fixed share however long the
            // agreement list is.
            LazyColumn(modifier = Modifier.weight(0.87f), content = BuyerPurchaseAgreementSignatureItems(extra, state, vm))

            // action composable
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(0.13f)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Log.e("activePhase", extra.activePhase)

                // Any userType other than the exact string "BUYER", including a differently cased
                // one, uses the seller validation flag.
                SignInWithUAEPass(isValidate = if (extra.userType == "BUYER") state.isValidateBuyer
                else state.isValidateSeller,
                    onClick = BuyerPurchaseAgreementContinueAction(extra, vm, context, navController)
                )
            }
        }
    }
}


/**
 * Draws the action card, which is black when isValidate is true and gray otherwise.
 */
@Composable
private fun SignInWithUAEPass(
    isValidate: Boolean = true,
    onClick: () -> Unit
) {


    val contentModifier = Modifier
        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
        .height(48.dp)


    Card(
        modifier = contentModifier.clickableWithRipple {
            // The check sits inside the click handler instead of removing the clickable modifier,
            // so a gray card still receives taps but ignores them.
            if (isValidate)
                onClick.invoke()
        },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = if (isValidate) Color.Black else gray_color_100,
        elevation = 0.dp
    ) {

        signInWithUAEPassLabel()
    }

}


// Opens the error sheet when the remote error flag is set, then clears the flag
@Composable
private fun OpenErrorSheet(openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}) {
    // isVisible is nullable, so both null and false leave the sheet alone. Because this runs
    // during composition, clearing the flag is what stops the next recomposition from calling
    // openSheet again.
    if (isVisible == true) {
        openSheet.invoke()
        reset.invoke()
    }
}
