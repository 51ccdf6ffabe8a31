/*
 * Turns a username-check network result into builder state. Loading is always cleared, and the
 * username flag, border and message change according to the outcome.
 */
package com.cysaria.createAccount

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.dao.ValidateUserResponse

internal class ValidateUsernameResultUpdate /* constructor */(
    private val networkResult: NetworkResult<ValidateUserResponse>,
) : Function1<CreateAccountState.Builder, Unit> {
  override operator fun invoke(builder: CreateAccountState.Builder) {
                builder.loadingCheckUser = false

                if (networkResult is NetworkResult.Success) {
                  // A Success with null data changes nothing beyond clearing loading.
                  networkResult.data?.let {
                    // Only an exact true takes this branch; null or false goes to the else branch.
                    if (it.exists == true) {
                      builder.borderName = Color_E71425
                      builder.isValidUsername = true
                      builder.errorUserNameMessage = "user exists"
                    } else {
                      builder.isValidUsername = false
                      builder.borderName = Color_53565A
                    }
                  }
                } else {
                  // Any non-Success result sets isValidUsername to false and leaves the border and
                  // message as they were.
                  builder.isValidUsername = false
                }
  }
}
