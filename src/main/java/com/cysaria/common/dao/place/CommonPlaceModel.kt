/*
 * Carries a place's id, names, description, distance and coordinates through an Android Parcel and
 * rebuilds them in the same field order. The five strings are written plainly, and each nullable
 * Double is written after an int flag, so CREATOR must read the fields in exactly the order
 * writeToParcel writes them. calculateDistanceInKilometers gives the great-circle distance from a
 * given point to the stored coordinates.
 */
package com.cysaria.common.dao.place

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

data class CommonPlaceModel(
    val id: String ="",
    val nameTitle: String ="",
    val corporateArabicName: String ="",
    val corporateEnglishName: String ="",
    val description: String ="",
    val distanceInKilo: Double? = 0.0,
    val longitude: Double? = 0.0,
    val latitude: Double? = 0.0,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel; adding or reordering a field on only one side shifts
     * every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(nameTitle)
        dest.writeString(corporateArabicName)
        dest.writeString(corporateEnglishName)
        dest.writeString(description)

        // A flag of 1 comes before a present value and 0 stands alone, e.g. a null distance writes
        // just 0 and no double.
        dest.run {
            if(distanceInKilo != null) {
              writeInt(1)
              writeDouble(distanceInKilo)
            } else {
                writeInt(0)
            }
        }

        dest.run {
            if(longitude != null) {
                writeInt(1)
                writeDouble(longitude)
            } else {
                writeInt(0)
            }
        }

        dest.run {
            if(latitude != null) {
                writeInt(1)
                writeDouble(latitude)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommonPlaceModel> {
        override fun createFromParcel(parcel: Parcel): CommonPlaceModel {
            // readString()!! throws if a null string was read; the writer passes only non-null
            // properties, so these reads line up.
            val id: String = parcel.readString()!!
            val nameTitle : String = parcel.readString()!!
            val corporateArabicName : String = parcel.readString()!!
            val corporateEnglishName : String = parcel.readString()!!
            val description : String = parcel.readString()!!
            // Any nonzero flag means a double follows; 0 yields null without reading further data.
            val distanceInKilo : Double? = parcel.run {
                if(readInt() != 0) {
                    readDouble()
                } else {
                    null
                }
            }

            val longitude : Double? = parcel.run {
                if(readInt() != 0) {
                    readDouble()
                } else {
                    null
                }
            }

            val latitude : Double? = parcel.run {
                if(readInt() != 0) {
                    readDouble()
                } else {
                    null
                }
            }

            return CommonPlaceModel(
                id,
                nameTitle,
                corporateArabicName,
                corporateEnglishName,
                description,
                distanceInKilo,
                longitude,
                latitude
            )
        }

        override fun newArray(size: Int): Array<CommonPlaceModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null stored coordinates count as 0.0, so a place with no location is measured from latitude
     * 0, longitude 0.
     */
    fun calculateDistanceInKilometers(
        currentLatitude: Double, currentLongitude: Double
    ): Double {
        val latitude2 = Math.toRadians(latitude ?: 0.0)
        val longitude2 = Math.toRadians(longitude ?: 0.0)
        val latitude1 = Math.toRadians(currentLatitude)
        val longitude1 = Math.toRadians(currentLongitude)

        val dz = longitude2 - longitude1
        // Spherical law of cosines gives the central angle as acos(cos φ1 cos φ2 cos Δλ + sin φ1
        // sin φ2); e.g. two equator points 90° apart give acos(0) = π/2, about 10008 km.
        val x = cos(latitude2) * cos(latitude1) * cos(dz)
        val y = sin(latitude2) * sin(latitude1)
        // For nearly identical points, rounding can push x + y just above 1, so it is kept within
        // [-1, 1] before acos.
        val distance = acos((x + y).coerceIn(-1.0, 1.0))

        // Radius of earth in kilometers.
        val earthRadiusKm = 6371.0
        return distance * earthRadiusKm
    }
}
