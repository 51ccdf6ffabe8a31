/*
 * Stores the typed OTP code in the builder without any validation.
 */
package com.cysaria.createAccount

internal class OtpChangedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.otpCode = value
        }
      }
