package com.cysaria.common.dao.vldl.renewVehicle

import androidx.compose.runtime.Immutable

/**
 * This DAO class is used for HandleNextSteps in renew Vehicle License
 */
@Immutable
data class RenewVLHandleNextStepRequest(
	val basketReferenceNo: String,
)
