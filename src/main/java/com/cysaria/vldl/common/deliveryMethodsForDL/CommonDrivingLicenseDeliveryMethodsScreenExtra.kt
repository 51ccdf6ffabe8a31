/*
 * Bundles the arguments for a delivery-method selection screen and writes them into a Parcel by
 * hand so they can travel between Android components. `writeToParcel` and
 * `CREATOR.createFromParcel` must handle the fields in exactly the same order, and any change to
 * one needs the same change in the other. The list is stored as a count followed by enum names.
 * The nullable step title is stored as a presence flag followed by its value.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.LicensingAuth

data class CommonDrivingLicenseDeliveryMethodsScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val courierJourneyType: String,
    val deliveryMethodsList: List<CommonDrivingLicenseDeliveryMethodsEnum>,
    val positiveButtonTextResId: Int = R.string.common_proceed,
    val hideToolbar: Boolean = true,
    val screenTitle: String = "",
    val stepTitle: Int? = R.string.step_delivery_method_title,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonDrivingLicenseDeliveryMethodsScreenExtra> =
            object : Parcelable.Creator<CommonDrivingLicenseDeliveryMethodsScreenExtra> {
                override fun createFromParcel(
                    parcel: Parcel,
                ): CommonDrivingLicenseDeliveryMethodsScreenExtra {
                    val guestLicensingAuth =
                        parcel.readParcelable<LicensingAuth>(CommonDrivingLicenseDeliveryMethodsScreenExtra::class.java.classLoader)
                    // The `!!` calls throw if a null string is read; `writeToParcel` only writes
                    // these non-null properties, so only a parcel written in another layout fails
                    // here.
                    val appReferenceNo = parcel.readString()!!
                    val courierJourneyType = parcel.readString()!!
                    // The count written first says how many names follow; a two-method list is
                    // stored as 2 and then two name strings.
                    val deliveryMethodsListSize = parcel.readInt()
                    val deliveryMethodsList = mutableListOf<CommonDrivingLicenseDeliveryMethodsEnum>()
                    for (i in 0 until deliveryMethodsListSize) {
                        // `valueOf` throws `IllegalArgumentException` when a stored name matches
                        // no enum constant, for example after a constant is renamed.
                        deliveryMethodsList.add(
                            CommonDrivingLicenseDeliveryMethodsEnum.valueOf(
                                parcel.readString()!!
                            )
                        )
                    }
                    val positiveButtonTextResId = parcel.readInt()
                    val hideToolbar = parcel.readInt() != 0
                    val screenTitle = parcel.readString()!!
                    // The flag tells a null title apart from a resource id; when it is 0, no int
                    // follows, so none is read.
                    val hasStepTitle = parcel.readInt() != 0
                    val stepTitleRes = if (hasStepTitle) parcel.readInt() else null
                    return CommonDrivingLicenseDeliveryMethodsScreenExtra(
                        guestLicensingAuth = guestLicensingAuth,
                        appReferenceNo = appReferenceNo,
                        courierJourneyType = courierJourneyType,
                        deliveryMethodsList = deliveryMethodsList,
                        positiveButtonTextResId = positiveButtonTextResId,
                        hideToolbar = hideToolbar,
                        screenTitle = screenTitle,
                        stepTitle = stepTitleRes,
                    )
                }

                override fun newArray(size: Int): Array<CommonDrivingLicenseDeliveryMethodsScreenExtra?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing `guestLicensingAuth` first matches the first read in `createFromParcel`; a null
        // value is allowed here and reads back as null.
        dest.writeParcelable(guestLicensingAuth, flags)
        dest.writeString(appReferenceNo)
        dest.writeString(courierJourneyType)
        dest.writeInt(deliveryMethodsList.size)
        // Storing names instead of ordinals keeps stored values valid if constants are reordered,
        // but not if they are renamed.
        deliveryMethodsList.forEach { deliveryMethod ->
            dest.writeString(deliveryMethod.name)
        }
        dest.writeInt(positiveButtonTextResId)
        dest.writeInt(if (hideToolbar) 1 else 0)
        dest.writeString(screenTitle)
        dest.writeInt(if (stepTitle != null) 1 else 0)
        if (stepTitle != null) {
            dest.writeInt(stepTitle)
        }
    }
}
