/*
 * Parcelable holder pairing a phase string with optional criteria, both defaulting when absent.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VRApplication(val activePhase: String? = "", val applicationCriteria: VRApplicationCriteria? = null):
    Parcelable
