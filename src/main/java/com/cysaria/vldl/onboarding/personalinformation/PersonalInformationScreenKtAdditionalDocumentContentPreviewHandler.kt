package com.cysaria.vldl.onboarding.personalinformation

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Answers every callback getter returning Function0 with a no-op; everything else yields null.
object PersonalInformationScreenKtAdditionalDocumentContentPreviewHandler : InvocationHandler {
  /**
   * Matches on exact return type only, so getters returning Function1 or nullable wrappers get
   * null too.
   */
  override fun invoke(
    proxy: Any?,
    method: Method,
    args: Array<Any?>?,
  ): Any? = when (method.returnType) {
        kotlin.Function0::class.java -> PersonalInformationScreenKtAdditionalDocumentContentPreviewCallback
        else -> null
    }
}
