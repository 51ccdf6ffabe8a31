/*
 * Handles reflective proxy calls: a method whose return type is a no-argument function gets
 * NoOpCallback, and every other method returns null.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object TestScreenCallbackHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        if (method.returnType == Function0::class.java) {
            return NoOpCallback
        }

        return null
    }
}
