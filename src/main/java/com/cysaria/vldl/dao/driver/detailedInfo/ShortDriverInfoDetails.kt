package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcel
import android.os.Parcelable

/**
 * Hand-written Parcelable; the write and read order of the three strings must match exactly.
 */
data class ShortDriverInfoDetails(
    val name: String?,
    val email: String?,
    val mobileNumber: String?
) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's
     * marshaled representation. For example, if the object will include file descriptors in the
     * output of [.writeToParcel], the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable
     * object instance.
     */
    override fun describeContents(): Int {
        // No file descriptors or other special objects are written, so no flags are set.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [ ][Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Order here is name, email, mobileNumber; createFromParcel reads them back in the same
        // order.
        writeString(name)
        writeString(email)
        writeString(mobileNumber)
    }

    /**
     * Reads fields in write order; nulls survive because writeString and readString both allow
     * null.
     */
    class Creator : Parcelable.Creator<ShortDriverInfoDetails> {

        override fun createFromParcel(parcel: Parcel): ShortDriverInfoDetails = with(parcel) {
            ShortDriverInfoDetails(
                name = readString(),
                email = readString(),
                mobileNumber = readString()
            )
        }

        /**
         * Array slots start null, matching the nullable element type.
         */
        override fun newArray(size: Int): Array<ShortDriverInfoDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortDriverInfoDetails> = Creator()
    }
}
