/*
 * An option callback that passes each selected option id to the view model's
 * onSelectedOptionCallBack, together with the details extra captured at construction.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import com.cysaria.vldl.navigation.plates.changePlateNumber.ChangePlateNumberDetailsExtra

internal class SelectedOptionCallback(
    private val viewModel: ChangePlateNumberDetailViewModel,
    private val extra: ChangePlateNumberDetailsExtra
) : ((String) -> Unit) {

    override fun invoke(optionId: String) {
        viewModel.onSelectedOptionCallBack(optionId, extra)
    }
}
