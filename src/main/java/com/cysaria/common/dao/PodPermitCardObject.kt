/*
 * Gson-mapped permit card data whose helpers sort the permit's plate list into primary and
 * secondary vehicles and find one that is currently switched in; each helper rereads
 * permitPlateDetails, so null parts give null or empty results.
 */
package com.cysaria.common.dao

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
data class PodPermitCardObject(
    @SerializedName("applicationdetails")
    var applicationdetails: Applicationdetails? = Applicationdetails(),
    @SerializedName("conditions")
    var conditions: Conditions? = Conditions(),
    @SerializedName("isadmin")
    var isadmin: String? = null,
    @SerializedName("permitPlateDetails")
    var permitPlateDetails: PermitPlateDetails? = PermitPlateDetails(),
): Serializable{
    /**
     * Returns the first plate whose isPrimaryPlate is exactly the string "1", else null.
     */
    fun getPrimaryVehicle(): PlateDetails?
    {
        permitPlateDetails?.plateDetails?.forEach { plateDetail ->
            if(plateDetail.isPrimaryPlate == "1")
            {
                return plateDetail
            }
        }
           return null
    }

    /**
     * Keeps every plate not flagged "1", including plates with a null flag.
     */
    fun getSecondaryVehicles(): ArrayList<PlateDetails>{
        val secondaryVehicles: ArrayList<PlateDetails> = arrayListOf()
        permitPlateDetails?.plateDetails?.forEach { plateDetail ->
            if(plateDetail.isPrimaryPlate != "1")
            {
                secondaryVehicles.add(plateDetail)
            }
        }
        return secondaryVehicles
    }

    /**
     * Finds the first plate with switchActivated equal to 1 whose switchToTime, parsed with this
     * pattern, is still later than now.
     */
    fun getActivatedVehicle(): PlateDetails?{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val date: Date = Calendar.getInstance().time

        permitPlateDetails?.plateDetails?.forEach { voilation ->
            if (voilation.switchActivated!=null && voilation.switchActivated == 1 && dateFormat.parse(voilation.switchToTime).compareTo(date) > 0){
                return voilation
            }
        }

        return null
    }

    /**
     * True only when allowSwitch equals 1 and at least one secondary plate exists.
     */
    fun showSwitchButton() = (applicationdetails?.allowSwitch?.let { it == 1 } ?: false) && getSecondaryVehicles().isNotEmpty()
}
