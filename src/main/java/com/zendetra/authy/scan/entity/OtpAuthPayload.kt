/*
 * Parcelable holder for a key, digit count, issuer and name, so the payload can pass between
 * Android components.
 */
package com.zendetra.authy.scan.entity

import android.os.Parcel
import android.os.Parcelable

data class OtpAuthPayload(val secretKey: String?, val digits: Int, val issuer: String? = null, val name: String? = null)
    :Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them: secretKey, digits, issuer,
     * name. Reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secretKey)
        parcel.writeInt(digits)
        parcel.writeString(issuer)
        parcel.writeString(name)
    }

    /**
     * Returns 0, so no special objects such as file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtpAuthPayload> {
        override fun createFromParcel(parcel: Parcel): OtpAuthPayload {
            return OtpAuthPayload(parcel)
        }

        override fun newArray(size: Int): Array<OtpAuthPayload?> {
            return arrayOfNulls(size)
        }
    }
}
