/*
 * Empty () -> Unit; the content preview handler returns it for Function0 getters.
 */
package com.cysaria.vldl.onboarding.personalinformation

object PersonalInformationScreenKtPersonalInformationContentPreviewCallback : () -> Unit {
  override fun invoke(): Unit {
  }
}
