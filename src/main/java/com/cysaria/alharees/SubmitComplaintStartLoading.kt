/*
 * Builder step that sets the state's loading flag to true when applied.
 */
package com.cysaria.alharees

@Suppress("KDocMissingDocumentation")
internal object SubmitComplaintStartLoading : (AlHareesState.Builder) -> Unit {
	override fun invoke(builder: AlHareesState.Builder) {
		builder.apply {
			loading = true
		}
	}
	
}
