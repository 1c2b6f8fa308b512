/*
 * Carries a previous phone registration's country code, number, user id, push-only flag and device
 * count through an Android Parcel. writeToParcel writes the fields and Creator reads them back in
 * one fixed order, so the two must change together.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.ui

import android.os.Parcel
import android.os.Parcelable

data class PreviousRegistrationData(
    val countryCode: String,
    val phoneNumber: String,
    val userId: String,
    val multiDevicePushOnly: Boolean,
    val deviceCount: Int
) : Parcelable {
    class Creator : Parcelable.Creator<PreviousRegistrationData> {
        /**
         * Reads in writeToParcel's order; each !! throws if its string slot comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = PreviousRegistrationData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<PreviousRegistrationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviousRegistrationData> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(phoneNumber)
        out.writeString(userId)
        // Stored as 1 or 0; read back as true for any nonzero int.
        out.writeInt(if (multiDevicePushOnly) 1 else 0)
        out.writeInt(deviceCount)
    }
}
