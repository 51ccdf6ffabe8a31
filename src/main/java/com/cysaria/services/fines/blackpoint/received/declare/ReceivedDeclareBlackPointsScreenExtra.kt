/*
 * Parcelable screen argument carrying one optional `Fine`, which is null when omitted.
 */
package com.cysaria.services.fines.blackpoint.received.declare

import android.os.Parcelable
import com.cysaria.services.dao.salik.Fine
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceivedDeclareBlackPointsScreenExtra(val fine: Fine? = null) : Parcelable
