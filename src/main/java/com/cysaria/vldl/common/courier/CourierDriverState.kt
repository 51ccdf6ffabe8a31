/*
 * Holds every value a courier delivery address form shows or checks: typed text, per-field error
 * flags and border colours, dropdown lists with their search text and visibility, loaders, error
 * sheets, terms text and a step counter. The state is replaced rather than edited. build copies
 * the current instance into a Builder, lets a lambda change only the fields it names, and
 * constructs a new CourierDriverState from the Builder. Fields the lambda leaves alone keep their
 * old values. Collections are handed over by reference, so the old and new instances share the
 * same list objects.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.common.dao.courier.FeeType
import com.cysaria.common.dao.courier.ShippingFeeData
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.vldl.dao.aramex.AreaResponse
import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse

/**
 * All properties are var and have defaults, so CourierDriverState() alone gives a usable starting
 * form. The defaults include emirate "Dubai", mobileNumberCode "+971", typeAddress "Apartment"
 * with isApartment true and the other three type flags false, shippmentType set to the enum
 * constant name "PREMIUM", and step 1 of 2. Text-field borders start at color_D3D4D4 and dropdown
 * borders at gray_color_50. Because the properties are var, they can also be assigned directly on
 * an instance, which changes that instance in place instead of producing a new one through build.
 */
class CourierDriverState(
    var shippmentType: String = FeeType.PREMIUM.name,
    var shippingName :List<ShippingFeeData> = emptyList(),
    var firstName : String = "",
    var showFirstNameError : Boolean = false,
    var borderFirstName : Color = color_D3D4D4,
    var lastName : String = "",
    var showLastNameError : Boolean = false,
    var borderLastName : Color = color_D3D4D4,
    var emirate : String = "Dubai",
    var showEmirateError : Boolean = false,
    var searchEmirate: String = "",
    var visibilityEmirate: Boolean = true,
    var visibilityArea: Boolean = true,
    var isEmirateEnabled: Boolean = false,
    var country : String = "",
    var showCountryError : Boolean = false,
    var countryCode : String = "",
    var searchCountry: String = "",
    var visibilityCountry: Boolean = false,
    var city: String ="",
    var showCityError: Boolean = false,
    var searchCity: String = "",
    var visibilityCity: Boolean = false,
    var deliveryDate : String = "",
    var showDeliveryDateError: Boolean = false,
    var borderDeliveryDate : Color = color_D3D4D4,
    var visibilityDeliveryDate: Boolean = false,
    var makeDefaultShippingAddress: Boolean = false,
    var email: String = "",
    var showEmailError: Boolean = false,
    var emailBorder: Color = color_D3D4D4,
    var mobileNumber: String = "",
    var showMobileNumberError: Boolean = false,
    var showLandingMobileNumberError: Boolean = false,
    var mobileNumberBorder: Color = color_D3D4D4,
    var mobileNumberCode: String = "+971",
    var landlineNumber: String = "",
    var landlineBorder: Color = color_D3D4D4,
    var acceptTermsConditions: Boolean = false,
    var continueEnabled: Boolean = false,
    var addressType: List<AddressTypeModel> = emptyList(),
    var isApartment: Boolean = true,
    var isVilla: Boolean = false,
    var isOffice: Boolean = false,
    var isHotel: Boolean = false,
    var buildingName: String = "",
    var borderBN : Color = color_D3D4D4,
    var showBuildingNameError: Boolean = false,
    var floorNumber: String = "",
    var borderFN : Color = color_D3D4D4,
    var showFloorNumberError: Boolean = false,
    var apartmentNumber: String = "",
    var borderAN : Color = color_D3D4D4,
    var showApartmentNumberError: Boolean = false,
    var villaNumber: String = "",
    var borderVN : Color = color_D3D4D4,
    var showVillaNumberError: Boolean = false,
    var companyName: String = "",
    var showCompanyNameError: Boolean = false,
    var borderCN : Color = color_D3D4D4,
    var departmentName: String = "",
    var borderDN : Color = color_D3D4D4,
    var hotelName: String = "",
    var borderHN : Color = color_D3D4D4,
    var showHotelNameError: Boolean = false,
    var roomNumber: String = "",
    var borderRN : Color = color_D3D4D4,
    var showRoomNumberError: Boolean = false,
    var otherLandmark: String = "",
    var addressLineOne: String = "",
    var addressLineTwo: String = "",
    var borderAddressLineOne : Color = color_D3D4D4,
    var borderAddressLineTwo: Color = color_D3D4D4,
    var showAddressLineError: Boolean = false,
    var showAddressLineTwoError: Boolean = false,
    var borderOL : Color = color_D3D4D4,
    var saveAddressEnabled: Boolean = false,
    var addressAdded: Boolean = false,
    var typeAddress: String = "Apartment",
    var fullAddressAdded: String = "",
    var deliveryTypesLoader: Boolean = false,
    var fieldsLoader: Boolean = false,
    var apiError: String? = null,
    var fieldsUpdateApiError: String? = null,
    var isRemoteErrorSheetVisible: Boolean? = null,
    var isFieldsUpdateErrorSheetVisible: Boolean? = null,
    var termsAndConditionText: List<String>? = emptyList(),
    var showTermsConditions : Boolean = false,
    var countriesList:ArrayList<CodeDescriptionModel> = arrayListOf(),
    var initialCountriesList:List<DeliveryTypeCountriesResponse> = emptyList(),
    var initialAreasList: ArrayList<AreaResponse> = arrayListOf(),
    var areasList:List<DeliveryTypeCityResponse> = emptyList(),
    var selectedArea : String = "",
    var showAreaError : Boolean = false,
    var citiesList:ArrayList<String> = arrayListOf(),
    var initCitiesList:List<DeliveryTypeCityResponse> = emptyList(),
    var emiratesList:ArrayList<String> = arrayListOf(),
    var selectedEmirateAreasList:ArrayList<String> = arrayListOf(),
    var deliveryDatesList:ArrayList<String> = arrayListOf(),
    var numberOfSteps: Int = 2,
    var currentLicenceServiceStep: Int = 1,
    var emirateDropDownBorder: Color = gray_color_50,
    var areaDropDownBorder: Color = gray_color_50,
    var countryDropDownBorder: Color = gray_color_50,
    var cityDropDownBorder: Color = gray_color_50,
    var deliveryDateDropDownBorder: Color = gray_color_50,
    var apiLoader:Boolean = false,
    var showUnavailableTypeSheet:Boolean = false
)
    {
    // Returns a changed copy. For example, state.build { firstName = "A" } gives a new instance
    // whose firstName is "A" and whose other properties hold the same values as state. As a public
    // inline function, its body is copied into each caller, so Builder and its constructor must
    // stay public for this to compile.
    inline fun build(block: Builder.() -> Unit): CourierDriverState {
        // The Builder takes every property value (for lists, the reference), so assignments inside
        // block change the Builder only and leave this instance's properties as they were.
        val builder = Builder(this)
        // block runs with the Builder as receiver, so bare names such as firstName inside it refer
        // to Builder properties. If it throws, no new state is built and the exception reaches the
        // caller.
        block.invoke(builder)
        // Every property the block did not assign comes back unchanged. A list changed in place
        // inside the block, such as by citiesList.add(x), also shows the change in the original
        // instance, since both hold the same ArrayList.
        return builder.build()
    }

    // Mirrors CourierDriverState with one var per constructor property, each seeded from the state
    // passed in. Its properties are declared in a different order from the constructor. That order
    // has no effect, because only build() passes them on, by position.
    class Builder constructor(state: CourierDriverState) {
        var shippmentType : String = state.shippmentType
        var shippingName : List<ShippingFeeData> = state.shippingName
        var firstName : String = state.firstName
        var showFirstNameError : Boolean = state.showFirstNameError
        var borderFirstName : Color = state.borderFirstName
        var lastName : String = state.lastName
        var showLastNameError : Boolean = state.showLastNameError
        var borderLastName : Color = state.borderLastName
        var emirate : String = state.emirate
        var showEmirateError : Boolean = state.showEmirateError
        var searchEmirate : String = state.searchEmirate
        var visibilityEmirate : Boolean = state.visibilityEmirate
        var visibilityArea : Boolean = state.visibilityArea
        var isEmirateEnabled: Boolean = state.isEmirateEnabled
        var country : String = state.country
        var showCountryError: Boolean = state.showCountryError
        var countryCode : String = state.countryCode
        var searchCountry: String = state.searchCountry
        var visibilityCountry: Boolean = state.visibilityCountry
        var city: String = state.city
        var searchCity: String = state.searchCity
        var visibilityCity: Boolean = state.visibilityCity
        var deliveryDate : String = state.deliveryDate
        var showDeliveryDateError: Boolean = state.showDeliveryDateError
        var borderDeliveryDate : Color = state.borderDeliveryDate
        var visibilityDeliveryDate : Boolean = state.visibilityDeliveryDate
        var makeDefaultShippingAddress: Boolean = state.makeDefaultShippingAddress
        var email: String = state.email
        var showEmailError: Boolean = state.showEmailError
        var emailBorder: Color = state.emailBorder
        var mobileNumber: String = state.mobileNumber
        var showMobileNumberError: Boolean = state.showMobileNumberError
        var mobileNumberBorder: Color = state.mobileNumberBorder
        var mobileNumberCode: String = state.mobileNumberCode
        var landlineNumber: String = state.landlineNumber
        var landlineBorder: Color = state.landlineBorder
        var acceptTermsConditions: Boolean = state.acceptTermsConditions
        var continueEnabled: Boolean = state.continueEnabled
        var addressType: List<AddressTypeModel> = state.addressType
        /**
         * Nothing in this class ties these four flags to each other or to typeAddress. Whoever
         * updates one must set the others and typeAddress in the same build block to keep them
         * consistent.
         */
        var isApartment: Boolean = state.isApartment
        var isVilla: Boolean = state.isVilla
        var isOffice: Boolean = state.isOffice
        var isHotel: Boolean = state.isHotel
        var buildingName: String = state.buildingName
        var borderBN : Color = state.borderBN
        var showBuildingNameError: Boolean = state.showBuildingNameError
        var floorNumber: String = state.floorNumber
        var borderFN : Color = state.borderFN
        var showFloorNumberError: Boolean = state.showFloorNumberError
        var apartmentNumber: String = state.apartmentNumber
        var borderAN : Color = state.borderAN
        var showApartmentNumberError: Boolean = state.showApartmentNumberError
        var villaNumber: String = state.villaNumber
        var borderVN : Color = state.borderVN
        var showVillaNumberError: Boolean = state.showVillaNumberError
        var companyName: String = state.companyName
        var showCompanyNameError: Boolean = state.showCompanyNameError
        var borderCN : Color = state.borderCN
        var departmentName: String = state.departmentName
        var borderDN : Color = state.borderDN
        var hotelName: String = state.hotelName
        var borderHN : Color = state.borderHN
        var roomNumber: String = state.roomNumber
        var borderRN : Color = state.borderRN
        var showRoomNumberError: Boolean = state.showRoomNumberError
        var otherLandmark: String = state.otherLandmark
        var addressLineOne: String = state.addressLineOne
        var addressLineTwo: String = state.addressLineTwo
        var borderAddressLineOne : Color = state.borderAddressLineOne
        var borderAddressLineTwo: Color = state.borderAddressLineTwo
        var showAddressLineError: Boolean = state.showAddressLineError
        var showAddressLineTwoError: Boolean = state.showAddressLineTwoError
        var borderOL : Color = state.borderOL
        var saveAddressEnabled: Boolean = state.saveAddressEnabled
        var addressAdded: Boolean = state.addressAdded
        var typeAddress: String = state.typeAddress
        var fullAddressAdded: String = state.fullAddressAdded
        var deliveryTypesLoader: Boolean = state.deliveryTypesLoader
        var fieldsLoader: Boolean = state.fieldsLoader
        /**
         * apiError and fieldsUpdateApiError are nullable Strings that default to null. build
         * passes them on as they are, so clearing one needs an explicit assignment of null in the
         * block.
         */
        var apiError: String? = state.apiError
        var fieldsUpdateApiError: String? = state.fieldsUpdateApiError
        /**
         * These two sheet flags are Boolean? rather than Boolean, so they have three values: null
         * by default, true and false. Code reading them must handle null separately from false.
         */
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isFieldsUpdateErrorSheetVisible: Boolean? = state.isFieldsUpdateErrorSheetVisible
        var termsAndConditionText: List<String>? = state.termsAndConditionText
        var showTermsConditions: Boolean = state.showTermsConditions
        /**
         * The ArrayList fields are passed through without copying. Assigning a new ArrayList in
         * the block affects only the new state, while calling add or clear on the existing one
         * changes the list seen by both old and new state.
         */
        var countriesList:ArrayList<CodeDescriptionModel> = state.countriesList
        var areasList:List<DeliveryTypeCityResponse> = state.areasList
        var selectedArea : String = state.selectedArea
        var showAreaError : Boolean = state.showAreaError
        var citiesList:ArrayList<String> = state.citiesList
        var emiratesList:ArrayList<String> = state.emiratesList
        var selectedEmirateAreasList:ArrayList<String> = state.selectedEmirateAreasList
        var deliveryDatesList:ArrayList<String> = state.deliveryDatesList
        /**
         * numberOfSteps and currentLicenceServiceStep are plain Ints copied over. Nothing here
         * keeps the current step between 1 and numberOfSteps, so code that moves between steps
         * must keep it in range.
         */
        var numberOfSteps: Int = state.numberOfSteps
        var currentLicenceServiceStep: Int = state.currentLicenceServiceStep
        var showCityError: Boolean = state.showCityError
        /**
         * These properties have no declared type and take it from the state property: Color for
         * the dropdown borders and Boolean for showLandingMobileNumberError and
         * showHotelNameError.
         */
        var emirateDropDownBorder = state.emirateDropDownBorder
        var areaDropDownBorder = state.areaDropDownBorder
        var countryDropDownBorder = state.countryDropDownBorder
        var cityDropDownBorder = state.cityDropDownBorder
        var deliveryDateDropDownBorder = state.deliveryDateDropDownBorder
        var showLandingMobileNumberError = state.showLandingMobileNumberError
        var showHotelNameError = state.showHotelNameError
        /**
         * The inferred types follow the constructor: initialCountriesList is
         * List<DeliveryTypeCountriesResponse>, initialAreasList is ArrayList<AreaResponse> and
         * initCitiesList is List<DeliveryTypeCityResponse>. Changing a constructor type changes
         * these with it.
         */
        var initialCountriesList = state.initialCountriesList
        var initialAreasList = state.initialAreasList
        var apiLoader = state.apiLoader
        var initCitiesList = state.initCitiesList
        /**
         * build() must name every property in exactly the constructor's order, because the
         * arguments are positional. Many neighbours share a type, such as the runs of Booleans and
         * Colors, so a swap still compiles but puts values into the wrong fields. A property
         * appended to the constructor with a default but left out of the Builder and build() also
         * compiles, and is reset to that default on every build call.
         */
        var showUnavailableTypeSheet = state.showUnavailableTypeSheet

        /**
         * Creates a new instance of [CourierDriverState] configured for this builder.
         */
        fun build(): CourierDriverState =
            CourierDriverState(
                shippmentType,
                shippingName,
                firstName,
                showFirstNameError,
                borderFirstName,
                lastName,
                showLastNameError,
                borderLastName,
                emirate,
                showEmirateError,
                searchEmirate,
                visibilityEmirate,
                visibilityArea,
                isEmirateEnabled,
                country,
                showCountryError,
                countryCode,
                searchCountry,
                visibilityCountry,
                city,
                showCityError,
                searchCity,
                visibilityCity,
                deliveryDate,
                showDeliveryDateError,
                borderDeliveryDate,
                visibilityDeliveryDate,
                makeDefaultShippingAddress,
                email,
                showEmailError,
                emailBorder,
                mobileNumber,
                showMobileNumberError,
                showLandingMobileNumberError,
                mobileNumberBorder,
                mobileNumberCode,
                landlineNumber,
                landlineBorder,
                acceptTermsConditions,
                continueEnabled,
                addressType,
                isApartment,
                isVilla,
                isOffice,
                isHotel,
                buildingName,
                borderBN,
                showBuildingNameError,
                floorNumber,
                borderFN,
                showFloorNumberError,
                apartmentNumber,
                borderAN,
                showApartmentNumberError,
                villaNumber,
                borderVN,
                showVillaNumberError,
                companyName,
                showCompanyNameError,
                borderCN,
                departmentName,
                borderDN,
                hotelName,
                borderHN,
                showHotelNameError,
                roomNumber,
                borderRN,
                showRoomNumberError,
                otherLandmark,
                addressLineOne,
                addressLineTwo,
                borderAddressLineOne,
                borderAddressLineTwo,
                showAddressLineError,
                showAddressLineTwoError,
                borderOL,
                saveAddressEnabled,
                addressAdded,
                typeAddress,
                fullAddressAdded,
                deliveryTypesLoader,
                fieldsLoader,
                apiError,
                fieldsUpdateApiError,
                isRemoteErrorSheetVisible,
                isFieldsUpdateErrorSheetVisible,
                termsAndConditionText,
                showTermsConditions,
                countriesList,
                initialCountriesList,
                initialAreasList,
                areasList,
                selectedArea,
                showAreaError,
                citiesList,
               initCitiesList,
                emiratesList,
                selectedEmirateAreasList,
                deliveryDatesList,
                numberOfSteps,
                currentLicenceServiceStep,
                emirateDropDownBorder,
                areaDropDownBorder,
                countryDropDownBorder,
               cityDropDownBorder,
                deliveryDateDropDownBorder ,
               apiLoader,
                showUnavailableTypeSheet
            )
    }

    // initialise() is the same as the no-argument constructor. Each later state can be derived
    // from it with build, so the constructor defaults are the form's starting values.
    companion object {
        /**
         * Creates a [CourierDriverState] with default values for all properties.
         */
        fun initialise() = CourierDriverState()
    }
}
