/*
 * Stores the phone OTP code and clears any earlier phone OTP error message on every edit.
 */
package com.cysaria.createAccount

internal class OtpPhoneChangedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.otpCode = value
          builder.errorPhoneOtpMessage = ""
        }
      }
