/*
 * Builder step that switches the loading flag on when applied to a state.
 */
package com.cysaria.alharees

@Suppress("KDocMissingDocumentation")
internal object UploadingDocumentsStartLoading : (AlHareesState.Builder) -> Unit {
	override fun invoke(builder: AlHareesState.Builder) {
		builder.apply {
			loading = true

		}
	}
	
}
