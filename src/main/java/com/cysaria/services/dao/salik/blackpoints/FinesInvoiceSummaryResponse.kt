/*
 * Holds a fines invoice response parsed from JSON by a Moshi-generated adapter. It exposes three
 * values taken from the nested private summary and payment objects, and converts itself into
 * FinesInvoiceSummaryModel in either grouped or flat form. It also writes and reads itself through
 * a hand-written Parcel format. writeToParcel and Creator.createFromParcel must handle fields in
 * the same order: each nullable nested object is preceded by a 0/1 presence flag, and each list by
 * a flag and then its size.
 */
package com.cysaria.services.dao.salik.blackpoints

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.PayerDetailsResponse
import com.cysaria.common.dao.vldl.PaymentItemDetailsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinesInvoiceSummaryResponse(
    @param:Json(name = "sptrn")
    val sptrn: String? = null,

    @param:Json(name = "invoiceSummary")
    private val invoiceSummary: InvoiceSummary? = null,

    @param:Json(name = "payerDetails")
    private val payerDetails: PayerDetailsResponse? = null,

    @param:Json(name = "paymentDetails")
    private val paymentDetails: PaymentDetails? = null,

    @param:Json(name = "paymentItemDetails")
    val paymentItemDetails: List<PaymentItemDetailsResponse>? = null,

    @param:Json(name = "groupedPaymentItemDetails")
    val groupedPaymentItemDetails: List<GroupedPaymentItemDetailsResponse>? = null,

    @param:Json(name = "knowledgeFees")
    val knowledgeFees: List<GroupedPaymentItemDetailsResponse>? = null

) : Parcelable {

    /**
     * Null when invoiceSummary is absent, like the two getters below it, so a response with no
     * nested summary still parses and maps.
     */
    val journeyRefNo: String?
        get() = invoiceSummary?.applicationReferenceNo

    val totalAmountDue: Double?
        get() = invoiceSummary?.totalAmountDue

    val rtaPaymentReference: String?
        get() = paymentDetails?.rtaPaymentReference

    /**
     * The flag picks the list the model is built from: the server's pre-grouped lists when it is
     * true, or the flat paymentItemDetails list wrapped into a single group when it is false.
     */
    internal fun toFinesInvoiceSummaryModel(
        useGroupedItemsResponseMapping: Boolean,
        customTitle: String? = null
    ): FinesInvoiceSummaryModel {
        return FinesInvoiceSummaryModel(
            sptrn = sptrn,
            journeyRefNo = journeyRefNo,
            totalAmountDue = totalAmountDue,
            rtaPaymentReference = rtaPaymentReference,

            groupedPaymentItemDetails = if (useGroupedItemsResponseMapping) {
                // Each group's description gets its item count as a prefix, so a group "X" with 3
                // items becomes "3 X", and a group whose item list is null becomes "0 X". Every
                // item in the group is flagged to use its added description.
                groupedPaymentItemDetails?.map { response ->
                    response.copy(
                        description = "${response.paymentItemDetails?.size ?: 0} ${response.description}",
                        paymentItemDetails = response.paymentItemDetails?.map {
                            it.copy(useAddedDescription = true)
                        }
                    )
                }
            } else {
                // The first item supplies the group's code, and its description unless customTitle
                // is given. The group holds the whole list, so a null or empty list gives null
                // rather than an empty group.
                paymentItemDetails?.firstOrNull()?.let { response ->
                    listOf(
                        GroupedPaymentItemDetailsResponse(
                            code = response.sourceSystemCode,
                            description = customTitle ?: response.description,
                            paymentItemDetails = paymentItemDetails
                        )
                    )
                }
            },
            knowledgeFees = if (useGroupedItemsResponseMapping) {
                // An empty list maps to null, not to an empty list. Groups with a null item list
                // are dropped, and the rest are joined into one flat list in their original order.
                knowledgeFees?.takeIf { it.isNotEmpty() }?.mapNotNull { response ->
                    response.paymentItemDetails
                }?.flatten()
            } else {
                // In flat mode, knowledge fees never reach the model.
                null
            }
        )
    }

    override fun describeContents(): Int  = 0

    /**
     * Any change to the order or the flag scheme here needs the same change in
     * Creator.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(sptrn)
            if (invoiceSummary == null) {
                writeInt(0)
            } else {
                writeInt(1)
                invoiceSummary.writeToParcel(this, flags)
            }
            // No presence flag is written here because writeParcelable records null itself. The
            // reader pairs it with readParcelable.
            writeParcelable(payerDetails, flags)
            if (paymentDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paymentDetails.writeToParcel(this, flags)
            }
            if (paymentItemDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the elements so the reader knows how many to read and can
                // size its ArrayList.
                writeInt(paymentItemDetails.size)
                paymentItemDetails.forEach {
                    writeParcelable(it, flags)
                }
            }
            if (groupedPaymentItemDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(groupedPaymentItemDetails.size)
                groupedPaymentItemDetails.forEach {
                    // The group's own writeToParcel is called directly, with no class-name header.
                    // The reader must therefore call the group CREATOR directly instead of
                    // readParcelable.
                    it.writeToParcel(this, flags)
                }
            }
            if (knowledgeFees == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(knowledgeFees.size)
                knowledgeFees.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A mismatch shifts every field
     * that follows.
     */
    class Creator : Parcelable.Creator<FinesInvoiceSummaryResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FinesInvoiceSummaryResponse = FinesInvoiceSummaryResponse(
            sptrn = parcel.readString(),
            invoiceSummary = if (parcel.readInt() == 0) null else InvoiceSummary.CREATOR.createFromParcel(parcel),
            payerDetails = parcel.readParcelable<PayerDetailsResponse>(FinesInvoiceSummaryResponse::class.java.classLoader),
            paymentDetails = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<PaymentDetails>().createFromParcel(parcel),
            paymentItemDetails = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Elements are read with this class's class loader. The cast passes the list,
                // whose elements are typed as nullable, as the list type the constructor expects.
                ArrayList<PaymentItemDetailsResponse?>(size).apply { repeat(size) { add(parcel.readParcelable(FinesInvoiceSummaryResponse::class.java.classLoader)) } } as List<PaymentItemDetailsResponse>
            },
            groupedPaymentItemDetails = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<GroupedPaymentItemDetailsResponse>(size).apply { repeat(size) { add(GroupedPaymentItemDetailsResponse.CREATOR.createFromParcel(parcel)) } }
            },
            knowledgeFees = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<GroupedPaymentItemDetailsResponse>(size).apply { repeat(size) { add(GroupedPaymentItemDetailsResponse.CREATOR.createFromParcel(parcel)) } }
            }
        )

        override fun newArray(size: Int): Array<FinesInvoiceSummaryResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, where the Android Parcelable machinery looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FinesInvoiceSummaryResponse> = Creator()
    }
}
