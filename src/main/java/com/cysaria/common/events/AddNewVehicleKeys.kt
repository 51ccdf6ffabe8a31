/*
 * Keys for user actions on the add-new-vehicle screen, such as plate, type, nickname, country and
 * plate text edits.
 */
package com.cysaria.common.events

enum class AddNewVehicleKeys {
    SelectVehiclePlate,
    SelectVehicleType,
    NickNameChanged,
    NickNameFocused,
    SaveVehiclePlate,
    CountryChanged,
    InfoIconClicked,
    PlateNumberChanged,
    PlateCodeChanged,
    ConsulatePlateTxtChanged,
    ClassicPlateTxtChanged
}
