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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.cysaria.common.courier.getFullAddress

class CourierViewModel @Inject constructor(private var repository: AramexRepository, private val rtaDataStore : RtaDataStore,private val paymentRepository: PaymentRepository) : VLBaseViewModel() {

    internal val _uiState = MutableStateFlow(CourierDriverState())
    val uiState: StateFlow<CourierDriverState> = _uiState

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

    private fun getTypeCountries() {
        viewModelScope.launch {
            val deliveryCountries = getRepository().getDeliveryCountries(
                deliveryType = "INTERNATIONAL",
                transactionId = IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload = IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            deliveryCountries.collect(
                getTypeCountriesCollector(
                    this@CourierViewModel
                )
            )
        }
    }

    /**
     * Returns null when no country with this code is in countriesList; when several match, the
     * first is used. The state is rewritten with its own values, so only countryData changes.
     */
    private fun getSelectedCountryData(value: String): DeliveryTypeCountriesResponse? {
        var countryData: DeliveryTypeCountriesResponse? = null
        _uiState.value = uiState.value.build {
            if (_uiState.value.countriesList.filter {
                    it.code == value
                }.isNotEmpty()) {
                val countryResponse = _uiState.value.countriesList.filter {
                    it.code == value
                }
                countryData =
                    DeliveryTypeCountriesResponse(
                        code = countryResponse[0].code,
                        name = countryResponse[0].name,
                        callingCode = countryResponse[0].callingCode,
                        success = true
                    )
            }
        }
        return countryData
    }

    // Local deliveries always ship within the Emirates.
    private fun getEmirateCountryData(): DeliveryTypeCountriesResponse? {
        return  DeliveryTypeCountriesResponse(
                        code = "ae",
                        name = "Emirates",
                        callingCode = "+971",
                        success = true
                    )
        }


    /**
     * Looks up a city by code in allCountriesCities; returns null when none match and uses the
     * first match otherwise.
     */
    private fun getSelectedCityInternationalData(value: String): City? {
        var countryData: City? = null
        _uiState.value = uiState.value.build {
            if (_uiState.value.allCountriesCities.filter {
                    it.code == value
                }.isNotEmpty()) {
                val countryResponse = _uiState.value.allCountriesCities.filter {
                    it.code == value
                }
                countryData =
                    City(
                        codeDescription = countryResponse[0].codeDescription,
                        cityCode = countryResponse[0].cityCode,
                        isActive = countryResponse[0].isActive,
                        localDescription = countryResponse[0].localDescription,
                        countryCode = countryResponse[0].countryCode,
                        code = countryResponse[0].code,
                    )
            }
        }
        return countryData
    }
    /**
     * For local shipments the first entry of allCitiesData is treated as the city; returns null
     * when the list is empty.
     */
    private fun getSelectedCityData(): City? {
        var countryData: City? = null
        _uiState.value = uiState.value.build {
            if (_uiState.value.allCitiesData.isNotEmpty()) {
                countryData = _uiState.value.allCitiesData[0]
            }

        }
        return countryData
    }

    /**
     * Maps each country response to a CodeDescriptionModel, keeping the input order; an empty
     * input gives an empty list.
     */
    internal fun getCountries(data: List<DeliveryTypeCountriesResponse>): ArrayList<CodeDescriptionModel> {
        val result = arrayListOf<CodeDescriptionModel>()
        data.forEach {
            result.add(
                CodeDescriptionModel(
                    code = it.code,
                    countryName = it.name,
                    callingCode = it.callingCode
                )
            )
        }
        return result
    }

    /**
     * Every delivery-related list is cleared before the new request, so stale cities, areas and
     * dates from an earlier type are never shown while the request is in flight.
     */
    fun getDeliveryTypes() {
        _uiState.value = uiState.value.build {
            allCountriesCities = listOf()
            allCitiesData = listOf()
            allAreasInEmirate = listOf()
            allAreasInCity = listOf()
            deliveryTypes = DeliveryTypeResponse(listOf())
            deliveryTypeCities = listOf()
            deliveryTypeCountriesResponse = listOf()
            deliveryDatesResponse = DeliveryTypeDatesResponse(listOf())
            appropriateAreas = listOf()
        }
        // Logs the transaction id at error level before the request.
        Log.e("getDeliveryTypes", DriverManager.getInstance().getTransactionId().toString())
        viewModelScope.launch {
            val deliveryTypes = getRepository().getDeliveryTypes(
                DriverManager.getInstance().getTransactionId().toString(),
                transactionId = IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload = IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            deliveryTypes.collect(
                getDeliveryTypesCollector(
                    this@CourierViewModel
                )
            )
        }
    }

    internal fun initUiElement(deliveryType: String?) {
        when(deliveryType){
            FeeType.PREMIUM.name->{



                // The PREMIUM branch neither resets the state nor clears saved address data,
                // unlike the other fee types; it only switches visibility and fixes the emirate to
                // Dubai with the picker disabled.
                _uiState.value = uiState.value.build {
                    shippmentType= FeeType.PREMIUM.name
                    mobileNumberCode = "+971"
                    // initLists writes _uiState.value directly inside this build block, so its
                    // effect depends on how build applies the block relative to the current value.
                    initLists()
                    fieldsLoader = true
                    visibilityCity = false
                    visibilityCountry = false
                    visibilityEmirate = true
                    visibilityDeliveryDate = false
                    emirate = "Dubai"
                    emirateEnabled = false
                    // The shippingName entries are mutated in place: the chosen fee type is marked
                    // selected and every other type deselected, so exactly one type carries the
                    // flag afterwards.
                    shippingName.filter {
                        it.type == FeeType.PREMIUM
                    }
                        .forEach {
                            it.selected = true
                        }
                    shippingName.filter {
                        it.type != FeeType.PREMIUM
                    }
                        .forEach {
                            it.selected = false
                        }
                    // Takes the terms text of the chosen fee type; if several entries share the
                    // type, the last one wins.
                    shippingName.filter {
                        it.type == FeeType.PREMIUM
                    }
                        .forEach {
                            termsAndConditionText = it.termsAndConditionsText
                        }
                    // Loads the emirates and areas for the UAE; the fee type name decides how
                    // setAreasData stores the result.
                    getEmirateList("ae",FeeType.PREMIUM.name)
                }
            }
            FeeType.INTERNATIONAL.name->{
                initSavedAddress()
                // In this branch clearData runs before initState, while the STANDARD and SAME_DAY
                // branches call initState first; initState replaces the whole state, so whatever
                // clearData set here is overwritten.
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
                            it.selected = true
                        }
                    shippingName.filter {
                        it.type != FeeType.INTERNATIONAL
                    }
                        .forEach {
                            it.selected = false
                        }
                    shippingName.filter {
                        it.type == FeeType.INTERNATIONAL
                    }
                        .forEach {
                            termsAndConditionText = it.termsAndConditionsText
                        }

                    // International shipments load the country list instead of emirates.
                    getTypeCountries()
                }
            }
            FeeType.STANDARD.name->{
                initSavedAddress()
                initState()
                clearData()
                _uiState.value = uiState.value.build {
                    shippmentType = FeeType.STANDARD.name
                    mobileNumberCode = "+971"
                    initLists()
                    fieldsLoader = true
                    // initLists is called twice here; the second call repeats the first.
                    initLists()
                    visibilityCity = false
                    visibilityCountry = false
                    visibilityEmirate = true
                    emirate = ""
                    emirateEnabled = true
                    visibilityArea = false
                    shippingName.filter {
                        it.type == FeeType.STANDARD
                    }
                        .forEach {
                            it.selected = true
                        }
                    shippingName.filter {
                        it.type != FeeType.STANDARD
                    }
                        .forEach {
                            it.selected = false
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
                    emirateEnabled = true
                    shippingName.filter {
                        it.type == FeeType.SAME_DAY
                    }
                        .forEach {
                            it.selected = true
                        }
                    shippingName.filter {
                        it.type != FeeType.SAME_DAY
                    }
                        .forEach {
                            it.selected = false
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
     * The chosen tab method is always stored in DeliveryManager; only the Courier method starts
     * the delivery request, and every other method does nothing further.
     */
    fun handleProcessAction(
    licenseServiceTabMethodType: LicenseServiceTabMethodType,role:LicenceServiceRole,
    ) {
        DeliveryManager.instance.setLicenseServiceTabMethodType(licenseServiceTabMethodType)
        when (licenseServiceTabMethodType) {
            LicenseServiceTabMethodType.Courier -> {
               setAramexDelivery(role)
            }
            else -> {

            }
        }
    }

    /**
     * Chooses the invoice flow by role; the license service type then selects renew or replace.
     */
    internal fun createInVoice(role: LicenceServiceRole){
       when (role) {
            LicenceServiceRole.Driver -> {
                createInvoiceDL()
            }
            LicenceServiceRole.Vehicle -> {
                createInvoiceVL()
            }
        }
    }

    /**
     * The renew driver invoice always asks for the "DIGITAL_CARD" delivery method.
     */
    private fun createRenewDlInVoice() {

        val request = CreateRenewInvoiceRequest(
            applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
            renewDeliveryMethod = "DIGITAL_CARD"
        )

        viewModelScope.launch {
            val createInvoice =  paymentRepository.createInvoiceRenewDL(
                createRenewInvoiceRequest = request,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues(),
            )
            createInvoice.collect(
                createRenewDlInVoiceCollector(
                    this@CourierViewModel
                )
            )
        }
    }

    /**
     * The amount due and invoice number are stored even when they are null. Navigation to the
     * payment step happens only when paymentSummaryData is present; otherwise the Aramex loader is
     * simply stopped.
     */
    internal fun performCreateInvoiceSuccess(networkResponse: NetworkResult.Success<InvoiceSummaryResponse?>) {
        DeliveryManager.instance.setFineAmount(networkResponse.data?.invoiceSummary?.totalAmountDue)
        DeliveryManager.instance.setInvoiceNumber(networkResponse.data?.invoiceSummary?.invoiceNumber)
        setInvoiceDriverData(networkResponse)
        if (DeliveryManager.instance.paymentSummaryData != null) {
            _uiState.value = uiState.value.build {
                DeliveryManager.instance
                    .setCurrentServiceStep(LicenseServiceStep.Payment.step)
                navigateToPaymentSummary(LicenseServiceStep.Payment.step)
            }
        } else {
            _uiState.value = uiState.value.build {
                setAramexLoader = false
            }
        }
    }

    /**
     * Only the Renew and Replace service types create an invoice; any other type creates none.
     */
    private fun createInvoiceDL() {
        when (DeliveryManager.instance.getLicenseService()) {
            LicenceServiceType.Renew -> {
                createRenewDlInVoice()
            }

            LicenceServiceType.Replace -> {
                createReplaceDlInVoice()
            }
        }
    }
    private fun createReplaceDlInVoice() {
        viewModelScope.launch {

            val createInVoiceDL = paymentRepository.createInvoiceDL(
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            createInVoiceDL.collect(
                createReplaceDlInVoiceCollector(
                    this@CourierViewModel
                )
            )
        }
    }
    private fun createInvoiceVL() {
        when (DeliveryManager.instance.getLicenseService()) {
            LicenceServiceType.Renew -> {
                createRenewVlInVoice()
            }
            LicenceServiceType.Replace -> {
                createReplaceVlInVoice()
            }
        }
    }
    private fun createReplaceVlInVoice() {
        viewModelScope.launch {
            val createInVoiceVL = paymentRepository.createInvoiceVL(
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            createInVoiceVL.collect(
                createReplaceVlInVoiceCollector(
                    this@CourierViewModel
                )
            )
        }
    }
    private fun createRenewVlInVoice() {
        viewModelScope.launch {
            // A null reference number is sent as an empty string here, while the other invoice
            // calls pass it through as-is.
            val createInVoiceVL = paymentRepository.createInvoiceRenewVL(
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo ?: "",
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            createInVoiceVL.collect(
                createRenewVlInVoiceCollector(
                    this@CourierViewModel
                )
            )
        }
    }

    /**
     * Shows the loader and hides previous results and errors before the request is built.
     */
    private fun setAramexDelivery(role: LicenceServiceRole) {
        _uiState.value = uiState.value.build {
            setAramexLoader = true
            setAramexVisibility = false
            setAramexError = false
        }
        // For international shipments the calling code comes from the chosen country and is null
        // when that country is not in countriesList; the leading "+" is stripped so it can be
        // prefixed to the numbers below.
        val callingCode: String? =
            if (_uiState.value.shippmentType == FeeType.INTERNATIONAL.name) {
                getSelectedCountryData(_uiState.value.country)?.callingCode?.replace("+", "")
            } else {
                "+971".replace("+", "")
            }
            val setAramexRequest = SetDeliveryAramexRequest(
                applicationReferenceNumber = DeliveryManager.instance.applicationReferenceNo,
                selectedDeliveryType = _uiState.value.shippmentType,
                selectedDeliveryDate = _uiState.value.deliveryDate,
                selectedAddress = getSelectedAddress(),
                selectedContactInfo = SelectedContactInfo(
                    countryCode = if (_uiState.value.shippmentType == FeeType.INTERNATIONAL.name) getSelectedCountryData(
                        _uiState.value.country
                    )?.callingCode else "+971",
                    email = _uiState.value.email,
                    mobile = callingCode + _uiState.value.mobileNumber,
                    landLineNumber = callingCode + _uiState.value.landlineNumber
                )
            )
           // Vehicle deliveries choose the replace endpoint only for Replace; every other service
           // type uses the renew endpoint.
           when (role) {
                LicenceServiceRole.Driver -> {
                    setDLDeliveryAramex(setAramexRequest)
                }
                LicenceServiceRole.Vehicle -> {
                    if (DeliveryManager.instance
                            .getLicenseService() == LicenceServiceType.Replace
                    ) {
                        setReplaceVLDeliveryAramex(setAramexRequest,role)
                    } else {
                        setRenewVLDeliveryAramex(setAramexRequest,role)
                    }
                }
            }
    }

    private fun setRenewDLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest) {
        viewModelScope.launch {
            val dlAramexDelivery = getRepository().setRenewDLAramexDelivery(
                setAramexRequest,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            dlAramexDelivery.collect(
                setRenewDLDeliveryAramexCollector(this@CourierViewModel, setAramexRequest
                )
            )
        }
    }
    private fun setReplaceDLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest) {
        viewModelScope.launch {
            val dlAramexDelivery = getRepository().setAramexDelivery(
                setAramexRequest,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            dlAramexDelivery.collect(
                setReplaceDLDeliveryAramexCollector(
                    this@CourierViewModel,
                    setAramexRequest
                )
            )
        }
    }

    /**
     * The delivery date and type are stored before the invoice request, so the invoice flow can
     * read them. This path always uses the Driver role.
     */
    internal fun performSetDLAramexSuccess(request: SetDeliveryAramexRequest) {
        DeliveryManager.instance
            .setDeliveryDate(request.selectedDeliveryDate)
        DeliveryManager.instance
            .setShippingType(request.selectedDeliveryType)
        createInVoice(LicenceServiceRole.Driver)
    }

    /**
     * Driver deliveries call an endpoint only for Renew and Replace; any other service type sends
     * nothing.
     */
    private fun setDLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest) {
        when (DeliveryManager.instance.getLicenseService()) {
            LicenceServiceType.Renew -> {
                setRenewDLDeliveryAramex(setAramexRequest)
            }

            LicenceServiceType.Replace -> {
                setReplaceDLDeliveryAramex(setAramexRequest)
            }
        }
    }



    private fun setReplaceVLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest,role: LicenceServiceRole) {
        viewModelScope.launch {
            val vlAramexDelivery = getRepository().setVLAramexDelivery(
                type = setAramexRequest,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            vlAramexDelivery.collect(
                setReplaceVLDeliveryAramexCollector(setAramexRequest, this@CourierViewModel, role)
            )
        }
    }

    private fun setRenewVLDeliveryAramex(setAramexRequest: SetDeliveryAramexRequest,role: LicenceServiceRole) {
        viewModelScope.launch {
            val vlAramexDelivery = getRepository().setRenewVLAramexDelivery(
                type = setAramexRequest,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
                )
            vlAramexDelivery.collect(
                setRenewVLDeliveryAramexCollector(setAramexRequest, this@CourierViewModel, role)
            )
        }
    }

    // Builds the delivery address from the form fields of the selected address type.
    private fun getSelectedAddress(): SelectedAddress? {
        var selectedAddress: SelectedAddress? = null
        _uiState.value = uiState.value.build {
            // When no area matches, the area code and name below are sent as null.
            val areaData = getSelectedAreaData(selectedArea)
            // International shipments use the chosen country; local ones always use the fixed
            // Emirates entry.
            val countryData = if (_uiState.value.shippmentType == FeeType.INTERNATIONAL.name) getSelectedCountryData(
                country
            ) else  getEmirateCountryData()
            val selectedCity = if (_uiState.value.shippmentType == FeeType.INTERNATIONAL.name) {
                getSelectedCityInternationalData(city)
            }
            else {
                getSelectedCityData()
            }
            val addressDetail = when (typeAddress) {
                "Villa" -> {
                    val villa = Villa(
                        area = AreaAramex(
                            code = areaData?.code,
                            value = areaData?.name,
                            description = areaData?.name,
                        ),
                        city = selectedCity,
                        country = countryData,
                        addressLineOne = addressLineOne,
                        firstName = firstName,
                        lastName = lastName,
                        makeDefaultShippingAddress = makeDefaultShippingAddress,
                        addressLineTwo = addressLineTwo,
                        villaNumber = villaNumber
                    )
                    SelectedAddress(villa = villa)
                }

                "Office" -> {
                    val office = Office(
                        area = AreaAramex(
                            code = areaData?.code,
                            value = areaData?.name,
                            description = areaData?.name,
                        ), buildingName = buildingName,
                        city = selectedCity,
                        companyName = companyName,
                        country = countryData,
                        departmentName = departmentName,
                        addressLineOne = addressLineOne,
                        firstName = firstName,
                        floorNumber = floorNumber,
                        lastName = lastName,
                        makeDefaultShippingAddress = makeDefaultShippingAddress,
                        addressLineTwo = addressLineTwo
                    )
                    SelectedAddress(office = office)
                }

                "Hotel" -> {
                    val hotel = Hotel(
                        area = AreaAramex(
                            code = areaData?.code,
                            value = areaData?.name,
                            description = areaData?.name,
                        ),
                        city = selectedCity,
                        country = countryData,
                        addressLineOne = addressLineOne,
                        firstName = firstName,
                        floorNumber = floorNumber,
                        hotelName = hotelName,
                        lastName = lastName,
                        makeDefaultShippingAddress = makeDefaultShippingAddress,
                        roomNumber = roomNumber,
                        addressLineTwo = addressLineTwo
                    )
                    SelectedAddress(hotel = hotel)
                }

                "Apartment" -> {
                    val apartment = Flat(
                        area = AreaAramex(
                            code = areaData?.code,
                            value = areaData?.name,
                            description = areaData?.name,
                        ), buildingName = buildingName,
                        city = selectedCity,
                        country = countryData,
                        addressLineOne = addressLineOne,
                        addressLineTwo = addressLineTwo,
                        firstName = firstName,
                        flatNumber = apartmentNumber,
                        floornumber = floorNumber,
                        lastName = lastName,
                        makeDefaultShippingAddress = makeDefaultShippingAddress,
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
     * Fetches the available delivery dates for the chosen delivery type and area.
     */
    internal fun getDeliveryAreaDates(deliveryType: String?, selectedArea: String?) {
        viewModelScope.launch {
            val result = getRepository().getDeliveryDates(
                DriverManager.getInstance().getTransactionId().toString(),
                deliveryType,
                selectedArea,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            result.collect(getDeliveryAreaDatesCollector(this@CourierViewModel))
        }
    }

    /**
     * A null response is ignored completely, so the loader state is left untouched in that case.
     */
    internal fun parseErrorMessage(networkResponse: String?, isDeliveryType: Boolean = false) {
        networkResponse?.let {

            try {
                val jsonObject = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    val errorDescription: String =
                        if (jsonObject.isNull("code")) {
                            "Something went wrong!"
                        } else {
                            // Code "101-5" maps to the locked-entry message, whatever message the
                            // server sent.
                            if (jsonObject.getString("code") == "101-5") {
                                "Not Allowed,Your entry is currently locked due to insufficient information. Please provide necessary details to unlock and proceed"
                            } else if (jsonObject.isNull("message")) {
                                "Something went wrong!"
                            } else {
                                jsonObject.getString("message")
                            }
                        }
                    // The message is shown only for delivery-type errors; otherwise it is stored
                    // but stays hidden.
                    shippingErrorVisibility = isDeliveryType && errorDescription.isNotEmpty()
                    shippingErrorMessage = errorDescription
                    deliveryDateLoader = false
                }
            } catch (error: JSONException) {
                _uiState.value = uiState.value.build {
                    deliveryDateLoader = false
                    // isDeliveryType && true is simply isDeliveryType.
                    shippingErrorVisibility = isDeliveryType && true
                    shippingErrorMessage = "Something went wrong, please try again"
                }
            }
        }
    }

    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build {
            remoteErrorTransactionId = null
        }
    }

    /**
     * Any event type not listed here is ignored.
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
     * Every bottom-sheet selection revalidates the courier form, because country, city, emirate,
     * area and date all affect whether Continue is enabled. Unknown keys do nothing.
     */
    private fun handleBottomSheet(
        key: String?,
        value: String?,
        extraNameValue: String?,
        extraNumberCodeValue: String?
    ) {

        if(key==BottomSheetEventKeys.SELECTED_COUNTRY.name){
            _uiState.value = uiState.value.build {
                handleBottomSheetCountry(value, extraNameValue, extraNumberCodeValue,this@CourierViewModel)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.SELECTED_CITY.name){
            _uiState.value = uiState.value.build {
                handleBottomSheetCity(value)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.SELECTED_EMIRATE.name){
            _uiState.value = uiState.value.build {
                handleBottomSheetEmirate(value,this@CourierViewModel)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.SELECTED_AREA.name){
            _uiState.value = uiState.value.build {
                handleBottomSheetArea(value,this@CourierViewModel)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.SELECTED_COURIER_DELIVERY_DATE.name){
            _uiState.value = uiState.value.build {
                handleBottomSheetDeliveryDate(value)
            }
            validateCourierForm()
        }
    }

    /**
     * Matches the emirate by name ignoring case and flattens the areas of every match into one
     * list of area names; entries with null areas are skipped, and no match gives an empty list.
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

    internal fun getEmirateList(countryCode: String, name: String) {
        viewModelScope.launch {
            val listOfEmirates = getRepository().getDeliveryCountriesArea(
                name,
                countryCode,
                transactionId =      IdentityVerificationManager.getInstance().getLicensingAuthType(),
                payload =     IdentityVerificationManager.getInstance().getLicensingAuthPayload()?.toJsonWithNonNullValues()
            )
            listOfEmirates.collect(
                getEmirateListCollector(
                    this@CourierViewModel,
                    name
                )
            )
        }
    }

    /**
     * The fee type name decides how the area data is stored; PREMIUM, the other local types and
     * INTERNATIONAL each keep it differently, and an unknown name is ignored.
     */
    internal fun setAreasData(data: List<DeliveryTypeCityResponse>, name: String) {
        when (name.parseFeeType()) {
            FeeType.PREMIUM -> {
                _uiState.value = uiState.value.build {
                    setAreasDataPremium(data,this@CourierViewModel)
                }

            }
            FeeType.STANDARD, FeeType.SAME_DAY->{
                _uiState.value = uiState.value.build {
                    setAreasDataOther(data)
                }
            }
            FeeType.INTERNATIONAL->{
                _uiState.value = uiState.value.build {
                    setAreasDataInternational(data)
                }
            }

            else -> Unit
        }
    }
    /**
     * Only the default-address and terms toggles revalidate the form, since those two flags feed
     * continueEnabled; the other focus events only update field state.
     */
    private fun handleFocusedEvent(key:String?, value: Boolean) {
        if(key== AddressTypeEventsKey.BuildingNameFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedBuildingName(value)
            }
        }
        else if(key== AddressTypeEventsKey.FloorNumberFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedFloorNumber(value,this@CourierViewModel)
            }
        }
        else if(key== AddressTypeEventsKey.ApartmentNumberFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedApartmentNumber(value,this@CourierViewModel)
            }
        }
        else if(key== AddressTypeEventsKey.VillaNumberFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedVillaNumber(value,this@CourierViewModel)
            }
        }
        else if(key== AddressTypeEventsKey.CompanyNameFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedCompanyName(value)
            }
        }
        else if(key== AddressTypeEventsKey.HotelNameFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedHotelName(value)
            }
        }
        else if(key== AddressTypeEventsKey.AddressLineOneFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedAddressLineOne(value,this@CourierViewModel)
            }
        }
        else if(key== AddressTypeEventsKey.AddressLineTwoFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedAddressLineTwo(value,this@CourierViewModel)
            }
        }
        else if(key== AddressTypeEventsKey.RoomNameFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedRoomName(value)
            }
        }
        else if(key== CourierEventsKey.SetDefaultShippingAddress.name){
            _uiState.value = uiState.value.build {
                handleFocusedSetDefaultShipping(value)
            }
            validateCourierForm()
        }
        else if(key== CourierEventsKey.TermsAndConditionsChecked.name){
            _uiState.value = uiState.value.build {
                handleFocusedTermsChecked(value)
            }
            validateCourierForm()
        }
        else if(key==CourierEventsKey.EmirateFocused.name){
            _uiState.value = uiState.value.build {
                courierEmirateFocusedUpdate()
            }
        }
        else if(key==CourierEventsKey.AreaFocused.name){
            _uiState.value = uiState.value.build {
                courierAreaFocusedUpdate()
            }
        }
        else if(key==CourierEventsKey.CityFocused.name){
            _uiState.value = uiState.value.build {
                courierCityFocusedUpdate()
            }
        }
        else if(key==CourierEventsKey.CountryFocused.name){
            _uiState.value = uiState.value.build {
                courierCountryFocusedUpdate()
            }
        }
        else if(key==CourierEventsKey.DeliveryDateFocused.name){
            _uiState.value = uiState.value.build {
                courierDeliveryDateFocusedUpdate()
            }
        }
        else if(key==CourierEventsKey.FirstNameFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedFirstName(value)
            }
        }
        else if(key==CourierEventsKey.LastNameFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedLastName(value)
            }
        }
        else if(key==CourierEventsKey.EmailFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedEmail(value)
            }
        }
        else if(key==CourierEventsKey.MobileNumberFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedMobileNumber(value)
            }
        }
        else if(key==CourierEventsKey.LandlineFocused.name){
            _uiState.value = uiState.value.build {
                handleFocusedLandline(value)
            }
        }
    }

    /**
     * Contact fields revalidate the whole courier form, while address fields revalidate only the
     * address form that guards the save button.
     */
    private fun handleChangeEvent(key: String?, value: String?) {
        if(key==CourierEventsKey.LastNameChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeLastName(value,this@CourierViewModel)
            }
            validateCourierForm()
        }
        else if(key==BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name){
            _uiState.value = uiState.value.build {
                handleChangeCountryCodeSearch(value)
            }
        }
        else if(key==CourierEventsKey.FirstNameChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeFirstName(value,this@CourierViewModel)
            }
            validateCourierForm()
        }
        else if(key==CourierEventsKey.EmailChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeEmail(value,this@CourierViewModel)
            }
            validateCourierForm()
        }
        else if(key==CourierEventsKey.MobileNumberChanged.name){
            _uiState.value = uiState.value.build{
                handleChangeMobileNumber(value,this@CourierViewModel)
            }
            validateCourierForm()
        }
        else if(key==CourierEventsKey.LandlineChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeLandline(value,this@CourierViewModel)
            }
            validateCourierForm()
        }
        else if(key== AddressTypeEventsKey.BuildingNameChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeBuildingName(value)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.AddressLineTwoChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeAddressLineTwo(value,this@CourierViewModel)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.AddressLineOneChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeAddressLineOne(value,this@CourierViewModel)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.VillaNumberChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeVillaNumber(value,this@CourierViewModel)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.DepartmentNameChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeDepartmentName(value)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.CompanyNameChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeCompanyName(value)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.RoomNameChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeRoomName(value,this@CourierViewModel)
            }
            validateFormAddress()
        }

        else if(key== AddressTypeEventsKey.ApartmentNumberChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeApartmentNumber(value,this@CourierViewModel)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.HotelNameChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeHotelName(value)
            }
            validateFormAddress()
        }
        else if(key== AddressTypeEventsKey.FloorNumberChanged.name){
            _uiState.value = uiState.value.build {
                handleChangeFloorNumber(value,this@CourierViewModel)
            }
            validateFormAddress()
        }
    }

    /**
     * Changing the address type updates the state before clearing data and again afterwards, so
     * the selection survives the clear.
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
                clickApartmentBefore()

            }
            clearData()
            _uiState.value = uiState.value.build { clickApartmentAfter() }
        }
        else if(event == AddressTypeEventsKey.VillaClicked.name){
            _uiState.value = uiState.value.build { clickVillaBefore() }
            clearData()
            _uiState.value = uiState.value.build {
                clickVillaAfter()

            }
        }
        else if(event == AddressTypeEventsKey.OfficeClicked.name){
            _uiState.value = uiState.value.build { clickOfficeBefore() }
            clearData()
            _uiState.value = uiState.value.build {
                clickOfficeAfter()

            }
        }
        else if(event == AddressTypeEventsKey.HotelClicked.name){
            _uiState.value = uiState.value.build { clickHotelBefore() }
            clearData()
            _uiState.value = uiState.value.build {
                clickHotelAfter()

            }
        }
        else if(event == AddressTypeEventsKey.SaveAddressClicked.name){
            saveAddress()
        }
    }

    private fun initLists() {
        _uiState.value = uiState.value.build { initListsUpdate() }
    }

    /**
     * Saving the address revalidates the courier form, since every fee type requires a non-empty
     * full address in DeliveryManager.
     */
    private fun saveAddress() {
        _uiState.value = uiState.value.build { saveAddressUpdate() }
        validateCourierForm()
    }

    /**
     * Every fee type requires valid names, email and mobile number, an accepted terms box and a
     * stored full address. SAME_DAY and STANDARD also need emirate and area, STANDARD also a
     * delivery date, and INTERNATIONAL needs country and city. An unknown type leaves
     * continueEnabled unchanged.
     */
    private fun  validateCourierForm(){
        _uiState.value = uiState.value.build {
            if(shippmentType==FeeType.PREMIUM.name){
              continueEnabled = !(!isCharacterFieldValid(firstName)
              || !isCharacterFieldValid(lastName)
              || !isEmailValid(email)
              || !isNumberValid(mobileNumber)
              || !isLandingPhoneValid(landlineNumber)
              || DeliveryManager.instance.getFullAddress().isEmpty()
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
                        || DeliveryManager.instance.getFullAddress().isEmpty()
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
                        || DeliveryManager.instance.getFullAddress().isEmpty()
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
                || DeliveryManager.instance.getFullAddress().isEmpty()
                || !acceptTermsConditions)
            }
        }
    }

    /**
     * Each address type has its own required fields; Office requires apartmentNumber as well as
     * building, floor and company. An unknown type leaves saveAddressEnabled unchanged.
     */
    private fun  validateFormAddress(){
        _uiState.value = uiState.value.build {
            if(typeAddress == "Villa"){
                saveAddressEnabled = !(villaNumber.isEmpty()
                        || !isAddressFieldValid(addressLineOne))
            }
            else if(typeAddress == "Office"){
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
        _uiState.value = uiState.value.build { clearDataUpdate() }
    }

    /**
     * A null fee type falls back to the Premium click event.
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
     * Only the first fee of each delivery type is shown; if fees is null or missing, the price
     * becomes the text "null", and an empty list throws.
     */
    internal fun getCourierShippingFee(
        data: DeliveryTypeResponse,
        firstAvailableType: DeliveryType?
    ): List<ShippingFeeData> {
       val shipping= arrayListOf<ShippingFeeData>()
        data.deliveryTypes.forEach {
            shipping.add(ShippingFeeData(
                type = it.deliveryType.parseFeeType(),
                deliveryName = it.description,
                deliveryDesc = it.coverageDescription,
                deliveryPrice = it.fees?.get(0)?.feeAmount.toString(),
                deliveryTime = it.shippingTime,
                isPreSelected = it.deliveryType == firstAvailableType?.deliveryType,
                clickedEvent = getClickedEvent(it.deliveryType.parseFeeType()),
                remark = it.remarks,
                available = it.available
            ))
        }
        return shipping
    }

    /**
     * Apartment is the address type selected by default.
     */
    internal fun getAddressType(): List<AddressTypeModel>{
       return listOf(
           AddressTypeModel(
               type = AddressType.Apartment,
               label = R.string.appartment_type_label,
               icon = R.drawable.ic_apartment,
               isSelected = true,
               event = AddressTypeEventsKey.ApartmentClicked
           ),
           AddressTypeModel(
               type = AddressType.Villa,
               label = R.string.villa_type_label,
               icon = R.drawable.ic_villa,
               isSelected = false,
               event = AddressTypeEventsKey.VillaClicked
           ),
           AddressTypeModel(
               type = AddressType.Office,
               label = R.string.office_type_label,
               icon = R.drawable.ic_office,
               isSelected = false,
               event = AddressTypeEventsKey.OfficeClicked
           ),
           AddressTypeModel(
               type = AddressType.Hotel,
               label = R.string.hotel_type_label,
               icon = R.drawable.ic_hotel,
               isSelected = false,
               event = AddressTypeEventsKey.HotelClicked
           )
       )
    }

    /**
     * Returns null when appropriateAreas is empty; the lookup itself uses the two-argument
     * overload.
     */
    private fun getSelectedAreaData(value:String?): AreaResponse? {
        var areaData: AreaResponse? = null
        _uiState.value = uiState.value.build {
            if (uiState.value.appropriateAreas.isNotEmpty()) {
                areaData = getSelectedAreaData(_uiState.value.appropriateAreas,value)
            }
        }
        return areaData
    }

    private fun initState(){
        // The shipping fee list is captured before the state is replaced, because initialise()
        // builds a fresh state and the fee options would otherwise be lost.
        val listOfShippingFee = _uiState.value.shippingName
        DeliveryManager.instance.setFullAddress("")
        // The state is reset synchronously, while the user profile arrives later through the
        // collector, so the profile fields may fill in after initStateUpdate has run.
        _uiState.value = CourierDriverState.initialise()
        viewModelScope.launch {
            val userProfile = getRtaDataStore().getUserProfile()
            userProfile.collect(initStateCollector(this@CourierViewModel))
        }
        // Restores the saved shipping fee list onto the freshly initialised state.
        _uiState.value = uiState.value.build { initStateUpdate(listOfShippingFee,this@CourierViewModel) }
    }

    fun initSelectAddressType(){
        _uiState.value = uiState.value.build { initSelectAddressTypeBefore() }
        clearData()
        _uiState.value = uiState.value.build { initSelectAddressTypeAfter() }
    }

    /**
     * Names must pass isValidName and contain no Arabic characters.
     */
    internal fun isCharacterFieldValid(value: String?): Boolean {
        return  isValidName(value)
                && !itContainsArabicCharacter(value)
    }

    /**
     * Address lines must be non-empty and free of Arabic characters.
     */
    internal fun isAddressFieldValid(value: String): Boolean {
        return  !itContainsArabicCharacter(value)
                && value.isNotEmpty()
    }
    internal fun isEmailValid(value: String): Boolean {
        return isValidEmail(value) && value.isNotEmpty()
    }

    internal fun isNumberValid(value: String): Boolean {
      return isValidPhoneNumber(value) && value.isNotEmpty()
    }
    /**
     * The landline is optional: an empty value is valid, and only a filled one must be a valid
     * phone number.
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
