/*
 * Wraps the PodPermitCardObject list read from the "applications" key, and can be Java-serialized.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetApplicationsWithDetails(
	@SerializedName("applications")
	val applications: ArrayList<PodPermitCardObject> = arrayListOf()
) : Serializable
