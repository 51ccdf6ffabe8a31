/*
 * Holds the signed-in user's profile, session token and service flags as mutable fields on one
 * lazily created, process-wide instance. Callers reach it through instance or getInstance() and
 * read or write the fields directly. initUserManager puts the fields back to blank defaults.
 * firstName is Compose snapshot state, so UI that reads it recomposes on change.
 */
package com.cysaria.common.manager.usermanager

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * With a private constructor, the only instance is the one Holder creates.
 */
class UserManager private constructor() {

    var isSalikLinked = false
    var servicesEnabled: List<String> = emptyList()
    var isUae: Boolean = false
    var userName: String? = ""
    // snapshot state: the Home header that greets by it draws again when the stored profile sets it
    var firstName: String? by mutableStateOf<String?>("")
    var middleName: String? = ""
    var lastName: String? = ""
    var emailUser: String? = ""
    var phoneNumber: String? = ""
    var title: String? = ""
    var nationality: String? = ""
    /**
     * A fresh instance and a reset both start at EMAIL rather than null.
     */
    var preferredCommunicationMode: CommunicationModeType? = CommunicationModeType.EMAIL
    var image: String? = null
    var jwt: String = ""
    var language: String? = "en"
    var salikAccountNumber: String? = ""
    var salikAccountBalance: String? = ""
    var uaePassUserType: String? = ""
    var trafficNumber: String? = ""


    companion object {

        /**
         * Renaming the JVM getter keeps it from clashing with the explicit getInstance() below,
         * which would compile to the same signature.
         */
        @get:JvmName("instanceValue")
        val instance: UserManager by lazy { Holder.INSTANCE }

        fun getInstance(): UserManager = instance

        /**
         * Every field goes back to its declared default except language, which keeps its value,
         * and image, which becomes "" instead of null.
         */
        fun initUserManager() {
            instance.userName = ""
            instance.middleName = ""
            instance.firstName = ""
            instance.lastName = ""
            instance.emailUser = ""
            instance.phoneNumber = ""
            instance.title = ""
            instance.nationality = ""
            instance.preferredCommunicationMode = CommunicationModeType.EMAIL
            instance.image = ""
            instance.jwt = ""
            // The self-assignment leaves language unchanged, so the chosen app language survives a
            // reset.
            instance.language = instance.language
            instance.salikAccountNumber = ""
            instance.salikAccountBalance = ""
            instance.trafficNumber = ""
            instance.isSalikLinked = false
            instance.servicesEnabled = emptyList()
            instance.isUae = false
            instance.uaePassUserType = ""
        }
    }
    private object Holder { val INSTANCE = UserManager() }
}
