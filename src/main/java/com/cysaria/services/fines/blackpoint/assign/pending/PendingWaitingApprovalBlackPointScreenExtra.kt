/*
 * Carries a pending black-point application's reference number and optional driver details between
 * screens as a Parcelable extra.
 */
package com.cysaria.services.fines.blackpoint.assign.pending

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PendingWaitingApprovalBlackPointScreenExtra(
    val applicationRefNo: String,
    val driverName: String?,
    val blackPoints: String?,
    val driverLicense: String?,
) :
    Parcelable
