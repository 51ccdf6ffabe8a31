/*
 * Carries the tab, any chosen filter and the sub-service list to the transaction filter screen as
 * a hand-written Parcelable. writeToParcel and createFromParcel must keep the same order: the tab
 * item, then a 0/1 null flag and the filter body, then a 0/1 null flag, a count and each item.
 */
package com.cysaria.transaction_history.otherTabs.filter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.cysaria.transaction_history.TransactionHistoryTabItem
import com.cysaria.transaction_history.dao.SelectedTransactionsFilterModel
import com.cysaria.transaction_history.dao.TransactionSubServiceResponse

data class TransactionFilterScreenExtra(
    val tabItem: TransactionHistoryTabItem,
    val selectedTransactionsFilterModel: SelectedTransactionsFilterModel? = null,
    val mainTransactionSubServiceItemList: List<TransactionSubServiceResponse>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(tabItem, flags)
        // A 0/1 flag comes before each nullable value, so the reader can check for null before it
        // reads the body.
        if (selectedTransactionsFilterModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedTransactionsFilterModel.writeToParcel(dest, flags)
        }
        if (mainTransactionSubServiceItemList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mainTransactionSubServiceItemList.size)
            mainTransactionSubServiceItemList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<TransactionFilterScreenExtra> {
        override fun createFromParcel(parcel: Parcel): TransactionFilterScreenExtra {
            return TransactionFilterScreenExtra(
                parcel.readParcelable(TransactionFilterScreenExtra::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else SelectedTransactionsFilterModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { parcelableCreator<TransactionSubServiceResponse>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<TransactionFilterScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
