/*
 * Reacts to the sign-up network result stream: any success variant sends the view model to the
 * congratulation screen, while any failure leaves an error message for the screen to show.
 */
package com.cysaria.createAccount

import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterAccountCollector(private val viewModel: CreateAccountViewModel) :
    FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        when (value) {

            is NetworkResult.Success -> {
                viewModel.gotoCongratulationScreen()
            }

            is NetworkResult.EmptySuccess,
            is NetworkResult.NoContent -> {
                viewModel.gotoCongratulationScreen()
            }

            else -> {
                // Every non-success result lands here, and the branch depends only on the HTTP
                // code it carries.
                when (value.code) {
                    // HTTP 409 Conflict: show the server message directly
                    409 -> {
                        viewModel._uiState.value =
                            viewModel.uiState.value.build {
                                errorSignUpMessage = value.message ?: ""
                                // The 409 path writes state itself, so it must also stop loading.
                                isLoading = false
                            }
                    }

                    else -> {
                        // Other codes hand the raw, possibly null, message to the view model to
                        // parse.
                        viewModel.parseSignUpErrorMessage(value.message)
                    }
                }

            }
        }
    }
}
