/*
 * Stores the country-code search text in the builder and changes nothing else.
 */
package com.cysaria.createAccount

internal class CreateAccountViewModelHandleChangedEvent16 /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.searchCountryCode = value
        }
      }
