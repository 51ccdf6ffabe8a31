/*
 * Holds one learning-file record that a Moshi-generated adapter decodes from JSON, and carries it
 * between Android components as a Parcelable. Read-only getters turn nested objects into display
 * strings, choosing a fallback date or converting counts and a price to text. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Each nullable
 * nested object or Boolean is preceded by an Int presence flag, so changing the order on one side
 * only would misread every later value.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LearningFileInfo(
    @Json(name = "licenseCategoryName")                      val licenseCategoryName: String?,
    @Json(name = "licenseCategoryCode")                      val licenseCategoryCode: String?,
    @Json(name = "fileExpiryDate")                           private val fileExpiryDate: String? = null,
    @Json(name = "permitExpiryDate")                         private val permitExpiryDate: String? = null,
    @Json(name = "fileType")                                 private val fileType: String?,
    @Json(name = "drivingInstituteSummaryInfo")              val drivingInstituteSummaryInfo: DrivingInstituteSummaryInfo?,
    @Json(name = "drivingTestInfo")                          private val drivingTestInfo: DrivingTestInfo?,
    @Json(name = "drivingTrainingInfo")                      val drivingTrainingInfo: DrivingTrainingInfo?,
    @Json(name = "contractInfoDTO")                          val contractInfoDTO: ContractInfoDTO?,
    @Json(name = "journeyType")                              private val journeyType: String?,
    @Json(name = "addNewCategory")                           private val addNewCategory: Boolean?,
    @Json(name = "goldenChanceInfo")                         private val goldenChanceInfo: GoldenChanceInfo?,
    @Json(name = "occupations")                              private val occupations: String?,
    @Json(name = "visaType")                                 private val visaType: String?
) : Parcelable {
    // Prefers fileExpiryDate and falls back to permitExpiryDate. When the first is null and the
    // second is set, the result is the second, and it is null only when both are null.
    val expiryDate: String?
        get() = fileExpiryDate ?: permitExpiryDate
    val drivingInstituteName: String?
        get() {
            return drivingInstituteSummaryInfo?.localizedName
        }
    // A null anywhere in the chain yields null, and a lessonsRequired of 20 becomes "20".
    // theoryTrainingHours follows the same rule through theoryLecture.
    val practicalTrainingHours: String?
        get() {
            return drivingTrainingInfo?.drivingLessons?.lessonsRequired?.toString()
        }

    val theoryTrainingHours: String?
        get() {
            return drivingTrainingInfo?.theoryLecture?.lessonsRequired?.toString()
        }

    // Null when contractInfoDTO or its price is null; otherwise the text is whatever price's
    // toString produces.
    val trainingCost: String?
        get() {
            return contractInfoDTO?.price?.toString()
        }
    // Rebuilds the object in writeToParcel's sequence, where a flag of 0 means null and any other
    // flag means the nested object or Boolean follows. For addNewCategory, a flag of 1 followed by
    // 0 gives false.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<DrivingInstituteSummaryInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<DrivingTestInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DrivingTrainingInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ContractInfoDTO.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0)
            GoldenChanceInfo.CREATOR.createFromParcel(parcel)
        else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(licenseCategoryName)
        dest.writeString(licenseCategoryCode)
        dest.writeString(fileExpiryDate)
        dest.writeString(permitExpiryDate)
        dest.writeString(fileType)
        // A null nested object is written as a single 0, and a present one as 1 followed by its
        // own parcel data, matching the readInt checks in the Parcel constructor.
        if (drivingInstituteSummaryInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            drivingInstituteSummaryInfo.writeToParcel(dest,flags)
        }
        if (drivingTestInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            drivingTestInfo.writeToParcel(dest,flags)
        }
        if (drivingTrainingInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            drivingTrainingInfo.writeToParcel(dest,flags)
        }
        if (contractInfoDTO== null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            contractInfoDTO.writeToParcel(dest,flags)
        }
        dest.writeString(journeyType)
        // A present Boolean takes two Ints, the flag 1 and then 1 for true or 0 for false, while
        // null takes a single 0.
        if (addNewCategory== null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (addNewCategory) 1 else 0)
        }
        if (goldenChanceInfo== null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            goldenChanceInfo.writeToParcel(dest,flags)
        }
        // Strings carry no flag because Parcel's writeString and readString handle null
        // themselves, but their position must still match the constructor.
        dest.writeString(occupations)
        dest.writeString(visaType)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The companion named CREATOR is what Android's Parcelable machinery uses to rebuild
    // instances, and newArray returns an array of nulls for it to fill.
    companion object CREATOR : Parcelable.Creator<LearningFileInfo> {
        override fun createFromParcel(parcel: Parcel): LearningFileInfo {
            return LearningFileInfo(parcel)
        }

        override fun newArray(size: Int): Array<LearningFileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
