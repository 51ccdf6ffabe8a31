/*
 * Holds the user's fine list filter choices and passes them between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must stay in step. Fields are written and read
 * in one fixed order with no tags, so adding, removing or reordering a field means changing both
 * together. If they differ, later fields are read from the wrong bytes.
 */
package com.cysaria.services.fines.filter

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.services.dao.salik.fines.FineSortByEnum
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse
import kotlinx.parcelize.parcelableCreator

/**
 * All six fields default to null, so SelectedFineFilter() means no filter is set.
 */
data class SelectedFineFilter(
    val sortType: FineSortByEnum? = null,
    val plateNumber: String? = null,
    val fineSource: GetFineSourcesResponse? = null,
    val plateCategory: PlateCategoryResponse? = null,
    val plateCode: PlateCategoryResponse? = null,
    val searchByFineNumberText: String? = null
) : Parcelable {
    // Nullable sortType and fineSource are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else FineSortByEnum.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<GetFineSourcesResponse>().createFromParcel(parcel) else null,
        parcel.readParcelable(SelectedFineFilter::class.java.classLoader),
        parcel.readParcelable(SelectedFineFilter::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sortType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels as its name and is rebuilt with valueOf, so reading throws if the
            // name has no matching constant.
            parcel.writeString(sortType.name)
        }
        parcel.writeString(plateNumber)
        if (fineSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This is written inline with no class name, which is why the reader calls the
            // GetFineSourcesResponse creator directly instead of readParcelable.
            fineSource.writeToParcel(parcel, flags)
        }
        // writeParcelable copes with null and records the class name; the matching readParcelable
        // uses this class's loader.
        parcel.writeParcelable(plateCategory, flags)
        parcel.writeParcelable(plateCode, flags)
        parcel.writeString(searchByFineNumberText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks this object up by the name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SelectedFineFilter> {
        override fun createFromParcel(parcel: Parcel): SelectedFineFilter {
            return SelectedFineFilter(parcel)
        }

        override fun newArray(size: Int): Array<SelectedFineFilter?> {
            return arrayOfNulls(size)
        }
    }
}
