package com.cysaria.alharees

/**
 * Shows the loading state while documents are being uploaded.
 */
@Suppress("KDocMissingDocumentation")
internal object AlHareesViewModelUploadingDocuments1 : (AlHareesState.Builder) -> Unit {
	override fun invoke(builder: AlHareesState.Builder) {
		builder.apply {
			loading = true

		}
	}
	
}
