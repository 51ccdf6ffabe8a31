/*
 * Holds one snapshot of a courier delivery-address form. It covers the typed contact and address
 * values, each paired with its own show-error flag, and the search text and visibility or
 * placeholder flags for the emirate, country, city, area and delivery-date pickers. It also keeps
 * the option lists those pickers draw from, both as first loaded and as narrowed, plus loader
 * flags, API error text and error-sheet visibility. The chosen address kind sits alongside the
 * building, villa, office or hotel details that go with it. Once an address is saved, the saved
 * details and a combined address string are kept too.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.courier.AddressTypeModel
import com.cysaria.common.dao.courier.AreaResponse
import com.cysaria.common.dao.courier.DeliveryType
import com.cysaria.common.dao.courier.DeliveryTypeCityResponse
import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.ShippingFeeData
import com.cysaria.common.network.ErrorEntity

/**
 * A state built with no arguments is an empty form with these defaults: shipmentType "PREMIUM",
 * mobile code "+971", terms accepted, and the Apartment kind (isApartment true, typeAddress
 * "Apartment"). Both continueEnabled and saveAddressEnabled start false. The four
 * isApartment/isVilla/isOffice/isHotel flags and typeAddress are independent fields, and nothing
 * in this class keeps them in step, so a change of kind must set all five together. Because copy()
 * is shallow, ArrayList fields and the var termsAndConditionText keep the same instances across
 * copies. Changing one in place therefore also changes every state holding it, and equals compares
 * those lists by content.
 */
data class CourierState(
    val errorEntity: ErrorEntity? = null,
    val isShowErrorMessage: Boolean = false,
    val shippingType: List<DeliveryType> = listOf(),
    val shippmentType: String = "PREMIUM",
    val shippingFee: List<ShippingFeeData> = listOf(),
    val firstName: String = "",
    val showFirstNameError: Boolean = false,
    val lastName: String = "",
    val showLastNameError: Boolean = false,
    val selectedEmirate: String = "",
    val showEmirateError: Boolean = false,
    val searchEmirate: String = "",
    val visibilityEmirate: Boolean = true,
    val visibityEmiratePlaceholder: Boolean = false,
    val isEmirateEnabled: Boolean = true,
    val selectedCountry: String = "",
    val showCountryError: Boolean = false,
    val countryCode: String = "",
    val searchCountry: String = "",
    val visibilityCountry: Boolean = false,
    val selectedCity: String = "",
    val showCityError: Boolean = false,
    val searchCity: String = "",
    val visibilityCity: Boolean = false,
    val deliveryDate: String = "",
    val showDeliveryDateError: Boolean = false,
    val visibilityDeliveryDate: Boolean = false,
    val makeDefaultShippingAddress: Boolean = false,
    val email: String = "",
    val showEmailError: Boolean = false,
    val mobileNumber: String = "",
    val showMobileNumberError: Boolean = false,
    val showLandingMobileNumberError: Boolean = false,
    val mobileNumberCode: String = "+971",
    val landlineNumber: String = "",
    val acceptTermsConditions: Boolean = true,
    val continueEnabled: Boolean = false,
    val deliveryTypesLoader: Boolean = false,
    val fieldsLoader: Boolean = false,
    val apiError: String? = null,
    val fieldsUpdateApiError: String? = null,
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isFieldsUpdateErrorSheetVisible: Boolean? = null,
    var termsAndConditionText: List<String>? = listOf(),
    val showTermsConditions: Boolean = false,
    val countriesList: ArrayList<CodeDescriptionModel> = arrayListOf(),
    val initialCountriesList: List<DeliveryTypeCountriesResponse> = listOf(),
    val initialAreasList: ArrayList<AreaResponse> = arrayListOf(),
    val areasList: List<DeliveryTypeCityResponse> = listOf(),
    val selectedArea: String = "",
    val visibilityArea: Boolean = false,
    val showAreaPlaceholder: Boolean = false,
    val showAreaError: Boolean = false,
    val citiesList: ArrayList<String> = arrayListOf(),
    val initCitiesList: List<DeliveryTypeCityResponse> = listOf(),
    val emiratesList: ArrayList<String> = arrayListOf(),
    val deliveryDatesList: ArrayList<String> = arrayListOf(),
    val selectedEmirateAreasList: ArrayList<String> = ArrayList(),
    val addressType: List<AddressTypeModel> = listOf(),
    val isApartment: Boolean = true,
    val isVilla: Boolean = false,
    val isOffice: Boolean = false,
    val isHotel: Boolean = false,
    val buildingName: String = "",
    val showBuildingNameError: Boolean = false,
    val floorNumber: String = "",
    val showFloorNumberError: Boolean = false,
    val apartmentNumber: String = "",
    val showApartmentNumberError: Boolean = false,
    val villaNumber: String = "",
    val showVillaNumberError: Boolean = false,
    val companyName: String = "",
    val showCompanyNameError: Boolean = false,
    val departmentName: String = "",
    val hotelName: String = "",
    val showHotelNameError: Boolean = false,
    val roomNumber: String = "",
    val showRoomNumberError: Boolean = false,
    val otherLandmark: String = "",
    val addressLineOne: String = "",
    val addressLineTwo: String = "",
    val showAddressLineError: Boolean = false,
    val showAddressLineTwoError: Boolean = false,
    val saveAddressEnabled: Boolean = false,
    val addressAdded: Boolean = false,
    val typeAddress: String = "Apartment",
    val fullAddressAdded: String = "",
    val addressSaved: AddressDetailsData = AddressDetailsData(),
    // Kept by the view model for the request it builds: the calling code ("+971" at home, the
    // chosen country's code abroad), the city, and which delivery kind and lists were picked.
    val requestCode: String = "",
    val city: String = "",
    val isSameDay: Boolean = false,
    val isSelectedArea: Boolean = false,
    val isSelectedCountry: Boolean = false,
    val isSelectedEmirate: Boolean = false,
    val filterEmirateList: ArrayList<String> = arrayListOf(),

)
