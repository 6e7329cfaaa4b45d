/*
 * Parcelable holder for an account, timestamp, sign and nested BizParam; the Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * through that constructor.
 */
package ej.easyjoy.toolsoundtest.vo

import android.os.Parcel
import android.os.Parcelable

data class VIVOUpdate(
    var account: String?,
    var timestamp: Long?,
    var sign: String?,
    var bizParam: BizParam?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readParcelable(BizParam::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeValue(timestamp)
        parcel.writeString(sign)
        // Any field change must update this write order and the constructor's read order together.
        parcel.writeParcelable(bizParam, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VIVOUpdate> {
        override fun createFromParcel(parcel: Parcel): VIVOUpdate {
            return VIVOUpdate(parcel)
        }

        override fun newArray(size: Int): Array<VIVOUpdate?> {
            return arrayOfNulls(size)
        }
    }

}
