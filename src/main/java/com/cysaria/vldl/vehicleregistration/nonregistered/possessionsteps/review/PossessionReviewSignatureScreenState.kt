/*
 * Holds one immutable snapshot of screen state: loading, loaded basket and courier delivery data,
 * terms and signing flags, language, selected center, blocker strings and error details.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review

import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity

/**
 * Every field has a default, so an empty constructor gives the initial state. stringBlockersList
 * and isShowErrorBottomSheet default to non-null values but are nullable, so readers must still
 * handle null.
 */
data class PossessionReviewSignatureScreenState(
    val isLoading: Boolean = false,
    val basketResponse: LoadBasketResponse? = null,
    val courierShippingDetails: ServiceDeliveryResponse? = null,
    val acceptTermsConditions: Boolean = false,
    val isSignEnabled: Boolean = false,
    val language: String = "en",
    val vehicleRegistrationExtra: VehicleRegistrationExtra? = null,
    val selectedCenter: CentersResponse? = null,
    val stringBlockersList: List<String>? = emptyList(),
    val isShowErrorBottomSheet: Boolean? = false,
    val errorEntity: ErrorEntity? = null
)
