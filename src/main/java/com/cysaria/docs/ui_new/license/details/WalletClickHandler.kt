/*
 * Wraps a callback as a function object, and invoking it simply calls onWalletClicked.
 */
package com.cysaria.docs.ui_new.license.details

class WalletClickHandler(
    private val onWalletClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onWalletClicked()
    }
}
