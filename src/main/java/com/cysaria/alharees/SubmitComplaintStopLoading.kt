/*
 * Builder step that sets the state's loading flag back to false.
 */
package com.cysaria.alharees

@Suppress("KDocMissingDocumentation")
internal object SubmitComplaintStopLoading : (AlHareesState.Builder) -> Unit {
	override fun invoke(builder: AlHareesState.Builder) {
		builder.apply { loading = false }
	}
	
}
