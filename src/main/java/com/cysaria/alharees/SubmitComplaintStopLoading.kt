package com.cysaria.alharees

/**
 * Clears the loading state once submission emits a result.
 */
@Suppress("KDocMissingDocumentation")
internal object AlHareesViewModelSubmitComplaint3Emit2 : (AlHareesState.Builder) -> Unit {
	override fun invoke(builder: AlHareesState.Builder) {
		builder.apply { loading = false }
	}
	
}
