/*
 * Draws the basket screen for buying special plates from a single BasketState snapshot read from
 * the view model. PurchasesScreen places the terms sheet, the violation info sheet and the service
 * info sheet around CommonScreen. ScreenContent renders the plate list, the service rows, the
 * total and the pay button. Every user action goes back to viewModel.onClick as a string event
 * name plus an optional argument, which is the plate reference number for deletes. The view model
 * receives the NavController in an effect before it handles those events.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.dao.platesFeature.fakeClassicalPlate
import com.cysaria.common.dao.platesFeature.fakeEntertainmentMotorcyclePlate
import com.cysaria.common.dao.platesFeature.fakePrivatePlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.CustomBlueRow
import com.cysaria.vldl.plates.components.PlateItemRow
import com.cysaria.vldl.plates.utils.getRowTextItems
import com.cysaria.vldl.plates.utils.getTermsAndConditionsStrings

@Composable
fun PurchasesScreen(
    viewModel: BasketViewModel,
    navController: NavController
) {
    // collectAsState recomposes the screen whenever uiState emits, so sheet visibility, the loader
    // and the error flags all come from this one value.
    val state by viewModel.uiState.collectAsState()

    // This hands over the NavController from an effect rather than from the composable body,
    // because the body runs again on every recomposition.
    LaunchedEffectOneTime {
        viewModel.setController(navController)
    }

    //Terms and conditions bottom sheet
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = state.showTermsAndConditions,
        stringList = getTermsAndConditionsStrings(),
        onAccept = { viewModel.onClick("OnAcceptTermsAndConditions") },
        dismissBottomSheet = { viewModel.onClick("OnDismissTermsAndConditions") }
    )

    // This sheet's visibility comes only from state.isShowInfoBottomSheet. Dismissing it depends
    // on resetErrorState clearing that flag, which is the same callback the error sheet uses.
    CommonModalBottomSheet(
        isSheetVisible = state.isShowInfoBottomSheet,
        onDismissRequest = { viewModel.resetErrorState() },
        sheetContent = {
            InfoAlertDialog(messageAlert = state.violationMessage)
        },
        modifier = Modifier.height(200.dp)
    )

    // This flag is local to the composable and is not part of BasketState. The toolbar info icon
    // sets it to true and the sheet's dismiss sets it to false. A plain remember does not keep it
    // across a configuration change.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }
    CommonScreen(
        screenTitle = stringResource(id = R.string.purchase_special_plate_title),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        errorEntity = state.errorEntity,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        showLoader = state.isLoading,
        onToolbarEndIconClicked = {
            showServiceInfoBottomSheet = true
        },
        onClickBackButton = {
            navController.popBackStack()
        },
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.PurchasePlate,
                isSheetVisible = showServiceInfoBottomSheet,
                onSheetDismissed = {
                    showServiceInfoBottomSheet = false
                }
            )
        },
        content = {
            ScreenContent(
                state = state,
                onAction = viewModel::onClick
            )
        }
    )
}

@Composable
private fun ScreenContent(
    state: BasketState,
    onAction: (String, String?) -> Unit
){
    // The whole column scrolls vertically, which is why the nested LazyColumn below needs a
    // bounded height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color_white)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.purchase_special_plate_basket_title),
            style = RtaOneTheme.typography.bodyBold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)
        )

        AlertSnackbarBoxLayout(
            modifier = androidx.compose.ui.Modifier.padding(horizontal = 16.dp),
            true,
            AlertSnackbarType.INFO,
            stringResource(R.string.purchase_special_plate_basket_availability_warning)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // When plateNumbers is null the list is left out entirely. An empty list still composes an
        // empty LazyColumn.
        state.plateNumbers?.let {
            PlateItemList(plateNumbers = it, onAction)
        }

        ServiceSection(state)

        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The total is shown as the AED label followed by totalAmount.toString() run through
            // formatAmountWithComma. The pay button label below formats the same value the same
            // way, so the two always match.
            CustomBlueRow(
                stringResource(com.cysaria.common.R.string.common_total),
                "${stringResource(com.cysaria.common.R.string.common_aed)} ${state.totalAmount.toString().formatAmountWithComma()}",
                shape = RoundedCornerShape(6.dp),
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Neither callback passes the new checked value. Each one only emits an event, and the
        // view model decides the new isTermsAndConditionsChecked, which then flows back through
        // state.
        TermsAndConditionsCheckBoxComponent(
            isChecked = state.isTermsAndConditionsChecked,
            onTermsAndConditionsChecked = { onAction("OnCheckTermsAndConditions", null) },
            onClickTermsAndConditionsText = { onAction("OnClickTermsAndConditionsText", null) }
        )

        Spacer(modifier = Modifier.height(40.dp))

        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The formatted total is inserted into the pay button text as a format argument of the
            // string resource.
            val payAmountString = stringResource(R.string.purchase_special_plate_pay_basket,
                state.totalAmount.toString().formatAmountWithComma())
            RtaOneTextButton {
                // Paying stays disabled until the terms box is checked. The click only sends
                // OnPayActionClicked, and the view model does the rest.
                PrimaryButton(
                    onClick = { onAction("OnPayActionClicked", null) },
                    enabled = state.isTermsAndConditionsChecked,
                    text = payAmountString,
                )
            }
        }
    }
}

@Composable
fun ServiceSection(
    state: BasketState,
) {
    // The rows are built from state by getRowTextItems. Each row's title resource and value are
    // drawn at opposite ends of the card because of SpaceBetween.
    val rowTextItems = getRowTextItems(state)
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RtaCardWithTitle(title = stringResource(id = com.cysaria.common.R.string.services_list_title)) {
            rowTextItems.forEach {
                RowText(
                    value = it.value,
                    title = it.titleResId,
                    rowArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                )
            }
        }
    }
}

@Composable
fun PlateItemList(
    plateNumbers: List<PlateNumber>,
    onAction: (String, String?) -> Unit
) {
    // The max height gives the LazyColumn a finite constraint inside the scrolling parent. Compose
    // rejects a vertically scrollable list measured with infinite max height. Past 250 dp, for
    // example with many plates, the list scrolls on its own inside the page.
    LazyColumn(
        modifier = Modifier
            .heightIn(max = 250.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        // Items are addressed by index with no key, so item identity is positional. A delete sends
        // OnDeleteActionClicked with that plate's plateRefNo converted to a string.
        items(plateNumbers.size){ index ->
            val number = plateNumbers[index]
            PlateItemRow(
                plateNumber = number,
                onDelete = {
                    onAction("OnDeleteActionClicked",number.plateRefNo.toString())
                }
            )
            // The spacer is added after every row, including the last one.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
@Preview
private fun PurchasesScreenPreview() {
    // BasketState is built positionally, so these arguments must follow the order of its
    // constructor. The state holds three fake plates and fixed string amounts for rendering.
    fun previewBasketState(): BasketState = BasketState(
        false, false, null, null,
        listOf(fakePrivatePlate, fakeClassicalPlate, fakeEntertainmentMotorcyclePlate),
        "100", "10", "200", "20", "", "800000", false, false, 0, "65700"
    )

    // The preview renders only ScreenContent, with no view model or NavController, and ignores
    // every action.
    ScreenContent(
        state = previewBasketState(),
        onAction = { _, _ -> }
    )
}
