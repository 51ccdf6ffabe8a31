/*
 * Builds a service search screen: the query typed into the text field goes to
 * SearchScreenViewModel, and the screen redraws from the UI state the view model emits. When that
 * state holds AI search results with data, they are listed. When isApiFailed is set, a list built
 * on the device is filtered by localized title instead. Both lists can be visible at once if the
 * state has results and the failure flag together. Picking an entry from either list ends in
 * updateServiceIDAndNavigate with a service id and the service details destination. AI results are
 * first matched to a local entry by numeric id.
 */
package com.cysaria.dashboard.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.dao.ServiceSearch
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.dashboard.dao.ServiceSearchAI
import com.cysaria.navigation.ServicesDirection
import java.util.Locale

/**
 * Root composable of the screen. It takes the NavController used by the back and cancel actions
 * and hands it to the view model once.
 */
@Composable
fun SearchAiMainScreenView(
    navController: NavController,
) {
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so the same
    // instance survives recomposition.
    val viewModel: SearchScreenViewModel = hiltViewModel()
    // collectAsState turns the view model's state stream into Compose state, so each new emission
    // recomposes everything below that reads viewState.
    val viewState by viewModel.getUiState().collectAsState()
    // Remembered flag that records that setController has run. It is also the key given to
    // LaunchedEffectOneTime.
    var isInitialized by remember { mutableStateOf(false) }
    // Gives the view model the NavController, then marks initialization done. Selections later
    // call updateServiceIDAndNavigate on the same view model.
    LaunchedEffectOneTime(isInitialized) {
        viewModel.setController(navController)
        isInitialized = true
    }

    // Shared screen shell. The back button pops the back stack, and the loader and error sheet are
    // driven by commonUiState. Dismissing the sheet calls resetErrorState so the flag is cleared
    // in state and not only on screen.
    CommonScreen(modifier = Modifier.fillMaxSize(),
        containerColor = pure_white_color,
        onClickBackButton = {
            navController.popBackStack()
        },
        isShowErrorBottomSheet = viewState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = {
            viewModel.resetErrorState()
        },
        errorEntity = viewState.commonUiState.errorEntity,
        showLoader = viewState.commonUiState.isLoading,
        content = {
            Column(
                modifier = Modifier
                    .background(color_white)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // Search row. The weights split the width that remains after the start padding:
                // 80% for the input and 20% for the cancel label.
                Row(
                    modifier = Modifier.padding(
                        start = 16.dp, top = 16.dp, end = 0.dp, bottom = 0.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,

                    ) {

                    // The field's value is read from viewState.searchQuery, not from local memory.
                    // What it shows is whatever query the view model puts back into state after
                    // onSearchQueryChanged.
                    GenericTextInputLayout(
                        modifier = Modifier
                            .padding(
                                top = 4.dp,
                            )
                            .weight(.8f),
                        textFieldValue = viewState.searchQuery,
                        hintText = "",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        onValueChange = { viewModel.onSearchQueryChanged(it) },
                        singleLine = true,
                        endIconDrawable = R.drawable.error_textfield_icon,
                        shouldShowErrorIcon = viewState.searchQuery.isNotEmpty(),
                        errorIconOnClick = {
                            if (viewState.searchQuery.isNotEmpty()) {
                                // The end icon is shown only for a non-empty query, and tapping it
                                // sends an empty string. With the query cleared, the local
                                // fallback list becomes empty.
                                viewModel.onSearchQueryChanged("")
                            }
                        },
                        showLeadingIcon = true,
                        leadingIcon = R.drawable.search_icon_dashboard,
                        leadingIconSize = 20
                    )

                    // Cancel leaves the screen the same way as the back button, by popping the
                    // back stack.
                    Text(
                        text = stringResource(R.string.common_cancel),
                        modifier = Modifier
                            .weight(.2f)
                            .align(Alignment.CenterVertically)
                            .clickable {
                                navController.popBackStack()
                            },
                        color = color_black,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp, textAlign = TextAlign.Center
                        )
                    )
                }



                // Shown only when searchResults and its data are both non-null and the data has at
                // least one item. A null response or an empty list hides it.
                AnimatedVisibility(visible = !viewState.searchResults?.data.isNullOrEmpty()) {
                    ServiceListWithAiSearch(
                        viewState, viewModel
                    )
                }

                // The local list is gated only by the failure flag, not by the query. An empty
                // query still yields nothing, because the filter below returns an empty list.
                AnimatedVisibility(visible = viewState.isApiFailed) {
                    ServiceListWithoutAiSearch(
                        viewState, viewModel
                    )
                }
            }
        })
}

/**
 * Fallback list that searches the fixed service catalogue on the device by its localized titles.
 */
@Composable
private fun ServiceListWithoutAiSearch(
    viewState: SearchAiScreenState, viewModel: SearchScreenViewModel
) {
    // Context used to turn each entry's string resource id into the displayed, searchable title.
    val context = LocalContext.current
    // Remembered with no keys, so the catalogue is built once while this composable stays in the
    // composition.
    val allServicesToAppend: List<ServiceSearch> = remember {
        getListOfServices()
    }


    // Recomputed only when the query or the catalogue changes. The query is trimmed and lowercased
    // with the default locale. For example, "  SALIK " becomes "salik". A blank query gives an
    // empty list.
    val filtered = remember(viewState.searchQuery, allServicesToAppend) {
        val q = viewState.searchQuery.trim().lowercase(Locale.getDefault())
        if (q.isEmpty()) emptyList() else {
            // Keeps catalogue order. An entry matches when its lowercased title contains the query
            // anywhere, so "balance" finds a title that only has the word in the middle.
            allServicesToAppend.filter { service ->
                val title = context.getString(service.title).lowercase(Locale.getDefault())
                title.contains(q)
            }
        }

    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp),

        contentAlignment = Alignment.TopStart
    ) {
        // Labels come from the same getString lookup used for filtering. On selection, a missing
        // serviceId is passed as an empty string, together with the service details destination.
        GenericListBottomSheet(listItems = filtered, itemLabel =
            { value ->
                context.getString(value.title)
            },

            onSelectedItem = { selectedData ->
                viewModel.updateServiceIDAndNavigate(

                    selectedData.serviceId ?: "", ServicesDirection.serviceDetails.destination
                )
            })


    }
}

/**
 * List of AI search results taken straight from viewState. Each result is mapped back to a local
 * catalogue entry before navigating.
 */
@Composable
private fun ServiceListWithAiSearch(
    viewState: SearchAiScreenState,
    viewModel: SearchScreenViewModel
) {

    // A null response or null data becomes an empty list, so the list composable always gets a
    // non-null list.
    val servicesList = viewState.searchResults?.data ?: emptyList()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp),

        contentAlignment = Alignment.TopStart
    ) {
        // A result with no title is shown with an empty label.
        GenericListBottomSheet(listItems = servicesList, itemLabel =
            { value ->
                value.title ?: ""
            },

            onSelectedItem = { selectedData ->
                getDirectionByParentID(selectedData, getListOfServices())?.let {
                    // Navigates only when getDirectionByParentID finds a local entry. An unmatched
                    // result does nothing when tapped. The catalogue is rebuilt for each tap, and
                    // the id sent is the local entry's serviceId, not the AI result's id.
                    viewModel.updateServiceIDAndNavigate(
                        it.serviceId ?: "", ServicesDirection.serviceDetails.destination
                    )
                }


            })


    }
}

// Finds the local service whose numeric id matches the id of the AI search result.
private fun getDirectionByParentID(
    list: ServiceSearchAI,
    allServicesToAppend: List<ServiceSearch>
): ServiceSearch? {
    // Parses the AI id as an Int. A null or non-numeric id, such as "abc", gives null.
    val id = list.id?.toIntOrNull()
    // The comparison is numeric, so "007" and "7" both parse to 7 and match. If id is null, the
    // first entry whose serviceId is null or non-numeric matches. The first match in catalogue
    // order wins. This matters because several entries share a parentValue, such as the four that
    // use ParkingPermit.
    return allServicesToAppend.firstOrNull {
        it.serviceId?.toIntOrNull() == id
    }
}


/**
 * Builds a new ArrayList on each call. Each entry pairs a title string resource with the
 * parentValue of an InfoSheetType.
 */
private fun getListOfServices(): ArrayList<ServiceSearch> {
    // Order matters: it is the display order of the local fallback list and decides which entry
    // getDirectionByParentID returns when ids repeat.
    return arrayListOf(
        ServiceSearch(
            R.string.services_sub_parking_pay_fee,
            InfoSheetType.ParkingPayPublicFees.parentValue,
        ),
        ServiceSearch(R.string.common_multistorey, InfoSheetType.MultiStorey.parentValue),
        ServiceSearch(
            R.string.apply_pod_terms_content_title,
            InfoSheetType.SmartParkingReservation.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_parking_seasonal_permit,
            InfoSheetType.SeasonalParking.parentValue,
        ),
        ServiceSearch(
            R.string.apply_senior_emirati_terms_content_title,
            InfoSheetType.ParkingPermitForSeniorEmiratis.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_parking_pay_topup,
            InfoSheetType.ParkingTopUp.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_parking_pay_topup,
            InfoSheetType.ParkingPermitForPOD.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_parking_pod_seasonal_permit,
            InfoSheetType.ParkingPermit.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_parking_seasonal_permit,
            InfoSheetType.ParkingPermit.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_pod_parking_senior_emirati,
            InfoSheetType.ParkingPermit.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_pod_parking_for_people_of_determination,
            InfoSheetType.ParkingPermit.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_parking_my_transactions,
            InfoSheetType.ParkingTransactionHistory.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_vehicle_renew_registration,
            InfoSheetType.RenewVehicleLicense.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_vehicle_replace_registration_card,
            InfoSheetType.ReplaceVehicleLicense.parentValue,
        ),
        ServiceSearch(
            R.string.vl_step_vehicle_info_title,
            InfoSheetType.UpdateVehicleInformation.parentValue,
        ),
        ServiceSearch(
            R.string.services_vl_inspec_title,
            InfoSheetType.VehicleInspectionAppointment.parentValue,
        ),
        ServiceSearch(
            R.string.vlts_screen_header_title,
            InfoSheetType.VehicleTechnicalStatusReport.parentValue,
        ),
        ServiceSearch(
            R.string.vl_certificates_screen_header_title,
            InfoSheetType.VehicleLicenseCertificate.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_vehicle_license_vr_title,
            InfoSheetType.VehicleRegistration.parentValue,
        ),
        ServiceSearch(
            R.string.spr_cancel_vehicle_registration_title,
            InfoSheetType.CancelVehicleRegistration.parentValue,
        ),
        ServiceSearch(
            R.string.change_vehicle_ownership_title,
            InfoSheetType.ChangeVehicleOwnership.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_driving_renew_license,
            InfoSheetType.NewRenewReplaceAmendDriverLicense.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_driving_renew_license,
            InfoSheetType.NewRenewReplaceAmendDriverLicense.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_driving_renew_license,
            InfoSheetType.NewRenewReplaceAmendDriverLicense.parentValue,
        ),
        ServiceSearch(
            R.string.title_amend_driving_license,
            InfoSheetType.NewRenewReplaceAmendDriverLicense.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_driving_renew_license,
            InfoSheetType.NewRenewReplaceAmendDriverLicense.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_driving_renew_license,
            InfoSheetType.NewRenewReplaceAmendDriverLicense.parentValue,
        ),
        ServiceSearch(
            R.string.title_new_renew_replace_driving_license_service,
            InfoSheetType.NewRenewReplaceAmendDriverLicense.parentValue,
        ),
        ServiceSearch(
            R.string.theory_test_label, InfoSheetType.DrivingTestAppointment.parentValue
        ),
        ServiceSearch(
            R.string.electrical_scooter_driving_permit, InfoSheetType.ESCOOOTER.parentValue
        ),
        ServiceSearch(
            R.string.theory_test_label, InfoSheetType.PracticeTheoryTest.parentValue
        ),
        ServiceSearch(
            R.string.title_driver_experience_certificate,
            InfoSheetType.DriverExperienceCertificate.parentValue,
        ),

        ServiceSearch(
            R.string.apply_international_driving_license_label,
            InfoSheetType.InternationDrivingLicense.parentValue,
        ),

        ServiceSearch(
            R.string.title_renew_learning_permit, InfoSheetType.DriverLearningPermit.parentValue
        ),
        ServiceSearch(R.string.sv_Title, InfoSheetType.SalikViolations.parentValue),

        ServiceSearch(
            R.string.dta_book_title, InfoSheetType.DrivingTestAppointment.parentValue
        ),

        ServiceSearch(
            R.string.title_apply_for_transferring_driving_profile,
            InfoSheetType.TransferringDrivingProfile.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_purchase_special_plate,
            InfoSheetType.BuyNewPlateNumber.parentValue,
        ),

        ServiceSearch(
            R.string.services_sub_plate_number_transfer, InfoSheetType.TransferPlate.parentValue
        ),
        ServiceSearch(
            R.string.services_sub_participate_plate_auctions,
            InfoSheetType.SubscribeToAuctionPlate.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_manage_plate, InfoSheetType.VehiclePlateManagement.parentValue
        ),
        ServiceSearch(
            R.string.pr_toolbar_title, InfoSheetType.ReplaceLostOrDamagePlate.parentValue
        ),
        ServiceSearch(
            R.string.third_plate_number_bicycle_rack_title, InfoSheetType.ThirdPlate.parentValue
        ),
        ServiceSearch(
            R.string.services_sub_change_vehicle_plate_number, InfoSheetType.ChangePlate.parentValue
        ),
        ServiceSearch(
            R.string.services_sub_fines_inquiry_pay_fines, InfoSheetType.Fines.parentValue
        ),
        ServiceSearch(
            R.string.salik_manage_veh, InfoSheetType.ManageSalikVehicles.parentValue
        ),

        ServiceSearch(
            R.string.services_sub_salik_check_balance, InfoSheetType.CheckSalikBalance.parentValue
        ),
        ServiceSearch(
            R.string.services_sub_salik_link_my_account, InfoSheetType.LinkSalikAccount.parentValue
        ),
        ServiceSearch(
            R.string.services_sub_salik_topup, InfoSheetType.RechargeSalik.parentValue
        ),
        ServiceSearch(
            R.string.sevices_sub_salik_rechage_another_account,
            InfoSheetType.RechargeAnotherSalikAccount.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_salik_my_transactions,
            InfoSheetType.SalikTransactionHistory.parentValue,
        ),
        ServiceSearch(
            R.string.services_sub_salik_trips, InfoSheetType.SalikTrips.parentValue
        ),
        ServiceSearch(
            R.string.title_salik_retrieve_account_and_pin,
            InfoSheetType.RetrieveSalikPin.parentValue,
        ),

        ServiceSearch(
            R.string.sta_activate_tag, InfoSheetType.SalikTag.parentValue
        ),
        ServiceSearch(
            R.string.services_sub_parking_pay_fee, InfoSheetType.PublicTransportFines.parentValue
        ),

        ServiceSearch(
            R.string.common_check_nol_card_text, InfoSheetType.CheckNolBalance.parentValue
        ),
        ServiceSearch(
            R.string.services_sub_nol_topup, InfoSheetType.TopUpNolCard.parentValue
        ),


        )
}
