/*
 * Keeps sign-up form values in one lazily created shared instance, so separate screens read and
 * write the same fields; the phone code starts as 971.
 */
package com.cysaria.manager

class CreateUserManager private constructor() {
    companion object {
        fun getInstance(): CreateUserManager = instance

        /**
         * Renames the property getter for Java so it does not clash with the getInstance() method.
         */
        @get:JvmName("instanceValue")
        val instance: CreateUserManager by lazy {
            CreateUserManager()
        }
    }

    var userName: String = ""
    var emailUser: String = ""
    var phoneCode: String = "971"
    var phoneNumber: String = ""

    var title: String? = "Mr"
    var firstName: String = ""
    var lastName: String = ""
    var nationality: String = ""
    var nationalityId: String = ""

    var password: String = ""

    var emailTransactionRef: String = ""
    var phoneTransactionRef: String = ""

    var acceptTermsConditions: Boolean? = false
}
