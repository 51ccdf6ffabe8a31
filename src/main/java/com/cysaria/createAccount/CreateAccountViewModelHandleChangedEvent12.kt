/*
 * Records the chosen country code in the builder exactly as given, and in the shared
 * CreateUserManager after trimming whitespace, so " 20 " is stored there as "20".
 */
package com.cysaria.createAccount

import com.cysaria.manager.CreateUserManager

internal class CreateAccountViewModelHandleChangedEvent12 /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.countryCode = value
          CreateUserManager.getInstance().phoneCode = value.trim().toString()
        }
      }
