/*
 * Holds immutable state combining optional basket, courier shipping, extra registration and
 * selected-center data with flags for loading, terms acceptance, signing and terms display.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra

/**
 * All fields have defaults, so ReviewSignatureState() starts not loading, with null data, false
 * flags and language "en"; as a data class it is changed through copy().
 */
data class ReviewSignatureState(
    val isLoading: Boolean = false,
    val basketResponse: LoadBasketResponse? = null,
    val courierShippingDetails: ServiceDeliveryResponse? = null,
    val acceptTermsConditions: Boolean = false,
    val isSignEnabled: Boolean = false,
    val language: String = "en",
    val vehicleRegistrationExtra: VehicleRegistrationExtra? = null,
    val selectedCenter: CentersResponse? = null,
    val showTermsAndCondition: Boolean = false
)
