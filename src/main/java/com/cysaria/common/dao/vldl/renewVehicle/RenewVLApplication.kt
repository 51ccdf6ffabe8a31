/*
 * Immutable renewal application record that Android can pass between components in a Bundle or
 * Intent.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Callers must pass phasesCriteria (non-null) and vehicleRenewStatus, the only two properties
 * without defaults.
 */
@Parcelize
data class RenewVLApplication(
    val activePhase: String? = null,
    val applicationCriteria: RenewVLApplicationCriteria? = null,
    val applicationRefNo: String? = null,
    val basketRefNo: String? = null,
    val phasesCriteria: PhasesCriteria,
    val vehicleRenewStatus: String?,
    val violations: List<RenewVLViolation>? = null
) : Parcelable
