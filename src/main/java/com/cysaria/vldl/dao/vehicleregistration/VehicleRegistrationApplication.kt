/*
 * Holds one vehicle registration application's references, status, criteria and plate lists as a
 * data value.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.vldl.vehicleregistration.VRApplicationCriteria

/**
 * Omitted strings default to empty, criteria and preserved plates to null, and the other two lists
 * to empty.
 */
data class VehicleRegistrationApplication(
    val basketRefNo: String? = "",
    val applicationRefNo: String? = "",
    val status: String? = "",
    val statusDate: String? = "",
    val activePhase: String? = "",
    val applicationCriteria: VRApplicationCriteria? = null,
    val plateCategories: List<VehicleRegistrationPlateCategories> = mutableListOf(),
    val ownedPlates: List<OwnedPlateCategories> = mutableListOf(),
    val preservedPlates: List<OwnedPlateCategories>? = null
)
