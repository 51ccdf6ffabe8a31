package com.cysaria.common.radioButtons

object RadioButtonBoxWithTextDescriptionAndPlatePreviewAction : () -> Unit {
    override fun invoke() {
        // Writes a fixed marker to standard output on each selection.
        println("onSelected" )
    }
}
