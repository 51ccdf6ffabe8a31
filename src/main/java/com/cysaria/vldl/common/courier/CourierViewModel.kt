/*
 * Runs the courier delivery form: a CourierDriverState held in a StateFlow is replaced on every
 * change through build calls, whose update objects do the actual field changes. UI events enter
 * through handleEvents and are routed by key to change, click, focus and bottom-sheet handlers,
 * and most routes end by re-running validateCourierForm or validateFormAddress to set
 * continueEnabled or saveAddressEnabled. Picking a shipping type in initUiElement resets the form
 * and starts a repository request for countries or emirate areas, whose flow is collected by a
 * collector object holding this view model. On submit, handleProcessAction builds a
 * SetDeliveryAramexRequest from the form and sends it by role and licence service; the success
 * path stores delivery data on DeliveryManager, creates an invoice and moves to payment. Shared
 * data lives both in _uiState and in the DeliveryManager and IdentityVerificationManager
 * singletons, from which every request takes its licensing auth type and payload.
 */
package com.cysaria.vldl.common.courier

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.courier.AreaAramex
import com.cysaria.common.dao.courier.City
import com.cysaria.common.dao.courier.DeliveryType
import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.dao.courier.FeeType
import com.cysaria.common.dao.courier.Flat
import com.cysaria.common.dao.courier.Hotel
import com.cysaria.common.dao.courier.Office
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.courier.SelectedContactInfo
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.ShippingFeeData
import com.cysaria.common.dao.courier.parseFeeType
import com.cysaria.common.dao.courier.Villa
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.events.AddressTypeEventsKey
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CourierEventsKey
import com.cysaria.common.events.ShippingFeeEventsKey
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidName
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.common.utils.itContainsArabicCharacter
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.R
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.aramex.AreaResponse
import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse
import com.cysaria.vldl.dao.driver.createinvoice.CreateRenewInvoiceRequest
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.repository.AramexRepository
import com.cysaria.vldl.repository.PaymentRepository
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.cysaria.common.courier.getFullAddress

/**
 * The repository is a var so setRepository can replace it; every request reaches it through
 * getRepository(), so a replacement applies to calls made after the swap.
 */
class CourierViewModel @Inject constructor(private var repository: AramexRepository, private val rtaDataStore : RtaDataStore,private val paymentRepository: PaymentRepository) : VLBaseViewModel() {

    /**
     * Internal so that the collector and update classes in this package can write results back.
     * Each write assigns a whole new value made by build, so collectors of uiState see every
     * change as a new emission.
     */
    internal val _uiState = MutableStateFlow(CourierDriverState())
    val uiState: StateFlow<CourierDriverState> = _uiState

    /**
     * initState runs first because it replaces the state with a freshly initialised one;
     * addressType is set afterwards so the reset does not wipe it.
     */
    init {
        initState()
        _uiState.value = uiState.value.build {
            addressType = getAddressType()
        }
    }

    fun getRepository(): AramexRepository {
        return repository
    }

    fun setRepository(repository: AramexRepository) {
        this.repository = repository
    }

    fun getRtaDataStore(): RtaDataStore {
        return rtaDataStore
    }

    /**
     * Always asks for the "INTERNATIONAL" delivery type. The licensing payload is serialised only
     * when present, otherwise null is passed; TypeCountriesCollector handles each emitted result.
     */
    private fun getTypeCountries() {
        viewModelScope.launch {
            val deliveryCountries = getRepository().getDeliveryCountries(
                deliveryType = "INTERNATIONAL",
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            // Collection runs in viewModelScope, so it stops when the view model is cleared.
            deliveryCountries.collect(
                TypeCountriesCollector(
                    this@CourierViewModel
                )
            )
        }
    }

    /**
     * Returns null when no country with this name is in initialCountriesList; when several match,
     * the first is used. The state is rewritten with its own values, so only countryData changes.
     */
    private fun getSelectedCountryData(value: String): DeliveryTypeCountriesResponse? {
        // The ObjectRef works as an out-parameter: the selector runs inside build against the
        // current state and stores its match in element, which is then returned.
        val countryData = Ref.ObjectRef<DeliveryTypeCountriesResponse>()
        _uiState.value = uiState.value.build(CountryDataSelector(countryData, value))
        return countryData.element
    }

    // Local deliveries always ship within the Emirates.
    private fun getEmirateCountryData(): DeliveryTypeCountriesResponse? {
        // The code "ae" and calling code "+971" match the fixed "+971" prefix that
        // setAramexDelivery uses for non-international contacts.
        return  DeliveryTypeCountriesResponse(
                        code = "ae",
                        name = "Emirates",
                        callingCode = "+971"
                    )
        }


    /**
     * Looks up a city by name in initCitiesList; when none match, a City with null fields is
     * returned, and the first match is used otherwise.
     */
    private fun getSelectedCityInternationalData(value: String): City? {
        // Same out-parameter pattern as getSelectedCountryData, with the city read from the
        // current state.
        val countryData = Ref.ObjectRef<City>()
        _uiState.value = uiState.value.build(CityInternationalDataSelector(countryData, value))
        return countryData.element
    }
    /**
     * For local shipments the chosen emirate is sent as the city.
     */
    private fun getSelectedCityData(): City? {
        // The city comes from what SelectCityData puts into the ref; element stays null if the
        // selector stores nothing.
        val countryData = Ref.ObjectRef<City?>()
        _uiState.value = uiState.value.build(SelectCityData(countryData))
        return countryData.element
    }

    /**
     * Maps the responses one to one and keeps their order; empty input gives an empty list. For
     * example, code "ae", name "Emirates", callingCode "+971" becomes code "ae", description
     * "Emirates", countryCode "+971".
     */
    internal fun getCountries(data: List<DeliveryTypeCountriesResponse>): ArrayList<CodeDescriptionModel> {
        val result = arrayListOf<CodeDescriptionModel>()
        data.forEach {
            result.add(
                CodeDescriptionModel(
                    code = it.code,
                    description = it.name,
                    countryCode = it.callingCode
                )
            )
        }
        return result
    }

    /**
     * The loader flag is set and the lists are reset before the request starts, so the screen
     * shows loading with empty lists until DeliveryTypesCollector handles the result.
     */
    fun getDeliveryTypes() {
        _uiState.value = uiState.value.build(ShowDeliveryTypesLoader)
        initLists()
        Log.e("getDeliveryTypes", DriverManager.getInstance().transactionId.toString())
        viewModelScope.launch {
            // The transaction id is sent as text; if the value is null, Kotlin's toString gives
            // the word "null".
            val deliveryTypes = getRepository().getDeliveryTypes(
                DriverManager.getInstance().transactionId.toString(),
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            deliveryTypes.collect(
                DeliveryTypesCollector(
                    this@CourierViewModel
                )
            )
        }
    }

    /**
     * For each fee type this sets shippmentType, the "+971" mobile code and the field visibility,
     * marks the matching ShippingFeeData selected and the others not, copies its terms text, and
     * starts the data request for that type. PREMIUM keeps the current form values, while the
     * other three first run initSavedAddress, initState and clearData. An unknown or null type
     * changes nothing.
     */
    internal fun initUiElement(deliveryType: String?) {
        when(deliveryType){
            FeeType.PREMIUM.name->{



                // Premium delivery fixes the emirate to "Dubai" and locks it, so only that
                // emirate's areas are offered.
                _uiState.value = uiState.value.build {
                    shippmentType= FeeType.PREMIUM.name
                    mobileNumberCode = "+971"
                    initLists()
                    fieldsLoader = true
                    visibilityCity = false
                    visibilityCountry = false
                    visibilityEmirate = true
                    visibilityDeliveryDate = false
                    emirate = "Dubai"
                    isEmirateEnabled = false
                    // isSelected is set on the ShippingFeeData objects in the list itself, so the
                    // same objects change wherever else they are held.
                    shippingName.filter {
                        it.type == FeeType.PREMIUM
                    }
                        .forEach {
                            it.isSelected = true
                        }
                    shippingName.filter {
                        it.type != FeeType.PREMIUM
                    }
                        .forEach {
                            it.isSelected = false
                        }
                    // If several items matched, the last one's terms text wins; if none matched,
                    // termsAndConditionText keeps its old value.
                    shippingName.filter {
                        it.type == FeeType.PREMIUM
                    }
                        .forEach {
                            termsAndConditionText = it.termsAndConditionsText
                        }
                    // getEmirateList launches a coroutine, so the request starts only after this
                    // build block has finished; the fee-type name is handed to
                    // EmirateListCollector with the results.
                    getEmirateList("ae",FeeType.PREMIUM.name)
                }
            }
            // International hides the emirate, delivery date and area fields and shows a country
            // picker, filled by getTypeCountries, instead of loading emirate areas.
            FeeType.INTERNATIONAL.name->{
                initSavedAddress()
                clearData()
                initState()
                _uiState.value = uiState.value.build {
                    shippmentType = FeeType.INTERNATIONAL.name
                    mobileNumberCode = "+971"
                    initLists()
                    fieldsLoader = true
                    visibilityCountry = true
                    visibilityEmirate = false
                    visibilityDeliveryDate = false
                    visibilityArea = false
                    shippingName.filter {
                        it.type == FeeType.INTERNATIONAL
                    }
                        .forEach {
                            it.isSelected = true
                        }
                    shippingName.filter {
                        it.type != FeeType.INTERNATIONAL
                    }
                        .forEach {
                            it.isSelected = false
                        }
                    shippingName.filter {
                        it.type == FeeType.INTERNATIONAL
                    }
                        .forEach {
                            termsAndConditionText = it.termsAndConditionsText
                        }

                    getTypeCountries()
                }
            }
            // Standard clears the emirate and leaves it editable so the user chooses one.
            // visibilityDeliveryDate is not set here, so it keeps the value from initState.
            FeeType.STANDARD.name->{
                initSavedAddress()
                initState()
                clearData()
                _uiState.value = uiState.value.build {
                    shippmentType = FeeType.STANDARD.name
                    mobileNumberCode = "+971"
                    initLists()
                    fieldsLoader = true
                    initLists()
                    visibilityCity = false
                    visibilityCountry = false
                    visibilityEmirate = true
                    emirate = ""
                    isEmirateEnabled = true
                    visibilityArea = false
                    shippingName.filter {
                        it.type == FeeType.STANDARD
                    }
                        .forEach {
                            it.isSelected = true
                        }
                    shippingName.filter {
                        it.type != FeeType.STANDARD
                    }
                        .forEach {
                            it.isSelected = false
                        }
                    shippingName.filter {
                        it.type == FeeType.STANDARD
                    }
                        .forEach {
                            termsAndConditionText = it.termsAndConditionsText
                        }
                 getEmirateList("ae",FeeType.STANDARD.name)
                }
            }
            // Same day works like standard but always hides the delivery date field.
            FeeType.SAME_DAY.name->{
                initSavedAddress()
                initState()
                clearData()
                _uiState.value = uiState.value.build {
                    shippmentType = FeeType.SAME_DAY.name
                    mobileNumberCode = "+971"
                    initLists()
                    fieldsLoader = true
                    initLists()
                    visibilityCity = false
                    visibilityCountry = false
                    visibilityEmirate = true
                    visibilityDeliveryDate = false
                    visibilityArea = false
                    emirate = ""
                    isEmirateEnabled = true
                    shippingName.filter {
                        it.type == FeeType.SAME_DAY
                    }
                        .forEach {
                            it.isSelected = true
                        }
                    shippingName.filter {
                        it.type != FeeType.SAME_DAY
                    }
                        .forEach {
                            it.isSelected = false
                        }
                    shippingName.filter {
                        it.type == FeeType.SAME_DAY
                    }
                        .forEach {
                            termsAndConditionText = it.termsAndConditionsText
                        }
                    getEmirateList("ae",FeeType.SAME_DAY.name)
                }
            }

        }
        }

    /**
     * The tab method type is stored on DeliveryManager before branching, so it is recorded even
     * for types that send nothing; only Courier submits a delivery.
     */
    fun handleProcessAction(
    licenseServiceTabMethodType: LicenseServiceTabMethodType,role:LicenceServiceRole,
    ) {
        DeliveryManager.instance.licenseServiceTabMethodType = licenseServiceTabMethodType
        when (licenseServiceTabMethodType) {
            LicenseServiceTabMethodType.Courier -> {
               setAramexDelivery(role)
            }
            else -> {

            }
        }
    }

    /**
     * Roles other than Driver and Vehicle create no invoice.
     */
    internal fun createInVoice(role: LicenceServiceRole){
       when (role) {
            LicenceServiceRole.Driver -> {
                createInvoiceDL()
            }
            LicenceServiceRole.Vehicle -> {
                createInvoiceVL()
            }
            else -> Unit
        }
    }

    /**
     * Renewal invoices for a driver licence are always requested with the "DIGITAL_CARD" delivery
     * option.
     */
    private fun createRenewDlInVoice() {

        val request = CreateRenewInvoiceRequest(
            applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
            deliveryOption = "DIGITAL_CARD"
        )

        viewModelScope.launch {
            val createInvoice =  paymentRepository.createInvoiceRenewDL(
                createRenewInvoiceRequest = request,
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
            )
            createInvoice.collect(
                CreateRenewDlInVoiceCollector(
                    this@CourierViewModel
                )
            )
        }
    }

    /**
     * Amount and invoice number become null when the response has no data or no invoice summary.
     * paymentSummaryData is checked only after setInvoiceDriverData has run. When it is present,
     * the step is set to Payment and navigation starts; the navigation branch does not touch
     * apiLoader, while the other branch only turns it off.
     */
    internal fun performCreateInvoiceSuccess(networkResponse: NetworkResult.Success<InvoiceSummaryResponse>) {
        DeliveryManager.instance.fineAmount = networkResponse.data?.invoiceSummary?.totalAmountDue
        DeliveryManager.instance.invoiceNumber = networkResponse.data?.invoiceSummary?.invoiceNumber
        setInvoiceDriverData(networkResponse)
        if (DeliveryManager.instance.paymentSummaryData != null) {
            _uiState.value = uiState.value.build {
                // The step is stored on DeliveryManager before navigateToPaymentSummary is called
                // with the same step.
                DeliveryManager.instance
                    .currentServiceStep = LicenseServiceStep.Payment.step
                navigateToPaymentSummary(LicenseServiceStep.Payment.step)
            }
        } else {
            _uiState.value = uiState.value.build {
                apiLoader = false
            }
        }
    }

    /**
     * Licence services other than Renew and Replace create no invoice.
     */
    private fun createInvoiceDL() {
        when (DeliveryManager.instance.licenseService) {
            LicenceServiceType.Renew -> {
                createRenewDlInVoice()
            }

            LicenceServiceType.Replace -> {
                createReplaceDlInVoice()
            }
            else -> Unit
        }
    }
    /**
     * Replacement invoices pass the application reference number through as is, which may be null.
     */
    private fun createReplaceDlInVoice() {
        viewModelScope.launch {

            val createInVoiceDL = paymentRepository.createInvoiceDL(
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            createInVoiceDL.collect(
                CreateReplaceDlInVoiceCollector(
                    this@CourierViewModel
                )
            )
        }
    }
    /**
     * Same split as createInvoiceDL, for vehicle licences.
     */
    private fun createInvoiceVL() {
        when (DeliveryManager.instance.licenseService) {
            LicenceServiceType.Renew -> {
                createRenewVlInVoice()
            }
            LicenceServiceType.Replace -> {
                createReplaceVlInVoice()
            }
            else -> Unit
        }
    }
    private fun createReplaceVlInVoice() {
        viewModelScope.launch {
            val createInVoiceVL = paymentRepository.createInvoiceVL(
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            createInVoiceVL.collect(
                CreateReplaceVlInVoiceCollector(
                    this@CourierViewModel
                )
            )
        }
    }
    private fun createRenewVlInVoice() {
        viewModelScope.launch {
            // Unlike the other invoice calls, a null reference number is sent here as an empty
            // string.
            val createInVoiceVL = paymentRepository.createInvoiceRenewVL(
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo ?: "",
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            createInVoiceVL.collect(
                CreateRenewVlInVoiceCollector(
                    this@CourierViewModel
                )
            )
        }
    }

    /**
     * SetAramexDeliveryUpdate is applied before anything is read from the state. The calling code
     * for the number fields is taken without its "+": for an international country with
     * callingCode "+44" and mobile "7700900123", mobile becomes "447700900123"; locally "971" +
     * "501234567" gives "971501234567". If the country is not found, callingCode is null and the
     * concatenation starts with the text "null". An empty landline makes phone just the calling
     * code.
     */
    private fun setAramexDelivery(role: LicenceServiceRole) {
        _uiState.value = uiState.value.build(SetAramexDeliveryUpdate)
        val callingCode: String? =
            if (_uiState.value.shippmentType == FeeType.INTERNATIONAL.name) {
                getSelectedCountryData(_uiState.value.country)?.callingCode?.replace("+", "")
            } else {
                "+971".replace("+", "")
            }
            // The contact callingCode keeps its "+" while mobile and phone use the stripped code.
            // getSelectedCountryData is called again here, and each call rewrites the state
            // through build.
            val setAramexRequest = SetDeliveryAramexRequest(
                basketRefNo = DeliveryManager.instance.applicationReferenceNo,
                selectedDeliveryType = _uiState.value.shippmentType,
                selectedDeliveryDate = _uiState.value.deliveryDate,
                selectedAddress = getSelectedAddress(),
                selectedContactInfo = SelectedContactInfo(
                    callingCode = if (_uiState.value.shippmentType == FeeType.INTERNATIONAL.name) getSelectedCountryData(
                        _uiState.value.country
                    )?.callingCode else "+971",
                    email = _uiState.value.email,
                    mobile = callingCode + _uiState.value.mobileNumber,
                    phone = callingCode + _uiState.value.landlineNumber
                )
            )
           // Driver requests are routed by licence service in setDLDeliveryAramex. Vehicle
           // requests go to the replace endpoint only for Replace; any other service, including
           // null, goes to the renew endpoint.
           when (role) {
                LicenceServiceRole.Driver -> {
                    setDLDeliveryAramex(setAramexRequest)
                }
                LicenceServiceRole.Vehicle -> {
                    if (DeliveryManager.instance
                            .licenseService == LicenceServiceType.Replace
                    ) {
                        setReplaceVLDeliveryAramex(setAramexRequest,role)
                    } else {
                        setRenewVLDeliveryAramex(setAramexRequest,role)
                    }
                }
                else -> Unit
            }
    }

    /**
     * The request is handed to the collector so the submitted values are still at hand when the
     * response arrives.
     */
    private fun setRenewDLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest) {
        viewModelScope.launch {
            val dlAramexDelivery = getRepository().setRenewDLAramexDelivery(
                setAramexRequest,
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            dlAramexDelivery.collect(
                RenewDlAramexCollector(this@CourierViewModel, setAramexRequest
                )
            )
        }
    }
    /**
     * Replacements go through setAramexDelivery rather than a driver-specific renew call.
     */
    private fun setReplaceDLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest) {
        viewModelScope.launch {
            val dlAramexDelivery = getRepository().setAramexDelivery(
                setAramexRequest,
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            dlAramexDelivery.collect(
                ReplaceDlAramexCollector(
                    this@CourierViewModel,
                    setAramexRequest
                )
            )
        }
    }

    /**
     * Records the delivery date and type on DeliveryManager before the invoice is created, and
     * always creates it for the Driver role.
     */
    internal fun performSetDLAramexSuccess(request: SetDeliveryAramexRequest) {
        DeliveryManager.instance
            .deliveryDate = request.selectedDeliveryDate
        DeliveryManager.instance
            .shippingType = request.selectedDeliveryType
        createInVoice(LicenceServiceRole.Driver)
    }

    /**
     * Licence services other than Renew and Replace send no delivery request.
     */
    private fun setDLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest) {
        when (DeliveryManager.instance.licenseService) {
            LicenceServiceType.Renew -> {
                setRenewDLDeliveryAramex(setAramexRequest)
            }

            LicenceServiceType.Replace -> {
                setReplaceDLDeliveryAramex(setAramexRequest)
            }
            else -> Unit
        }
    }



    /**
     * The role is passed on to the collector along with the request.
     */
    private fun setReplaceVLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest,role: LicenceServiceRole) {
        viewModelScope.launch {
            val vlAramexDelivery = getRepository().setVLAramexDelivery(
                setDeliveryAramexRequest = setAramexRequest,
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            vlAramexDelivery.collect(
                ReplaceVlAramexCollector(setAramexRequest, this@CourierViewModel, role)
            )
        }
    }

    /**
     * Used for vehicle licences whenever the service is not Replace.
     */
    private fun setRenewVLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest,role: LicenceServiceRole) {
        viewModelScope.launch {
            val vlAramexDelivery = getRepository().setRenewVLAramexDelivery(
                setDeliveryAramexRequest = setAramexRequest,
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
                )
            vlAramexDelivery.collect(
                RenewVlAramexCollector(setAramexRequest, this@CourierViewModel, role)
            )
        }
    }

    // Builds the delivery address from the form fields of the selected address type.
    private fun getSelectedAddress(): SelectedAddress? {
        // Filled inside the build block below and read once build has returned.
        var selectedAddress: SelectedAddress? = null
        _uiState.value = uiState.value.build {
            // The area, country and city lookups read selectedArea, country and city from the
            // builder receiver, so they use the state being built.
            val areaData = getSelectedAreaData(selectedArea)
            val countryData = if (_uiState.value.shippmentType == FeeType.INTERNATIONAL.name) getSelectedCountryData(
                country
            ) else  getEmirateCountryData()
            val selectedCity = if (_uiState.value.shippmentType == FeeType.INTERNATIONAL.name) {
                getSelectedCityInternationalData(city)
            }
            else {
                getSelectedCityData()
            }
            // typeAddress is matched against the exact strings "Villa", "Office", "Hotel" and
            // "Apartment". Each case fills only its own slot of SelectedAddress; any other value
            // gives an empty SelectedAddress, not null.
            val addressDetail = when (typeAddress) {
                "Villa" -> {
                    // The area's English and Arabic names both come from the same name field; when
                    // no area matched, code and both names are null.
                    val villa = Villa(
                        area = AreaAramex(
                            code = areaData?.code,
                            nameEn = areaData?.name,
                            nameAr = areaData?.name,
                        ),
                        city = selectedCity,
                        country = countryData,
                        firstAddress = addressLineOne,
                        firstName = firstName,
                        lastName = lastName,
                        preferredAddress = makeDefaultShippingAddress,
                        secondAddress = addressLineTwo,
                        villaNumber = villaNumber
                    )
                    SelectedAddress(villa = villa)
                }

                "Office" -> {
                    // Office sends company and department names; apartmentNumber is not part of
                    // this address.
                    val office = Office(
                        area = AreaAramex(
                            code = areaData?.code,
                            nameEn = areaData?.name,
                            nameAr = areaData?.name,
                        ), buildingName = buildingName,
                        city = selectedCity,
                        companyName = companyName,
                        country = countryData,
                        departmentName = departmentName,
                        firstAddress = addressLineOne,
                        firstName = firstName,
                        floor = floorNumber,
                        lastName = lastName,
                        preferredAddress = makeDefaultShippingAddress,
                        secondAddress = addressLineTwo
                    )
                    SelectedAddress(office = office)
                }

                "Hotel" -> {
                    // Hotel addresses carry the floor and room number in place of a building or
                    // flat.
                    val hotel = Hotel(
                        area = AreaAramex(
                            code = areaData?.code,
                            nameEn = areaData?.name,
                            nameAr = areaData?.name,
                        ),
                        city = selectedCity,
                        country = countryData,
                        firstAddress = addressLineOne,
                        firstName = firstName,
                        floor = floorNumber,
                        hotelName = hotelName,
                        lastName = lastName,
                        preferredAddress = makeDefaultShippingAddress,
                        room = roomNumber,
                        secondAddress = addressLineTwo
                    )
                    SelectedAddress(hotel = hotel)
                }

                "Apartment" -> {
                    // The "Apartment" type is sent as a Flat, with flatNo taken from
                    // apartmentNumber.
                    val apartment = Flat(
                        area = AreaAramex(
                            code = areaData?.code,
                            nameEn = areaData?.name,
                            nameAr = areaData?.name,
                        ), buildingName = buildingName,
                        city = selectedCity,
                        country = countryData,
                        firstAddress = addressLineOne,
                        secondAddress = addressLineTwo,
                        firstName = firstName,
                        flatNo = apartmentNumber,
                        floor = floorNumber,
                        lastName = lastName,
                        preferredAddress = makeDefaultShippingAddress,
                    )
                    SelectedAddress(flat = apartment)
                }

                else -> SelectedAddress()
            }
            selectedAddress = addressDetail
        }
        return selectedAddress
    }

    /**
     * A null delivery type or area is sent as an empty string; DeliveryAreaDatesCollector handles
     * the result.
     */
    internal fun getDeliveryAreaDates(deliveryType: String?, selectedArea: String?) {
        viewModelScope.launch {
            val result = getRepository().getDeliveryDates(
                DriverManager.getInstance().transactionId.toString(),
                deliveryType.orEmpty(),
                selectedArea.orEmpty(),
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            result.collect(DeliveryAreaDatesCollector(this@CourierViewModel))
        }
    }

    /**
     * A null response does nothing. Text that parses as JSON is applied through
     * ParseErrorMessageUpdate; text that does not, such as an HTML page, throws JSONException and
     * leads to ParseErrorMessageResetUpdate. isDeliveryType is passed to both, defaulting to
     * false.
     */
    internal fun parseErrorMessage(networkResponse: String?, isDeliveryType: Boolean = false) {
        networkResponse?.let {

            try {
                val jsonObject = JSONObject(networkResponse)
                _uiState.value = uiState.value.build(ParseErrorMessageUpdate(jsonObject, isDeliveryType))
            } catch (error: JSONException) {
                _uiState.value = uiState.value.build(ParseErrorMessageResetUpdate(isDeliveryType))
            }
        }
    }

    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build(ResetRemoteErrorStateUpdate)
    }

    /**
     * Each event subtype is unpacked and sent to its own handler; any other event type is ignored.
     */
    fun handleEvents(event: CommonEvent) {
        if(event is CommonEvent.ComponentChangedEvent){
            val key = event.key
            val value  = event.value
            handleChangeEvent(key,value)
        }
        else if(event is CommonEvent.ComponentClickedEvent){
            val key = event.key
            handleClickEvent(key)
        }
        else if(event is CommonEvent.ComponentFocusedEvent){
            val key = event.key
            val vale = event.focused
            handleFocusedEvent(key,vale)
        }
        else if(event is CommonEvent.BottomSheetListSelected){
            val key = event.key
            val value = event.value
            val extraNameValue = event.extraNameValue
            val extraNumberCodeValue = event.extraNumberCodeValue
            handleBottomSheet(key,value,extraNameValue,extraNumberCodeValue)
        }
    }

    /**
     * A null value is passed on as an empty string. Each known key runs its update and then
     * validateCourierForm, so continueEnabled reflects the new selection; unknown keys are
     * ignored.
     */
    private fun handleBottomSheet(
        key: String?,
        value: String?,
        extraNameValue: String?,
        extraNumberCodeValue: String?
    ) {

        if(key==BottomSheetEventKeys.SELECTED_COUNTRY.name){
            _uiState.value = uiState.value.build {
                // Only the country selection also receives the extra name and calling-code values
                // from the sheet.
                HandleBottomSheetCountry(value.orEmpty(), extraNameValue, extraNumberCodeValue,this@CourierViewModel)(this)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.SELECTED_CITY.name){
            _uiState.value = uiState.value.build {
                HandleBottomSheetCity(value.orEmpty())(this)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.SELECTED_EMIRATE.name){
            _uiState.value = uiState.value.build {
                HandleBottomSheetEmirate(value.orEmpty(),this@CourierViewModel)(this)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.SELECTED_AREA.name){
            _uiState.value = uiState.value.build {
                HandleBottomSheetArea(value.orEmpty(),this@CourierViewModel)(this)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.SELECTED_COURIER_DELIVERY_DATE.name){
            _uiState.value = uiState.value.build {
                HandleBottomSheetDeliveryDate(value.orEmpty())(this)
            }
            validateCourierForm()
        }
    }

    /**
     * Names are compared in lower case, so "dubai" matches "Dubai". Areas of every matching item
     * are collected in order, duplicates included, and items with null areas are skipped. For
     * example, emirate "dubai" with Dubai holding areas A and B and Sharjah holding C gives ["A",
     * "B"]; no match gives an empty list.
     */
    internal fun getAppropriateAreas(
        emirate: String,
        areasList: List<DeliveryTypeCityResponse>,
    ): ArrayList<String> {
        val flatAreas = arrayListOf<String>()
        val applicableAreas = arrayListOf<AreaResponse>()
        areasList.forEach { emirateCityItem ->
            if (emirateCityItem.name.lowercase() == emirate.lowercase()) {
                if (emirateCityItem.areas != null) {
                    applicableAreas.addAll(emirateCityItem.areas!!)
                }
            }
        }
        applicableAreas.forEach {
            flatAreas.add(it.name)
        }
        return flatAreas
    }

    /**
     * name is a fee-type name such as "PREMIUM"; it is sent with the country code and also handed
     * to EmirateListCollector with each result.
     */
    internal fun getEmirateList(countryCode: String, name: String) {
        viewModelScope.launch {
            val listOfEmirates = getRepository().getDeliveryCountriesArea(
                name,
                countryCode,
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            )
            listOfEmirates.collect(
                EmirateListCollector(
                    this@CourierViewModel,
                    name
                )
            )
        }
    }

    /**
     * The fee-type name picks how the area list is applied: premium through SetAreasDataUpdate,
     * standard and same day as areas, international as cities. A name that parses to null falls
     * into else and leaves the state unchanged.
     */
    internal fun setAreasData(data: List<DeliveryTypeCityResponse>, name: String) {
        when (parseFeeType(name)) {
            FeeType.PREMIUM -> {
                _uiState.value = uiState.value.build {
                    SetAreasDataUpdate(data,this@CourierViewModel)(this)
                }

            }
            FeeType.STANDARD, FeeType.SAME_DAY->{
                _uiState.value = uiState.value.build {
                    AreasDataBuilderAction(data)(this)
                }
            }
            FeeType.INTERNATIONAL->{
                _uiState.value = uiState.value.build {
                    CitiesDataBuilderAction(data)(this)
                }
            }

            else -> Unit
        }
    }
    /**
     * value is the focus flag, except for the default-address and terms keys, where it carries the
     * checked state. Only those two keys re-run validateCourierForm. The emirate, area, city,
     * country and delivery-date updates take no value, so the flag is not used for them.
     */
    private fun handleFocusedEvent(key:String?, value: Boolean) {
        if(key== AddressTypeEventsKey.BuildingNameFocused.name){
            _uiState.value = uiState.value.build {
                FocusedBuildingNameUpdate(value)(this)
            }
        }
        else if(key== AddressTypeEventsKey.FloorNumberFocused.name){
            _uiState.value = uiState.value.build {
                FocusedFloorNumberUpdate(value,this@CourierViewModel)(this)
            }
        }
        else if(key== AddressTypeEventsKey.ApartmentNumberFocused.name){
            _uiState.value = uiState.value.build {
                FocusedApartmentNumberUpdate(value,this@CourierViewModel)(this)
            }
        }
        else if(key== AddressTypeEventsKey.VillaNumberFocused.name){
            _uiState.value = uiState.value.build {
                FocusedVillaNumberUpdate(value,this@CourierViewModel)(this)
            }
        }
        else if(key== AddressTypeEventsKey.CompanyNameFocused.name){
            _uiState.value = uiState.value.build {
                FocusedCompanyNameUpdate(value)(this)
            }
        }
        else if(key== AddressTypeEventsKey.HotelNameFocused.name){
            _uiState.value = uiState.value.build {
                FocusedHotelNameUpdate(value)(this)
            }
        }
        else if(key== AddressTypeEventsKey.AddressLineOneFocused.name){
            _uiState.value = uiState.value.build {
                FocusedAddressLineOneUpdate(value,this@CourierViewModel)(this)
            }
        }
        else if(key== AddressTypeEventsKey.AddressLineTwoFocused.name){
            _uiState.value = uiState.value.build {
                FocusedAddressLineTwoUpdate(value,this@CourierViewModel)(this)
            }
        }
        else if(key== AddressTypeEventsKey.RoomNameFocused.name){
            _uiState.value = uiState.value.build {
                FocusedRoomNumberUpdate(value)(this)
            }
        }
        else if(key== CourierEventsKey.SetDefaultShippingAddress.name){
            _uiState.value = uiState.value.build {
                DefaultShippingAddressUpdate(value)(this)
            }
            validateCourierForm()
        }
        else if(key== CourierEventsKey.TermsAndConditionsChecked.name){
            _uiState.value = uiState.value.build {
                TermsAndConditionsCheckedUpdate(value)(this)
            }
            validateCourierForm()
        }
        else if(key==CourierEventsKey.EmirateFocused.name){
            _uiState.value = uiState.value.build {
                FocusedEmirateUpdate(this)
            }
        }
        else if(key==CourierEventsKey.AreaFocused.name){
            _uiState.value = uiState.value.build {
                FocusedAreaUpdate(this)
            }
        }
        else if(key==CourierEventsKey.CityFocused.name){
            _uiState.value = uiState.value.build {
                FocusedCityUpdate(this)
            }
        }
        else if(key==CourierEventsKey.CountryFocused.name){
            _uiState.value = uiState.value.build {
                FocusedCountryUpdate(this)
            }
        }
        else if(key==CourierEventsKey.DeliveryDateFocused.name){
            _uiState.value = uiState.value.build {
                FocusedDeliveryDateUpdate(this)
            }
        }
        else if(key==CourierEventsKey.FirstNameFocused.name){
            _uiState.value = uiState.value.build {
                FocusedFirstNameUpdate(value)(this)
            }
        }
        else if(key==CourierEventsKey.LastNameFocused.name){
            _uiState.value = uiState.value.build {
                FocusedLastNameUpdate(value)(this)
            }
        }
        else if(key==CourierEventsKey.EmailFocused.name){
            _uiState.value = uiState.value.build {
                FocusedEmailUpdate(value)(this)
            }
        }
        else if(key==CourierEventsKey.MobileNumberFocused.name){
            _uiState.value = uiState.value.build {
                FocusedMobileNumberUpdate(value)(this)
            }
        }
        else if(key==CourierEventsKey.LandlineFocused.name){
            _uiState.value = uiState.value.build {
                FocusedLandlineUpdate(value)(this)
            }
        }
    }

    /**
     * Contact-field changes re-run validateCourierForm, while address-field changes re-run
     * validateFormAddress. A country search change validates nothing, and unknown keys are
     * ignored.
     */
    private fun handleChangeEvent(key: String?, value: String) {
        if(key==CourierEventsKey.LastNameChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeLastName(value,this@CourierViewModel)(this)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name){
            _uiState.value = uiState.value.build {
                HandleChangeCountrySearch(value)(this)
            }
        }
        else if(key==CourierEventsKey.FirstNameChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeFirstName(value,this@CourierViewModel)(this)
            }
            validateCourierForm()
        }
        else if(key==CourierEventsKey.EmailChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeEmail(value,this@CourierViewModel)(this)
            }
            validateCourierForm()
        }
        else if(key==CourierEventsKey.MobileNumberChanged.name){
            _uiState.value = uiState.value.build{
                HandleChangeMobileNumber(value,this@CourierViewModel)(this)
            }
            validateCourierForm()
        }
        else if(key==CourierEventsKey.LandlineChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeLandline(value,this@CourierViewModel)(this)
            }
            validateCourierForm()
        }
        else if(key== AddressTypeEventsKey.BuildingNameChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeBuildingName(value)(this)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.AddressLineTwoChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeAddressLineTwo(value,this@CourierViewModel)(this)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.AddressLineOneChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeAddressLineOne(value,this@CourierViewModel)(this)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.VillaNumberChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeVillaNumber(value,this@CourierViewModel)(this)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.DepartmentNameChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeDepartmentName(value)(this)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.CompanyNameChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeCompanyName(value)(this)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.RoomNameChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeRoomNumber(value,this@CourierViewModel)(this)
            }
            validateFormAddress()
        }

        else if(key== AddressTypeEventsKey.ApartmentNumberChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeApartmentNumber(value,this@CourierViewModel)(this)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.HotelNameChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeHotelName(value)(this)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.FloorNumberChanged.name){
            _uiState.value = uiState.value.build {
                HandleChangeFloorNumber(value,this@CourierViewModel)(this)
            }
            validateFormAddress()
        }
    }

    /**
     * Fee clicks restart the form through initUiElement. Address-type clicks apply the label
     * update, then clearData, then the selection update; that order leaves the new label and
     * selection in place after the fields are cleared.
     */
    private fun handleClickEvent(event: String?) {
        if(event == ShippingFeeEventsKey.PremiumClicked.name){
            initUiElement(FeeType.PREMIUM.name)
        }
        else if(event == ShippingFeeEventsKey.InternationalClicked.name){
            initUiElement(FeeType.INTERNATIONAL.name)
        }
        else if(event == ShippingFeeEventsKey.SameDayClicked.name){
            initUiElement(FeeType.SAME_DAY.name)
        }
        else if(event == ShippingFeeEventsKey.StandardClicked.name){
            initUiElement(FeeType.STANDARD.name)
        }
        else if(event == AddressTypeEventsKey.ApartmentClicked.name){
            _uiState.value = uiState.value.build {
                ApartmentAddressLabel(this)

            }
            clearData()
            _uiState.value = uiState.value.build { ApartmentAddressSelection(this) }
        }
        else if(event == AddressTypeEventsKey.VillaClicked.name){
            _uiState.value = uiState.value.build { VillaAddressLabel(this) }
            clearData()
            _uiState.value = uiState.value.build {
                VillaAddressSelection(this)

            }
        }
        else if(event == AddressTypeEventsKey.OfficeClicked.name){
            _uiState.value = uiState.value.build { OfficeAddressLabel(this) }
            clearData()
            _uiState.value = uiState.value.build {
                OfficeAddressSelection(this)

            }
        }
        else if(event == AddressTypeEventsKey.HotelClicked.name){
            _uiState.value = uiState.value.build { HotelAddressLabel(this) }
            clearData()
            _uiState.value = uiState.value.build {
                HotelAddressSelection(this)

            }
        }
        else if(event == AddressTypeEventsKey.SaveAddressClicked.name){
            saveAddress()
        }
    }

    private fun initLists() {
        _uiState.value = uiState.value.build(InitListsUpdate)
    }

    /**
     * Applies SaveAddressUpdate and then re-checks the courier form, which depends on
     * DeliveryManager.instance.fullAddress.
     */
    private fun saveAddress() {
        _uiState.value = uiState.value.build(SaveAddressUpdate)
        validateCourierForm()
    }

    /**
     * Every branch needs valid first and last names, email and mobile, a landline that is empty or
     * valid, a non-empty DeliveryManager fullAddress and accepted terms. Same day also needs an
     * area and an emirate; standard needs an emirate, an area and a delivery date; international
     * needs a country and a city. For standard, a form that is valid except for an empty
     * deliveryDate gets continueEnabled false. An unknown shippmentType leaves continueEnabled
     * unchanged.
     */
    private fun  validateCourierForm(){
        _uiState.value = uiState.value.build {
            if(shippmentType==FeeType.PREMIUM.name){
              // The negated OR of failure checks is true only when none of the checks fails.
              continueEnabled = !(!isCharacterFieldValid(firstName)
              || !isCharacterFieldValid(lastName)
              || !isEmailValid(email)
              || !isNumberValid(mobileNumber)
              || !isLandingPhoneValid(landlineNumber)
              || DeliveryManager.instance.fullAddress.isEmpty()
              || !acceptTermsConditions)
            }
            else if(shippmentType==FeeType.SAME_DAY.name){
                continueEnabled =  !(!isCharacterFieldValid(firstName)
                        || !isCharacterFieldValid(lastName)
                        || !isEmailValid(email)
                        || !isNumberValid(mobileNumber)
                        || !isLandingPhoneValid(landlineNumber)
                        || selectedArea.isEmpty()
                        || emirate.isEmpty()
                        || DeliveryManager.instance.fullAddress.isEmpty()
                        || !acceptTermsConditions)
            }
            else if(shippmentType==FeeType.STANDARD.name){
                continueEnabled = !(!isCharacterFieldValid(firstName)
                        || !isCharacterFieldValid(lastName)
                        || !isEmailValid(email)
                        || !isNumberValid(mobileNumber)
                        || !isLandingPhoneValid(landlineNumber)
                        || emirate.isEmpty()
                        || selectedArea.isEmpty()
                        || deliveryDate.isEmpty()
                        || DeliveryManager.instance.fullAddress.isEmpty()
                        || !acceptTermsConditions)
            }
            else if(shippmentType==FeeType.INTERNATIONAL.name){
                continueEnabled = !(!isCharacterFieldValid(firstName)
                || !isCharacterFieldValid(lastName)
                || !isEmailValid(email)
                || !isNumberValid(mobileNumber)
                || !isLandingPhoneValid(landlineNumber)
                || country.isEmpty()
                || city.isEmpty()
                || DeliveryManager.instance.fullAddress.isEmpty()
                || !acceptTermsConditions)
            }
        }
    }

    /**
     * Address line one must be non-empty and free of Arabic characters in every type; other
     * required fields only need to be non-empty. Address line two and department name are never
     * required. An unknown typeAddress leaves saveAddressEnabled unchanged.
     */
    private fun  validateFormAddress(){
        _uiState.value = uiState.value.build {
            if(typeAddress == "Villa"){
                saveAddressEnabled = !(villaNumber.isEmpty()
                        || !isAddressFieldValid(addressLineOne))
            }
            else if(typeAddress == "Office"){
               // Office requires an apartment number as well as building, floor and company.
               saveAddressEnabled =  !(buildingName.isEmpty()
               || floorNumber.isEmpty()
               || apartmentNumber.isEmpty()
               || companyName.isEmpty()
               || !isAddressFieldValid(addressLineOne))
            }
            else if(typeAddress == "Hotel"){
                saveAddressEnabled = !(hotelName.isEmpty()
                        || floorNumber.isEmpty()
                        || roomNumber.isEmpty()
                        || !isAddressFieldValid(addressLineOne))
            }
            else if(typeAddress == "Apartment"){
                saveAddressEnabled = !(buildingName.isEmpty()
                        || floorNumber.isEmpty()
                        || apartmentNumber.isEmpty()
                        || !isAddressFieldValid(addressLineOne))
            }
        }
    }

    private fun clearData() {
        _uiState.value = uiState.value.build(ClearDataBuilderAction)
    }

    /**
     * A null fee type maps to PremiumClicked. The when has no else branch, so a new FeeType
     * constant must be mapped here before the code compiles.
     */
    private fun getClickedEvent(parseFeeType: FeeType?) : ShippingFeeEventsKey{
        return when(parseFeeType){
            FeeType.PREMIUM -> ShippingFeeEventsKey.PremiumClicked
            FeeType.STANDARD -> ShippingFeeEventsKey.StandardClicked
            FeeType.SAME_DAY -> ShippingFeeEventsKey.SameDayClicked
            FeeType.INTERNATIONAL -> ShippingFeeEventsKey.InternationalClicked
            null -> ShippingFeeEventsKey.PremiumClicked
        }
    }
    /**
     * Only the first fee of each delivery type is shown; if fees is null, missing or empty, the
     * price becomes the text "null".
     */
    internal fun getCourierShippingFee(
        data: DeliveryTypeResponse,
        firstAvailableType: DeliveryType?
    ): List<ShippingFeeData> {
       // Each delivery type becomes one ShippingFeeData in response order. An item is selected
       // when its deliveryType equals firstAvailableType's; if firstAvailableType is null, its
       // deliveryType is compared against null.
       val shipping= arrayListOf<ShippingFeeData>()
        data.deliveryTypes.forEach {
            shipping.add(ShippingFeeData(
                type = parseFeeType(it.deliveryType) ?: return@forEach,
                title = it.description.orEmpty(),
                emirates = it.coverageDescription.orEmpty(),
                amount = it.fees?.getOrNull(0)?.feeAmount.toString(),
                time = it.shippingTime.orEmpty(),
                isSelected = it.deliveryType == firstAvailableType?.deliveryType,
                eventsKey = getClickedEvent(parseFeeType(it.deliveryType)),
                termsAndConditionsText = it.remarks.orEmpty(),
                isAvailable = it.available
            ))
        }
        return shipping
    }

    /**
     * Four address types in fixed order, with Apartment selected by default; each one's eventsKey
     * is the click key that handleClickEvent uses for that type.
     */
    internal fun getAddressType(): List<AddressTypeModel>{
       return listOf(
           AddressTypeModel(
               type = AddressType.Apartment,
               title = R.string.appartment_type_label,
               icon = R.drawable.ic_apartment,
               isSelected = true,
               eventsKey = AddressTypeEventsKey.ApartmentClicked
           ),
           AddressTypeModel(
               type = AddressType.Villa,
               title = R.string.villa_type_label,
               icon = R.drawable.ic_villa,
               isSelected = false,
               eventsKey = AddressTypeEventsKey.VillaClicked
           ),
           AddressTypeModel(
               type = AddressType.Office,
               title = R.string.office_type_label,
               icon = R.drawable.ic_office,
               isSelected = false,
               eventsKey = AddressTypeEventsKey.OfficeClicked
           ),
           AddressTypeModel(
               type = AddressType.Hotel,
               title = R.string.hotel_type_label,
               icon = R.drawable.ic_hotel,
               isSelected = false,
               eventsKey = AddressTypeEventsKey.HotelClicked
           )
       )
    }

    /**
     * Returns null when no area of the chosen emirate has this name.
     */
    private fun getSelectedAreaData(value:String?): AreaResponse? {
        // Uses the same ref pattern as the other lookups; a null name is searched as an empty
        // string.
        val areaData = Ref.ObjectRef<AreaResponse?>()
        _uiState.value = uiState.value.build(SelectAreaData(areaData, value.orEmpty()))
        return areaData.element
    }

    /**
     * The fee list is saved before the reset and handed to InitStateUpdate, so the shipping
     * options survive initialise(). fullAddress on DeliveryManager is cleared here, which disables
     * continue until an address is saved again. The profile collection is launched in
     * viewModelScope, so ProfileCollector may deliver after InitStateUpdate has run.
     */
    private fun initState(){
        val listOfShippingFee = _uiState.value.shippingName
        DeliveryManager.instance.fullAddress = ""
        _uiState.value = CourierDriverState.initialise()
        viewModelScope.launch {
            val userProfile = getRtaDataStore().getUserProfile()
            userProfile.collect(ProfileCollector(this@CourierViewModel))
        }
        _uiState.value = uiState.value.build(InitStateUpdate(listOfShippingFee,this@CourierViewModel))
    }

    /**
     * Same label, clear and select order as the address-type clicks in handleClickEvent.
     */
    fun initSelectAddressType(){
        _uiState.value = uiState.value.build(InitSelectAddressTypeUpdate)
        clearData()
        _uiState.value = uiState.value.build(SelectAddressTypeUpdate)
    }

    /**
     * Null is checked as an empty string; the name must pass isValidName and contain no Arabic
     * characters.
     */
    internal fun isCharacterFieldValid(value: String?): Boolean {
        return  isValidName(value.orEmpty())
                && !itContainsArabicCharacter(value.orEmpty())
    }

    internal fun isAddressFieldValid(value: String): Boolean {
        return  !itContainsArabicCharacter(value)
                && value.isNotEmpty()
    }
    /**
     * An empty email is invalid whatever isValidEmail returns.
     */
    internal fun isEmailValid(value: String): Boolean {
        return isValidEmail(value) && value.isNotEmpty()
    }

    /**
     * An empty mobile number is invalid whatever isValidPhoneNumber returns.
     */
    internal fun isNumberValid(value: String): Boolean {
      return isValidPhoneNumber(value) && value.isNotEmpty()
    }
    /**
     * The landline is optional: "" is valid, and any other text must pass isValidPhoneNumber.
     */
    private fun isLandingPhoneValid(value: String): Boolean {
         return if(value.isNotEmpty()){
              isValidPhoneNumber(value)
          }
          else{
              true
          }
    }

}
