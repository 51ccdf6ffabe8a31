/*
 * Stores the first name and flags it invalid when it is empty or rejected by isValidName. It then
 * picks the border color from that flag and recomputes personal-details validity from all four of
 * its inputs.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.utils.isValidName
import com.cysaria.manager.CreateUserManager
import com.cysaria.utils.isValidPersonalDetails

internal class FirstNameChangedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.firstName = value
          builder.isInvalidFirstName = !isValidName(builder.firstName) || builder.firstName.length == 0
          builder.borderFirstName = if (builder.isInvalidFirstName) Color_E71425 else Color_171C8F
          builder.isValidPersonalDetails = isValidPersonalDetails(builder.firstName, builder.lastName, builder.nationality, builder.acceptTermsConditions)
          // The raw value goes to CreateUserManager even when it is flagged invalid.
          CreateUserManager.getInstance().firstName = value
        }
      }
