/*
 * Backs a courier delivery form: it loads delivery types, areas, cities, countries and delivery
 * dates through CourierRepository. It keeps every form value and flag in one CourierState flow and
 * builds the SetDeliveryAramexRequest that setCourier sends. Each repository call is launched in
 * viewModelScope, and its flow is handed to a collector object that receives this view model;
 * internal members such as setAreasData, getCourierShippingFee and updateFieldsLoader can be
 * reached from those collectors. Choosing a shipment type resets state, marks the matching fee
 * card and starts the area or country fetch. Each user edit updates one field, then recomputes
 * continueEnabled or saveAddressEnabled.
 */
package com.cysaria.common.courier

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.courier.AddressType
import com.cysaria.common.dao.courier.AddressTypeModel
import com.cysaria.common.dao.courier.AreaAramex
import com.cysaria.common.dao.courier.AreaResponse
import com.cysaria.common.dao.courier.City
import com.cysaria.common.dao.courier.DeliveryType
import com.cysaria.common.dao.courier.DeliveryTypeCityResponse
import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.DeliveryTypeResponse
import com.cysaria.common.dao.courier.FeeType
import com.cysaria.common.dao.courier.Flat
import com.cysaria.common.dao.courier.Hotel
import com.cysaria.common.dao.courier.Office
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.courier.SelectedContactInfo
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.courier.SetDeliveryAramexRequest
import com.cysaria.common.dao.courier.ShippingFeeData
import com.cysaria.common.dao.courier.parseFeeType
import com.cysaria.common.dao.courier.Villa
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.repository.CourierRepository
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidName
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.common.utils.itContainsArabicCharacter
import com.cysaria.common.utils.removeWhitespaces
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both dependencies are injected. rtaDataStore is read only for the user profile in initState.
 * courierRepository serves every network call, and each call also receives guestLicensingAuth.
 */
class CourierViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val courierRepository: CourierRepository
): ViewModel() {

    /**
     * Stays null until setGuestLicensingAuth is called, and is passed as is to every repository
     * request. Calls made before it is set go out with null.
     */
    private var guestLicensingAuth: LicensingAuth? = null
    /**
     * Single source of form state. Most writes go through update with copy, but
     * initUiShippingDetails also mutates fee cards and termsAndConditionText in place on the
     * current value.
     */
    internal val _uiState: MutableStateFlow<CourierState> = MutableStateFlow(CourierState())
    /**
     * The same flow instance as _uiState, exposed as the read-only StateFlow type.
     */
    internal val uiState: StateFlow<CourierState> = _uiState

    /**
     * initState runs against the default CourierState, so its validation sees whatever shipment
     * type that default holds. The shipment type is set to STANDARD only afterwards. No area list
     * is requested here; that happens only when initUiShippingDetails runs.
     */
    init {
        initState()
        _uiState.update { it.copy(shippmentType = "STANDARD", addressType = getAddressType()) }
    }

    /**
     * Must be called before the first repository call for the value to reach the request.
     */
    fun setGuestLicensingAuth(guestLicensingAuth: LicensingAuth?) {
        this.guestLicensingAuth = guestLicensingAuth
    }

    /**
     * The loader is turned on synchronously, before the coroutine starts, so the UI shows it at
     * once. Turning it off is left to DeliveryShippingTypeCollector.
     */
    fun getDeliveryShippingType(transactionID: String) {
        updateFieldsLoader(isLoading = true)

        viewModelScope.launch {
            val response = courierRepository.getDeliveryTypes(
                guestLicensingAuth,
                transactionID
            )
            response.collect(DeliveryShippingTypeCollector(this@CourierViewModel))
        }
    }

    /**
     * Each delivery type whose name parses becomes one fee card. Only the first fee entry is shown, and the card
     * whose type equals firstAvailableType starts selected.
     */
    internal fun getCourierShippingFee(data: DeliveryTypeResponse, firstAvailableType: DeliveryType?): List<ShippingFeeData> {
        // Cards keep the order of data.deliveryTypes. An empty list gives no cards, and if
        // firstAvailableType is null every card has isSelected false.
        return buildList {
            data.deliveryTypes.forEach {
                // The return@forEach inside the argument skips this add entirely when parseFeeType
                // returns null, so unknown type names produce no card. When fees is null or empty,
                // amount becomes the text "null", because toString is called on a null value.
                add(
                    ShippingFeeData(
                        type = parseFeeType(it.deliveryType) ?: return@forEach,
                        title = it.description ?: "",
                        emirates = it.coverageDescription ?: "",
                        amount = it.fees?.getOrNull(0)?.feeAmount.toString(),
                        time = it.shippingTime ?: "",
                        isSelected = it.deliveryType == firstAvailableType?.deliveryType,
                        termsAndConditionsText = it.remarks ?: listOf(),
                        isAvailable = it.available
                    )
                )
            }
        }
    }

    /**
     * The enum name is passed as the string key, so FeeType.SAME_DAY leads to the "SAME_DAY"
     * branch. A card with a null type does nothing.
     */
    fun onClickShippingType(shippingFeeData: ShippingFeeData) {
        shippingFeeData.type?.let {  initUiShippingDetails(it.name) }
    }

    /**
     * Every branch follows the same pattern. It first resets through initState, then copies in the
     * shipment type and visibility flags. Next it marks only the matching card as selected and
     * copies that card's terms text. Finally it starts the list fetch the type needs. A string
     * that matches no branch leaves only the initState reset.
     */
    internal fun initUiShippingDetails(deliveryType: String?) {
        initState()
        when (deliveryType) {
            "SAME_DAY" -> {
                // The terms text is read before the update so that it can go into the same copy.
                // If no card of this type exists, the text is null.
                val termsAndConditionsText = uiState.value.shippingFee.firstOrNull { it.type == FeeType.SAME_DAY }?.termsAndConditionsText
                // SAME_DAY clears the chosen emirate, so the user must pick one again. The local
                // code is stored with its "+", unlike the INTERNATIONAL branch.
                _uiState.update { it.copy(shippmentType = "SAME_DAY", selectedEmirate = "", visibilityCity = true, isSameDay = true, visibilityCountry = false, isSelectedCountry = false, isSelectedArea = false, requestCode = "+971", termsAndConditionText = termsAndConditionsText, isSelectedEmirate = false) }
                // The lists are cleared before the fetch starts, so a slow response is never shown
                // next to entries left over from the previous type.
                refreshDropDownLists(); getEmirateList("ae", "SAME_DAY")
                // isSelected is changed on the existing card objects rather than through copy. The
                // list reference stays the same, and the cards now hold the new flags.
                _uiState.value.shippingFee.filter { it.type == FeeType.SAME_DAY }.forEach { it.isSelected = true }
                _uiState.value.shippingFee.filter { it.type != FeeType.SAME_DAY }.forEach { it.isSelected = false }
                _uiState.value.shippingFee.filter { it.type == FeeType.SAME_DAY }
                    .forEach { _uiState.value.termsAndConditionText = it.termsAndConditionsText }
            }
            "PREMIUM" -> {
                val termsAndConditionsText = uiState.value.shippingFee.firstOrNull { it.type == FeeType.PREMIUM }?.termsAndConditionsText
                // PREMIUM fixes the emirate to "Dubai". setAreasData later filters that type's
                // areas to Dubai, and validateCourierForm does not require an emirate or area for
                // this type.
                _uiState.update { it.copy(shippmentType = "PREMIUM", selectedEmirate = "Dubai", visibilityCity = true, isSameDay = false, visibilityCountry = false, isSelectedCountry = false, isSelectedArea = false, requestCode = "+971", termsAndConditionText = termsAndConditionsText) }
                refreshDropDownLists(); _uiState.value.shippingFee.filter { it.type == FeeType.PREMIUM }.forEach { it.isSelected = true }
                _uiState.value.shippingFee.filter { it.type != FeeType.PREMIUM }.forEach { it.isSelected = false }
                _uiState.value.shippingFee.filter { it.type == FeeType.PREMIUM }
                    .forEach { _uiState.value.termsAndConditionText = it.termsAndConditionsText }
                getEmirateList("ae", "PREMIUM")
            }
            "INTERNATIONAL" -> {
                val termsAndConditionsText = uiState.value.shippingFee.firstOrNull { it.type == FeeType.INTERNATIONAL }?.termsAndConditionsText
                // The calling code comes from the currently selected country name, with "+"
                // removed. When no country matches in initialCountriesList, the empty fallback
                // response gives a null code, and requestCode becomes "".
                _uiState.update { it.copy(shippmentType = "INTERNATIONAL", visibilityCity = false, visibilityCountry = true, isSelectedCountry = false, isSelectedArea = false, requestCode = getSelectedCountryData(_uiState.value.selectedCountry).callingCode?.replace("+", "") ?: "", termsAndConditionText = termsAndConditionsText, isSelectedEmirate = false) }
                refreshDropDownLists(); _uiState.value.shippingFee.filter { it.type == FeeType.INTERNATIONAL }.forEach { it.isSelected = true }
                _uiState.value.shippingFee.filter { it.type != FeeType.INTERNATIONAL }.forEach { it.isSelected = false }
                _uiState.value.shippingFee.filter { it.type == FeeType.INTERNATIONAL }
                    .forEach { _uiState.value.termsAndConditionText = it.termsAndConditionsText }
                // INTERNATIONAL fetches countries rather than areas. The cities are fetched later,
                // through onSelectCountry.
                getTypeCountries()
            }
            "STANDARD" -> {
                val termsAndConditionsText = uiState.value.shippingFee.firstOrNull { it.type == FeeType.STANDARD }?.termsAndConditionsText
                // Unlike the other branches, STANDARD keeps selectedEmirate and does not clear the
                // drop-down lists before refetching.
                _uiState.update { it.copy(shippmentType = "STANDARD", visibilityCity = true, visibilityCountry = false, isSelectedCountry = false, isSelectedArea = false, requestCode = "+971", termsAndConditionText = termsAndConditionsText, isSelectedEmirate = false) }
                _uiState.value.shippingFee.filter { it.type == FeeType.STANDARD }.forEach { it.isSelected = true }
                _uiState.value.shippingFee.filter { it.type != FeeType.STANDARD }.forEach { it.isSelected = false }
                _uiState.value.shippingFee.filter { it.type == FeeType.STANDARD }
                    .forEach { _uiState.value.termsAndConditionText = it.termsAndConditionsText }
                getEmirateList("ae", "STANDARD")
            }
        }
    }

    private fun refreshDropDownLists() {
        // Clears all five list fields in a single update, so observers never see some lists
        // emptied and others still filled.
        _uiState.update { it.copy(filterEmirateList = arrayListOf(), areasList = arrayListOf(), citiesList = arrayListOf(), emiratesList = arrayListOf(), selectedEmirateAreasList = arrayListOf()) }
    }

    /**
     * countryCode and name are passed to the repository, and name is also passed to
     * EmirateListCollector. The domestic types pass "ae". The INTERNATIONAL type passes the chosen
     * country's code to get that country's cities.
     */
    private fun getEmirateList(countryCode: String, name: String) {
        updateFieldsLoader(isLoading = true)

        viewModelScope.launch {
            val response = courierRepository.getDeliveryArea(
                guestLicensingAuth,
                name,
                countryCode
            )
            response.collect(EmirateListCollector(this@CourierViewModel, name))
        }
    }

    /**
     * name is a delivery type string and is resolved with parseFeeType. Domestic types fill
     * areasList and the emirate names. PREMIUM also precomputes Dubai's areas. INTERNATIONAL fills
     * the city lists and sets isSelectedCountry only when cities came back. An unparsable name
     * changes nothing, and the loader stays as it was.
     */
    internal fun setAreasData(data: List<DeliveryTypeCityResponse>, name: String) {
        when (parseFeeType(name)) {
            FeeType.SAME_DAY, FeeType.STANDARD -> _uiState.update { it.copy(areasList = data, emiratesList = ArrayList(data.map { item -> item.name }), fieldsLoader = false) }
            FeeType.PREMIUM -> _uiState.update { it.copy(areasList = data, emiratesList = ArrayList(data.map { item -> item.name }), selectedEmirateAreasList = getAppropriateAreas("Dubai", data), isSelectedEmirate = _uiState.value.selectedEmirateAreasList.isNotEmpty(), fieldsLoader = false) }
            FeeType.INTERNATIONAL -> _uiState.update { it.copy(initCitiesList = data, citiesList = ArrayList(data.map { item -> item.name }), isSelectedCountry = data.isNotEmpty(), fieldsLoader = false) }
            else -> {}
        }
    }

    /**
     * The emirate name is matched case-insensitively, so "dubai" matches an entry named "Dubai".
     * Areas from every matching entry are concatenated in order, and entries with null areas are
     * skipped. With no match, the result is an empty list.
     */
    private fun getAppropriateAreas(emirate: String, areasList: List<DeliveryTypeCityResponse>): ArrayList<String> {
        val appropriateAreas = arrayListOf<String>()
        val serviceLocationResults = arrayListOf<AreaResponse>()
        areasList.forEach {
            val areas = it.areas
            if (it.name.lowercase() == emirate.lowercase() && areas != null) {
                serviceLocationResults.addAll(areas)
            }
        }
        serviceLocationResults.forEach { appropriateAreas.add(it.name) }
        return appropriateAreas
    }

    /**
     * Always asks for the INTERNATIONAL type's countries. TypeCountriesCollector receives the
     * flow, and the loader is turned on before launch.
     */
    private fun getTypeCountries() {
        updateFieldsLoader(isLoading = true)

        viewModelScope.launch {
            val response = courierRepository.getDeliveryCountries(
                guestLicensingAuth,
                "INTERNATIONAL"
            )
            response.collect(TypeCountriesCollector(this@CourierViewModel))
        }
    }

    /**
     * Converts the countries one to one and keeps their order. The calling code goes into the
     * countryCode field of CodeDescriptionModel, and the country code goes into code.
     */
    internal fun getCountries(data: List<DeliveryTypeCountriesResponse>): ArrayList<CodeDescriptionModel> {
        val countries = arrayListOf<CodeDescriptionModel>()
        data.forEach { countries.add(CodeDescriptionModel(code = it.code, description = it.name, countryCode = it.callingCode)) }
        return countries
    }

    /**
     * Reads the shipping fee list before anything else. The final update writes that list back
     * along with a fresh address-type list, so a reset keeps the fee cards the user already has.
     */
    private fun initState() {
        val currentShippingFee: List<ShippingFeeData> = uiState.value.shippingFee

        _uiState.update { it.copy(fieldsLoader = true) }

        // Collection of the user profile runs in its own coroutine. How and when
        // InitStateCollector changes the state is not ordered relative to the following update.
        viewModelScope.launch { rtaDataStore.userProfile.collect(InitStateCollector(this@CourierViewModel)) }
        _uiState.update { it.copy(shippingFee = currentShippingFee, fieldsLoader = false, addressType = getAddressType()) }
        // Validation runs with whatever shipment type is current at this moment. When called from
        // initUiShippingDetails, that is still the previous type.
        validateCourierForm()
    }

    /**
     * Builds the four cards in a fixed order, and each card's selection comes from the matching
     * boolean in the current state. Calling this inside an update lambda reads the state as it was
     * before that update.
     */
    private fun getAddressType(): List<AddressTypeModel> = listOf(
        AddressTypeModel(type = AddressType.Apartment, icon = R.drawable.ic_apartment, title = R.string.appartment_type_label, isSelected = _uiState.value.isApartment),
        AddressTypeModel(type = AddressType.Villa, icon = R.drawable.ic_villa, title = R.string.villa_type_label, isSelected = _uiState.value.isVilla),
        AddressTypeModel(type = AddressType.Office, icon = R.drawable.ic_office, title = R.string.office_type_label, isSelected = _uiState.value.isOffice),
        AddressTypeModel(type = AddressType.Hotel, icon = R.drawable.ic_hotel, title = R.string.hotel_type_label, isSelected = _uiState.value.isHotel)
    )

    /**
     * Picking an emirate invalidates everything below it: the area and delivery date are cleared,
     * and the area list is rebuilt from areasList for the new emirate. An empty string shows the
     * emirate error and marks no emirate as selected.
     */
    fun onSelectEmirate(emirate: String) {
        _uiState.update {
            it.copy(
                    selectedEmirate = emirate,
                    showEmirateError = emirate.isEmpty(),
                    deliveryDate = "",
                    isSelectedArea = false,
                    selectedArea = "",
                    isSelectedEmirate = emirate.isNotEmpty(),
                    showAreaError = false,
                    selectedEmirateAreasList = getAppropriateAreas(emirate, _uiState.value.areasList)
            )
        }
        // Revalidating here also disables continue, because the area and date it just cleared are
        // required for the domestic types.
        validateCourierForm()
    }

    /**
     * Every type stores the area, but only STANDARD clears the date, marks the area as selected
     * and fetches delivery dates for the chosen area. For the other types, the rest of the state
     * stays as it was.
     */
    fun onSelectArea(area: String, transactionID: String) {
        _uiState.update { it.copy(selectedArea = area, showAreaError = area.isEmpty()) }
        when (_uiState.value.shippmentType) {
            "STANDARD" -> { _uiState.update { it.copy(deliveryDate = "", isSelectedArea = true) }; getDeliveryAreaDates(_uiState.value.shippmentType, _uiState.value.selectedArea, transactionID) }
        }
        validateCourierForm()
    }

    /**
     * Picking a country clears the city and the city list. The country's calling code is kept with
     * its "+", if it has one. An empty or null code leaves isSelectedCountry false.
     */
    fun onSelectCountry(country: DeliveryTypeCountriesResponse) {
        _uiState.update { it.copy(
                selectedCountry = country.name ?: "",
                showCountryError = false,
                countryCode = country.code ?: "",
                city = "",
                selectedCity = "",
                showCityError = false,
                isSelectedCountry = !country.code.isNullOrEmpty(),
                requestCode = country.callingCode ?: "",
                citiesList = arrayListOf()
        )}
        // Reads countryCode after the update above, so the cities requested belong to the country
        // just picked.
        getEmirateList(_uiState.value.countryCode, "INTERNATIONAL")
        validateCourierForm()
    }

    /**
     * An empty city shows the error. initCitiesList is not checked here;
     * getSelectedCityInternationalData does that lookup later.
     */
    fun onSelectCity(city: String) {
        _uiState.update { it.copy(selectedCity = city, showCityError = city.isEmpty()) }
        validateCourierForm()
    }

    /**
     * STANDARD is the only type whose continue check requires this date.
     */
    fun onSelectDeliveryDate(date: String) {
        _uiState.update { it.copy(deliveryDate = date, showDeliveryDateError = date.isEmpty()) }
        validateCourierForm()
    }

    /**
     * Changes only the flag, without revalidating. getSelectedAddress later sends this value as
     * preferredAddress.
     */
    fun onSwitchDefaultShippingAddress(value: Boolean) { _uiState.update { it.copy(makeDefaultShippingAddress = value) } }

    /**
     * Used only by onSelectArea for STANDARD. DeliveryAreaDatesCollector handles the result, and
     * the loader is turned on before launch.
     */
    private fun getDeliveryAreaDates(deliveryType: String, selectedArea: String, transactionId: String) {
        updateFieldsLoader(isLoading = true)

        viewModelScope.launch {
            val response = courierRepository.getCourierDeliveryDates(
                guestLicensingAuth,
                transactionId,
                deliveryType,
                selectedArea
            )
            response.collect(DeliveryAreaDatesCollector(this@CourierViewModel))
        }
    }

    /**
     * Validation removes whitespace from the name before checking it, and rejects names containing
     * Arabic characters.
     */
    fun firstNameChanged(value: String) { _uiState.update { it.copy(firstName = value, showFirstNameError = _uiState.value.firstName.isEmpty()) }; validateCourierForm() }

    fun lastNameChanged(value: String) { _uiState.update { it.copy(lastName = value, showLastNameError = _uiState.value.lastName.isEmpty()) }; validateCourierForm() }

    /**
     * The continue check uses isEmailValid, which requires both a non-empty value and
     * isValidEmail.
     */
    fun emailChanged(value: String) { _uiState.update { it.copy(email = value, showEmailError = isEmailValid(_uiState.value.email).not()) }; validateCourierForm() }

    /**
     * The mobile number must pass isNumberValid for continue to be enabled. When sent, only its
     * last nine digits are used, after the calling code.
     */
    fun mobileChanged(value: String) { _uiState.update { it.copy(mobileNumber = value, showMobileNumberError = isValidPhoneNumber(_uiState.value.mobileNumber).not() && _uiState.value.mobileNumber.isEmpty()) };  validateCourierForm() }

    /**
     * The landline number is optional. isLandingPhoneValid accepts an empty value and checks the
     * format only when text is present.
     */
    fun landlineChanged(value: String) { _uiState.update { it.copy(landlineNumber = value, showLandingMobileNumberError = isValidPhoneNumber(_uiState.value.landlineNumber).not() && _uiState.value.landlineNumber.isEmpty()) }; validateCourierForm() }

    /**
     * Switching address type clears every address field first, so values typed for one type never
     * carry over into another.
     */
    fun addressTypeClicked(addressType: AddressTypeModel) {
        clearAddressFormData()
        // Matches the enum name. A type outside these four only clears the form and rebuilds the
        // card list.
        when (addressType.type.name) {
            "Office" -> _uiState.update { it.copy(addressType = getAddressType(), isOffice = true, isVilla = false, isHotel = false, isApartment = false, typeAddress = "Office") }
            "Apartment" -> _uiState.update { it.copy(addressType = getAddressType(), isApartment = true, isVilla = false, isOffice = false, isHotel = false, typeAddress = "Apartment") }
            "Hotel" -> _uiState.update { it.copy(addressType = getAddressType(), isHotel = true, isOffice = false, isVilla = false, isApartment = false, typeAddress = "Hotel") }
            "Villa" -> _uiState.update { it.copy(addressType = getAddressType(), isVilla = true, isOffice = false, isHotel = false, isApartment = false, typeAddress = "Villa") }
        }
        // The card list built inside each branch reads the flags from before that branch's update.
        // Rebuilding it here, once the new flags are in place, makes the highlighted card match
        // the type just chosen.
        _uiState.update { it.copy(addressType = getAddressType()) }
    }

    private fun clearAddressFormData() {
        _uiState.update{ it.copy(
            buildingName = "",
            showBuildingNameError = false,
            floorNumber = "",
            showFloorNumberError = false,
            apartmentNumber = "",
            showApartmentNumberError = false,
            villaNumber = "",
            showVillaNumberError = false,
            companyName = "",
            showCompanyNameError = false,
            departmentName = "",
            hotelName = "",
            roomNumber = "",
            showRoomNumberError = false,
            otherLandmark = "",
            addressLineOne = "",
            addressLineTwo = "",
            showAddressLineError = false,
            showAddressLineTwoError = false,
            saveAddressEnabled = false
        ) }
    }

    /**
     * Restores the type flags from a saved address string, but not the field values, which
     * clearAddressFormData has just emptied. Saving stays disabled until the fields are filled in
     * again.
     */
    fun initSelectAddressType(addressSaved: AddressDetailsData) {
        clearAddressFormData()
        _uiState.update {
            it.copy(
                typeAddress = addressSaved.addressType,
                isApartment = addressSaved.addressType == "Apartment",
                isVilla = addressSaved.addressType == "Villa",
                isOffice = addressSaved.addressType == "Office",
                isHotel = addressSaved.addressType == "Hotel",
                saveAddressEnabled = false
            )
        }
        validateCourierForm()
    }

    /**
     * Builds the one-text address for the chosen type, plus an AddressDetailsData snapshot. For
     * example, a Villa with number "12", line one "Street 5", line two "Block B" and no landmark
     * gives "12,\nStreet 5,\nBlock B". A landmark "Mall" would add ",Mall" at the end. An unknown
     * type only revalidates.
     */
    fun saveAddress() {
        // Despite its name, countryCode holds the second address line on a new line, or "" when
        // that line is empty.
        val countryCode = if (_uiState.value.addressLineTwo.length > 0) "\n${_uiState.value.addressLineTwo}" else ""
        val otherAddressData = if (_uiState.value.otherLandmark.length > 0) ",${_uiState.value.otherLandmark}" else ""
        // A comma follows line one only when a second line follows it, so the text never ends with
        // a trailing comma.
        val addressLineOne = if (countryCode.length > 0) "${_uiState.value.addressLineOne}," else "${_uiState.value.addressLineOne}"

        when (_uiState.value.typeAddress) {
            "Apartment" ->
                _uiState.update {
                    it.copy(
                        fullAddressAdded = "${_uiState.value.buildingName}\n${_uiState.value.floorNumber},${_uiState.value.apartmentNumber},\n$addressLineOne$countryCode$otherAddressData",
                        addressAdded = _uiState.value.fullAddressAdded.isNotEmpty()
                                && _uiState.value.fullAddressAdded.length > 3,

                        addressSaved = AddressDetailsData(
                            buildingName = _uiState.value.buildingName,
                            floorNumber = _uiState.value.floorNumber,
                            apartmentNumber = _uiState.value.apartmentNumber,
                            otherLandmark = _uiState.value.otherLandmark,
                            firstAddress = _uiState.value.addressLineOne,
                            secondAddress = _uiState.value.addressLineTwo,
                            fullAddress = _uiState.value.fullAddressAdded,
                            addressType = _uiState.value.typeAddress
                        )
                    )
                }
            "Villa" -> _uiState.update { it.copy(fullAddressAdded = "${_uiState.value.villaNumber},\n$addressLineOne$countryCode$otherAddressData", addressAdded = _uiState.value.fullAddressAdded.isNotEmpty() && _uiState.value.fullAddressAdded.length > 3, addressSaved = AddressDetailsData(villaNumber = _uiState.value.villaNumber, firstAddress = _uiState.value.addressLineOne, secondAddress = _uiState.value.addressLineTwo, otherLandmark = _uiState.value.otherLandmark, fullAddress = _uiState.value.fullAddressAdded, addressType = _uiState.value.typeAddress)) }
            "Office" -> {
                // The department name is optional in the text: when it is present, it is followed
                // by a comma, and otherwise it leaves no empty field between commas.
                val departmentName = if (_uiState.value.departmentName.length > 0) _uiState.value.departmentName + "," else ""
                _uiState.update {
                    it.copy(
                        fullAddressAdded = "${_uiState.value.buildingName},\n${_uiState.value.floorNumber}," +
                                "${_uiState.value.apartmentNumber},${_uiState.value.companyName},$departmentName" +
                                "\n$addressLineOne$countryCode$otherAddressData",
                        addressAdded = _uiState.value.fullAddressAdded.isNotEmpty()
                                && _uiState.value.fullAddressAdded.length > 3,
                        addressSaved = AddressDetailsData(
                            buildingName = _uiState.value.buildingName,
                            otherLandmark = _uiState.value.otherLandmark,
                            departmentName = _uiState.value.departmentName,
                            companyName = _uiState.value.companyName,
                            apartmentNumber = _uiState.value.apartmentNumber,
                            floorNumber = _uiState.value.floorNumber,
                            firstAddress = _uiState.value.addressLineOne,
                            secondAddress = _uiState.value.addressLineTwo,
                            fullAddress = _uiState.value.fullAddressAdded,
                            addressType = _uiState.value.typeAddress
                        )
                    )
                }
            }
            "Hotel" -> _uiState.update { it.copy(fullAddressAdded = "${_uiState.value.hotelName},\n${_uiState.value.roomNumber}," +
                    "${_uiState.value.floorNumber},\n$addressLineOne$countryCode$otherAddressData", addressAdded = _uiState.value.fullAddressAdded.isNotEmpty()
                    && _uiState.value.fullAddressAdded.length > 3, addressSaved = AddressDetailsData(roomNumber = _uiState.value.roomNumber, floorNumber = _uiState.value.floorNumber, otherLandmark = _uiState.value.otherLandmark, firstAddress = _uiState.value.addressLineOne, secondAddress = _uiState.value.addressLineTwo, fullAddress = _uiState.value.fullAddressAdded, hotelName = _uiState.value.hotelName, addressType = _uiState.value.typeAddress)) }
        }
        // A non-empty fullAddressAdded is one of the conditions for continue, so validation runs
        // again after every save.
        validateCourierForm()
    }

    /**
     * continueEnabled is recomputed for the current shipment type. Only STANDARD requires a delivery
     * date. PREMIUM needs no emirate or area because it is fixed to Dubai. INTERNATIONAL needs a
     * country and city instead. Any other type leaves continueEnabled as it was.
     */
    private fun validateCourierForm() {
        // Each branch reads _uiState.value at the time it runs, so callers must update the field
        // before calling this. Phone and email checks use the helpers at the bottom of the class.
        when (_uiState.value.shippmentType){
            "STANDARD" -> _uiState.update{
                it.copy(continueEnabled = isCharacterFieldValid(_uiState.value.firstName.removeWhitespaces()) &&
                        isCharacterFieldValid(_uiState.value.lastName.removeWhitespaces()) &&
                        (isEmailValid(_uiState.value.email)) &&
                        (isNumberValid(_uiState.value.mobileNumber)) &&
                        (isLandingPhoneValid(_uiState.value.landlineNumber)) &&
                        (_uiState.value.selectedEmirate.isNotEmpty()) &&
                        (_uiState.value.selectedArea.isNotEmpty()) &&
                        (_uiState.value.deliveryDate.isNotEmpty()) &&
                        (_uiState.value.fullAddressAdded.isNotEmpty()) &&
                        (_uiState.value.acceptTermsConditions)
                )
            }
            "SAME_DAY" -> _uiState.update { it.copy(continueEnabled = isCharacterFieldValid(_uiState.value.firstName.removeWhitespaces()) &&
                    isCharacterFieldValid(_uiState.value.lastName.removeWhitespaces()) &&
                    isEmailValid(_uiState.value.email) &&
                    isNumberValid(_uiState.value.mobileNumber) &&
                    isLandingPhoneValid(_uiState.value.landlineNumber) &&
                    _uiState.value.selectedArea.isNotEmpty() &&
                    _uiState.value.selectedEmirate.isNotEmpty() &&
                    _uiState.value.fullAddressAdded.isNotEmpty() &&
                    _uiState.value.acceptTermsConditions)}
            "PREMIUM" -> _uiState.update { it.copy(continueEnabled = isCharacterFieldValid(_uiState.value.firstName.removeWhitespaces()) &&
                    isCharacterFieldValid(_uiState.value.lastName.removeWhitespaces()) &&
                    isEmailValid(_uiState.value.email) &&
                    isNumberValid(_uiState.value.mobileNumber) &&
                    isLandingPhoneValid(_uiState.value.landlineNumber) &&
                    _uiState.value.fullAddressAdded.isNotEmpty() &&
                    _uiState.value.acceptTermsConditions) }
            "INTERNATIONAL" -> _uiState.update { it.copy(continueEnabled = isCharacterFieldValid(_uiState.value.firstName.removeWhitespaces()) &&
                    isCharacterFieldValid(_uiState.value.lastName.removeWhitespaces()) &&
                    isEmailValid(_uiState.value.email) &&
                    isNumberValid(_uiState.value.mobileNumber) &&
                    isLandingPhoneValid(_uiState.value.landlineNumber) &&
                    _uiState.value.selectedCountry.isNotEmpty() &&
                    _uiState.value.selectedCity.isNotEmpty() &&
                    _uiState.value.fullAddressAdded.isNotEmpty() && _uiState.value.acceptTermsConditions) }
        }
    }

    /**
     * The values come from a snapshot taken before the update. Line one is required and checked
     * for Arabic characters, but line two never affects saving. Office also requires a department
     * name. An unknown type leaves saveAddressEnabled unchanged.
     */
    private fun validateFormAddress() {
        with(_uiState.value){
            when(typeAddress){
                "Apartment" -> _uiState.update { it.copy(saveAddressEnabled = buildingName.isNotEmpty() &&
                        floorNumber.isNotEmpty() &&
                        apartmentNumber.isNotEmpty() &&
                        isAddressFieldValid(addressLineOne)
                        ) }
                "Villa" -> _uiState.update { it.copy(saveAddressEnabled = villaNumber.isNotEmpty() && isAddressFieldValid(addressLineOne)) }
                "Office" -> _uiState.update { it.copy(saveAddressEnabled = buildingName.isNotEmpty() &&
                        floorNumber.isNotEmpty() &&
                        apartmentNumber.isNotEmpty() &&
                        companyName.isNotEmpty() &&
                        isAddressFieldValid(addressLineOne) &&
                        departmentName.isNotEmpty()
                        ) }
                "Hotel" -> _uiState.update { it.copy(saveAddressEnabled = hotelName.isNotEmpty() &&
                        floorNumber.isNotEmpty() &&
                        roomNumber.isNotEmpty() &&
                        isAddressFieldValid(addressLineOne)
                        ) }
            }
        }
    }

    /**
     * Accepting the terms is required by every shipment type's continue check.
     */
    fun onTermsAndConditionChecked(value: Boolean) {
        _uiState.update { it.copy(acceptTermsConditions = value) }
        validateCourierForm()
    }

    /**
     * Changes to address fields revalidate only the address form, not the continue state. Continue
     * is recomputed when saveAddress runs.
     */
    fun buildingNameChanged(value: String) { _uiState.update { it.copy(buildingName = value, showBuildingNameError = _uiState.value.buildingName.isEmpty()) }; validateFormAddress() }

    fun hotelNameChanged(value: String) { _uiState.update { it.copy(hotelName = value, showHotelNameError = _uiState.value.hotelName.isEmpty()) }; validateFormAddress() }

    /**
     * The error flag uses isNumberValid on the new value, but the save check only needs the floor
     * to be non-empty. The same split applies to apartment, room and villa numbers.
     */
    fun floorNumberChanged(value: String) { _uiState.update { it.copy(floorNumber = value, showFloorNumberError = isNumberValid(value).not()) }; validateFormAddress() }

    fun appartmentOfficeNumberChanged(value: String) { _uiState.update { it.copy(apartmentNumber = value, showApartmentNumberError = isNumberValid(value).not()) }; validateFormAddress() }

    /**
     * There is no error flag for the department, yet an Office address cannot be saved while it is
     * empty.
     */
    fun departmentNameChanged(value: String) { _uiState.update { it.copy(departmentName = value) }; validateFormAddress() }

    fun companyNameChanged(value: String) { _uiState.update { it.copy(companyName = value, showCompanyNameError = _uiState.value.companyName.isEmpty()) }; validateFormAddress() }

    fun roomNumberChanged(value: String) { _uiState.update { it.copy(roomNumber = value, showRoomNumberError = isNumberValid(value).not()) }; validateFormAddress() }

    fun villaNumberChanged(value: String) { _uiState.update { it.copy(villaNumber = value, showVillaNumberError = isNumberValid(value).not()) }; validateFormAddress() }

    fun addressLineOneChanged(value: String) { _uiState.update { it.copy(addressLineOne = value, showAddressLineError = isAddressFieldValid(_uiState.value.addressLineOne).not()) }; validateFormAddress() }

    /**
     * Sets an error flag for line two, but validateFormAddress does not require line two.
     */
    fun addressLineTwoChanged(value: String) { _uiState.update { it.copy(addressLineTwo = value, showAddressLineTwoError = isAddressFieldValid(_uiState.value.addressLineTwo).not()) }; validateFormAddress() }

    /**
     * Stores the error and whether to show the error sheet in one update, so the sheet never
     * appears with an old error.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) { _uiState.update { it.copy( errorEntity = errorEntity, isShowErrorMessage = isShowErrorBottomSheet ) } }

    /**
     * A name counts as valid only if it passes isValidName and contains no Arabic characters.
     */
    private fun isCharacterFieldValid(name: String): Boolean { return isValidName(name) && !itContainsArabicCharacter(name) }

    /**
     * Used for address lines: the text must be non-empty and contain no Arabic characters.
     */
    private fun isAddressFieldValid(name: String): Boolean { return !itContainsArabicCharacter(name) && name.isNotEmpty() }

    private fun isEmailValid(value: String): Boolean { return (isValidEmail(value) && value.isNotEmpty()) }

    /**
     * Used for the mobile number, for continue, and also for the error flags of floor, apartment,
     * room and villa numbers.
     */
    private fun isNumberValid(value: String): Boolean { return (isValidPhoneNumber(value) && value.isNotEmpty()) }

    /**
     * Assembles the request address from the state. INTERNATIONAL looks up the country and city by
     * name in the loaded lists. The other types use the fixed "ae" country and a city made from
     * the emirate name. The area lookup can be null, which leaves AreaAramex with null code and
     * names. An unknown address type gives an empty SelectedAddress.
     */
    internal fun getSelectedAddress(): SelectedAddress {
        val area = getSelectedAreaData(_uiState.value.selectedArea)
        val country: DeliveryTypeCountriesResponse = if (_uiState.value.shippmentType == "INTERNATIONAL") { getSelectedCountryData(_uiState.value.selectedCountry) } else { getEmirateCountryData() }
        val city = if (_uiState.value.shippmentType == "INTERNATIONAL") { getSelectedCityInternationalData(_uiState.value.selectedCity) } else { getSelectedCityData() }
        when (_uiState.value.typeAddress) {
            "Apartment" -> return SelectedAddress(flat = Flat(
                    area = AreaAramex(code = area?.code, nameEn = area?.name, nameAr = area?.name),
                    firstAddress = _uiState.value.addressLineOne, secondAddress = _uiState.value.addressLineTwo,
                    buildingName = _uiState.value.buildingName,  city = city, country = country, firstName = _uiState.value.firstName,
                    flatNo = _uiState.value.apartmentNumber,  floor = _uiState.value.floorNumber,  lastName = _uiState.value.lastName,
                    preferredAddress = _uiState.value.makeDefaultShippingAddress
                ))
            "Villa" -> return SelectedAddress(
                villa = Villa(
                    area = AreaAramex(code = area?.code, nameEn = area?.name, nameAr = area?.name),
                    firstAddress = _uiState.value.addressLineOne,  secondAddress = _uiState.value.addressLineTwo, country = country,
                    city = city,  firstName = _uiState.value.firstName,  lastName = _uiState.value.lastName,
                    preferredAddress = _uiState.value.makeDefaultShippingAddress, villaNumber = _uiState.value.villaNumber
                )
            )
            "Office" -> return SelectedAddress(
                office = Office(
                    area = AreaAramex(code = area?.code, nameEn = area?.name, nameAr = area?.name),
                   buildingName = _uiState.value.buildingName, city = city, companyName = _uiState.value.companyName, country = country, departmentName =
                   _uiState.value.departmentName, firstAddress = _uiState.value.addressLineOne,
                    firstName = _uiState.value.firstName,  floor = _uiState.value.floorNumber, lastName = _uiState.value.lastName,
                              preferredAddress = _uiState.value.makeDefaultShippingAddress,  secondAddress = _uiState.value.addressLineTwo
                            )
            )
            "Hotel" -> return SelectedAddress(
                hotel = Hotel(
                    area = AreaAramex(code = area?.code, nameEn = area?.name, nameAr = area?.name),
                              city = city, country = country, firstAddress = _uiState.value.addressLineOne, firstName = _uiState.value.firstName,
                              floor = _uiState.value.floorNumber, hotelName = _uiState.value.hotelName, lastName = _uiState.value.lastName,
                              preferredAddress = _uiState.value.makeDefaultShippingAddress, room = _uiState.value.roomNumber,
                               secondAddress = _uiState.value.addressLineTwo
                           )
            )
            else -> return SelectedAddress()
        }
    }

    /**
     * The fixed country used for every non-INTERNATIONAL request, with calling code "+971".
     */
    private fun getEmirateCountryData(): DeliveryTypeCountriesResponse = DeliveryTypeCountriesResponse(
        code = "ae", name = "Emirates", callingCode = "+971"
    )

    /**
     * Matches the city name exactly against initCitiesList. With no match, the City has null code
     * and names rather than being null itself.
     */
    private fun getSelectedCityInternationalData(city: String): City {
        val cityData = _uiState.value.initCitiesList.firstOrNull { it.name == city }
        return City(
            code = cityData?.code,
            nameAr = cityData?.name,
            nameEn = cityData?.name
        )
    }

    /**
     * The domestic city is just the chosen emirate name, used as the code and as both language
     * names.
     */
    private fun getSelectedCityData(): City = City(
        code = _uiState.value.selectedEmirate, nameAr = _uiState.value.selectedEmirate, nameEn = _uiState.value.selectedEmirate
    )

    /**
     * Collects the areas of the emirates matching selectedEmirate, compared case-insensitively,
     * then finds the area by exact name. It returns null when the emirate or the area is not
     * found.
     */
    private fun getSelectedAreaData(area: String): AreaResponse? {
        val areasList = arrayListOf<AreaResponse>()
        _uiState.value.areasList.forEach {
            val areas = it.areas
            if (it.name.lowercase() == _uiState.value.selectedEmirate.lowercase() && areas != null) {
                areasList.addAll(areas)
            }
        }
        return areasList.firstOrNull { it.name == area }
    }

    /**
     * Falls back to an empty DeliveryTypeCountriesResponse rather than null, so callers read its
     * calling code safely and get null when nothing matched.
     */
    private fun getSelectedCountryData(country: String): DeliveryTypeCountriesResponse {
        return _uiState.value.initialCountriesList.firstOrNull { it.name == country } ?: DeliveryTypeCountriesResponse()
    }

    /**
     * Turns the loader on inside the coroutine, then builds the request from the state as it is at
     * that moment. isUpdateRequest, transactionId, basketReference and the callback are all passed
     * on to SetCourierCollector. The callback defaults to doing nothing.
     */
    fun setCourier(
        transactionId: String,
        basketReference: String,
        isUpdateRequest: Boolean = false,
        callBackSuccessSetCourier: (SetCourierComponentResult) -> Unit = {}
    ) {
        viewModelScope.launch {
            updateFieldsLoader(isLoading = true)

            val response = courierRepository.setCourierMethod(
                guestLicensingAuth,
                getAramexRequest(
                    basketReference,
                    isUpdateRequest,
                    transactionId
                )
            )
            response.collect(
                SetCourierCollector(
                    this@CourierViewModel,
                    isUpdateRequest,
                    transactionId,
                    basketReference,
                    callBackSuccessSetCourier
                )
            )
        }
    }

    /**
     * transactionId must be numeric, because toInt throws NumberFormatException otherwise; the
     * request carries it as a single-item list. The callingCode keeps its "+" ("+971" for domestic
     * types), while the mobile and phone numbers carry the code without it, through
     * getRequestCode.
     */
    private fun getAramexRequest(basketReference: String, isUpdateRequest: Boolean, transactionId: String): SetDeliveryAramexRequest {
        val shippmentType = _uiState.value.shippmentType
        val deliveryDate = _uiState.value.deliveryDate
        val selectedAddress = getSelectedAddress()
        val email = _uiState.value.email
        val mobileNumber = getMobileNumber()
        val landlinePhoneNumber = getLandlinePhoneNumber()
        val requestCode = if (_uiState.value.shippmentType == "INTERNATIONAL") {
            getSelectedCountryData(_uiState.value.selectedCountry).callingCode
        } else {
            "+971"
        }
        val selectedInfo = SelectedContactInfo(callingCode = requestCode, email = email, mobile = mobileNumber, phone = landlinePhoneNumber)
        return SetDeliveryAramexRequest(
            basketRefNo = basketReference,
            selectedDeliveryType = shippmentType,
            selectedDeliveryDate = deliveryDate,
            updateServiceRequest = isUpdateRequest,
            transactionIds = arrayListOf(transactionId.toInt()),
            selectedAddress = selectedAddress,
            selectedContactInfo = selectedInfo
        )
    }

    /**
     * An empty landline counts as valid, and any other value must pass isValidPhoneNumber.
     */
    private fun isLandingPhoneValid(value: String): Boolean = if (value.isNotEmpty()) { (isValidPhoneNumber(value)) } else { true }

    /**
     * Internal so that the collectors can turn the field loader off when their flow finishes.
     */
    internal fun updateFieldsLoader(isLoading: Boolean) { _uiState.update { it.copy(fieldsLoader = isLoading) } }

    private fun updateDeliveryTypeLoaderState(isLoading: Boolean) { _uiState.update { it.copy(deliveryTypesLoader = isLoading) } }

    /**
     * Returns the calling code without "+": "971" for the domestic types, or the selected
     * country's code for INTERNATIONAL, which can be null when the country is not found.
     */
    private fun getRequestCode(): String? {
        return if (_uiState.value.shippmentType == "INTERNATIONAL") {
            getSelectedCountryData(_uiState.value.selectedCountry).callingCode?.replace("+", "")
        } else {
            "+971".replace("+", "")
        }
    }

    // Calling code without "+" followed by the last nine digits of the entered number
    internal fun getMobileNumber(): String =
        getRequestCode() + _uiState.value.mobileNumber.takeLast(9)

    /**
     * Unlike the mobile number, the whole landline value is appended, so "042345678" becomes
     * "971042345678" for a domestic type. A null code is written as the text "null", and an empty
     * landline gives the code alone.
     */
    private fun getLandlinePhoneNumber(): String {
        return getRequestCode() + _uiState.value.landlineNumber
    }
}
