/*
 * Stores the password and re-evaluates the overall validity and each individual rule flag on every
 * edit. It then syncs CreateUserManager and checks whether the password matches the confirm field.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.utils.isPasswordContainArabic
import com.cysaria.manager.CreateUserManager
import com.cysaria.utils.isPasswordContainNumber
import com.cysaria.utils.isPasswordContainSpecialCharacter
import com.cysaria.utils.isPasswordContainUpperCaseLetter
import com.cysaria.utils.isPasswordDifferentToUserName
import com.cysaria.utils.isPasswordLengthValid
import com.cysaria.utils.isValidPassword

internal class PasswordChangedUpdate /* constructor */(private val value: String) : Function1<CreateAccountState.Builder, Unit> {
        public override operator fun invoke(builder: CreateAccountState.Builder) {
          builder.password = value
          // The border is reset to Color_171C8F on every edit, whatever the checks return.
          builder.borderPassword = Color_171C8F
          builder.isValidPassword = isValidPassword(value)
          // Passes 8 as the length limit for this rule.
          builder.isFirstPasswordConditionValid = isPasswordLengthValid(value, 8)
          builder.isSecondPasswordConditionValid = isPasswordContainUpperCaseLetter(value)
          builder.isThirdPasswordConditionValid = isPasswordContainNumber(value)
          builder.isFourthPasswordConditionValid = isPasswordContainSpecialCharacter(value)
          builder.isLastPasswordConditionValid = isPasswordDifferentToUserName(value)
          // true when the password has no Arabic characters
          builder.isArabicCharacters = !isPasswordContainArabic(value)
          // Only a password that passes isValidPassword reaches CreateUserManager, so an invalid
          // edit leaves the last valid one there.
          if (builder.isValidPassword) {
            CreateUserManager.getInstance().password = builder.password
          }

          // Recomputed here as well because the confirm field may already hold text; typing "abc"
          // into both fields, in either order, ends with isSamePassword true.
          builder.isSamePassword = value == builder.confirmPassword
        }
      }
