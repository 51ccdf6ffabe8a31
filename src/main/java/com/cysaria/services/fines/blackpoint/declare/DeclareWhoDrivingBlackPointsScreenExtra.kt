/*
 * Packs a nullable fine with its reference number, fine id, nullable source details and
 * black-point total into one value that @Parcelize makes Parcelable.
 */
package com.cysaria.services.fines.blackpoint.declare

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.services.dao.salik.Fine

@Parcelize
data class DeclareWhoDrivingBlackPointsScreenExtra(
    val fine: Fine?,
    val appReferenceNo: String,
    val trafficFineId: String,
    val sourceDetails: String?,
    val totalBlackPoint: String,
) : Parcelable
