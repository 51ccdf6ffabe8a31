/*
 * A no-argument click handler that calls the view model's onClickNextButton with the details extra
 * and Context captured at construction.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import android.content.Context

import com.cysaria.vldl.navigation.plates.changePlateNumber.ChangePlateNumberDetailsExtra

internal class ChangingPlateNextClickAction(
    private val viewModel: ChangePlateNumberDetailViewModel,
    private val extra: ChangePlateNumberDetailsExtra,
    private val context: Context
) : (() -> Unit) {

    override fun invoke() {
        viewModel.onClickNextButton(extra, context)
    }
}
