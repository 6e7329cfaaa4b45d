/*
 * Carries package name, device model and Android version as a Parcelable, so it can pass through
 * Intents or Bundles. The parcel constructor reads the three strings in the same order that
 * writeToParcel writes them, and CREATOR rebuilds instances from that order.
 */
package ej.easyjoy.toolsoundtest.vo

import android.os.Parcel
import android.os.Parcelable

data class BizParam(
    var packageName: String?,
    var model: String?,
    var androidVersion: String?
): Parcelable {
    /**
     * Reordering these reads without also reordering writeToParcel would swap the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(model)
        parcel.writeString(androidVersion)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BizParam> {
        override fun createFromParcel(parcel: Parcel): BizParam {
            return BizParam(parcel)
        }

        override fun newArray(size: Int): Array<BizParam?> {
            return arrayOfNulls(size)
        }
    }
}
