/*
 * Wraps the view model's getDriverWallet call in a no-argument callback that captures the given
 * Context.
 */
package com.cysaria.docs.screens_docs

import android.content.Context
import com.cysaria.docs.MyDocsViewModel

fun driverWalletAction(viewModel: MyDocsViewModel,context: Context): () -> Unit {
    return {
        viewModel.getDriverWallet(context)
    }
}
