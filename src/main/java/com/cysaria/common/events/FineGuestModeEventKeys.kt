/*
 * Keys for the guest fine search form: its input fields, picker, year and search button.
 */
package com.cysaria.common.events

enum class FineGuestModeEventKeys {
    ShowInfoTFNSheetOnClick,
    OnClickedSearchButton,
    OnChangePlateNumberField,
    OnChangeDrivingLicenseField,
    OnChangeTFNField,
    OnChangeFineNumberField,
    OnClickPickerItem,
    YearChangedField
}
