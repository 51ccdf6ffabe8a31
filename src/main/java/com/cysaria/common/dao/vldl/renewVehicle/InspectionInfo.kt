/*
 * Holds two optional lists, of ColorList and Defect entries, plus five optional Boolean flags, and
 * copies them through an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must
 * walk the fields in one fixed order: colorList, damagePlate, damaged, defects, lost,
 * lostDamagedPlate, lostPlate. The Parcel carries no field names, and each read simply takes the
 * next int, so adding, removing or reordering a field means editing both sides together.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.dao.vldl.vehicleregistration.ColorList

data class InspectionInfo(
    val colorList: List<ColorList>? = emptyList(),
    val damagePlate: Boolean? = false,
    val damaged: Boolean? = false,
    val defects: List<Defect>? = listOf(),
    val lost: Boolean? = false,
    val lostDamagedPlate: Boolean? = false,
    val lostPlate: Boolean? = false
) : Parcelable {

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (colorList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list is written as its size and then each element's own data, so an empty list
            // writes 1, 0 and reads back as an empty list rather than null; two colours write 1,
            // 2, then the two entries.
            parcel.writeInt(colorList.size)
            for (color in colorList) {
                color.writeToParcel(parcel, flags)
            }
        }
        if (damagePlate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the flag the Boolean itself is written as 1 or 0, so false writes 1, 0 and
            // null writes only 0.
            parcel.writeInt(if (damagePlate) 1 else 0)
        }
        if (damaged == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (damaged) 1 else 0)
        }
        if (defects == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defects.size)
            for (defect in defects) {
                // Each Defect writes its own fields, and the read side must consume exactly that
                // much before reading lost.
                defect.writeToParcel(parcel, flags)
            }
        }
        if (lost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (lost) 1 else 0)
        }
        if (lostDamagedPlate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (lostDamagedPlate) 1 else 0)
        }
        if (lostPlate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (lostPlate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcelled contents hold no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InspectionInfo> = object : Parcelable.Creator<InspectionInfo> {
            override fun createFromParcel(parcel: Parcel): InspectionInfo {
                // colorList is read before the constructor call because it comes first in the
                // stream; the named arguments below are evaluated in source order, which keeps
                // them aligned with the write order.
                val colorList=if(parcel.readInt()==0){
                    null
                }else{
                    val colorListSize=parcel.readInt()
                    // List(size) calls the factory once per index, in order, so each call consumes
                    // one ColorList from the parcel; a size of 0 consumes nothing.
                    List(colorListSize){ ColorList.CREATOR.createFromParcel(parcel)}

                }
                return InspectionInfo(
                    colorList,
                    damagePlate =if(parcel.readInt()==0){
                        null
                    }else{
                        // Any nonzero int reads as true, which matches the 1/0 written for Boolean
                        // values.
                        parcel.readInt()!=0
                    } ,
                    damaged =if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readInt()!=0
                    } ,
                    defects =if(parcel.readInt()==0){
                        null
                    }else{
                        val defectListSize=parcel.readInt()
                        // parcelableCreator obtains the CREATOR that Defect declares, while
                        // ColorList above is read through its CREATOR directly; both must read
                        // back exactly what their writeToParcel wrote.
                        List(defectListSize){ parcelableCreator<Defect>().createFromParcel(parcel) }
                    } ,
                    lost =if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readInt()!=0
                    } ,
                    lostDamagedPlate =if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readInt()!=0
                    } ,
                    lostPlate =if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readInt()!=0
                    } ,
                )
            }

            override fun newArray(size: Int): Array<InspectionInfo?> {
                // Returns an array of nulls of the requested size for the framework to fill.
                return arrayOfNulls(size)
            }
        }
    }
}
