package com.cysaria.vldl.onboarding.personalinformation

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Answers every callback getter returning Function0 with a no-op; everything else yields null.
object PersonalInformationScreenKtPersonalInformationContentPreviewHandler : InvocationHandler {
  /**
   * Every method returning Function0 gets the same no-op instance; all other return types get
   * null.
   */
  override fun invoke(
    proxy: Any?,
    method: Method,
    args: Array<Any?>?,
  ): Any? = when (method.returnType) {
        kotlin.Function0::class.java -> PersonalInformationScreenKtPersonalInformationContentPreviewCallback
        else -> null
    }
}
