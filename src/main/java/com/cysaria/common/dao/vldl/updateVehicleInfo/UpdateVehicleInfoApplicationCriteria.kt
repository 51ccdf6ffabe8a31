/*
 * Parcels an update-vehicle-information application by hand. writeToParcel puts the five nested
 * parts through writePart, then the delivery option, then the six Boolean flags;
 * CREATOR.createFromParcel reads them back in exactly that order, handing each present part to
 * that part's own createFromParcel. Any change to the fields must be made in writeToParcel, the
 * reader and the constructor call together, or later values are read from the wrong place in the
 * parcel.
 */
package com.cysaria.common.dao.vldl.updateVehicleInfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * What an update-vehicle-information application changes (the update* and personalInfoChanged
 * flags), the vehicle, the inspection, insurance, mortgage and tinting-permit details, and how the
 * documents are delivered ("PDS" for delivery).
 */
data class UpdateVehicleInfoApplicationCriteria(
    @Json(name = "vehicleInfo") val vehicleInfo: VehicleInfoDetails? = null,
    @Json(name = "inspection") val inspection: Inspection? = null,
    @Json(name = "insuranceSummaryInfo") val insuranceSummaryInfo: InsuranceSummary? = null,
    @Json(name = "mortgageSummaryInfo") val mortgageSummaryInfo: MortgageSummaryInfo? = null,
    @Json(name = "vehicleTintingPermitInfo") val vehicleTintingPermitInfo: VehicleTintingPermitInfo? = null,
    @Json(name = "deliveryOption") val deliveryOption: String? = null,
    @Json(name = "personalInfoChanged") val personalInfoChanged: Boolean? = null,
    @Json(name = "updateInsurancePolicy") val updateInsurancePolicy: Boolean? = null,
    @Json(name = "updateMortgage") val updateMortgage: Boolean? = null,
    @Json(name = "updateOtherVehicleInformation") val updateOtherVehicleInformation: Boolean? = null,
    @Json(name = "updateVehicleColor") val updateVehicleColor: Boolean? = null,
    @Json(name = "updateVehicleTintingPermit") val updateVehicleTintingPermit: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable part is preceded by a presence flag (0 = null, 1 = present).
        writePart(dest, flags, vehicleInfo)
        writePart(dest, flags, inspection)
        writePart(dest, flags, insuranceSummaryInfo)
        writePart(dest, flags, mortgageSummaryInfo)
        writePart(dest, flags, vehicleTintingPermitInfo)
        dest.writeString(deliveryOption)
        // The six flags go in constructor order, which createFromParcel relies on when it passes
        // flags[0] to flags[5] by position.
        for (flag in listOf(personalInfoChanged, updateInsurancePolicy, updateMortgage,
            updateOtherVehicleInformation, updateVehicleColor, updateVehicleTintingPermit)) {
            // Each flag takes one int: -1 for null, 1 for true, 0 for false; e.g. updateMortgage =
            // null writes -1 and reads back as null.
            dest.writeInt(if (flag == null) -1 else if (flag) 1 else 0)
        }
    }

    /**
     * Writes the part's fields inline with no class name, which is why the reader names each
     * part's type explicitly.
     */
    private fun writePart(dest: Parcel, flags: Int, part: Parcelable?) {
        if (part == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            part.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UpdateVehicleInfoApplicationCriteria> {
        override fun createFromParcel(parcel: Parcel): UpdateVehicleInfoApplicationCriteria {
            // Each part is read only after its flag, in the same order writePart was called.
            val vehicleInfo = if (parcel.readInt() == 0) null else VehicleInfoDetails.createFromParcel(parcel)
            val inspection = if (parcel.readInt() == 0) null else Inspection.createFromParcel(parcel)
            val insurance = if (parcel.readInt() == 0) null else InsuranceSummary.createFromParcel(parcel)
            val mortgage = if (parcel.readInt() == 0) null else MortgageSummaryInfo.createFromParcel(parcel)
            val tinting = if (parcel.readInt() == 0) null else VehicleTintingPermitInfo.createFromParcel(parcel)
            val deliveryOption = parcel.readString()
            // Reads exactly six ints; any value other than -1 or 0 becomes true.
            val flags = List(6) {
                when (parcel.readInt()) {
                    -1 -> null
                    0 -> false
                    else -> true
                }
            }
            // flags[0] is personalInfoChanged and flags[5] is updateVehicleTintingPermit, matching
            // the write loop's order.
            return UpdateVehicleInfoApplicationCriteria(vehicleInfo, inspection, insurance, mortgage,
                tinting, deliveryOption, flags[0], flags[1], flags[2], flags[3], flags[4], flags[5])
        }

        override fun newArray(size: Int): Array<UpdateVehicleInfoApplicationCriteria?> = arrayOfNulls(size)
    }
}
