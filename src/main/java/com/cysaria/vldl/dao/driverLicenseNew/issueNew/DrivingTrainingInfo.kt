/*
 * Carries two optional lecture records, decoded from JSON by a Moshi-generated adapter, as a
 * Parcelable. writeToParcel and Creator.createFromParcel mirror each other: each field is an int
 * flag followed, only when the flag is 1, by the nested record's own data, read back in the same
 * order.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrivingTrainingInfo(
    @Json(name = "theoryLecture") val theoryLecture: LectureDetails?,
    @Json(name = "drivingLessons") val drivingLessons: LectureDetails?
):Parcelable{
    class Creator : Parcelable.Creator<DrivingTrainingInfo> {
        override fun createFromParcel(parcel: Parcel): DrivingTrainingInfo {
            return DrivingTrainingInfo(
                parcel.readInt().let { if(it == 0) null else LectureDetails.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if(it == 0) null else LectureDetails.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<DrivingTrainingInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrivingTrainingInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if(theoryLecture == null){
                writeInt(0)
            }
            else{
                writeInt(1)
                theoryLecture.writeToParcel(this, flags)
            }
            if(drivingLessons == null){
                writeInt(0)
            }
            else{
                writeInt(1)
                drivingLessons.writeToParcel(this, flags)
            }
        }
    }
}
