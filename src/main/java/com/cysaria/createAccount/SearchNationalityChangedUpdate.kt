/*
 * Stores the nationality search text only; the chosen nationality is left unchanged.
 */
package com.cysaria.createAccount

internal class SearchNationalityChangedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.searchNationality = value
        }
      }
