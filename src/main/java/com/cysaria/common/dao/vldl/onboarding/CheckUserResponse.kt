/*
 * Models the onboarding check-user response, which a Moshi-generated adapter fills from JSON and
 * which Android components pass between each other as a Parcelable. The secondary constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must always change
 * together. Each field except podSanadStatus is framed by an int presence flag: 1 followed by the
 * value, or 0 alone. Nested models are written and read by their own writeToParcel and CREATOR.
 */
package com.cysaria.common.dao.vldl.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a JSON key that is absent leaves its field null instead of
 * failing the parse.
 */
@JsonClass(generateAdapter = true)
data class CheckUserResponse(
        @Json(name = "podSanadStatus")  val podSanadStatus: String? = null,
        @Json(name = "trpProfileVM") val trpProfileVM: TrpProfileVM? = null,
        @Json(name = "onboardingPhase") val onboardingPhase: OnboardingPhases? = null,
        @Json(name = "trpHistoryId") val trpHistoryId: Long? = null,
        @Json(name = "noRecordFound") val noRecordFound: Boolean? = null,
        @Json(name = "hasMissMatchError") val hasMissMatchError: Boolean? = null,
        @Json(name = "hasProduct") val hasProduct: Boolean? = null,
        @Json(name = "hasDrivingLicence") val hasDrivingLicence: Boolean? = null,
        @Json(name = "profileStatus") val profileStatus: ProfileStatus? = null,
        @Json(name = "ejariResponseVM") val ejariResponseVM: EjariResponseVM? = null,
        @Json(name = "titleDeedResponse") val titleDeedResponse: TitleDeedResponse? = null,
        @Json(name = "rejectedDocument") val rejectedDocument: List<RejectedDocumentResponse>? = null,
        @Json(name = "ejariFinalResponseVM") val ejariFinalResponseVM: EjariResponseVM? = null,
        @Json(name = "titleDeedFinalResponseVM") val titleDeedFinalResponseVM: TitleDeedResponse? = null
) : Parcelable {
    /**
     * Reads a presence flag before every field but the first, because podSanadStatus relies on
     * Parcel's own null handling for strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else TrpProfileVM.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readString().let { OnboardingPhases.valueOf(it!!) },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readString().let { ProfileStatus.valueOf(it!!) },
        if (parcel.readInt() == 0) null else EjariResponseVM.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TitleDeedResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { RejectedDocumentResponse.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else EjariResponseVM.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TitleDeedResponse.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(podSanadStatus)
        trpProfileVM?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Enums travel by constant name. Reading calls valueOf, which throws if the name has no
        // matching constant, so renaming a constant breaks parcels written under the old name.
        onboardingPhase?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        trpHistoryId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        // Booleans take two ints: false writes 1, 0; true writes 1, 1; null writes a lone 0.
        noRecordFound?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        hasMissMatchError?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        hasProduct?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        hasDrivingLicence?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        profileStatus?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        ejariResponseVM?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        titleDeedResponse?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // Lists write the flag, then the size, then each element, so two documents give 1, 2, doc,
        // doc. An empty list gives 1, 0 and reads back as an empty list, not null.
        rejectedDocument?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { model ->
                model.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        ejariFinalResponseVM?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        titleDeedFinalResponseVM?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * Returns 0 because the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the object, and naming the
     * companion CREATOR supplies it; newArray returns an array whose slots all start null.
     */
    companion object CREATOR : Parcelable.Creator<CheckUserResponse> {
        override fun createFromParcel(parcel: Parcel): CheckUserResponse {
            return CheckUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
