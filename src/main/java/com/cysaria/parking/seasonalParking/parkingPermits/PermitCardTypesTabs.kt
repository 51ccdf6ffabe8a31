package com.cysaria.parking.seasonalParking.parkingPermits

import androidx.annotation.StringRes
import com.cysaria.parking.R

/**
 * The tabs of the parking permits screen, in PODTabs' order: senior Emirati and POD permits first,
 * seasonal permits second.
 */
enum class PermitCardTypesTabs(@StringRes val title: Int) {
    SeniorEmiratiPOD(R.string.pk_senior_emirati_label),
    OtherPermits(R.string.parking_seasonal_permits),
}
