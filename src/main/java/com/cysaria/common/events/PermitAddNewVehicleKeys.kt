/*
 * Plain enum of add-vehicle keys: five field-change keys, plus three KSA number keys and one Oman
 * number key.
 */
package com.cysaria.common.events

enum class PermitAddNewVehicleKeys {
    OnChangeCountry,
    OnChangeSource,
    OnChangeVehicleCategory,
    OnChangePlateCode,
    OnChangePlateNumber,
    KSAFirstNumberChanged,
    KSASecondNumberChanged,
    KSAThirdNumberChanged,
    OmanNumberChanged
}
