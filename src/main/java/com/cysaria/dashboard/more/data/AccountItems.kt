package com.cysaria.dashboard.more.data

import androidx.annotation.StringRes
import com.cysaria.dashboard.R

/**
 * Enum class representing different account-related items with associated image resource IDs and labels.
 *
 * @param imageResourceId Resource ID of the icon associated with the account item.
 * @param label String resource ID for the label of the account item.
 * @param visibility Boolean indicating the visibility of the account item. Default is true.
 */
enum class AccountItems(
    val imageResourceId: Int,
    @StringRes val label: Int,
    val visibility: Boolean = true
) {
    /**
     * Constant order is declaration order, so lists built from entries or values() show these rows
     * in this sequence.
     */
    TransactionsHistory(
        imageResourceId = R.drawable.transaction_history_icon,
        label = R.string.more_transaction_history_label,
        visibility = true
    ),

    ChangePassword(
        imageResourceId = R.drawable.change_password_icon,
        label = R.string.more_change_password_label
    ),

    LinkUnlinkTrafficFile(
        imageResourceId = R.drawable.link_unlink_icon,
        label = R.string.more_link_unlink_file_label
    ),

    /**
     * Like the others, this uses the default visibility of true, so it is shown unless a caller
     * filters on the flag.
     */
    DeleteAccount(
        imageResourceId = R.drawable.delete_account_icon,
        label = R.string.more_delete_account_label
    )
}
