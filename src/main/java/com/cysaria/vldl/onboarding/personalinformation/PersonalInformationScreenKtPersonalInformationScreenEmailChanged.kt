/*
 * Bound function reference that passes one String argument on to onEmailChanged of the
 * PersonalInformationViewModel it was created with.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PersonalInformationScreenKtPersonalInformationScreenEmailChanged(
  p0: Any?,
) : FunctionReferenceImpl(1, p0, PersonalInformationViewModel::class.java,
    "onEmailChanged", "onEmailChanged(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {
  /**
   * The receiver is cast on every call, so a receiver of any other type throws ClassCastException
   * here.
   */
  override fun invoke(p1: String): Unit =
      (receiver as PersonalInformationViewModel).onEmailChanged(p1)
}
