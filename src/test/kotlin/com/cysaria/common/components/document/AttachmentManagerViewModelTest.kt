package com.cysaria.common.components.document

import android.graphics.Bitmap
import android.graphics.Color
import com.cysaria.common.dao.vldl.renewVehicle.DocumentInfo
import com.cysaria.common.dao.vldl.renewVehicle.RejectedDocument
import com.cysaria.common.dao.vldl.renewVehicle.toDynamicAttachmentExtra
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Attaching a document with the camera: the photo taken for a slot (e.g. the passport page) is
 * saved as a file and fills that slot, the other slots stay empty.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentManagerViewModelTest {

    @Test
    fun photoFillsItsSlot() {
        val vm = AttachmentManagerViewModel()
        vm.initializeAttachmentConfig(
            listOf(
                DynamicAttachmentExtra(id = "passport", maxFileSize = 2),
                DynamicAttachmentExtra(id = "visa", maxFileSize = 2),
            )
        )
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

        val slots = vm.onValidateCameraAttachment(RuntimeEnvironment.getApplication(), photo, vm.documentList.value.first())

        assertEquals(listOf("passport", "visa"), slots.map { it.attachmentId })
        val passport = slots.first()
        assertNotNull(passport.fileUri)
        assertTrue(passport.file!!.exists())
        assertNull(slots[1].file)
        assertNull(vm.attachmentError.value)
    }

    /** A rejected renewal document that the server sends without a size limit still gets a slot that takes the photo. */
    @Test
    fun rejectedDocumentWithoutMaxSizeTakesAPhoto() {
        val vm = AttachmentManagerViewModel()
        val document = RejectedDocument("Blurred", DocumentInfo(referenceNo = 7, documentName = "Insurance"))
        vm.initializeAttachmentConfig(listOf(document.toDynamicAttachmentExtra()))
        val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

        val slots = vm.onValidateCameraAttachment(RuntimeEnvironment.getApplication(), photo, vm.documentList.value.first())

        assertEquals("7", slots.single().attachmentId)
        assertTrue(slots.single().file!!.exists())
        assertNull(vm.attachmentError.value)
    }
}
