/*
 * Drives a two-tab form for linking a Salik account, either by vehicle plate (tab 0) or by account
 * number (tab 1), with an OTP step. UI events enter through handleEvents and are routed to
 * handlers. Each handler replaces the immutable LinkAccountState with a rebuilt copy and
 * recomputes whether the form is valid. A link request first copies its inputs into the
 * LinkSalikManager singleton. If the server asks for an OTP, an OTP is sent, its guid is stored
 * there, and the OTP screen opens. A later 4-digit OTP entry replays the same request from those
 * stored values. setController must run before any method that navigates.
 */
package com.cysaria.services.linkaccount

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkSalikAccountEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.common.SalikBaseViewModel
import com.cysaria.services.dao.salik.LinkByAccountNoRequest
import com.cysaria.services.dao.salik.LinkByPlateCodeRequest
import com.cysaria.services.dao.salik.PlateDetailsLink
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.repository.SalikRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no form data of its own apart from currentPage. Everything the screen shows lives in
 * _uiState. The values needed to replay a link request after OTP entry live in LinkSalikManager.
 * Country, emirate and plate lookups read the shared SalikManager lists.
 */
class LinkSalikViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private var profileRepository: ProfileCommonRepository,
    private val salikRepository: SalikRepository,
    internal val salikCommonRepository: SalikCommonRepository
) : SalikBaseViewModel(salikRepository, salikCommonRepository) {

    /**
     * Lateinit, so calling any navigation method or finishing a link request before setController
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * This view model's own tab index, used only by switchTab to detect a real tab change. It is
     * separate from the state's currentPage and from LinkSalikManager.currentPage. The OTP replay
     * reads the LinkSalikManager copy.
     */
    var currentPage = 0

    /**
     * Written only by assigning a new state built from the current one. Each handler sets its
     * fields inside one build call, so observers see a single update per event.
     */
    private val _uiState = MutableStateFlow(LinkAccountState())
    val uiState: StateFlow<LinkAccountState> = _uiState

    /**
     * Starts the lookup loads and then sets the default layout: the country picked is the entry
     * with code "AE", and emirate and domestic fields are visible. If salikCountries holds no "AE"
     * entry at this moment, country starts as an empty string.
     */
    init {
        getNationalitiesCode()
        getSalikCountries()
        getSalikEmirates()
        getSalikPlateCode()
        getSalikPlateCategory()
        _uiState.value = uiState.value.build {
            country = SalikManager.instance.salikCountries.find { it.code == "AE" }?.description
                ?: ""
            isInternationalCountry = true
            visibilityEmirate = true
        }
    }

    /**
     * Must be called before any event can lead to navigation, since navController is lateinit.
     */
    fun setController(controller: NavController) {
        this.navController = controller
    }

    /**
     * The tab index is always written to the UI state. Form validity is recomputed only when it
     * differs from this view model's own currentPage field, which then takes the new tab and
     * decides which form is checked.
     */
    fun switchTab(currentPage: Int) {
        _uiState.value = uiState.value.build {
            this.currentPage = currentPage
        }
        if (this.currentPage != currentPage) {
            this.currentPage = currentPage
            if (this.currentPage == 1) {
                _uiState.value = uiState.value.build {
                    // This check only requires non-empty fields. For example, account "12" with a
                    // phone number counts as valid here, while isValidAccountForm would reject it
                    // because it is shorter than 3 characters.
                    isValidLinkAccountForm = salikAccountNumber.isNotEmpty() && phoneNumber.isNotEmpty()
                }
            } else {
                _uiState.value = uiState.value.build {
                    // This check requires all six fields for any country. The per-field handlers
                    // use isValidVehicleForm instead, which needs only three values when the
                    // picked country is not the "AE" one.
                    isValidLinkVehicleForm = emirate.isNotEmpty() && vehicleCategory.isNotEmpty() && vehiclePlateCode.isNotEmpty() && country.isNotEmpty() && vehiclePlateNumber.isNotEmpty() && phoneNumber.isNotEmpty()
                }
            }
        }
    }

    /**
     * Collects every emission of the nationalities flow. Any emission that is not Success sets the
     * list to empty. A Success copies its data into a new ArrayList, and null data also gives an
     * empty list.
     */
    private fun getNationalitiesCode() {
        viewModelScope.launch {
            profileRepository.getNationalitiesCode().collect {
                if (it is NetworkResult.Success) {
                    _uiState.value = uiState.value.build {
                        nationalitiesCodeList = it.data?.let { data -> ArrayList<NationalitiesCodeResponse>(data) }
                            ?: ArrayList<NationalitiesCodeResponse>()
                    }
                } else {
                    _uiState.value = uiState.value.build {
                        nationalitiesCodeList = ArrayList<NationalitiesCodeResponse>()
                    }
                }
            }
        }
    }

    /**
     * Reads the country list from the SalikManager singleton. This is the same list that init and
     * the validity checks search for the "AE" entry.
     */
    fun getRemoteCountriesList(): ArrayList<CodeDescriptionModel> {
        return SalikManager.instance.salikCountries
    }

    /**
     * Routes each event type to its handler by class. Any other CommonEvent is ignored.
     */
    fun handleEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvents(event.key)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.NationalityBottomSheetListSelected -> {
                handleNationalitiesSheet(event.key, event.value)
            }

            else -> {
            }
        }
    }

    /**
     * Only the SELECTED_COUTRY_CODE key changes state here. Unlike the same key in
     * handleBottomSheetEvent, it does not recompute form validity.
     */
    private fun handleNationalitiesSheet(key: String, value: NationalitiesCodeResponse) {
        _uiState.value = uiState.value.build {
            if (key == BottomSheetEventKeys.SELECTED_COUTRY_CODE.name) {
                phoneCode = "${value.countryMobileCode}"
                Log.d("BTEVE", "THis")
            }
        }
    }


    /**
     * resendOtpClicked is a counter, so every click produces a new state value even when nothing
     * else changes. A resend uses the phone code and number stored in LinkSalikManager. The phone
     * code there is set only by the two link methods.
     */
    private fun handleClickEvents(key: String) {
        _uiState.value = uiState.value.build {
            if (key == LinkSalikAccountEvents.ResendOTPClicked.name) {
                resendOtpClicked += 1
            } else if (key == LinkSalikAccountEvents.SalikAccountInfo.name) {
                showInfo = true
            }
        }
        if (key == LinkSalikAccountEvents.ResendOTPClicked.name) {
            linkSalikSendOtp(
                LinkSalikManager.instance.phoneCode,
                LinkSalikManager.instance.phoneNumber
            )
        }
    }


    /**
     * Handles text and picker changes, one build per event, with each key in its own branch. The
     * vehicle checks pass phoneCode as isValidVehicleForm's country argument and the state's
     * country as its vehicleCountry argument. The OTP submission runs after the build, outside it.
     */
    private fun handleChangedEvent(key: String, value: String) {
        _uiState.value = uiState.value.build {
            if (key == BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name) {
                searchCountryCode = value
            } else if (key == LinkSalikAccountEvents.VehicleCountrySearchKey.name) {
                // This is the search text of the vehicle country picker. Choosing a country in
                // handleBottomSheetEvent clears it again.
                vehicleCountry = value
            } else if (key == LinkSalikAccountEvents.CountryCodeChanged.name) {
                phoneCode = value
                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )

            } else if (key == LinkSalikAccountEvents.PhoneNumberChanged.name) {
                phoneNumber = value
                // Mirrored into LinkSalikManager so a resend from the OTP screen can reach the
                // number even before a link request has stored it.
                LinkSalikManager.instance.phoneNumber = value
                Log.e("error", "$currentPage")
                // Inside build, currentPage is the state's tab index. Tab 0 validates the vehicle
                // form and any other tab validates the account form.
                if (currentPage == 0)
                    isValidLinkVehicleForm = isValidVehicleForm(
                        phoneCode,
                        phoneNumber,
                        country,
                        emirate,
                        vehicleCategory,
                        vehiclePlateCode,
                        vehiclePlateNumber
                    )
                else {
                    Log.e("error", "$salikAccountNumber")
                    isValidLinkAccountForm = isValidAccountForm(phoneCode, phoneNumber, salikAccountNumber)

                }
            } else if (key == LinkSalikAccountEvents.VehicleCategoryChanged.name || key == LinkSalikAccountEvents.SelectedCategory.name) {
                Log.e("SelectedCategory", "$value")
                // Both category keys have the same effect: the category is stored, the plate field
                // is shown and vehicle validity is recomputed.
                visibilityVehiclePlate = true
                vehicleCategory = value
                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )

            } else if (key == LinkSalikAccountEvents.PlateCodeChanged.name) {
                vehiclePlateCode = value
                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )


            } else if (key == LinkSalikAccountEvents.EmirateChanged.name) {
                // Choosing an emirate reveals all four plate fields. SELECTED_EMIRATE in
                // handleBottomSheetEvent reveals only the category field.
                emirate = value
                visibilityVehicleCategory = true
                visibilityPlateCode = true
                visibilityVehiclePlate = true
                visibilityPlateNumber = true
                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )


            } else if (key == LinkSalikAccountEvents.PlateNumberChanged.name) {
                vehiclePlateNumber = value
                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )


            } else if (key == LinkSalikAccountEvents.OTPNumberChanged.name) {
                // Typing in the OTP field clears the error styling left by a failed attempt.
                otpPhone = value
                borderOtp = Color_D3D4D4
                isError = false

            } else if(key == LinkSalikAccountEvents.SalikAccountNoChanged.name){
                Log.e("error", "$salikAccountNumber")
                // Input longer than 8 characters is dropped and the previous value is kept. For
                // example, typing a ninth digit onto "12345678" leaves "12345678", though validity
                // is still recomputed.
                if (value.length <= 8) {
                    LinkSalikManager.instance.accountNumber = value
                    salikAccountNumber = value
                }
                isValidLinkAccountForm = isValidAccountForm(phoneCode, phoneNumber, salikAccountNumber)


            }
        }
        // A complete 4-digit OTP submits the link request for the tab it was sent from
        if (key == LinkSalikAccountEvents.OTPNumberChanged.name && value.length == 4) {
            // LinkSalikManager.currentPage is set by whichever link method ran last: 0 for plate
            // and 1 for account. The tab shown on screen does not choose the branch. All other
            // arguments come from the values that method stored.
            if (LinkSalikManager.instance.currentPage == 0) {
                linkSalikByPlateNumber(
                    LinkSalikManager.instance.phoneCode,
                    LinkSalikManager.instance.phoneNumber,
                    LinkSalikManager.instance.vehicleCountry,
                    LinkSalikManager.instance.emirate,
                    LinkSalikManager.instance.vehicleCategory,
                    LinkSalikManager.instance.plateCode,
                    LinkSalikManager.instance.plateNumber,
                    value
                )
            } else if (LinkSalikManager.instance.currentPage == 1) {
                linkSalikByAccountNumber(
                    LinkSalikManager.instance.phoneCode, LinkSalikManager.instance.phoneNumber,
                    LinkSalikManager.instance.accountNumber, value
                )
            }
        }

    }

    /**
     * Requires a non-empty phone number and an account of 3 to 8 characters. For example, "12"
     * gives false and "123" gives true. The phoneCode argument takes no part in the result.
     */
    fun isValidAccountForm(phoneCode: String, phoneNumber: String, salikAccount: String): Boolean {
        return phoneNumber.isNotEmpty() && salikAccount.length <=8 && salikAccount.length > 2
    }

    /**
     * focused true paints the field's border Color_171C8F and false paints it Color_D3D4D4.
     * CountryFocused also sets the phone border to Color_53565A on every call. PlateNumberFocused
     * changes borderPlateCode.
     */
    private fun handleFocusedEvent(key: String, value: Boolean) {
        _uiState.value = uiState.value.build {
            if (key == LinkSalikAccountEvents.CountryFocused.name) {
                borderPhone = Color_53565A
                if (value) borderCountry = Color_171C8F
                else borderCountry = Color_D3D4D4
            } else if (key == LinkSalikAccountEvents.PhoneNumberFocused.name) {
                if (value) borderPhone = Color_171C8F
                else borderPhone = Color_D3D4D4
            } else if (key == LinkSalikAccountEvents.PlateNumberFocused.name) {
                if (value) borderPlateCode = Color_171C8F
                else borderPlateCode = Color_D3D4D4
            }
        }
    }


    /**
     * Applies bottom-sheet selections, and each branch ends by recomputing vehicle validity. Only
     * the vehicle form is rechecked here, even for the phone code.
     */
    private fun handleBottomSheetEvent(key: String, value: String) {
        _uiState.value = uiState.value.build {
            if (key == BottomSheetEventKeys.SELECTED_COUTRY_CODE.name) {
                phoneCode = value
                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )
            } else if (key == LinkSalikAccountEvents.VehicleCountryPickerKey.name) {
                // Picking a country stores it in country and clears vehicleCountry. The validity
                // checks read the vehicle country from country.
                country = value
                // Clearing both search texts resets the picker. Mirroring the value into
                // LinkSalikManager makes it available to the OTP replay.
                vehicleCountry = ""
                searchCountryCode = ""
                LinkSalikManager.instance.vehicleCountry = value
                var ae = SalikManager.instance
                    .salikCountries.find { it.code == "AE" }?.description
                Log.e("AE", "$ae $value")
                // If no "AE" entry exists, ae is null and never equals a picked value, so every
                // country gets the non-"AE" layout. The "AE" layout keeps the plate number hidden
                // until an emirate or category selection reveals it. Other countries show only the
                // plate number.
                if (value == ae) {
                    isInternationalCountry = true
                    visibilityEmirate = true
                    visibilityPlateNumber = false
                    visibilityVehicleCategory = true
                    visibilityVehiclePlate = true
                } else {
                    isInternationalCountry = false
                    visibilityEmirate = false
                    visibilityVehicleCategory = false
                    visibilityPlateNumber = true
                    visibilityVehicleCategory = false
                    visibilityVehiclePlate = false

                }

                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )


            } else if (key == BottomSheetEventKeys.SELECTED_EMIRATE.name) {
                // Reveals only the category field, which fits the order emirate, then category,
                // then plate.
                emirate = value
                visibilityVehicleCategory = true
                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )


            } else if (key == BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name) {
                visibilityVehiclePlate = value.equals("Private")
                // After a category is chosen, the category, plate code, plate and plate number
                // fields are all visible.
                vehicleCategory = value
                visibilityVehicleCategory = true
                visibilityPlateCode = true
                visibilityVehiclePlate = true
                visibilityPlateNumber = true

                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )


            } else if (key == BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name) {
                // The plate code chosen in the sheet replaces any typed value, and validity is
                // rechecked with it.
                vehiclePlateCode = value
                isValidLinkVehicleForm = isValidVehicleForm(
                    phoneCode,
                    phoneNumber,
                    country,
                    emirate,
                    vehicleCategory,
                    vehiclePlateCode,
                    vehiclePlateNumber
                )


            }
        }


    }

    /**
     * Goes to the same destination as navigateToServices.
     */
    fun closeClicked() {
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }

    /**
     * Called from linkSalikSendOtp only after the OTP guid has been stored.
     */
    fun navigateToOtpVerification() {
        navController.navigate(ServicesDirection.phoneOtpVerification.destination)
    }

    fun navigateToServices() {
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }


    /**
     * Callers pass the phone code as country and the picked country as vehicleCountry. For the
     * "AE" country all seven values must be non-empty. For any other country only three are
     * needed. For example, a non-"AE" country with phone code "971", a phone number and plate
     * "12345" is valid even with no emirate.
     */
    internal fun isValidVehicleForm(
        country: String,
        phoneNumber: String,
        vehicleCountry: String,
        emirate: String,
        vehicleCategory: String,
        vehiclePlateCode: String,
        vehiclePlateNumber: String
    ): Boolean {
        var ae = SalikManager.instance
            .salikCountries.find { it.code == "AE" }?.description
        return if (vehicleCountry == ae) {
            country.isNotEmpty() && emirate.isNotEmpty() && vehicleCategory.isNotEmpty() && vehicleCountry.isNotEmpty() && vehiclePlateCode.isNotEmpty() && phoneNumber.isNotEmpty() && vehiclePlateNumber.isNotEmpty()
        } else {
            country.isNotEmpty() && phoneNumber.isNotEmpty() && vehiclePlateNumber.isNotEmpty()
        }

    }

    /**
     * Shows loading, then stores every input in LinkSalikManager and marks currentPage 0 before
     * the request. This lets the OTP step replay the call with the same values. otpGuid is
     * whatever the last sent OTP stored, and the display values pass through the get* helpers
     * before being sent.
     */
    fun linkSalikByPlateNumber(
        phoneCode: String,
        phoneNumber: String,
        countryCode: String,
        emirate: String,
        vehicleCategory: String,
        vehiclePlateCode: String,
        plateNumber: String,
        otp: String?
    ) {
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        LinkSalikManager.instance.emirate = emirate
        LinkSalikManager.instance.plateCode = vehiclePlateCode
        LinkSalikManager.instance.phoneNumber = phoneNumber
        LinkSalikManager.instance.phoneCode = phoneCode
        LinkSalikManager.instance.vehicleCountry = countryCode
        LinkSalikManager.instance.plateNumber = plateNumber
        LinkSalikManager.instance.vehicleCategory = vehicleCategory
        LinkSalikManager.instance.currentPage = 0
        viewModelScope.launch {
            salikRepository.linkSalikByPlateNumber(
                linkByPlateCodeRequest = LinkByPlateCodeRequest(
                    plateDetails = PlateDetailsLink(
                        plateCountryCode = getIdCountry(countryCode),
                        plateEmirateId = getIdEmirate(emirate),
                        plateCategoryId = "${getVehicleCategory(vehicleCategory)}",
                        plateNumber = plateNumber,
                        plateCodeId = getVehiclePlateCode(vehiclePlateCode),
                    ),

                    salikDefaultMobileCountryCode = phoneCode,
                    salikDefaultMobileNumber = phoneNumber,
                    otpGuid = LinkSalikManager.instance.otpguid,
                    otpCode = otp
                )
            ).collect {
                // Every emission, whatever its result, clears the loading flag first.
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                // A Success with data stores the balance and refreshes the profile, then loads the
                // financial summary. Each summary emission navigates: Success goes to confirmation
                // and any other result goes to the pending page. A Success with null data only
                // clears loading.
                if (it is NetworkResult.Success) {
                    it.data?.let {
                        Log.e("Link", "${it.accountBalance}")
                        LinkSalikManager.instance.balance = it.accountBalance
                        refreshUserProfile()

                        salikCommonRepository.getFinancialSummary().collect { result ->
                            if (result is NetworkResult.Success) {
                                navController.navigate(ServicesDirection.confirmationLinkSalikAccount.destination)
                            } else {
                                navController.navigate(ServicesDirection.pendingLinkSalik.destination)
                            }
                        }
                    }
                } else if (it is NetworkResult.Accepted) {
                    // Accepted goes straight to confirmation without storing the balance or
                    // refreshing the profile.
                    navController.navigate(ServicesDirection.confirmationLinkSalikAccount.destination)
                } else {
                    // The error message is read as JSON. errorCode "SALIK_LINK_OTP_REQUIRED"
                    // triggers an OTP send, and any other code goes to parseErrorMessage. A
                    // message that is not JSON, or has no errorCode, throws JSONException. In that
                    // case, as with an empty message, the error sheet shows with an empty text.
                    if (it.message != null && it.message?.isNotEmpty() == true) {
                        try {
                            it.message?.let { message ->
                                if (JSONObject(message).getString("errorCode") == "SALIK_LINK_OTP_REQUIRED") {
                                    linkSalikSendOtp(phoneCode, phoneNumber)
                                } else parseErrorMessage(it.message)
                            }
                        } catch (e: JSONException) {
                            _uiState.value = uiState.value.build {
                                errorMsg = ""
                                isRemoteErrorSheetVisible = true
                                isError = true


                            }
                        }
                    } else {
                        _uiState.value = uiState.value.build {
                            errorMsg = ""
                            isRemoteErrorSheetVisible = true
                            isError = true
                        }
                    }


                }
            }
        }
    }

    /**
     * Same flow as linkSalikByPlateNumber, marking currentPage 1. A blank stored otpGuid and a
     * blank OTP are sent as null, so the first call carries no OTP data. There is no Accepted
     * branch, so every result other than Success takes the error path.
     */
    fun linkSalikByAccountNumber(phoneCode: String, phoneNumber: String, accountId: String, otp: String?) {
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        LinkSalikManager.instance.phoneCode = phoneCode
        LinkSalikManager.instance.phoneNumber = phoneNumber
        LinkSalikManager.instance.accountNumber = accountId
        LinkSalikManager.instance.currentPage = 1
        viewModelScope.launch {
            salikRepository.linkSalikByAccountNo(
                linkByAccountNoRequest = LinkByAccountNoRequest(
                    accountId = accountId,
                    salikDefaultMobileCountryCode = phoneCode,
                    salikDefaultMobileNumber = phoneNumber,
                    otpGuid = LinkSalikManager.instance.otpguid.let {
                        it.ifBlank { null }
                    },
                    otpCode = otp?.ifBlank { null }
                )
            ).collect {
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                if (it is NetworkResult.Success) {
                    // A Success with null data does nothing beyond clearing loading. With data, it
                    // stores the balance, refreshes the profile and navigates once per summary
                    // emission.
                    it.data?.let {
                        LinkSalikManager.instance.balance = it.accountBalance
                        refreshUserProfile()
                        salikCommonRepository.getFinancialSummary().collect { result ->
                            if (result is NetworkResult.Success) {
                                navController.navigate(ServicesDirection.confirmationLinkSalikAccount.destination)
                            } else {
                                navController.navigate(ServicesDirection.pendingLinkSalik.destination)

                            }
                        }
                    }


                } else {
                    // The OTP is sent only when the HTTP code is 409 and the errorCode is
                    // "SALIK_LINK_OTP_REQUIRED". Any other error, including that code with a
                    // different status, shows the parsed error sheet.
                    var errorCode = it.asErrorEntity().errorCode
                    var code = it.code
                    if (code == 409 && errorCode == "SALIK_LINK_OTP_REQUIRED") {
                        // The OTP goes to the phone code and number the user entered.
                        linkSalikSendOtp(phoneCode, phoneNumber)

                    } else {
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    /**
     * A link stores what the Salik pages read: the linked flag (the recharge page) and the profile, whose
     * services list the link (UserProfile.isLinkedToSalik: trips, tag activation, disputes).
     */
    private suspend fun refreshUserProfile() {
        // The flag is saved before the profile request, so it stays set even if fetching the
        // profile fails. Because this is a suspend call, the financial summary request starts only
        // after the profile flow completes.
        rtaDataStore.setIsLinkedToSalik(true)
        // Every profile emission with non-null data is saved. Emissions without data are skipped.
        profileRepository.getProfileUser().collect { result -> result.data?.let { rtaDataStore.setUserProfile(it) } }
    }

    /**
     * Requests an OTP for the "RTA_LINKING" transaction. Each emission with data stores the
     * returned guid in LinkSalikManager before opening the OTP screen, so the replayed link
     * request carries it. An emission without data only clears loading and shows no error.
     */
    fun linkSalikSendOtp(phoneCode: String, phoneNumber: String) {
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            salikRepository.sendLinkSalikOtp(
                sendOtpRequest =
                SendOtpRequest(
                    transactionType = "RTA_LINKING",
                    countryCode = phoneCode,
                    mobileNumber = phoneNumber
                )
            ).collect {
                _uiState.value = uiState.value.build {
                    isLoading = false
                }

                it.data?.let {
                    LinkSalikManager.instance.otpguid = it.otpGuid
                    navigateToOtpVerification()
                }
            }
        }
    }

    /**
     * Leaves this flow for the recharge-another-account page.
     */
    fun navigateToRechargeAnotherAccount() {
        navController.navigate(ServicesDirection.rechargeAnotherAccount.destination)
    }

    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build {
            // Sets the flag to null, not false. The error paths set it to true while the sheet
            // should be visible.
            isRemoteErrorSheetVisible = null
        }
    }

    /**
     * With a null response nothing changes, and the loading flag has already been cleared by the
     * caller. JSON with errorDescription shows that text. JSON without it shows "Internal server
     * error". Text that is not JSON shows the sheet with an empty message. Each shown case also
     * sets isError.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", "$networkResponse")


        networkResponse?.let {
            try {
                val jsonObject = JSONObject(it)
                System.out.println("Des->" + jsonObject.optString("errorDescription"))
                _uiState.value = uiState.value.build {
                    if (jsonObject.has("errorDescription")) {
                        errorMsg = jsonObject.getString("errorDescription") ?: ""
                    } else {
                        errorMsg = "Internal server error"
                    }
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
                System.out.println(uiState.value.errorMsg)

            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    errorMsg = ""
                    isRemoteErrorSheetVisible = true
                    isError = true
                }


            }
        }
    }
}
