/*
 * Carries a response that holds a reference number, an active phase, two nullable Booleans and two
 * optional lists of Violation. Moshi decodes it from JSON, and writeToParcel flattens it into a
 * Parcel. Strings are written directly, while Booleans and lists get a presence flag first.
 * createFromParcel reads everything back in exactly the same sequence, so a new field must be
 * added at the same position in both methods.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateJourneyResponseVehicleOwnership(
    @field:Json(name = "referenceNo") val referenceNo: String?,
    @field:Json(name = "activePhase") val activePhase: String?,
    @field:Json(name = "eligible") val eligible: Boolean?,
    @field:Json(name = "hasFFUBlackPoints") val hasFFUBlackPoints: Boolean?,
    @field:Json(name = "violations") val violations: List<Violation>? = null,
    @field:Json(name = "blockers") val blockers: List<Violation>? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNo)
        parcel.writeString(activePhase)
        // A nullable Boolean takes two ints, the flag and then 1 or 0. For example, false writes
        // 1,0, and null writes only 0.
        if (eligible != null){
            parcel.writeInt(1)
            parcel.writeInt(if (eligible)1 else 0)
        }else {
            parcel.writeInt(0)
        }
        if (hasFFUBlackPoints != null){
            parcel.writeInt(1)
            parcel.writeInt(if (hasFFUBlackPoints)1 else 0)
        }else {
            parcel.writeInt(0)
        }
        // A list is written as flag, size, then each item. An empty list writes 1,0 and reads back
        // as an empty list, not null.
        if (violations != null){
            parcel.writeInt(1)
            parcel.writeInt(violations.size)
            for (item in violations){
                item.writeToParcel(parcel, flags)
            }
        }else {
            parcel.writeInt(0)
        }

        if (blockers != null){
            parcel.writeInt(1)
            parcel.writeInt(blockers.size)
            for (item in blockers){
                item.writeToParcel(parcel, flags)
            }
        }else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreateJourneyResponseVehicleOwnership> {
        override fun createFromParcel(parcel: Parcel): CreateJourneyResponseVehicleOwnership {
            return CreateJourneyResponseVehicleOwnership(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    // Reads the count that was written before the items, then calls the Violation
                    // creator exactly that many times.
                    val tempViolations = mutableListOf<Violation>()
                    val Violation_size = parcel.readInt()
                    for (i in 0 until Violation_size) {
                        tempViolations.add(parcelableCreator<Violation>().createFromParcel(parcel))
                    }
                    tempViolations
                },
                if (parcel.readInt() == 0) null else {
                    val tempViolations = mutableListOf<Violation>()
                    val Violation_size = parcel.readInt()
                    for (i in 0 until Violation_size) {
                        tempViolations.add(parcelableCreator<Violation>().createFromParcel(parcel))
                    }
                    tempViolations
                }
            )
        }

        override fun newArray(size: Int): Array<CreateJourneyResponseVehicleOwnership?> {
            return arrayOfNulls(size)
        }
    }
}
