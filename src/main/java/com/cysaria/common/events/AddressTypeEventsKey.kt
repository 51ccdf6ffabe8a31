/*
 * Keys for address entry events: four address-type clicks, paired Changed and Focused keys for
 * each text field, and a save action.
 */
package com.cysaria.common.events

enum class AddressTypeEventsKey {
    ApartmentClicked,
    VillaClicked,
    OfficeClicked,
    HotelClicked,
    BuildingNameChanged,
    BuildingNameFocused,
    FloorNumberChanged,
    FloorNumberFocused,
    ApartmentNumberChanged,
    ApartmentNumberFocused,
    VillaNumberChanged,
    VillaNumberFocused,
    CompanyNameChanged,
    CompanyNameFocused,
    DepartmentNameChanged,
    DepartmentNameFocused,
    HotelNameChanged,
    HotelNameFocused,
    RoomNameChanged,
    RoomNameFocused,
    OtherLandmarkChanged,
    OtherLandmarkFocused,
    AddressLineOneFocused,
    AddressLineTwoFocused,
    AddressLineOneChanged,
    AddressLineTwoChanged,
    /**
     * SaveAddressClicked is the only key here that is tied neither to an input field nor to an
     * address type.
     */
    SaveAddressClicked
}
