package com.cysaria.vldl.plates.constants.transferServiceConstants

/**
 * The status checkboxes of the plate-transfer filter. The screen sends each constant's name as the event key,
 * which FilterPlateViewModel matches ("OnOwnedStatusChange", "OnAVehicleStatusChange").
 */
enum class FilterKeys {
    OnOwnedStatusChange,
    OnAVehicleStatusChange
}
