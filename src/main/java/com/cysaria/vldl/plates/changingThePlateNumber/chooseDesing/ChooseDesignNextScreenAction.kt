/*
 * Callable that binds a view model, a NavController and a route extra when it is built, and passes
 * all three to navigateToNextScreen on each call. The view model's method determines which screen
 * comes next.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.navigation.NavController
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChooseDesignChangePlateRouteExtra

private class ChooseDesignNextScreenAction(
    private val viewModel: ChooseDesignViewModel,
    private val navController: NavController,
    private val extra: ChooseDesignChangePlateRouteExtra,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToNextScreen(
            navController,
            extra,
        )
    }
}
