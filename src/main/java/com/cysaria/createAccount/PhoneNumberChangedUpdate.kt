/*
 * Stores the phone number and derives its error flag and border color through the view model. It
 * then recomputes contact-details validity and sends the number to CreateUserManager.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.manager.CreateUserManager

internal class PhoneNumberChangedUpdate /* constructor */(private val value: String, private val viewModel: CreateAccountViewModel) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.phoneNumber = value
          builder.showPhoneError = viewModel.isInvalidUserPhone(builder.phoneNumber, builder.mobileLengthList)
          builder.borderPhone = if (builder.showPhoneError) Color_E71425 else Color_171C8F
          builder.isValidContactDetails = viewModel.isValidContactDetails(builder.name, builder.email, builder.phoneNumber, builder.mobileLengthList)
          // The builder's country code and number are joined with no separator, so "20" and "1234"
          // become "201234".
          CreateUserManager.getInstance().phoneNumber = builder.countryCode + builder.phoneNumber
        }
      }
