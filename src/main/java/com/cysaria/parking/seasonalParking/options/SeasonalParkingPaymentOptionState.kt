package com.cysaria.parking.seasonalParking.options

/** isError: no message came from the backend (the screen shows its own); remoteErrorMessage: the backend's. */
data class SeasonalParkingPaymentOptionState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isErrorSheetVisible: Boolean? = null,
    val remoteErrorMessage: String = ""
)
