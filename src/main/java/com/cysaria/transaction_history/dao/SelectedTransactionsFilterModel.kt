/*
 * Holds the transaction-history filter selection and passes it through a Parcel by hand.
 * writeToParcel writes each nullable field as an int presence flag, 0 for null and 1 otherwise,
 * followed by its value. The Parcel constructor reads the fields back in the same order, so the
 * two must change together or later fields are read from the wrong offsets. Enum lists travel as
 * constant names, and sub-service entries use their own Parcelable writing and reading.
 */
package com.cysaria.transaction_history.dao

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SelectedTransactionsFilterModel(
    val isLast2WeeksSelected: Boolean? = null,
    val startingDate: Long? = null,
    val endingDate: Long? = null,
    val byStatus: List<TransactionStatusFilterEnum>? = null,
    val byPaymentTypes: List<PaymentTypeFilterEnum>? = null,
    val bySubServiceTransactionName: List<TransactionSubServiceResponse>? = null
) :
    Parcelable {
    /**
     * A list whose flag is 1 is followed by its size, so an empty list comes back empty rather
     * than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let {
            if (it == 0) null else (0 until parcel.readInt()).map {
                // valueOf throws if a written name no longer matches a constant, for example after
                // one is renamed.
                TransactionStatusFilterEnum.valueOf(
                    parcel.readString()!!
                )
            }.toMutableList()
        },
        parcel.readInt().let {
            if (it == 0) null else (0 until parcel.readInt()).map {
                PaymentTypeFilterEnum.valueOf(
                    parcel.readString()!!
                )
            }.toMutableList()
        },
        parcel.readInt().let {
            if (it == 0) null else (0 until parcel.readInt()).map {
                // Reads each entry with the parcelize creator, pairing with the per-entry
                // writeToParcel call on the writing side.
                parcelableCreator<TransactionSubServiceResponse>().createFromParcel(
                    parcel
                )
            }.toMutableList()
        }

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        isLast2WeeksSelected.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The Boolean is stored as a second int, so a set false writes 1 and then 0.
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        startingDate.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        endingDate.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        byStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the names so the reader knows how many strings to read.
                parcel.writeInt(it.size)
                it.forEach { tsfe -> parcel.writeString(tsfe.name) }
            }
        }
        byPaymentTypes.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { tsfe -> parcel.writeString(tsfe.name) }
            }
        }
        bySubServiceTransactionName.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { tfs ->
                    tfs.writeToParcel(parcel, flags)
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR, so the companion must keep this
     * name.
     */
    companion object CREATOR : Parcelable.Creator<SelectedTransactionsFilterModel> {
        override fun createFromParcel(parcel: Parcel): SelectedTransactionsFilterModel {
            return SelectedTransactionsFilterModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectedTransactionsFilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
