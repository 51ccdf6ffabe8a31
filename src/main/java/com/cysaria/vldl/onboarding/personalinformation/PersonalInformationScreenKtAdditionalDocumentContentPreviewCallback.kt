/*
 * Empty () -> Unit; the preview handler returns it for every Function0 getter.
 */
package com.cysaria.vldl.onboarding.personalinformation

object PersonalInformationScreenKtAdditionalDocumentContentPreviewCallback : () -> Unit {
  override fun invoke(): Unit {
  }
}
