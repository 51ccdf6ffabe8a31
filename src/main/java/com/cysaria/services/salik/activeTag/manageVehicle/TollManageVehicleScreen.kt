/*
 * Shows the user's linked toll vehicles with the account number and vehicle count, and lets the
 * user open a vehicle's details, remove it or start adding one. The view model's uiState drives
 * what is shown: loading, the error-and-retry state, the list, the OTP request, the removal
 * result, error messages and the happiness meter. Local remembered flags track which sheet is open
 * for the vehicle the user picked. Removal runs from the confirmation sheet to
 * confirmVehicleDeletion, then to OtpScreen when the view model asks for OTP, then to
 * deleteVehicles with the OTP result, and ends with the success sheet once isVehicleRemoved is
 * set.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R as CommonR
import com.cysaria.services.R
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.swapDubaiAndAbuDhabiTollIds
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.happiness.DynamicHappinessMeterWebViewSheet
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.dao.salik.activateTag.Vehicle
import com.cysaria.services.dao.salik.activateTag.getDummyVehicle
import com.cysaria.services.navigation.tag_activation.TollManageVehicleRoute
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.trips.NoRecordFound

import kotlinx.coroutines.launch

@Composable
fun TollManageVehicleScreen(
    navController: NavController,
    viewModel: TollManageVehicleVM = hiltViewModel(),
    sharedViewModel: ManageVehicleAndFilterSharedViewModel = TollManageVehicleRoute.vehicleAndFilterSharedViewModel(
        navController
    )
) {
    // Holds the vehicle last tapped or picked for deletion; both sheets below read it, so neither
    // sheet appears while it is null, even if its flag is true.
    val tempStoreVehicle = remember {
        mutableStateOf<Vehicle?>(null)
    }
    val isShowConfirmationSheet = remember {
        mutableStateOf(false)
    }
    val isShowDetailsSheet = remember {
        mutableStateOf(false)
    }
    val uiState = viewModel.uiState
    // Passes navController and the shared view model to the view model from an effect, so its
    // navigation and shared-state calls can use them.
    LaunchedEffectOneTime(Unit, true) {
        viewModel.setController(navController, sharedViewModel)
    }

    // Stores the guid of the last OTP result already used. Being saveable, it survives recreation,
    // so a result collected again afterwards is not sent to deleteVehicles a second time.
    val isOtpResultUsed =
        rememberSaveable {
            mutableStateOf<String?>(
                null
            )
        }

    // Starts at null so the deletion effect below does nothing until the OTP screen returns a
    // result.
    val otpResult =
        CommonOtpVerificationScreenRoute.collectResultAsStateFlow(navController).collectAsState(
            initial = null
        )

    // Deletes the vehicles only once with the result returned by the OTP screen
    LaunchedEffectOneTime(otpResult.value) {
        if (otpResult.value != null && isOtpResultUsed.value != otpResult.value?.otpGuid) {
            // The last used guid marks a result as consumed, so each new guid is passed on once; a
            // result without a guid is skipped, and a missing code is passed as an empty string.
            viewModel.deleteVehicles(
                otpResult.value?.otpGuid ?: "",
                otpResult.value?.otpCode ?: ""
            )
            isOtpResultUsed.value = otpResult.value?.otpGuid
        }
    }

    // The details sheet's delete action closes that sheet and opens the confirmation sheet, so the
    // same stored vehicle goes from details to confirmation without being picked again.
    tempStoreVehicle.value?.let {
        if (isShowConfirmationSheet.value) {
            VehicleRemovalConfirmationSheet(
                onDismissRequest = { isShowConfirmationSheet.value = false },
                onVehicleRemovalConfirmed = viewModel::confirmVehicleDeletion, it, true
            )
        }
        if (isShowDetailsSheet.value) {
            VehicleDetailsBottomSheet(
                onDismissRequest = { isShowDetailsSheet.value = false },
                onDeleteClicked = {
                    isShowDetailsSheet.value = false
                    isShowConfirmationSheet.value = true
                }, it, true
            )
        }
    }

    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(R.string.sta_manage_vehicles),
                leftIcon = CommonR.drawable.ic_back,
                onNavigationUp = {
                    navController.popBackStack()
                },
                rightIcon = R.drawable.ic_sms,
                rightAction = { viewModel.showHappinessMeter() }
            )
        },
        containerColor = color_F6F6F6,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                Column {

                    // The error state replaces the whole list area. Retry calls fetchVehicles, the
                    // same call the list uses to load more.
                    if (uiState.errorAndRetry.value) {
                        GenericErrorComponent(
                            message = stringResource(id = CommonR.string.generic_error_msg),
                            onRetry = {
                                viewModel.fetchVehicles()
                            }
                        )
                    } else {
                        // The count comes from a value on TollManageVehicleVM's companion, not
                        // from uiState, while the list, loading flag and account number come from
                        // uiState.
                        ScreenContent(
                            onClickedItem = { vehicle ->
                                tempStoreVehicle.value = vehicle
                                isShowDetailsSheet.value = true
                            }, onDeleteClicked = { vehicle ->
                                tempStoreVehicle.value = vehicle
                                isShowConfirmationSheet.value = true
                            }, vehicleList = viewModel.uiState.vehicleList.value,
                            vehicleCount = TollManageVehicleVM.totalUserVehicle,
                            isLoading = viewModel.uiState.isLoading.value,
                            onClickedAddVehicle = {
                                viewModel.navigateToAddVehicle()
                            }, loadMoreVehicles = {
                                viewModel.fetchVehicles()
                            },
                            tollAccountNumber = uiState.tollAccountNumber.value
                        )
                        // Shown in the same column after the content while loading. The list
                        // section also shows its shimmer at that time.
                        AppLoaderLayout(
                            isFullScreen = true,
                            isLoading = uiState.isLoading.value
                        )
                    }
                }
            }
        }
    )
    // OtpScreen is composed in the pass where the view model asks for OTP validation, and the flag
    // is cleared right after. Its result comes back through otpResult above.
    if (viewModel.uiState.isRequiredOtpValidation.value) {
        OtpScreen(
            navController,
            viewModel.uiState.phoneNumberByRegisteredVehicle.value
        )
        viewModel.resetRequiredOtpValidation()
    }

    // The success sheet needs both the removed flag and a vehicleToDelete. Dismissing it calls
    // resetVehicleRemovedStatus.
    if (viewModel.uiState.isVehicleRemoved.value) {
        viewModel.uiState.vehicleToDelete.value?.let {
            RemovalSuccessfulBottomSheet(
                onDismissRequest = viewModel::resetVehicleRemovedStatus,
                vehicle = it,
                tollAccountNumber = uiState.tollAccountNumber.value
            )
        }
    }

    // Shows the view model's error message in a sheet until resetErrorState clears the flag.
    if (viewModel.uiState.isShowErrorMessage.value) {
        GeneralErrorBottomSheet(
            errorMessage = viewModel.uiState.errorMessage.value,
            onDismissRequest = viewModel::resetErrorState
        )
    }

    // The sheet shows only when both the visibility flag and its data are set. The data follow
    // showHappinessMeter from the top bar's right icon.
    if (uiState.isVisibleHappinessMeter.value) {
        uiState.happinessMeterData.value?.let { happinessMeterData ->
            DynamicHappinessMeterWebViewSheet(
                isSheetVisible = true,
                onDismissRequest = viewModel::resetHappinessMeterData,
                happinessMeterData = happinessMeterData
            )
        }
    }

}

/**
 * Gives the account card and list 0.85 of the column's height and the add button 0.15, so the
 * button stays below the list however long the list grows.
 */
@Composable
private fun ScreenContent(
    onClickedItem: (Vehicle) -> Unit = {},
    onDeleteClicked: (Vehicle) -> Unit = {},
    vehicleList: List<Vehicle> = listOf(),
    vehicleCount: Int = 0,
    isLoading: Boolean = false,
    onClickedAddVehicle: () -> Unit,
    loadMoreVehicles: () -> Unit,
    tollAccountNumber: String,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(0.85f)) {
            AccountInfoSection(
                vehicleCount = vehicleCount,
                tollAccountNumber = tollAccountNumber
            )
            VehicleListSection(
                vehicleList = vehicleList,
                onClickedItem = onClickedItem, onDeleteClicked = onDeleteClicked,
                isLoading = isLoading,
                loadMoreVehicles = loadMoreVehicles
            )
        }
        BottomAction(onClickedAddVehicle)
    }
}

/**
 * Shows two rows, labels above their values, with account and total on opposite sides. A null
 * account number shows as an empty string.
 */
@Composable
private fun AccountInfoSection(
    vehicleCount: Int = 0,
    tollAccountNumber: String? = null,
) {
    Card(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = color_E8E8F4)
    ) {
        Column(modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                InfoSectionHeadingText(stringResource(R.string.link_salik_account_n_label))
                InfoSectionHeadingText(stringResource(R.string.vehicles_selection_total))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                ProminentLargeValueText(tollAccountNumber ?: "")
                ProminentLargeValueText(vehicleCount.toString())
            }
        }
    }
}

/**
 * Renders the account card with its defaults, a count of 0 and a blank account, above one row
 * built from getDummyVehicle.
 */
@Composable
private fun DisplayManageVehicle() {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        AccountInfoSection()
        VehicleDetailsRow()
    }
}

/**
 * Chooses among the list, a shimmer placeholder and an empty message, and watches scrolling so
 * that more vehicles can be requested.
 */
@Composable
private fun VehicleListSection(
    vehicleList: List<Vehicle> = listOf(),
    isLoading: Boolean = false,
    loadMoreVehicles: () -> Unit,
    onClickedItem: (Vehicle) -> Unit = {},
    onDeleteClicked: (Vehicle) -> Unit = {},
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on a remembered state, so this runs once while the section stays composed. The
    // observer keeps the loadMoreVehicles lambda from that first run.
    LaunchedEffect(listState) {
        // The job is launched in the composable's own scope, not the effect's. It is cancelled
        // when the section leaves composition, not when the effect ends.
        coroutineScope.launch {
            observeLazyListLayout(
                listState = listState,
                loadMoreVehicles = loadMoreVehicles
            )
        }
    }
    // Loading takes priority over an existing list. For example, loading with 10 vehicles shows
    // the shimmer, and not loading with 0 vehicles shows the no-record message. listState is
    // remembered outside the LazyColumn, so the scroll position is kept while the shimmer replaces
    // the list.
    if (!isLoading && vehicleList.isNotEmpty()) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The index is ignored; each vehicle gets one row with both callbacks.
            itemsIndexed(vehicleList) { _, vehicle ->
                VehicleDetailsRow(onDeleteClicked, onClickedItem, vehicle)
            }
        }
    } else {
        if (isLoading) {
            ShimmerVehicleList()
        } else {
            NoRecordFound(stringResource(id = CommonR.string.sta_no_linked_vehicle))
        }
    }
}

/**
 * All parameters have defaults, so the row can be composed with no arguments using the dummy
 * vehicle. Tapping the card reports the vehicle through onClickedItem, and tapping the delete icon
 * reports it through onDeleteClicked.
 */
@Composable
internal fun VehicleDetailsRow(
    onDeleteClicked: (Vehicle) -> Unit = {},
    onClickedItem: (Vehicle) -> Unit = {},
    vehicle: Vehicle = getDummyVehicle(),
) {
    // Merged semantics make accessibility services read the card's texts as one node. The click on
    // the whole card opens details.
    Card(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .clickable {
                onClickedItem(vehicle)
            },
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = vehicle.vehicleMakeModelYear ?: "",
                    style = semiBoldStyle(size = 14, color = pure_black_color)
                )
                // The icon has its own click handler inside the clickable card, so a tap on it
                // reaches onDeleteClicked and not onClickedItem.
                Image(
                    painter = painterResource(id = CommonR.drawable.delete_icon),
                    contentDescription = "Delete",
                    modifier = Modifier
                        .size(16.dp)
                        .noRippleClickable {
                            onDeleteClicked(vehicle)
                        }
                )
            }
            // Recomputed only when vehicleSourceId changes. The id is turned into text, passed
            // through swapDubaiAndAbuDhabiTollIds and parsed back. A result that is not a number
            // becomes null and is passed on as plate type 0.
            val plateSource = remember(vehicle.vehicleSourceId) {
                swapDubaiAndAbuDhabiTollIds(vehicle.vehicleSourceId.toString()).toIntOrNull()
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The category id is passed as text. A missing plate number or plate colour is
                // passed as an empty string, and plateColor fills the plateCode parameter.
                DisplayEmirateSpecificPlate(
                    selectedCategoryIdOrName = vehicle.vehicleCategoryId.toString(),
                    plateType = plateSource ?: 0,
                    plateNumber = vehicle.plateNumber ?: "",
                    plateCode = vehicle.plateColor ?: ""
                )
                Row(
                    modifier = Modifier.padding(start = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = CommonR.drawable.salik_balance_icon),
                        contentDescription = "toll image",
                        modifier = Modifier.size(16.dp),
                    )
                    // Shows the tag label, a colon, a space and then the tag number.
                    Text(
                        text = "${stringResource(R.string.tag_id_title)}:${" "}${vehicle.tagNumber}",
                        style = bodyRegularStyle(size = 14, color = color_53565A),
                        modifier = Modifier.padding(start = 8.dp),
                    )
                }
            }

        }
    }
}

/**
 * Declared on ColumnScope so it can take weight(0.15f) of the parent column in ScreenContent.
 */
@Composable
private fun ColumnScope.BottomAction(
    onClickedAddVehicle: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(0.15f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp)) {
            // The button is always enabled and hands the tap straight to onClickedAddVehicle.
            RtaOneTextButton(
                PrimaryOutlineButton(
                    text = stringResource(R.string.sta_add_vehicle),
                    enabled = true,
                    onClick = onClickedAddVehicle
                )
            )
        }
    }
}
