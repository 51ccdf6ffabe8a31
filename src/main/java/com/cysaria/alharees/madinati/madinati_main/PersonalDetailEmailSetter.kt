/*
 * Function object that forwards each email string it receives to the view model's setEmail.
 */
package com.cysaria.alharees.madinati.madinati_main

class PersonalDetailEmailSetter(
    private val viewModel: MadinatiMainScreenViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.setEmail(p1)
    }
}
