/*
 * Drives the vehicle-selection step of vehicle license renewal. It lists the vehicles carried in
 * the RenewVehicleExtra, tracks which one is selected, and layers three bottom sheets over the
 * list. VehicleListScreen holds the Hilt view model, collects its uiState and turns each user
 * action into a view-model call or a navigation. MainChooseVehicleScreen and VehicleListContent
 * take only plain state and lambdas. The view model's VehicleListState decides which sheets show,
 * which vehicle is highlighted and whether Continue is enabled, while the fines sheet's visibility
 * is kept in local remembered state.
 */
package com.cysaria.vldl.renewVehicleLicense.vehicleList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.CancelRenewVehicleJourneyBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.RenewVLDetailsBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleDetailFinesBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehiclePlateRadioButtonWithSummaryInfo
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.vldl.InsuranceCompany
import com.cysaria.common.dao.vldl.InsuranceSummaryInfo
import com.cysaria.common.dao.vldl.InsuranceType
import com.cysaria.common.dao.vldl.LicenseSummary
import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.PlateCategory
import com.cysaria.common.dao.vldl.PlateNumberDetails
import com.cysaria.common.dao.vldl.PlateSummary
import com.cysaria.common.dao.vldl.Source
import com.cysaria.common.dao.vldl.TradeLicenseInfo
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.renewVehicleLicense.common.RenewVehicleRegistrationCommonScreen
import com.cysaria.vldl.R

// Sample vehicles shown by the preview.
private val vehicles = listOf<VehicleLicenseResponse>(
    VehicleLicenseResponse(
        LicenseSummary(
            673387,
            "2020-08-06",
            "2023-10-20",
            "2024-10-20",
            false,
            "ACTIVE",
            true,
            -16,
            InsuranceSummaryInfo(
                policyNumber = "DF443618",
                insuranceType = InsuranceType(
                    "THIRD",
                    "party"
                ),
                insuranceCompany = InsuranceCompany(
                    tradeLicenseInfo = TradeLicenseInfo(
                        "227637",
                        source = Source(
                            "ARE",
                            name = "Unir"
                        )
                    ),
                    "AL DHAFRA INSURANCE CO (PUBLIC SHAREHOLDING CO )   DUBAI BRANCH"
                ),
                expiryDate = "2024-11-20",
                startDate = "2023-10-21"
            ),
            null,
            null
        ),
        plateSummary =  PlateSummary(
            plateNumberDetails = PlateNumberDetails(
                "95295",
                plateCategory = PlateCategory(
                    "PRIVATE",
                    "Private",
                    plateCode = Source("S","S")
                ),
            ),
            metalPlateDetails = MetalPlateDetails(
                plateLogoType = "Normal",
                frontPlateSize = "Short",
                backPlateSize = "Short"
            )
        ),
        null,
        null
    ),
    VehicleLicenseResponse(
        LicenseSummary(
            673387,
            "2020-08-06",
            "2023-10-20",
            "2024-10-20",
            false,
            "ACTIVE",
            true,
            -16,
            InsuranceSummaryInfo(
                policyNumber = "DF443618",
                insuranceType = InsuranceType(
                    "THIRD",
                    "party"
                ),
                insuranceCompany = InsuranceCompany(
                    tradeLicenseInfo = TradeLicenseInfo(
                        "227637",
                        source = Source(
                            "ARE",
                            name = "Unir"
                        )
                    ),
                    "AL DHAFRA INSURANCE CO (PUBLIC SHAREHOLDING CO )   DUBAI BRANCH"
                ),
                expiryDate = "2024-11-20",
                startDate = "2023-10-21"
            ),
            null,
            null
        ),
        plateSummary =  PlateSummary(
            plateNumberDetails = PlateNumberDetails(
                "95295",
                plateCategory = PlateCategory(
                    "PRIVATE",
                    "Private",
                    plateCode = Source("S","S")
                ),
            ),
            metalPlateDetails = MetalPlateDetails(
                plateLogoType = "Normal",
                frontPlateSize = "Short",
                backPlateSize = "Short"
            )
        ),
        null,
        null
    )
)

/**
 * Stateful entry point for the step. navController is handed into the view-model calls, and extra
 * supplies both the vehicle list and the renewal context for the proceed and continue actions.
 */
@Composable
fun VehicleListScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    extra: RenewVehicleExtra
) {
    val vm: VehicleListVM = hiltViewModel()
    // Every read below goes through state.value, so each uiState emission recomposes this
    // function, all three sheets and the list.
    val state = vm.uiState.collectAsState()
    // Only the top corners are rounded, for a sheet that rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Held here rather than in VehicleListState; remember keeps it across recompositions but,
    // unlike rememberSaveable, not across configuration changes.
    val showFinesDetails = remember { mutableStateOf(false) }
    // Shown while showViolationSheet is true. The dismiss callback passes the sheet's requested
    // visibility to resetVLDLBottomSheet, the same method the fines action below calls with false.
    ModalSheet(
        state.value.showViolationSheet,
        { vm.resetVLDLBottomSheet(it) },
        true,
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        Box(
            modifier = Modifier.padding(bottom = 25.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Details sheet for the selected vehicle, given both the list entry and the details
            // the view model holds for it. Its four actions proceed with renewal using extra,
            // create an appointment application, navigate to the black points and fines screen,
            // and open the fines sheet.
            RenewVLDetailsBottomSheet(
               state.value.selectedVehicle,
               state.value.detailsSelectedVehicle,
                {
                    vm.renewVehicleProceedClicked(extra, navController)
                },
                {
                    vm.bookAppointmentCreateApplication(navController)
                },
                {
                    ServicesDirection.navigateToBlackPointsFinesScreen(navController)
                },
                {
                    // Closes the details sheet before raising the fines sheet, so the two are
                    // never requested visible at once.
                    vm.resetVLDLBottomSheet(false)
                    showFinesDetails.value = true
                }
            )
        }
    }
    // Cancel-journey confirmation, visible while showCancelJourneyBottomSheet is true; dismissing
    // it resets through resetVLDLBottomSheet(false), like the details sheet.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = { vm.resetVLDLBottomSheet(false) },
        isSheetVisible = state.value.showCancelJourneyBottomSheet
    ) {
        Box(
            modifier = Modifier.padding(bottom = 25.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Both actions need renewVehicleExtra from the state. When it is null, neither
            // callback does anything.
            CancelRenewVehicleJourneyBottomSheet(
                state.value.selectedVehicle,
                totalBasket = state.value.renewVehicleExtra?.basket,
                goBackClicked = {
                    state.value.renewVehicleExtra?.let {
                        // Going back does not simply hide the sheet; it reloads the renew-vehicle
                        // application from the state's extra and passes navController along.
                        vm.loadRenewVehicleApplication(
                            it,
                            navController
                        )
                    }

                },
                onCancelJourneyClicked = {
                    state.value.renewVehicleExtra?.let {
                        vm.cancelJourney(
                            navController,
                            it
                        )
                    }
                }
            )
        }
    }

    // With no details loaded, the fines sheet gets an empty list rather than null, so it can be
    // composed unconditionally.
    val finesDetails = state.value.detailsSelectedVehicle?.toFineDetailsData() ?: emptyList()
    // Composed on every pass and shown only while showFinesDetails is true. Its dismiss lambda is
    // remembered with the MutableState object as key, and that object is the same instance on
    // every recomposition, so the lambda is created once.
    VehicleDetailFinesBottomSheet(
        finesDetails,
        remember(showFinesDetails) {
            {
                showFinesDetails.value = false
            }
        },
        showFinesDetails.value
    )

    // Continue loads the active vehicle by chassis number using extra. The error sheet's reset
    // calls resetBottomSheet, a different method from the resetVLDLBottomSheet used by the other
    // sheets.
    MainChooseVehicleScreen(
        state.value,
        onClickBackButton,extra,
        {vm.resetBottomSheet(false)},
        {vm.onSelectVehicle(it)},
        {vm.loadActiveByChassisNumber(extra, navController)}
    )
}

/**
 * Takes VehicleListState and callbacks instead of the view model, which lets the preview below
 * render it directly.
 */
@Composable
private fun MainChooseVehicleScreen(
    state : VehicleListState,
    onClickBackButton: () -> Unit,
    extra: RenewVehicleExtra,
    onResetErrorBottomSheet: ()-> Unit,
    onItemClicked: (VehicleLicenseResponse) -> Unit,
    onContinueClicked: () -> Unit
) {
    // The shared scaffold shows the loader and error sheet from the state flags. A null
    // listBlockers becomes an empty list, so the scaffold never receives null.
    RenewVehicleRegistrationCommonScreen(
        onClickBackButton = onClickBackButton,
        screenTitle = stringResource(id = R.string.step_choose_vehicles_title),
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        showLoader = state.isLoading,
        onResetIsShowErrorBottomSheet = onResetErrorBottomSheet,
        errorEntity = state.errorEntity,
        listErrorViolations = state.listBlockers ?: emptyList()
    ) {
        VehicleListContent(
            state,
            extra,
            onItemClicked,
            onContinueClicked
        )
    }
}

@Composable
private fun VehicleListContent(
    state: VehicleListState,
    extra: RenewVehicleExtra,
    onItemClicked: (VehicleLicenseResponse) -> Unit,
    onContinueClicked: () -> Unit
) {
    // The two weighted children split the column's height 0.85 to 0.15. For example, 600dp of
    // height gives about 510dp to the list area and 90dp to the button area. The button's padding
    // is applied inside its slot.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(0.85f)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Subtitle overrides caption1Regular with 12sp text and a 17sp line height,
                // indented 16dp to line up with the list's padding.
                val choose_vehicle_subtitle = stringResource(id = R.string.choose_vehicle_subtitle)
                Text(
                    text = choose_vehicle_subtitle,
                    textAlign = TextAlign.Start,
                    style = RtaOneTypography().caption1Regular.copy(fontSize = 12.sp, lineHeight = 17.sp),
                    modifier = Modifier.padding(start = 16.dp)
                )

                // The list comes from extra, not from the view-model state. If vehicleList is
                // null, only the subtitle is drawn; an empty list gives an empty LazyColumn.
                extra.vehicleList?.let {
                    LazyColumn(
                        modifier = Modifier
                            .padding(16.dp)
                            .weight(0.85f),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Highlighting compares each entry with state.selectedVehicle using
                        // equals, not identity. If equals compares contents, duplicate entries
                        // such as the two identical preview vehicles are highlighted together. The
                        // value passed to onSelected may be null, and a null is dropped, so
                        // onItemClicked only ever receives a vehicle.
                        itemsIndexed(it) { _, licenseResponse ->
                            VehiclePlateRadioButtonWithSummaryInfo(
                                response = licenseResponse,
                                isSelected = licenseResponse == state.selectedVehicle,
                                onSelected = { it?.let(onItemClicked) }
                            )
                        }
                    }
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .weight(.15f)
        ) {
            // Continue is enabled only while state.proceedEnabled is true. Its label comes from
            // the common module's resources rather than this module's R.
            RtaOneTextButton(
                PrimaryButton(
                    onContinueClicked,
                    state.proceedEnabled,
                    stringResource(id = com.cysaria.common.R.string.common_continue)
                )
            )
        }
    }
}



@Preview
@Composable
private fun MainChooseVehicleScreen_Preview() {
    // Renders with a default VehicleListState, the sample vehicles and no-op callbacks, so no
    // Hilt, view model or navigation is needed.
    MainChooseVehicleScreen(
        state = VehicleListState(),
        onClickBackButton = {},
        extra = RenewVehicleExtra(vehicleList = vehicles),
        onResetErrorBottomSheet = {},
        onItemClicked = {},
        onContinueClicked = {}
    )
}
