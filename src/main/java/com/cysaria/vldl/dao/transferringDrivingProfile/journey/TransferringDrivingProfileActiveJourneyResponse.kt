/*
 * Models the server responses that say whether a driving-profile transfer journey is in progress,
 * with one data class per transfer kind behind a sealed interface that exposes a reference number
 * and hasActiveJourney. Each class is read from JSON through a Moshi generated adapter and has a
 * hand-written Parcelable implementation so it can travel in Android bundles. In every class,
 * writeToParcel and its CREATOR's createFromParcel must handle the same fields in the same order.
 * Each nullable value that is not a plain string is preceded by a 0/1 int marker.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile.journey

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.vldl.dao.transferringDrivingProfile.LearningFileProgressResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Base interface for the active journey responses of the
 * transferring driving profile services
 */
sealed interface TransferringDrivingProfileActiveJourneyResponse : Parcelable {
    /**
     * May be null; the Dubai learning file class derives it from a nested object instead of
     * storing it.
     */
    val referenceNo: String?
    fun hasActiveJourney(): Boolean

    @JsonClass(generateAdapter = true)
    data class TransferringLearningFileToEmiratesActiveJourneyResponse(
        @Json(name = "referenceNo") override val referenceNo: String?,
        @Json(name = "serviceStatus") val activePhase: TransferringLearningFileToEmiratesActivePhaseEnum?,
        @Json(name = "relatedPhases") val learningFileProgressList: List<LearningFileProgressResponse>?,
        @Transient val journeyInfo: TransferringLearningFileToEmiratesJourneyInfoResponse? = null
    ) : Parcelable, TransferringDrivingProfileActiveJourneyResponse {

        /**
         * Only the phase decides this, so a response can carry a reference number or progress list
         * and still report no active journey.
         */
        override fun hasActiveJourney(): Boolean {
            return activePhase != null
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(referenceNo)

            // The enum is stored by its constant name and read back with valueOf. A name that no
            // longer matches a constant throws when the parcel is read.
            if (activePhase == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(activePhase.name)
            }

            // Layout is marker, size, then each element's fields inline with no per-element
            // marker, so elements cannot be null. For two elements the parcel holds 1, 2, element
            // one, element two.
            if (learningFileProgressList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(learningFileProgressList.size)
                learningFileProgressList.forEach { it.writeToParcel(parcel, flags) }
            }

            if (journeyInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Written inline and read back through the CREATOR of the same type, so both sides
                // must agree on its layout.
                journeyInfo.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<TransferringLearningFileToEmiratesActiveJourneyResponse> {
            override fun createFromParcel(parcel: Parcel) =
                TransferringLearningFileToEmiratesActiveJourneyResponse(
                    referenceNo = parcel.readString(),
                    activePhase = if (parcel.readInt() == 0) null
                    else TransferringLearningFileToEmiratesActivePhaseEnum.valueOf(parcel.readString()!!),
                    learningFileProgressList = if (parcel.readInt() == 0) null else {
                        // The size must be read before the elements because writeToParcel put it
                        // first.
                        val size = parcel.readInt()
                        // The sequence yields the same parcel size times, and each
                        // createFromParcel call advances its position. toList consumes the
                        // sequence immediately, so every element is read before the journeyInfo
                        // marker. A size of 0 gives an empty list, not null.
                        sequence {
                            repeat(size, { yield(parcel) })
                        }.map { parcelableCreator<LearningFileProgressResponse>().createFromParcel(it) }.toList()
                    },
                    journeyInfo = if (parcel.readInt() == 0) null
                    else TransferringLearningFileToEmiratesJourneyInfoResponse.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(p0: Int) = arrayOfNulls<TransferringLearningFileToEmiratesActiveJourneyResponse>(p0)
        }
    }



    /**
     * The JSON key transactionId fills rtaPaymentReference.
     */
    @JsonClass(generateAdapter = true)
    data class TransferringDriverLicenseToEmiratesActiveJourneyResponse(
        @Json(name = "referenceNo") override val referenceNo: String?,
        @Json(name = "transactionId") val rtaPaymentReference: String?,
        @Json(name = "activePhase") val activePhase: TransferringDriverLicenseToEmiratesActivePhaseEnum?,
    ) : Parcelable, TransferringDrivingProfileActiveJourneyResponse {

        override fun hasActiveJourney(): Boolean {
            return activePhase != null
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeString and readString handle null strings themselves, so the two strings need no
         * marker. Only the enum gets the 0/1 flag. The resulting layout is string, string, marker,
         * optional name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(referenceNo)
            parcel.writeString(rtaPaymentReference)
            if (activePhase == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(activePhase.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<TransferringDriverLicenseToEmiratesActiveJourneyResponse> {
            override fun createFromParcel(parcel: Parcel) =
                TransferringDriverLicenseToEmiratesActiveJourneyResponse(
                    referenceNo = parcel.readString(),
                    rtaPaymentReference = parcel.readString(),
                    activePhase = if (parcel.readInt() == 0) null
                    else TransferringDriverLicenseToEmiratesActivePhaseEnum.valueOf(parcel.readString()!!),
                )

            override fun newArray(p0: Int) = arrayOfNulls<TransferringDriverLicenseToEmiratesActiveJourneyResponse>(p0)
        }
    }

    /**
     * Has the same parcel layout as the Emirates driver license class but uses a different phase
     * enum. Changing the field order in one class does not change the other.
     */
    @JsonClass(generateAdapter = true)
    data class TransferringDriverLicenseToDubaiActiveJourneyResponse(
        @Json(name = "referenceNo") override val referenceNo: String?,
        @Json(name = "transactionId") val rtaPaymentReference: String?,
        @Json(name = "activePhase") val activePhase: TransferringDriverLicenseToDubaiActivePhaseEnum?,
    ) : Parcelable, TransferringDrivingProfileActiveJourneyResponse {

        override fun hasActiveJourney(): Boolean {
            return activePhase != null
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(referenceNo)
            parcel.writeString(rtaPaymentReference)
            if (activePhase == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(activePhase.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<TransferringDriverLicenseToDubaiActiveJourneyResponse> {
            override fun createFromParcel(parcel: Parcel) =
                TransferringDriverLicenseToDubaiActiveJourneyResponse(
                    referenceNo = parcel.readString(),
                    rtaPaymentReference = parcel.readString(),
                    activePhase = if (parcel.readInt() == 0) null
                    else TransferringDriverLicenseToDubaiActivePhaseEnum.valueOf(parcel.readString()!!),
                )

            override fun newArray(p0: Int) = arrayOfNulls<TransferringDriverLicenseToDubaiActiveJourneyResponse>(p0)
        }
    }

    /**
     * The phase is read from the JSON key transferStatue. The reference number comes from the
     * nested activeJourney object rather than from a top-level field.
     */
    @JsonClass(generateAdapter = true)
    data class TransferringLearningFileToDubaiActiveJourneyResponse(
        @Json(name = "activeJourney") private val activeJourney: ActiveJourneyResponse?,
        @Json(name = "transferStatue") val activePhase: TransferringLearningFileToDubaiActivePhaseEnum?,
    ) : Parcelable, TransferringDrivingProfileActiveJourneyResponse {

        /**
         * Computed on each access rather than stored, so it is not parceled on its own. It is null
         * when activeJourney is missing or its own referenceNo is null.
         */
        override val referenceNo: String?
            get() = activeJourney?.referenceNo

        override fun hasActiveJourney(): Boolean {
            return activePhase != null
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the activeJourney marker and, when the marker is 1, the nested fields inline.
         * Then it writes the phase marker and the phase name, matching the read order in CREATOR
         * below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (activeJourney == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                activeJourney.writeToParcel(parcel, flags)
            }

            if (activePhase == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(activePhase.name)
            }
        }

        /**
         * A wrapper holding only the reference number, read from the activeJourney JSON object.
         * Its parcel form is a single nullable string, with no marker of its own.
         */
        @JsonClass(generateAdapter = true)
        data class ActiveJourneyResponse(
            @Json(name = "referenceNo") val referenceNo: String?,
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(referenceNo)
            }

            companion object CREATOR : Parcelable.Creator<ActiveJourneyResponse> {
                override fun createFromParcel(parcel: Parcel) =
                    ActiveJourneyResponse(parcel.readString())

                override fun newArray(p0: Int) = arrayOfNulls<ActiveJourneyResponse>(p0)
            }
        }

        companion object CREATOR : Parcelable.Creator<TransferringLearningFileToDubaiActiveJourneyResponse> {
            /**
             * Reads the fields in the same order writeToParcel wrote them: activeJourney marker,
             * nested fields, phase marker, phase name. A missing marker or a swapped order shifts
             * every later read.
             */
            override fun createFromParcel(parcel: Parcel) =
                TransferringLearningFileToDubaiActiveJourneyResponse(
                    activeJourney = if (parcel.readInt() == 0) null
                    else ActiveJourneyResponse.createFromParcel(parcel),
                    activePhase = if (parcel.readInt() == 0) null
                    else TransferringLearningFileToDubaiActivePhaseEnum.valueOf(parcel.readString()!!),
                )

            override fun newArray(p0: Int) =
                arrayOfNulls<TransferringLearningFileToDubaiActiveJourneyResponse>(p0)
        }
    }
}
