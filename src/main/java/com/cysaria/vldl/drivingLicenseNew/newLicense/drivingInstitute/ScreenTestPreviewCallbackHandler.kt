package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Answers every proxied method returning a Function0 with a no-op callback.
object ScreenTestPreviewCallbackHandler : InvocationHandler {
  override fun invoke(
    proxy: Any?,
    method: Method,
    args: Array<out Any?>?,
  ): Any? {
    // Other methods, including ones returning Unit or primitives, get null.
    if (method.returnType == Function0::class.java) return ScreenTestPreviewUnitCallback
    return null
  }
}
