/*
 * Holds one transaction record as nineteen nullable strings that Moshi fills from JSON keys of the
 * same names, and lets the record move between Android components as a Parcelable. writeToParcel
 * flattens the fields in declaration order and CREATOR rebuilds a record by reading them back by
 * position, so the two lists must stay in step.
 */
package com.cysaria.transaction_history.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so the generated adapter decodes a JSON object missing any of
 * these keys and leaves that field null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class TransactionService (
    @Json(name = "sptrn")
    val sptrn: String? = null,
    @Json(name = "activityType")
    val activityType: String? = null,
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "channelCode")
    val channelCode: String? = null,
    @Json(name = "servCode")
    val servCode: String? = null,
    @Json(name = "spCode")
    val spCode: String? = null,
    @Json(name = "transactionStatus")
    val transactionStatus: String? = null,
    @Json(name = "degTransaction")
    val degTransaction: String? = null,
    @Json(name = "transactionTimeStamp")
    val transactionTimeStamp: String? = null,
    @Json(name = "modifiedDate")
    val modifiedDate: String? = null,
    @Json(name = "userId")
    val userId: String? = null,
    @Json(name = "applicationName")
    val applicationName: String? = null,
    @Json(name = "serviceId")
    val serviceId: String? = null,
    @Json(name = "serviceAccountId")
    val serviceAccountId: String? = null,
    @Json(name = "beneficiaryType")
    val beneficiaryType: String? = null,
    @Json(name = "comPTradeLicense")
    val comPTradeLicense: String? = null,
    @Json(name = "versionCode")
    val versionCode: String? = null,
    @Json(name = "dbJobChkCounter")
    val dbJobChkCounter: String? = null,
    @Json(name = "paymentRespToken")
    val paymentRespToken: String? = null,
): Parcelable {

    /**
     * Fields are written back to back with no names or tags, so the layout depends only on this
     * order. A null property is written as a null-string marker and reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sptrn)
        parcel.writeString(activityType)
        parcel.writeString(amount)
        parcel.writeString(channelCode)
        parcel.writeString(servCode)
        parcel.writeString(spCode)
        parcel.writeString(transactionStatus)
        parcel.writeString(degTransaction)
        parcel.writeString(transactionTimeStamp)
        parcel.writeString(modifiedDate)
        parcel.writeString(userId)
        parcel.writeString(applicationName)
        parcel.writeString(serviceId)
        parcel.writeString(serviceAccountId)
        parcel.writeString(beneficiaryType)
        parcel.writeString(comPTradeLicense)
        parcel.writeString(versionCode)
        parcel.writeString(dbJobChkCounter)
        parcel.writeString(paymentRespToken)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up to rebuild parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<TransactionService> {
        /**
         * Each read goes to the constructor by position. Swapping two reads, or adding a write
         * without a matching read, silently moves values into the wrong properties instead of
         * throwing.
         */
        override fun createFromParcel(parcel: Parcel): TransactionService {
            // Fields are read in the same order writeToParcel writes them
            return TransactionService(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<TransactionService?> {
            return arrayOfNulls(size)
        }
    }
}
