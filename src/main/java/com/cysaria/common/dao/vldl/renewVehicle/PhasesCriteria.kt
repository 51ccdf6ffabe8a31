/*
 * Six nullable Boolean flags that default to false when omitted, passable between Android
 * components as a Parcelable.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhasesCriteria(
    //default false value
    val viewInspectionPhase: Boolean? = false,
    val viewInsurancePhase: Boolean? = false,
    val viewCourierPhase: Boolean? = false,
    val viewPlateCenterPhase: Boolean? = false,
    val viewPlateDeliveryPhase: Boolean? = false,
    val viewSelectDeliveryTypePhase: Boolean? = false

) : Parcelable
