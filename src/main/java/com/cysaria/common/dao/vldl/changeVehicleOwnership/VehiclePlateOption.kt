package com.cysaria.common.dao.vldl.changeVehicleOwnership

/**
 * Existing comments give each option's Arabic label; the constants' order sets their ordinal
 * values.
 */
enum class VehiclePlateOption {
    SERVICE_CENTER,     // مركز الخدمة
    PICKUP_PLATES_ONLY, // استلام اللوحة من مركز  استعلام عن مواقع استلام اللوحات
}
