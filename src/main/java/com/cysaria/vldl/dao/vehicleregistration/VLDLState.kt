/*
 * State entry whose code defaults to an empty string and name to null.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.vldl.driverinfo.NameData

data class VLDLState(
    val code: String? = "",
    val name: NameData? = null,
)
