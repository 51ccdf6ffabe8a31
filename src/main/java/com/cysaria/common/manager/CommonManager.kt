/*
 * A lazily created, process-wide single instance holds the mutable codeUaePass string.
 */
package com.cysaria.common.manager

class CommonManager private constructor() {
    var codeUaePass: String = ""

    companion object {
        val instance: CommonManager by lazy {
            Holder.INSTANCE
        }
    }

    private object Holder {
        val INSTANCE = CommonManager()
    }
}
