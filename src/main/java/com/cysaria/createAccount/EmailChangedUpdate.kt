/*
 * Stores the email in the builder and in CreateUserManager, then re-derives its error flag, its
 * border color and the overall contact-details validity.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.utils.isValidEmail
import com.cysaria.manager.CreateUserManager

internal class EmailChangedUpdate /* constructor */(private val value: String, private val viewModel: CreateAccountViewModel) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.email = value
          CreateUserManager.getInstance().emailUser = value
          // Empty text counts as an error before isValidEmail is consulted.
          builder.showEmailError = builder.email.length == 0 || !isValidEmail(builder.email)
          builder.borderEmail = if (builder.showEmailError) Color_E71425 else Color_171C8F
          // Recomputed from name, email, phone number and mobileLengthList, so the result reflects
          // the email just stored.
          builder.isValidContactDetails = viewModel.isValidContactDetails(builder.name, builder.email, builder.phoneNumber, builder.mobileLengthList)
        }
      }
