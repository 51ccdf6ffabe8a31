/*
 * Proxy invocation handler: methods that return Function0 get the shared no-op callback, and every
 * other method gets null, whatever its arguments.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

private object TestScreenCallbacksHandler : InvocationHandler{
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? =
        if (method.returnType == Function0::class.java){
            TestScreenEmptyCallback
        } else{
            null
        }

}
