/*
 * Holds the JSON-mapped fields of an application response and lets it travel between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel mirror each other: fields
 * go out and come back in one fixed order. Each nullable non-string field is preceded by an int
 * flag, 0 for null and 1 for present, so the reader knows whether a value follows. Nested objects
 * are written by their own writeToParcel and rebuilt by their own creators, so their layouts must
 * line up with this one too.
 */
package com.cysaria.common.dao.vldl.updateVehicleInfo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.dao.vldl.CustomerInfo
import com.cysaria.common.dao.vldl.FinesInfo
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.Violation
import com.squareup.moshi.Json
import java.io.Serializable

data class UpdateVehicleInfoResponse( @Json(name = "applicationRefNo") val applicationRefNo: String? = null,
                                      @Json(name = "activePhase") val activePhase: String? = null,
                                      @Json(name = "status") val status: String? = null,
                                      @Json(name = "eligible") val eligible: Boolean? = null,
                                      @Json(name = "customerInfo") val customerInfo: CustomerInfo? = null,
                                      @Json(name = "applicationCriteria") val applicationCriteria: UpdateVehicleInfoApplicationCriteria? = null,
                                      @Json(name = "finesInfo") val finesInfo: FinesInfo? = null,
                                      @Json(name = "violations") val violations: List<Violation>? = null)
    :Parcelable{

    /**
     * Returns 0 because no file descriptors are flagged in the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(applicationRefNo)
        dest.writeString(activePhase)
        dest.writeString(status)
        // A nullable Boolean takes two ints, a presence flag and then 1 or 0 for the value; true
        // writes 1,1, false writes 1,0 and null writes only 0.
        if(eligible == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (eligible) 1 else 0)
        }
        // Goes through the serializable path instead of a Parcelable write, so createFromParcel
        // reads it with readSerializable at this same position.
        dest.writeSerializable(customerInfo as Serializable?)
        if(applicationCriteria == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            applicationCriteria.writeToParcel(dest, flags)
        }
        if(finesInfo == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            finesInfo.writeToParcel(dest, flags)
        }
        if(violations == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The size follows the presence flag so the reader knows how many records to parse;
            // two violations write 1, 2 and then two records, while an empty list writes 1, 0 and
            // comes back as an empty list, not null.
            dest.writeInt(violations.size)
            for (violation in violations) {
                violation.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<UpdateVehicleInfoResponse> {
        override fun createFromParcel(parcel: android.os.Parcel): UpdateVehicleInfoResponse {
            // Kotlin evaluates arguments left to right, so each read here consumes the parcel in
            // the order writeToParcel produced it; reordering arguments would misalign every later
            // field.
            return UpdateVehicleInfoResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as CustomerInfo?,
                if(parcel.readInt() != 0) UpdateVehicleInfoApplicationCriteria.CREATOR.createFromParcel(parcel) else null,
                if(parcel.readInt() != 0) parcelableCreator<FinesInfo>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0){
                    val violations : ArrayList<Violation> = arrayListOf()
                    // The range end is read once, before the loop starts, which consumes the count
                    // written after the flag.
                    for (i in 0 until parcel.readInt()) {violations.add( parcelableCreator<Violation>().createFromParcel(parcel))}
                    violations
                }else{
                    null
                }
            )
        }

        /**
         * Gives Android a typed array for unparcelling arrays of this class; every slot starts
         * null.
         */
        override fun newArray(size: Int): Array<UpdateVehicleInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
