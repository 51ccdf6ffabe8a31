/*
 * Five receipt keys; AutoExtendHourSwitch and SelectedHour here are separate values from the
 * same-named SearchParkingKeys constants.
 */
package com.cysaria.common.events

enum class ReceiptKeys {
    SaveLocationCheckbox,
    AutoExtendHourSwitch,
    SelectedHour,
    OnClickDoneButton,
    ConfirmAutoRenew
}
