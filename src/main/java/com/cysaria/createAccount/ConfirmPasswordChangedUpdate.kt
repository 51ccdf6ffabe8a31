/*
 * Stores the confirm-password text and recomputes both match flags against the password already
 * held in the builder.
 */
package com.cysaria.createAccount

import com.cysaria.utils.PasswordSame

internal class ConfirmPasswordChangedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.confirmPassword = value
          builder.isSamePassword = builder.password == value
          // isSamePassword is plain equality, while this flag comes from
          // PasswordSame.checkPassword on the same two strings.
          builder.isValidConfirmPassword = PasswordSame.checkPassword(builder.password, builder.confirmPassword)
        }
      }
