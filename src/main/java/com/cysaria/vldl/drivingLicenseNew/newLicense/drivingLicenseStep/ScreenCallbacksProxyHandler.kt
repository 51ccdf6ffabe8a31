package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

// Answers every no-argument callback getter with a no-op; everything else gets null.
internal object ScreenCallbacksProxyHandler: InvocationHandler {
    /**
     * Only getters returning a no-argument function get the no-op; the Boolean callback and all
     * other members get null.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? = if (method.returnType == Function0::class.java) TestScreenEmptyCallback else null
}
