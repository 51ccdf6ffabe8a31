/*
 * Declares a serializable response whose single nullable applications-with-details field defaults
 * to a fresh empty instance.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetPodPermitsCardsResponse(
    @SerializedName("getApplicationsWithDetails")
    val getApplicationsWithDetails: GetApplicationsWithDetails? = GetApplicationsWithDetails(),
):Serializable
