/*
 * Function object that forwards each last-name string it receives unchanged to the view model.
 */
package com.cysaria.alharees.madinati.madinati_main

class PersonalDetailLastNameSetter(
    private val viewModel: MadinatiMainScreenViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.setLastName(p1)
    }
}
