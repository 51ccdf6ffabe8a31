/*
 * Stores the nationality and recomputes personal-details validity, which depends on both names,
 * the nationality and whether the terms were accepted.
 */
package com.cysaria.createAccount

import com.cysaria.utils.isValidPersonalDetails

internal class NationalityChangedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.nationality = value
          builder.isValidPersonalDetails = isValidPersonalDetails(builder.firstName, builder.lastName, builder.nationality, builder.acceptTermsConditions)
        }
      }
