/*
 * Clears one of three image slots picked by the string key, setting its image to null, its size to
 * 0.0 and its full name to empty. Keys without the Draft suffix clear the slot on the builder
 * itself. Keys ending in Draft clear the slot on the view model's shared selected draft and also
 * give the builder a copied draft list.
 */
package com.cysaria.alharees.madinati

internal class ImageRemoveUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        // Matching is exact, so any other key, such as "fourth" or "Second", hits no branch and
        // leaves everything unchanged.
        when (value) {
            "thirdDraft" -> {
                // This is a shallow copy: the new list refers to the same draft objects as the old
                // one.
                val draftList = builder.draftListDb.toMutableList()
                MadinatiMainScreenViewModel.selectedDraft.thirdImage = null
                MadinatiMainScreenViewModel.selectedDraft.thirdImageSize = 0.0
                MadinatiMainScreenViewModel.selectedDraft.thirdImageFullName = ""
                builder.draftListDb = draftList
            }
            "second" -> {
                builder.secondImage = null
                builder.secondImageSize = 0.0
                builder.secondImageFullName = ""
            }
            "firstDraft" -> {
                val draftList = builder.draftListDb.toMutableList()
                MadinatiMainScreenViewModel.selectedDraft.firstImage = null
                MadinatiMainScreenViewModel.selectedDraft.firstImageSize = 0.0
                MadinatiMainScreenViewModel.selectedDraft.firstImageFullName = ""
                builder.draftListDb = draftList
            }
            "first" -> {
                builder.firstImage = null
                builder.firstImageSize = 0.0
                builder.firstImageFullName = ""
            }
            "third" -> {
                builder.thirdImage = null
                builder.thirdImageSize = 0.0
                builder.thirdImageFullName = ""
            }
            "secondDraft" -> {
                val draftList = builder.draftListDb.toMutableList()
                MadinatiMainScreenViewModel.selectedDraft.secondImage = null
                MadinatiMainScreenViewModel.selectedDraft.secondImageSize = 0.0
                MadinatiMainScreenViewModel.selectedDraft.secondImageFullName = ""
                builder.draftListDb = draftList
            }
        }
    }
}
