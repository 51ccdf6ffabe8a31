/*
 * Carries the identifiers and names of the front and back sides of an uploaded document, decoded
 * by Moshi from JSON and passed between Android components as a Parcelable. The six strings go
 * into the Parcel as a flat sequence: the front side first (version id, document id, name), then
 * the back side in the same order. The constructor reads by position only, so adding, removing or
 * reordering any field means changing both the constructor and writeToParcel together.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentInfo(@Json(name = "frontSideVersionId") val frontSideVersionId:String?,
                          @Json(name = "frontSideDocumentId") val frontSideDocumentId:String?,
                          @Json(name = "frontSideDocumentName") val frontSideDocumentName:String?,
                          @Json(name = "backSideVersionId") val backSideVersionId:String?,
                          @Json(name = "backSideDocumentId") val backSideDocumentId:String?,
                          @Json(name = "backSideDocumentName") val backSideDocumentName:String?) : Parcelable {
                              /**
                               * Reads the six strings back in the exact order writeToParcel wrote
                               * them; a mismatch would silently swap values between fields rather
                               * than fail.
                               */
                              constructor(parcel: Parcel) : this(
                                      parcel.readString(),
                                      parcel.readString(),
                                      parcel.readString(),
                                      parcel.readString(),
                                      parcel.readString(),
                                      parcel.readString()) {
                              }

                              override fun writeToParcel(parcel: Parcel, flags: Int) {
                                  parcel.writeString(frontSideVersionId)
                                  parcel.writeString(frontSideDocumentId)
                                  parcel.writeString(frontSideDocumentName)
                                  parcel.writeString(backSideVersionId)
                                  parcel.writeString(backSideDocumentId)
                                  parcel.writeString(backSideDocumentName)
                              }

                              /**
                               * Returns 0 because no field holds a file descriptor.
                               */
                              override fun describeContents(): Int {
                                  return 0
                              }

                              companion object CREATOR : Parcelable.Creator<AttachmentInfo> {
                                  override fun createFromParcel(parcel: Parcel): AttachmentInfo {
                                      return AttachmentInfo(parcel)
                                  }

                                  /**
                                   * Android uses this to size arrays of this type; every entry
                                   * starts as null.
                                   */
                                  override fun newArray(size: Int): Array<AttachmentInfo?> {
                                      return arrayOfNulls(size)
                                  }
                              }
                          }
