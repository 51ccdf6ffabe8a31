/*
 * Carries the stepper's optional starting step and its required action step between Android
 * components, writing each enum constant to a Parcel as its name.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper

import android.os.Parcel
import android.os.Parcelable

data class GrievanceStepperScreenExtra(
    val initialStepEnum: GrievanceStepperStepEnum?,
    val action: GrievanceStepperStepEnum
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A 0/1 flag comes before the optional name, so the reader knows whether a string follows.
        if (initialStepEnum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(initialStepEnum.name)
        }
        dest.writeString(action.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrievanceStepperScreenExtra> {
        override fun createFromParcel(parcel: Parcel): GrievanceStepperScreenExtra {
            // Reads must follow the order writeToParcel used: flag, then the initial name if
            // present, then the action name. valueOf throws if a name matches no constant.
            return GrievanceStepperScreenExtra(
                if (parcel.readInt() == 0) null else GrievanceStepperStepEnum.valueOf(parcel.readString()!!),
                GrievanceStepperStepEnum.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<GrievanceStepperScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
