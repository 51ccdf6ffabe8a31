/*
 * Keeps pending licensing authentication details in one shared instance and combines them into a
 * LicensingAuth only while a type is set. getLicensingAuthAndReset hands that value out once and
 * then clears it.
 */
package com.cysaria.vldl.manager

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues

class IdentityVerificationManager private constructor() {
    companion object {
        fun getInstance(): IdentityVerificationManager = instance

        /**
         * Renames the JVM getter to instanceValue, since getInstance would clash with the function
         * above.
         */
        @get:JvmName("instanceValue")
        val instance: IdentityVerificationManager by lazy { IdentityVerificationManager() }
    }

    var licensingAuthType:String? = null
    var licensingAuthPayload: LicensingAuthPayload? = null
    var authPhoneNumber:String? = null

    fun reset() {
        licensingAuthType = null
        licensingAuthPayload = null
        authPhoneNumber = null
    }

    /**
     * Built anew on each read and null whenever licensingAuthType is null, even if a payload
     * exists.
     */
    val licensingAuth: LicensingAuth?
        get() {
            return licensingAuthType?.let {
                LicensingAuth(
                    licensingAuthType = it,
                    licensingAuthJsonPayload = licensingAuthPayload?.toJsonWithNonNullValues()
                )
            }
        }

    /**
     * Clears fields only when a value was built; with no type set it returns null and keeps
     * payload and phone.
     */
    fun getLicensingAuthAndReset(): LicensingAuth? =
        licensingAuth?.also { reset() }
}
