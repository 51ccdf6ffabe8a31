/*
 * Writes the selected value into both the nationality search text and the nationality itself, so
 * the two hold the same string.
 */
package com.cysaria.createAccount

internal class NationalitySelectedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.searchNationality = value
          builder.nationality = builder.searchNationality
        }
      }
