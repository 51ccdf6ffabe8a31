/*
 * Keeps input for the forgot flow in one lazily created shared instance; its values stay until
 * they are overwritten, and the option starts as EMAIL.
 */
package com.cysaria.manager

class ForgotManager private constructor() {
    companion object {
        val instance: ForgotManager by lazy {
            ForgotManager()
        }
    }

    var emailUser: String = ""
    var phone: String = ""
    var phoneCode: String = "971"
    var emailTransactionRef: String = ""
    var phoneTransactionRef: String = ""

    var userName: String = ""
    var password: String = ""
    var forgotOption: ForgotOption = ForgotOption.EMAIL
}
