/*
 * Applies a click, identified by the event name in key, to the create-account state builder.
 * Depending on the event it flips a visibility flag, bumps a counter or calls back into the view
 * model. Keys are checked against CreateAccountEvent names in order, and the first match wins. A
 * key that matches none leaves the builder unchanged.
 */
package com.cysaria.createAccount

import com.cysaria.common.events.CreateAccountEvent

internal class ClickActionUpdate /* constructor */(private val key: String, private val viewModel: CreateAccountViewModel) : Function1<CreateAccountState.Builder, Unit> {
      public override operator fun invoke(builder: CreateAccountState.Builder) {
        when{
          key == CreateAccountEvent.ShowConfirmPasswordClicked.name || key == CreateAccountEvent.ClickShowConfirmPassword.name -> builder.showConfirmPassword = !builder.showConfirmPassword

          key == CreateAccountEvent.ShowPasswordClicked.name -> builder.showPassword = !builder.showPassword

          key == CreateAccountEvent.CLickNextPassword.name -> viewModel.navigateToNextScreen("emailOtp")

          key == CreateAccountEvent.ResendOTPEmailClicked.name -> builder.resendEmailClicked++

          key == CreateAccountEvent.Cancel.name -> {
            viewModel.loginClicked()
            viewModel.toggleRetrySheetState()
          }

          key == CreateAccountEvent.Retry.name -> {
            viewModel.registerAccount()
            viewModel.toggleRetrySheetState()
          }
        }

      }
    }
