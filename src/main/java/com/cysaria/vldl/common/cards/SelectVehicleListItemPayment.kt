/*
 * Immutable parcelable record holding a vehicle's model, make, year, chassis, engine and colour as
 * strings.
 */
package com.cysaria.vldl.common.cards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data  class SelectVehicleListItemPayment(
    val model:String,
    val make:String,
    val year:String,
    val chassisNumber:String,
    val engineNumber:String,
    val color:String
): Parcelable
