/*
 * Fills one of three image slots in an AlHareesState.Builder from a picked content Uri, choosing
 * the slot by the selectedImage string. For that slot it stores a File at the Uri's resolved path,
 * the size that getFileSizeInMBUsingUri reports, and a short uppercase display name built from
 * imageInfo. As a builder function it can be passed to build in the same way as the loading
 * objects.
 */
package com.cysaria.alharees

import android.content.Context
import android.net.Uri
import com.cysaria.common.utils.ImageInfo
import com.cysaria.common.utils.getFileSizeInMBUsingUri
import com.cysaria.common.utils.getRealPathFromURI
import java.io.File
import java.util.Locale

@Suppress("KDocMissingDocumentation")
internal class SaveImageUriToSlot(
	private val selectedImage: String,
	private val uri: Uri,
	private val context: Context,
	private val imageInfo: ImageInfo?,
) : (AlHareesState.Builder) -> Unit {
	override fun invoke(builder: AlHareesState.Builder) {
		// A selectedImage value other than "first", "second" or "third" leaves the builder
		// untouched.
		when (selectedImage) {
			"first" -> {
				println("******** base 64")
				// If the Uri resolves to no path, the slot keeps its previous File, while the size
				// and name below are still overwritten.
				getRealPathFromURI(uri, context)?.let { builder.firstImage = File(it) }
				builder.firstImageSize = getFileSizeInMBUsingUri(uri, context)
				// The shortened name is the first four characters of the name plus the extension,
				// e.g. "photo" and ".jpg" give "PHOT.JPG"; a name shorter than four characters
				// is used whole.
				val name = imageInfo?.let { it.name.take(4) + it.extension }
				// Without imageInfo, each slot falls back to its own fixed name: IMG.JPEG,
				// IMG1.JPEG or IMG2.JPEG.
				builder.firstImageFullName = name?.uppercase(Locale.ROOT) ?: "IMG.JPEG"
			}
			
			"second" -> {
				getRealPathFromURI(uri, context)?.let { builder.secondImage = File(it) }
				builder.secondImageSize = getFileSizeInMBUsingUri(uri, context)
				val name = imageInfo?.let { it.name.take(4) + it.extension }
				builder.secondImageFullName = name?.uppercase(Locale.ROOT) ?: "IMG1.JPEG"
			}
			
			"third" -> {
				getRealPathFromURI(uri, context)?.let { builder.thirdImage = File(it) }
				builder.thirdImageSize = getFileSizeInMBUsingUri(uri, context)
				val name = imageInfo?.let { it.name.take(4) + it.extension }
				builder.thirdImageFullName = name?.uppercase(Locale.ROOT) ?: "IMG2.JPEG"
			}
		}
	}
	
}
