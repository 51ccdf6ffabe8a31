/*
 * Holds one plate record in which every field is nullable, and implements Parcelable by hand so
 * the record can be passed through a Parcel. writeToParcel writes the fields in constructor order,
 * and CREATOR.createFromParcel reads them back in that same order, so both methods must change
 * together. Strings are written directly, while each nullable Int or Float is preceded by an int
 * presence marker.
 */
package com.cysaria.common.dao.platesFeature

import android.os.Parcel
import android.os.Parcelable

data class UserPlate(
    val plateCategoryAr: String? = null,
    val purchaseDate: String? = null,
    val plateSize: String? = null,
    val plateCategory: String? = null,
    val plateNo: String? = null,
    val numberPlateStatus: String? = null,
    val plateLogo: String? = null,
    val plateTypeEnglishName: String? = null,
    val plateCharacter: String? = null,
    val id: Int? = null,
    val plateTypeArabicName: String? = null,
    val paidAmount: Float? = null,
    val plateTrfId: Int? = null,
    val metalPlateStatus: String? = null,
    val plateCategoryCode: String? = null,
    val plateTypeCode: String? = null,
    val expiryReservedDate: String? = null,
    val pprTrfId: Int? = null
) : Parcelable {
    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(plateCategoryAr)
            writeString(purchaseDate)
            writeString(plateSize)
            writeString(plateCategory)
            writeString(plateNo)
            writeString(numberPlateStatus)
            writeString(plateLogo)
            writeString(plateTypeEnglishName)
            writeString(plateCharacter)
            // A 0 marker stands for null with nothing following, and a 1 marker is followed by the
            // value. For example, id = 5 writes 1 and then 5, while id = null writes only 0; the
            // reader checks the marker to decide whether to read another int.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(plateTypeArabicName)
            // Same marker scheme as id, but the value is written as a float, so the reader must
            // use readFloat at this position.
            if (paidAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(paidAmount)
            }
            if (plateTrfId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(plateTrfId)
            }
            writeString(metalPlateStatus)
            writeString(plateCategoryCode)
            writeString(plateTypeCode)
            writeString(expiryReservedDate)
            if (pprTrfId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pprTrfId)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserPlate> {
        override fun createFromParcel(parcel: Parcel): UserPlate {
            // The arguments are positional and each read consumes the next value in sequence, so
            // this order must match writeToParcel exactly; one missing or misplaced read shifts
            // every later field.
            return UserPlate(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<UserPlate?> {
            return arrayOfNulls(size)
        }
    }
}
