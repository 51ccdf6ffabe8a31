/*
 * Builder step that switches the loading flag off when applied to a state.
 */
package com.cysaria.alharees

@Suppress("KDocMissingDocumentation")
internal object UploadingDocumentsStopLoading : (AlHareesState.Builder) -> Unit {
	override fun invoke(builder: AlHareesState.Builder) {
		builder.apply {
			loading = false
		}
	}
	
}
