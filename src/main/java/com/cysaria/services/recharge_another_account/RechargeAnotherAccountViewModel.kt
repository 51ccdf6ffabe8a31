/*
 * Drives a screen for topping up a Salik account that belongs to someone else, either by vehicle
 * plate or by account number and PIN, paid with a recharge card or electronically. UI events
 * arrive through handleEvents and are turned into update objects that build a new
 * RechargeAnotherAccountState, published through uiState. The recharge methods first mark loading
 * in the state. They then call a SalikRepository flow in viewModelScope and hand its results to a
 * collector object given this view model. Navigation needs setController to have been called
 * first.
 */
package com.cysaria.services.recharge_another_account

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.common.SalikBaseViewModel
import com.cysaria.services.dao.salik.PlateDetailsLink
import com.cysaria.services.dao.salik.RechargeAnotherSalikAccountRequest
import com.cysaria.services.dao.salik.RechargeAnotherSalikPlateRequest
import com.cysaria.services.linkaccount.LinkSalikManager
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.repository.SalikRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class RechargeAnotherAccountViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val salikRepository: SalikRepository,
    private val salikCommonRepository: SalikCommonRepository,
) : SalikBaseViewModel(salikRepository, salikCommonRepository) {
    /**
     * Internal like the state flow below, so code in the same module can read or set them; nothing
     * in this class reads them.
     */
    internal var amountFieldFocused: Boolean = false
    internal var cardNumberFieldFocused: Boolean = false
    /**
     * Every change in this class replaces the whole value with a new state returned by build, so
     * collectors of uiState see each update as a new emission.
     */
    internal val _uiState = MutableStateFlow(RechargeAnotherAccountState())
    val uiState: StateFlow<RechargeAnotherAccountState> = _uiState
    /**
     * Holds the last page passed to switchTab and starts at 0, so the first call with 0 changes
     * nothing.
     */
    var currentPage: Int = 0
    /**
     * lateinit: any navigate call before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * A repeat of the current page does nothing. For example, going from 0 to 1 applies
     * SwitchTabResetAction, a second switchTab(1) is skipped, and any page other than 1, such as
     * 2, applies SwitchTabAmountAction.
     */
    fun switchTab(currentPage: Int) {
        if (this.currentPage != currentPage) {
            this.currentPage = currentPage
            if (currentPage == 1) {
                _uiState.value = _uiState.value.build(SwitchTabResetAction)
            } else {
                _uiState.value = _uiState.value.build(SwitchTabAmountAction)
            }


        }

    }

    /**
     * The lookup loaders run before the first state build, but the country default below reads
     * SalikManager's country list as it stands right then. If no entry with code "AE" is there
     * yet, country becomes an empty string.
     */
    init {
        initUserType()
        getSalikCountries()
        getSalikEmirates()
        getSalikPlateCategory()
        getSalikPlateCode()
        _uiState.value = _uiState.value.build {
            rechargeList = getFakeAmountData()
            // Default the country to the UAE entry of the loaded list
            val nationality =
                SalikManager.instance.salikCountries.firstOrNull { it.code == "AE" }?.description
            this.country = nationality.orEmpty()
            this.isInternationalCountry = true
            visibilityEmirate = true
        }

    }


    /**
     * The collection runs in viewModelScope, so it keeps following the stored login flag until the
     * view model is cleared.
     */
    private fun initUserType() {
        val isUserLoggenin = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch() {
            isUserLoggenin.collectInitUserType(this@RechargeAnotherAccountViewModel)

        }

    }

    /**
     * Five preset amounts from 50 to 250 in steps of 50; only the 200 entry has its second flag
     * set to true.
     */
    private fun getFakeAmountData(): List<RechargeAmountData> {
        return listOf(
            RechargeAmountData(50, false, false),
            RechargeAmountData(100, false, false),
            RechargeAmountData(150, false, false),
            RechargeAmountData(200, true, false),
            RechargeAmountData(250, false, false)
        )
    }

    /**
     * Each handled event becomes one state rebuild, except focus events, which go to a method with
     * an empty body. ComponentClickedEventContext and any other event type are ignored.
     */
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

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value)

            }
            else -> Unit
        }
    }

    private fun handleClickEvents(key: String) {
        // The update object gets this view model as well as the key, so a click can lead back into
        // methods such as the recharge and navigation calls.
        _uiState.value = _uiState.value.build(RechargeAnotherAccountClickEventUpdate(key, this))


    }

    private fun handleBottomSheetEvent(key: String, value: String?) {
        // A null selection is passed on as an empty string.
        _uiState.value = _uiState.value.build(RechargeAnotherAccountBottomSheetEventUpdate(key, value.orEmpty(), this))


    }


    private fun handleChangedEvent(key: String, value: String?) {
        // A null value is passed on as an empty string, so the update never sees null.
        _uiState.value = _uiState.value.build(RechargeAnotherAccountChangedEventUpdate(key, value.orEmpty(), this))


    }

    /**
     * Minimum and maximum are both 12, so only a length of exactly 12 passes: "123456789012" is
     * valid, while 11 or 13 characters are not.
     */
    internal fun isValidCardNumber(cardNumber: String): Boolean {
        val minLength = 12
        val maxLength = 12
        return cardNumber.length >= minLength && cardNumber.length <= maxLength
    }

    internal fun isValidFormMobileVehicle(
        editTextMobileNumberText: String,
        dropdownNationalityValueText: String,
        dropdownEmirateValueText: String,
        dropdownVehicleCategoryValueText: String,
        dropdownVehicleNumberCodeValueText: String,
        editTextVehicleNumberText: String,
        editTextCardnumber: String,
        salikScannedVoucher: String,

        ): Boolean {
        // In both branches, a valid 12-character card number or any non-empty scanned voucher
        // satisfies the payment condition.
        var checkbool = false
        // If the country list has no "AE" entry, nationality is null, the equality below is false,
        // and the shorter mobile-plus-plate check in the else branch applies.
        val nationality =
            SalikManager.instance.salikCountries.firstOrNull { it.code == "AE" }?.description
        // UAE vehicles need the full plate details; others only mobile and plate number
        if (dropdownNationalityValueText == nationality) {
            Log.e(
                "country",
                "$dropdownNationalityValueText ${nationality}"
            )
            if (editTextMobileNumberText.isNotEmpty() &&
                dropdownNationalityValueText.isNotEmpty() &&
                dropdownEmirateValueText.isNotEmpty() &&
                dropdownVehicleCategoryValueText.isNotEmpty() &&
                dropdownVehicleNumberCodeValueText.isNotEmpty() &&
                editTextVehicleNumberText.isNotEmpty() && (isValidCardNumber(
                    editTextCardnumber
                ) || salikScannedVoucher.isNotEmpty())
            ) {
                checkbool = true
            }
            Log.e(
                "check",
                "${editTextMobileNumberText.isNotEmpty()} ${dropdownNationalityValueText.isNotEmpty()}" +
                        " ${dropdownEmirateValueText.isNotEmpty()} ${dropdownVehicleCategoryValueText.isNotEmpty()}" +
                        " ${dropdownVehicleNumberCodeValueText.isNotEmpty()} ${editTextVehicleNumberText.isNotEmpty()}" +
                        " ${(isValidCardNumber(editTextCardnumber) || salikScannedVoucher.isNotEmpty())}"
            )


        } else {
            if (editTextMobileNumberText.isNotEmpty() &&
                editTextVehicleNumberText.isNotEmpty() && (isValidCardNumber(
                    editTextCardnumber
                ) || salikScannedVoucher.isNotEmpty())
            ) {
                checkbool = true
            }
        }
        Log.e("isValidFormMV", checkbool.toString())
        return checkbool
    }

    internal fun isValidFormSalikAccountNo(
        editTextSalikAccountNoText: String,
        editTextSalikPINText: String,
        salikCardNumber: String,
        salikScannedVoucher: String
    ): Boolean {
        var checkit = false
        // The PIN must be exactly four characters and all digits: "0427" passes, while "427" and
        // "12a4" fail.
        if (editTextSalikAccountNoText.isNotEmpty() && editTextSalikPINText.length == 4 &&
            TextUtils.isDigitsOnly(editTextSalikPINText) &&
            (isValidCardNumber(salikCardNumber) || salikScannedVoucher.isNotEmpty())
        ) {
            checkit = true
        }
        return checkit
    }

    fun navigateToRechargeSummary() {
        // Uses the amount stored in the current state at the moment of the call.
        val actionPremier =
            ServicesDirection.payCardSalikAmotherAccount(_uiState.value.amount)
        navController.navigate(actionPremier.destination)
    }


    internal fun navigateToTransactionSummuray(flag: String) {
        val actionPremier = ServicesDirection.transactionSummary(flag)
        navController.navigate(actionPremier.destination)

    }

    fun rechargeByCardByPlate(
        phoneNumber: String,
        country: String,
        emirate: String,
        vehicleCategory: String,
        plateCode: String,
        plateNumber: String,
        rechargeVoucher: String
    ) {
        // Loading is set synchronously before the coroutine starts, so the UI shows it before the
        // request is sent.
        _uiState.value = _uiState.value.build(RechargeByCardByPlateLoadingStart)
        viewModelScope.launch {
            // The display values for country, emirate, category and plate code are mapped to ids
            // by base-class lookups, and the category result is turned into a string. The mobile
            // country code is always "971".
            salikRepository.rechargeAnotherSalikByCardPlate(
                RechargeAnotherSalikPlateRequest(
                    rechargeCardNumber = rechargeVoucher,
                    plateDetails = PlateDetailsLink(
                        plateCountryCode = getIdCountry(country),
                        plateEmirateId = getIdEmirate(emirate),
                        plateCategoryId = getVehicleCategory(vehicleCategory).toString(),
                        plateNumber = plateNumber,
                        plateCodeId = getVehiclePlateCode(plateCode),
                    ), mobileCountryCode = "971", mobileNumber = phoneNumber
                )
            ).collect(RechargeByCardByPlateResultCollector(this@RechargeAnotherAccountViewModel))
        }

    }

    fun rechargeByEPayPlate(
        phoneNumber: String,
        country: String,
        emirate: String,
        vehicleCategory: String,
        plateCode: String,
        plateNumber: String,
        amount: String

    ) {
        // Kept for the payment flow that follows
        LinkSalikManager.instance.amount = amount
        // Everything the later payment step needs is copied into the shared singletons before the
        // request starts. These writes stay even if the request fails.
        LinkSalikManager.instance.emirate = emirate
        LinkSalikManager.instance.plateCode = plateCode
        LinkSalikManager.instance.phoneNumber = phoneNumber
        LinkSalikManager.instance.phoneCode = "971"
        LinkSalikManager.instance.vehicleCountry = country
        LinkSalikManager.instance.plateNumber = plateNumber
        LinkSalikManager.instance.vehicleCategory = vehicleCategory
        // The same amount goes into SalikManager too, so both singletons hold it.
        SalikManager.instance.amount = amount
        _uiState.value = _uiState.value.build(RechargeByEPayPlateLoadingStart)
        viewModelScope.launch {
            // The card number is null here, and the amount is sent in the request instead.
            salikRepository.rechargeAnotherSalikByEPayPlate(
                RechargeAnotherSalikPlateRequest(
                    rechargeCardNumber = null,
                    plateDetails = PlateDetailsLink(
                        plateCountryCode = getIdCountry(country),
                        plateEmirateId = getIdEmirate(emirate),
                        plateCategoryId = getVehicleCategory(vehicleCategory).toString(),
                        plateNumber = plateNumber,
                        plateCodeId = getVehiclePlateCode(plateCode)
                    ), mobileCountryCode = "971", mobileNumber = phoneNumber, amount = amount
                )
            ).collect(RechargeByEPayPlateResultCollector(this@RechargeAnotherAccountViewModel))
        }
    }

    fun rechargeByCardAccount(
        salikAccountNumber: String,
        salikAccountPin: String,
        cardRechargeNumber: String,
    ) {
        // This path sends only account id, PIN and card number, with no plate or mobile details.
        _uiState.value = _uiState.value.build(RechargeByCardAccountLoadingStart)
        viewModelScope.launch {
            salikRepository.rechargeAnotherSalikByCardAccount(
                RechargeAnotherSalikAccountRequest(
                    accountId = salikAccountNumber,
                    accountPin = salikAccountPin,
                    rechargeCardNumber = cardRechargeNumber,
                )
            ).collect(RechargeByCardAccountResultCollector(this@RechargeAnotherAccountViewModel))
        }

    }

    fun rechargeGuestByPlateCard(
        mobileNumber: String,
        country: String,
        emirate: String,
        vehicleCategory: String,
        plateCode: String,
        plateNumber: String,
        cardRechargeNumber: String
    ) {
        // Matches rechargeByCardByPlate apart from the repository call and the collector that
        // handles the result.
        _uiState.value = _uiState.value.build(RechargeGuestByPlateCardLoadingStart)
        viewModelScope.launch {
            salikRepository.rechargeGusetByCardPlate(
                RechargeAnotherSalikPlateRequest(
                    rechargeCardNumber = cardRechargeNumber,
                    plateDetails = PlateDetailsLink(
                        plateCountryCode = getIdCountry(country),
                        plateEmirateId = getIdEmirate(emirate),
                        plateCategoryId = getVehicleCategory(vehicleCategory).toString(),
                        plateNumber = plateNumber,
                        plateCodeId = getVehiclePlateCode(plateCode)
                    ), mobileCountryCode = "971", mobileNumber = mobileNumber
                )
            ).collect(RechargeGuestByPlateCardResultCollector(this@RechargeAnotherAccountViewModel))
        }

    }

    fun rechargeGuestByPlateEBay(
        mobileNumber: String,
        country: String,
        emirate: String,
        vehicleCategory: String,
        plateCode: String,
        plateNumber: String
    ) {
        // There is no amount parameter. The amount comes from LinkSalikManager, so a value must
        // already have been stored there (for example by rechargeByEPayPlate). Otherwise the stale
        // or unset value is sent.
        _uiState.value = _uiState.value.build(RechargeGuestByPlateEBayLoadingStart)
        // Copied into SalikManager before the request, the same as rechargeByEPayPlate does.
        SalikManager.instance.amount = LinkSalikManager.instance.amount
        viewModelScope.launch {
            // rechargeCardNumber is left out here, so the request class's default is used.
            salikRepository.rechargeGuestByEbayPlate(
                RechargeAnotherSalikPlateRequest(
                    plateDetails = PlateDetailsLink(
                        plateCountryCode = getIdCountry(country),
                        plateEmirateId = getIdEmirate(emirate),
                        plateCategoryId = getVehicleCategory(vehicleCategory).toString(),
                        plateNumber = plateNumber,
                        plateCodeId = getVehiclePlateCode(plateCode)
                    ), mobileCountryCode = "971", mobileNumber = mobileNumber,
                    amount = LinkSalikManager.instance.amount
                )


            ).collect(RechargeGuestByPlateCollector(this@RechargeAnotherAccountViewModel))
        }

    }


    fun resetRemoteErrorState() {
        // Lets the screen clear the error once it has been shown, so the same error is not raised
        // again.
        _uiState.value = _uiState.value.build(ResetRemoteErrorStateAction)

    }

    private fun handleFocusedEvent(key: String, value: Boolean) {


    }

    internal fun parseErrorMessage(networkResponse: String?) {
        // toString turns a null response into the text "null", so logging never throws.
        Log.w("RemoteError", networkResponse.toString())
        try {
            // A null response leaves the state unchanged. Only malformed JSON reaches the fallback
            // update in the catch block.
            networkResponse?.let {
                val jsonObject = JSONObject(networkResponse)
                System.out.println("Des->" + jsonObject.optString("errorDescription"))
                // The whole parsed object goes to the action, which reads the fields it needs from
                // it.
                _uiState.value = _uiState.value.build(ParseErrorMessageAction(jsonObject))
                // Reads errorApi back from the state just built, only to print it.
                val getError: String = uiState.value.errorApi
                println(getError)
            }

        } catch (e: JSONException) {
            // Only a JSONException leads here. Any other exception thrown during the update is not
            // caught.
            _uiState.value = _uiState.value.build(ParseErrorDefaultAction)
        }
    }

}
