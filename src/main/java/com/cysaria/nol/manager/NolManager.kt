/*
 * Holds a transaction token and amount in one shared, lazily created instance; both start as empty
 * strings.
 */
package com.cysaria.nol.manager

class NolManager private constructor() {

    private object Holder {
        val INSTANCE = NolManager()
    }

    companion object {
        val instance: NolManager by lazy { Holder.INSTANCE }
    }

    var transactionToken: String = ""
    var amount: String = ""

}
