/*
 * Carries vehicle and plate details from one screen to the change plate number details screen.
 */
package com.cysaria.vldl.navigation.plates.changePlateNumber

import android.os.Parcelable
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a back stack entry can hold it.
 */
@Parcelize
data class ChangePlateNumberDetailsExtra(
    val brandName: String,
    val expiryDate: String,
    val model: String,
    val color: String,
    val plateDetails: PlateInfoDataForPMS,
    val chassisNumber: String,
    val hasOwnedReservePlate: Boolean,
    val ownedPlate: Boolean,
) : Parcelable
