/*
 * Parcelable bundle of the fine, its source details, black-point total and application reference,
 * passed to the assign-someone-else screen.
 */
package com.cysaria.services.fines.blackpoint.assign.someone

import android.os.Parcelable

import com.cysaria.services.dao.salik.Fine

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssignSomeOneElseScreenExtra(
    val fine: Fine?,
    val sourceDetails: String?,
    val totalBlackPoint: String?,
    val appReferenceNo: String
) : Parcelable
