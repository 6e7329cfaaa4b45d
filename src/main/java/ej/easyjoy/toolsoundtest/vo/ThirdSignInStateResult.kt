/*
 * Third-party sign-in state made Parcelable by hand, so that writeToParcel and the Parcel
 * constructor must keep the same field order and types.
 */
package ej.easyjoy.toolsoundtest.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * The third-party identity and its state after a quick sign-in; handed between the sign-in, bind
 * and sign-up screens as the extra "third_sign_in_info_key".
 */
data class ThirdSignInStateResult(
    val thirdUserType: String?,
    val thirdUserId: String,
    val token: String?,
    val bindAccount: Boolean,
    val otherAli: Boolean,
    val existBind: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null thirdUserId comes
     * back as an empty string, and any int other than 1 reads as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt()
    )

    /**
     * Booleans go out as 1 or 0 ints. Adding a field means adding it at the same position here and
     * in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thirdUserType)
        parcel.writeString(thirdUserId)
        parcel.writeString(token)
        parcel.writeInt(if (bindAccount) 1 else 0)
        parcel.writeInt(if (otherAli) 1 else 0)
        parcel.writeInt(existBind)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Parcelable machinery finds it as the class's
     * static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<ThirdSignInStateResult> {
        override fun createFromParcel(parcel: Parcel): ThirdSignInStateResult {
            return ThirdSignInStateResult(parcel)
        }

        override fun newArray(size: Int): Array<ThirdSignInStateResult?> {
            return arrayOfNulls(size)
        }
    }
}
