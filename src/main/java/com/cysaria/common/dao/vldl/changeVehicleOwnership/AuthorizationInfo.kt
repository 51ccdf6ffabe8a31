/*
 * Holds an authorization code and its grant due date, which a Moshi-generated adapter reads from
 * JSON and which is parceled as two nullable strings. writeToParcel and createFromParcel must keep
 * the same order, authorizationCode then grantDueDate. writeString and readString carry nulls
 * themselves, so no presence markers are written.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizationInfo(
    @Json(name = "authorizationCode") val authorizationCode: String?,
    @Json(name = "grantDueDate") val grantDueDate: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationInfo> =
            object : Parcelable.Creator<AuthorizationInfo> {
                override fun createFromParcel(parcel: Parcel): AuthorizationInfo =
                    AuthorizationInfo(
                        parcel.readString(),
                        parcel.readString(),
                    )

                override fun newArray(size: Int): Array<AuthorizationInfo?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authorizationCode)
        parcel.writeString(grantDueDate)
    }
}
