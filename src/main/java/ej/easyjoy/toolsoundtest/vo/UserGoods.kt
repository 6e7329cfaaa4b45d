/*
 * Describes a user's goods record, stored as a Room row in user_goods and passed between Android
 * components as a Parcel. The foreign key ties each row to a User through user_id, so deleting
 * that user deletes their rows. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, and DIFFCALLBACK lets list adapters compare instances.
 */
package ej.easyjoy.toolsoundtest.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import annotations.FieldMarker

/**
 * The composite index starts with user_id, so it covers the foreign key column as well as lookups
 * by user and goods type together.
 */
@Entity(
    tableName = "user_goods",
    foreignKeys = [ForeignKey(
        entity = User::class,
        parentColumns = arrayOf("user_id"),
        childColumns = arrayOf("user_id"),
        onDelete = ForeignKey.CASCADE
    )],
    indices = arrayOf(Index(value = ["user_id", "goodsTypeId"]))
)
/**
 * goodsTypeId is the primary key, so two records with the same goods type collide even when their
 * id differs; goodsTypeName is stored in the column named goodsName.
 */
data class UserGoods(
    @field:ColumnInfo(name = "goodsTypeId")
    @field:PrimaryKey
    var goodsTypeId: Int?,
    @field:ColumnInfo(name = "searchValue")
    var searchValue: String?,
    @field:ColumnInfo(name = "createBy")
    var createBy: String?,
    @field:ColumnInfo(name = "createTime")
    var createTime: String?,
    @field:ColumnInfo(name = "updateBy")
    var updateBy: String?,
    @field:ColumnInfo(name = "updateTime")
    var updateTime: String?,
    @field:ColumnInfo(name = "remark")
    var remark: String?,
    @field:ColumnInfo(name = "isDelete")
    var isDelete: Int?,
    @field:ColumnInfo(name = "id")
    var id: Int,
    @field:FieldMarker
    @field:ColumnInfo(name = "user_id")
    var userId: String?,
    @field:FieldMarker
    var token: String?,
    @field:ColumnInfo(name = "goodsTypeIcon")
    var goodsTypeIcon: String?,
    @field:ColumnInfo(name = "goodsTypeIntroduction")
    var goodsTypeIntroduction: String?,
    @field:ColumnInfo(name = "deviceId")
    var deviceId: String?,
    @field:ColumnInfo(name = "productId")
    var productId: Int?,
    @field:ColumnInfo(name = "productName")
    var productName: String?,
    @field:ColumnInfo(name = "goodsName")
    var goodsTypeName: String?,
    @field:ColumnInfo(name = "bindType")
    var bindType: String?,
    @field:ColumnInfo(name = "status")
    var status: Int?,
    @field:ColumnInfo(name = "effictStartTime")
    var effictStartTime: String?,
    @field:ColumnInfo(name = "effictEndTime")
    var effictEndTime: String?

): Parcelable {

    companion object {
        var DIFFCALLBACK: DiffUtil.ItemCallback<UserGoods> = object : DiffUtil.ItemCallback<UserGoods>() {
            override fun areContentsTheSame(
                oldItem: UserGoods,
                newItem: UserGoods
            ): Boolean {
                // Data class equality compares all 21 constructor properties, so a change to any
                // of them, such as token or updateTime, counts as changed content.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: UserGoods, newItem: UserGoods): Boolean {
                // Item identity is id, not the primary key goodsTypeId, so two rows with equal id
                // are one item even if their goodsTypeId differs.
                return oldItem.id == newItem.id
            }
        }

        @JvmField
        var CREATOR: Parcelable.Creator<UserGoods> = object : Parcelable.Creator<UserGoods> {
            override fun createFromParcel(parcel: Parcel): UserGoods {
                return UserGoods(parcel)
            }

            override fun newArray(size: Int): Array<UserGoods?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Reads must follow writeToParcel's order exactly. Nullable Ints go through readValue, so a
    // null survives the round trip, and as? turns any non-Int value into null.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with the value, so a null goodsTypeId is written and read
        // back as null.
        parcel.writeValue(goodsTypeId)
        parcel.writeString(searchValue)
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
        parcel.writeString(remark)
        parcel.writeValue(isDelete)
        // id is non-null, so it is written as a plain int and matched by readInt.
        parcel.writeInt(id)
        parcel.writeString(userId)
        parcel.writeString(token)
        parcel.writeString(goodsTypeIcon)
        parcel.writeString(goodsTypeIntroduction)
        parcel.writeString(deviceId)
        parcel.writeValue(productId)
        parcel.writeString(productName)
        parcel.writeString(goodsTypeName)
        parcel.writeString(bindType)
        parcel.writeValue(status)
        parcel.writeString(effictStartTime)
        parcel.writeString(effictEndTime)
    }

    // 0 means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

}
