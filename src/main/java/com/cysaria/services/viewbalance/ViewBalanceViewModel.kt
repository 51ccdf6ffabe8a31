/*
 * Drives a guest balance lookup screen with two tabs: one checks by account number and PIN, the
 * other by plate details and phone number. Every UI event goes through handleEvents, updates the
 * single ViewBalanceState flow and then recomputes the check button's enabled flag through
 * checkButtonState. The two check methods set the loading flag on the base class's _uiStateSalik
 * and collect results from SalikRepository. On success they navigate to the summary destination,
 * and on failure parseErrorMessage fills in the error sheet fields. setController must be called
 * before any click or successful lookup, because navController is lateinit and reading it unset
 * throws.
 */
package com.cysaria.services.viewbalance

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ViewBalanceEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.dao.SalikBalance
import com.cysaria.navigation.dao.SalikType
import com.cysaria.services.common.SalikBaseViewModel
import com.cysaria.services.dao.salik.BalanceGuestAccountRequest
import com.cysaria.services.dao.salik.BalanceGuestVehiclePlateRequest
import com.cysaria.services.dao.salik.PlateDetailsLink
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.repository.SalikRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class ViewBalanceViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val salikRepository: SalikRepository, private val salikCommonRepository: SalikCommonRepository
) : SalikBaseViewModel(salikRepository,salikCommonRepository) {

    private val _uiState = MutableStateFlow(ViewBalanceState())
    val uiState: StateFlow<ViewBalanceState> = _uiState

    init {
        // Reference lists load through the base class; the country, category and plate code
        // lookups below read SalikManager lists.
        getSalikEmirates()
        getSalikPlateCode()
        getSalikPlateCategory()
        getSalikCountries()

        // The default country is the description of the SalikManager country with code "AE", or ""
        // when that list has no such entry yet; the emirate picker starts visible to match.
        _uiState.value = _uiState.value.build {
            val countryModel =
                SalikManager.instance.salikCountries.find { it.code == "AE" }?.description
            Log.e("AE", countryModel.toString())
            country = countryModel?:""
            Log.e("init", country.toString())
            isInternationalCountry = true
            visibilityEmirate = true
            checkButtonState()
        }
    }

    lateinit var navController: NavController
    /**
     * 0 is the vehicle tab and 1 is the account tab; checkButtonState reads this field, not
     * currentPageState.
     */
    var currentPage = 0
    fun setController(controller: NavController) {
        this.navController = controller
    }

    fun switchTab(currentPage: Int) {
        // Re-selecting the active tab does nothing, so the enabled flag is only recomputed on a
        // real switch.
        if (this.currentPage != currentPage) {
            this@ViewBalanceViewModel.currentPage = currentPage
            if (currentPage == 1){
                _uiState.value = _uiState.value.build {
                    this.currentPageState = currentPage
                    // The account tab needs both the number and the PIN to be non-empty, as in
                    // checkButtonState.
                    checkBalanceAccountEnable = (salikAccountNumber.isNotEmpty() && salikAccountPin.isNotEmpty())
                }
            }
            else {
                _uiState.value = _uiState.value.build {
                    this.currentPageState = currentPage
                    // The vehicle tab needs all five fields to be non-empty; country is not
                    // checked because it always has a default.
                    checkBalanceVehicleEnable = (emirate.isNotEmpty() && vehicleCategory.isNotEmpty() && vehiclePlateCode.isNotEmpty() && vehiclePlateNumber.isNotEmpty() && phoneNumber.isNotEmpty())
                }
            }

        }
    }

    fun handleEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }
            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvents(event.key)
            }
            is CommonEvent.ComponentClickedEventContext -> {

            }
            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value)
            }
            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }
            else -> {}
        }
    }

    /**
     * Focus sets the field border to color_171C8F and blur sets it to color_D3D4D4; some branches
     * also recolour the other field from its current content.
     */
    private fun handleFocusedEvent(key: String, focused: Boolean) {
        _uiState.value = _uiState.value.build {
            if (key == ViewBalanceEvents.PhoneNumberFocused.name) {
                if (focused) {
                    borderPhone = color_171C8F
                    // Phone validation only runs on focus and only once something has been typed,
                    // so an empty field never shows the error colour.
                    if (phoneNumber.isNotEmpty()) {
                        isValidPhone = isValidPhoneNumber(phoneNumber)
                        if (isValidPhone)
                            borderPhone = color_53565A
                        else
                            borderPhone = color_E71425
                    }
                } else borderPhone = color_D3D4D4
                checkButtonState()
            } else if (key == ViewBalanceEvents.SalikAccountNumberFocused.name) {
                if (focused) {
                    borderSalikAccount = color_171C8F
                    // A PIN shorter than four characters gets the error border, so "12" turns red
                    // and "1234" turns neutral.
                    if (salikAccountPin.isNotEmpty())
                        if (salikAccountPin.length < 4)
                            borderSalikAccountPin = color_E71425
                        else
                        borderSalikAccountPin = color_53565A
                } else borderSalikAccount = color_D3D4D4
                checkButtonState()
            } else if (key == ViewBalanceEvents.SalikPinCodeFocused.name) {
                if (focused){
                    borderSalikAccountPin = color_171C8F
                    if (salikAccountNumber.isNotEmpty())
                        if (salikAccountNumber.isEmpty())
                            borderSalikAccount = color_E71425
                        else borderSalikAccount = color_53565A
                }
                else borderSalikAccountPin = color_D3D4D4
                checkButtonState()
            }

        }
    }

    private fun handleClickEvents(key: String) {
        // Both navigation branches read navController, so setController must have run first.
        if (key == ViewBalanceEvents.CheckBalanceAccountNoClicked.name) {
        } else if (key == ViewBalanceEvents.SummaryDoneClicked.name) {
            navController.navigate(DashboardDirection.root.destination)
        } else if (key == ViewBalanceEvents.ViewAnotherBalance.name) {
            navController.navigate(ServicesDirection.viewBalance.destination)
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        _uiState.value = _uiState.value.build {
            if (key == ViewBalanceEvents.PlateNumberChanged.name) {
                vehiclePlateNumber = value
            } else if (key == BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name) {
                searchCountryCode = value
            } else if (key == ViewBalanceEvents.PhoneNumberChanged.name) {
                // Digits-only input of up to nine characters replaces the phone number;
                // "5012345678" (ten digits) or "50a" is dropped and the old value kept. An empty
                // string passes isDigitsOnly, so clearing the field works.
                if (TextUtils.isDigitsOnly(value)) {
                    if (value.length <= 9)
                        phoneNumber = value
                }
            } else if (key == ViewBalanceEvents.SalikAccountNumber.name) {
                salikAccountNumber = value
            } else if (key == ViewBalanceEvents.SalikPinCode.name) {
                salikAccountPin = value
            }
        }
        // Runs after every change, even for the country search text, which the enabled flag does
        // not depend on.
        checkButtonState()
    }

    /**
     * Recomputes only the current tab's flag and leaves the other tab's flag as it was until
     * switchTab recomputes it.
     */
    fun checkButtonState() {
        _uiState.value = _uiState.value.build {
            if (currentPage == 1) {
                checkBalanceAccountEnable =
                    (salikAccountNumber.isNotEmpty() && salikAccountPin.isNotEmpty())
            } else {
                Log.e(
                    "test",
                    (emirate.isNotEmpty()).toString() + " " + (vehicleCategory.isNotEmpty()).toString() + " " + (vehiclePlateCode.isNotEmpty()).toString() + " " + (vehiclePlateNumber.isNotEmpty()).toString() + (phoneNumber.isNotEmpty()).toString()
                )
                checkBalanceVehicleEnable =
                    (emirate.isNotEmpty() && vehicleCategory.isNotEmpty() && vehiclePlateCode.isNotEmpty() && vehiclePlateNumber.isNotEmpty() && phoneNumber.isNotEmpty())
            }
        }
    }

    private fun handleBottomSheetEvent(key: String, value: String) {
        _uiState.value = _uiState.value.build {
            if (key == BottomSheetEventKeys.SELECTED_COUNTRY.name) {
                country = value
                // Clears the search text so that the next opening of the country sheet shows the
                // full list.
                searchCountryCode = ""

                val countryModel =
                    SalikManager.instance.salikCountries.find { it.code == "AE" }?.description
                // Choosing the country that matches the "AE" description shows the emirate picker
                // and hides the plate fields until an emirate is chosen. Any other country hides
                // the emirate picker and shows only the plate number field.
                if (value == countryModel) {
                    isInternationalCountry = true
                    visibilityEmirate = true
                    visibilityVehicleCategory = false
                    visibilityVehiclePlate = false
                    visibilityPlateCode = false
                } else {
                    isInternationalCountry = false
                    visibilityEmirate = false
                    visibilityVehicleCategory = false
                    visibilityVehiclePlate = true
                    visibilityPlateCode = false
                }
            } else if (key == BottomSheetEventKeys.SELECTED_EMIRATE.name) {
                // The emirate is only settable through this path, which is why it reveals the
                // category, plate code and plate number fields.
                emirate = value
                visibilityVehicleCategory = true
                visibilityPlateCode = true
                visibilityVehiclePlate = true
            } else if (key == BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name) {
                vehicleCategory = value
                val vehCatModel =
                    SalikManager.instance.salikVehicleCategory.find { it.id == 1 }?.description
                // The plate number field stays visible only when the chosen category's description
                // equals that of the category with id 1; any other category hides it.
                visibilityVehiclePlate = value == vehCatModel
            } else if (key == BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name) {
                vehiclePlateCode = value
            }
        }
        checkButtonState()
    }

    fun checkBalanceByAccountId(accountID: String,accountIdPin:String) {
        Log.e("BalanceByID",accountID)

        // The loading flag lives on the base class's state, which is shared with the other Salik
        // screens built on SalikBaseViewModel.
        _uiStateSalik.value = uiStateSalik.value.build { isLoading = true }
        viewModelScope.launch {
            salikRepository.getGuestBalanceByAccountID(
                accountRequest = BalanceGuestAccountRequest(
                    accountId = accountID,
                    accountPin = accountIdPin
                )
            )
                .collect { networkResult ->
                    _uiStateSalik.value = uiStateSalik.value.build { isLoading = false }
                    // Loading is cleared on every emission before branching, so the spinner stops
                    // on both success and failure.
                    when (networkResult) {
                        is NetworkResult.Success -> {
                            // A success with null data changes nothing beyond clearing the loading
                            // flag: no navigation and no error sheet.
                            networkResult.data?.let {
                                Log.e("Data", it.balance.toString())
                                _uiState.value = _uiState.value.build {
                                    salikAccountNo = accountID
                                    salikAccountBalance = it.balance.toString()
                                    // The summary receives the balance text, or "" when it is
                                    // null; navigation happens inside the state build block, right
                                    // after the account fields are set.
                                    navController.navigate(
                                        ServicesDirection.viewBalanceSummary(
                                            salikBalance = SalikBalance(
                                                typeCheck = SalikType.AccountNumber.name,
                                                accountNmber = accountID,
                                                accountBalance = it.balance ?: ""
                                            )
                                        ).destination
                                    )
                                }
                            }
                        }

                        else -> {
                            // Every non-success result, whatever its type, goes to the same error
                            // parser.
                            parseErrorMessage(networkResult.message)
                        }
                    }
                }

        }
    }

    /**
     * Sets the sheet flag to null rather than false, which leaves a third state apart from shown
     * (true) and not shown (false).
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.build {
            isRemoteErrorSheetVisible = null
        }
    }

    fun checkBalanceByVehiclePlate(
        mobileNumber: String,
        country: String,
        emirate: String,
        vehicleCategory: String,
        vehiclePlateCode: String,
        plateNumber: String
    ) {

        Log.e("BalanceByVehicle",mobileNumber+" "+ country+ " " + emirate+ " " + vehicleCategory+ " " + vehiclePlateCode+ " " + plateNumber)

        _uiState.value = _uiState.value.build {
            // Clears any earlier error before the request; the remote error sheet flag is not
            // reset here.
            showError = false
        }
        _uiStateSalik.value = uiStateSalik.value.build { isLoading = true }
        viewModelScope.launch {
            // The first request argument is the fixed string "971" and not a value from the form.
            // The name fields are turned into ids by the base-class lookups, and the category id
            // is stringified.
            salikRepository.getGuestBalanceByVehiclePlate(
                vehiclePlateRequest = BalanceGuestVehiclePlateRequest(
                    "971",
                    mobileNumber,
                    plateDetails = PlateDetailsLink(
                        plateCountryCode = getIdCountry(country),
                        plateEmirateId = getIdEmirate(emirate),
                        plateCategoryId = getVehicleCategory(vehicleCategory).toString(),
                        plateNumber = plateNumber,
                        plateCodeId = getVehiclePlateCode(vehiclePlateCode)
                    )
                )
            ).collect { networkResult ->

                _uiStateSalik.value = uiStateSalik.value.build { isLoading = false }
                when (networkResult) {
                    is NetworkResult.Success -> {
                        networkResult.data?.let {
                            Log.e("Data", it.balance.toString())
                            _uiState.value = _uiState.value.build {

                                // Inside this block, emirate and vehiclePlateCode resolve to the
                                // method parameters, but vehiclePlateNumber resolves to the state
                                // field and not to plateNumber. For example, "Dubai", "A" and
                                // "12345" give the label "Dubai A 12345".
                                navController.navigate(
                                    ServicesDirection.viewBalanceSummary(
                                        salikBalance = SalikBalance(
                                            typeCheck = SalikType.VehiclePlate.name,
                                            accountNmber = "$emirate " + vehiclePlateCode + " " + vehiclePlateNumber,
                                            accountBalance = it.balance ?: ""
                                        )
                                    ).destination
                                )
                            }

                        }
                    }

                    else -> {
                       parseErrorMessage(networkResult.message)
                    }
                }

            }
        }
    }

    /**
     * A null message leaves the state untouched, so no sheet appears after a failure that carries
     * no body.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        if (networkResponse != null) {
            try {
                val jsonObj = JSONObject(networkResponse)
                println("Des->" + jsonObj.optString("errorDescription"))
                _uiState.value =   _uiState.value.build {
                    // A JSON body with errorDescription shows that text, and one without it shows
                    // "Internal server error"; in both cases the sheet is shown.
                    if (jsonObj.has("errorDescription")) {
                        val remoteErrorDescription: String = jsonObj.getString("errorDescription")
                        errorMsg = remoteErrorDescription ?: ""
                        isRemoteErrorSheetVisible = true
                    }else{
                        errorMsg = "Internal server error"
                        isRemoteErrorSheetVisible = true
                    }
                }
                println(_uiState.value.errorMsg)
            } catch (err: JSONException) {
                // A body that is not JSON still opens the sheet, but with an empty message.
                _uiState.value = _uiState.value.build {
                    errorMsg = ""
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

}
