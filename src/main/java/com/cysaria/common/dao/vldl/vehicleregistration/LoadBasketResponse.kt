/*
 * Holds a basket load result of display flags, owner details, applications and status strings, and
 * carries it across Android Parcels by hand. writeToParcel emits every field in declaration order,
 * and CREATOR.createFromParcel reads them back in that exact order, so the two methods form one
 * wire format that must change together. Nullable booleans and nested objects are each prefixed by
 * a presence int, while strings rely on Parcel's own null handling. Nested OwnerInfo and
 * VRApplication objects write and read themselves inline within the same parcel.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

/**
 * Every property is nullable with a default, so a partly filled response can be built; a parcel
 * round trip restores null as null instead of falling back to these defaults, because
 * createFromParcel passes every value explicitly.
 */
data class LoadBasketResponse(

    val viewInspectionPhase: Boolean? = false,

    val viewAdditionalPlate: Boolean? = false,

    val viewDocumentVerificationPhase: Boolean? = false,

    val viewSelectCenterPhase: Boolean? = false,

    val viewCourierPhase: Boolean? = false,

    val viewViolationPhase: Boolean? = false,

    val hasIdentityVerification: Boolean? = false,

    val hasFines: Boolean? = false,

    val hasViolations: Boolean? = false,

    val basketRefNo: String? = null,

    val status: String? = null,

    val statusDate: String? = null,

    val activePhase: String? = null,

    val ownerInfo: OwnerInfo? = null,

    val applications: List<VRApplication?>? = null,

    val personaSeniorCitizen: Boolean? = false,

    val plateDeliveryType: String? = null,

    val backOfficeStatus: String? = ""

) : Parcelable{

    /**
     * Reports an empty bitmask, meaning no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes a fixed sequence of ints and strings; adding, removing or reordering a field here
     * needs the matching change in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Boolean takes one int for presence and, when present, a second for the value:
        // null writes 0, false writes 1 then 0, and true writes 1 then 1.
        if (viewInspectionPhase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (viewInspectionPhase) 1 else 0)
        }
        if (viewAdditionalPlate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (viewAdditionalPlate) 1 else 0)
        }
        if (viewDocumentVerificationPhase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (viewDocumentVerificationPhase) 1 else 0)
        }
        if (viewSelectCenterPhase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (viewSelectCenterPhase) 1 else 0)
        }
        if (viewCourierPhase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (viewCourierPhase) 1 else 0)
        }
        if (viewViolationPhase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (viewViolationPhase) 1 else 0)
        }
        if (hasIdentityVerification == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasIdentityVerification) 1 else 0)
        }
        if (hasFines == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasFines) 1 else 0)
        }
        if (hasViolations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasViolations) 1 else 0)
        }
        // writeString accepts null itself, so these four strings need no separate presence marker.
        out.writeString(basketRefNo)
        out.writeString(status)
        out.writeString(statusDate)
        out.writeString(activePhase)
        // The presence int lets the reader skip OwnerInfo.CREATOR when the owner is null;
        // otherwise OwnerInfo's own fields follow inline.
        if (ownerInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ownerInfo.writeToParcel(out, flags)
        }
        // A list is written as presence, then size, then each element with its own presence
        // marker; for example [a, null] writes 1, 2, 1, a's fields, 0, while a null list writes
        // just 0.
        if (applications == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(applications.size)
            applications.forEach { item ->
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
        // personaSeniorCitizen comes after the applications block rather than with the other
        // flags, and the reader keeps that same position.
        if (personaSeniorCitizen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (personaSeniorCitizen) 1 else 0)
        }
        // The last two strings close the record; backOfficeStatus defaults to an empty string
        // rather than null, and either value survives the round trip as given.
        out.writeString(plateDeliveryType)
        out.writeString(backOfficeStatus)
    }
    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds it as the class's
     * static creator field.
     */
    companion object CREATOR : Parcelable.Creator<LoadBasketResponse> {
        override fun createFromParcel(parcel: Parcel): LoadBasketResponse {
            // Each flag read mirrors the writer: a 0 presence int yields null without consuming a
            // second int, and any other value reads the next int, treating nonzero as true.
            val tmpViewInspectionPhase = parcel.readInt()
            val viewInspectionPhase: Boolean? = if (tmpViewInspectionPhase == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpViewAdditionalPlate = parcel.readInt()
            val viewAdditionalPlate: Boolean? = if (tmpViewAdditionalPlate == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpViewDocumentVerificationPhase = parcel.readInt()
            val viewDocumentVerificationPhase: Boolean? = if (tmpViewDocumentVerificationPhase == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpViewSelectCenterPhase = parcel.readInt()
            val viewSelectCenterPhase: Boolean? = if (tmpViewSelectCenterPhase == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpViewCourierPhase = parcel.readInt()
            val viewCourierPhase: Boolean? = if (tmpViewCourierPhase == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpViewViolationPhase = parcel.readInt()
            val viewViolationPhase: Boolean? = if (tmpViewViolationPhase == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpHasIdentityVerification = parcel.readInt()
            val hasIdentityVerification: Boolean? = if (tmpHasIdentityVerification == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpHasFines = parcel.readInt()
            val hasFines: Boolean? = if (tmpHasFines == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpHasViolations = parcel.readInt()
            val hasViolations: Boolean? = if (tmpHasViolations == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            // Strings are read at the same point the writer put them, between the nine flags and
            // the owner marker.
            val tmpBasketRefNo = parcel.readString()
            val tmpStatus = parcel.readString()
            val tmpStatusDate = parcel.readString()
            val tmpActivePhase = parcel.readString()
            val tmpOwnerInfo = parcel.readInt()
            val ownerInfo: OwnerInfo? = if (tmpOwnerInfo == 0)
            {
                null
            } else {
                // OwnerInfo is built through its CREATOR from the current parcel position,
                // consuming exactly what its writeToParcel wrote.
                OwnerInfo.CREATOR.createFromParcel(parcel)
            }
            val tmpApplications = parcel.readInt()
            val applications: List<VRApplication?>? = if (tmpApplications == 0)
            {
                null
            } else {
                // The size read here sets both the list's initial capacity and the number of
                // element reads; a size of 0 yields an empty list, which stays distinct from a
                // null list.
                val applicationsLength = parcel.readInt()
                val tmpApplications = ArrayList<VRApplication?>(applicationsLength)
                repeat(applicationsLength) {
                    val tmpApplicationsValue = parcel.readInt()
                    val applicationsValue: VRApplication? = if (tmpApplicationsValue == 0)
                    {
                        null
                    } else {
                        // parcelableCreator looks up VRApplication's Parcelable creator, which
                        // reads the element's fields from this same parcel.
                        parcelableCreator<VRApplication>().createFromParcel(parcel)
                    }
                    tmpApplications.add(applicationsValue)
                }
                tmpApplications
            }
            val tmpPersonaSeniorCitizen = parcel.readInt()
            val personaSeniorCitizen: Boolean? = if (tmpPersonaSeniorCitizen == 0)
            {
                null
            } else {
                parcel.readInt() != 0
            }
            val tmpPlateDeliveryType = parcel.readString()
            val tmpBackOfficeStatus = parcel.readString()

            // Arguments are passed by position, so their order must follow the constructor's
            // property order.
            return LoadBasketResponse(
                viewInspectionPhase,
                viewAdditionalPlate,
                viewDocumentVerificationPhase,
                viewSelectCenterPhase,
                viewCourierPhase,
                viewViolationPhase,
                hasIdentityVerification,
                hasFines,
                hasViolations,
                tmpBasketRefNo,
                tmpStatus,
                tmpStatusDate,
                tmpActivePhase,
                ownerInfo,
                applications,
                personaSeniorCitizen,
                tmpPlateDeliveryType,
                tmpBackOfficeStatus

            )
        }

        /**
         * Required by Parcelable.Creator: returns an array of the requested size filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<LoadBasketResponse?> {
            return arrayOfNulls(size)
        }

    }
}
