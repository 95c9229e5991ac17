/*
 * A user made Parcelable by hand. writeToParcel writes all eighteen fields in constructor order,
 * and the private Parcel constructor reads them back in that same order. CREATOR is the entry
 * point Android uses to rebuild it. Each Boolean travels as an Int, 1 or 0.
 */
package com.qb.track.module.home.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in user as the backend returns it; kept in MmkvStore as a Parcelable under "USER".
 * token is the session that RequestInterceptor sends; type is empty for a non-member and "1" for
 * a permanent member.
 */
data class UserEntity(
    val id: Long = 0,
    val phone: String? = null,
    var name: String? = null,
    val headUrl: String? = null,
    val token: String? = null,
    val sid: Long = 0,
    val terminal: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val location: String? = null,
    val type: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val isExpired: Boolean = false,
    val havePurchasedVip: Boolean = false,
    val haveReceiveTempMember: Boolean = false,
    val showRefundBtn: Boolean = false,
    val unReadMessageCount: Int = 0,
) : Parcelable {

    /**
     * Reads must match writeToParcel field for field. Adding or moving a field on one side only
     * shifts every later value, so a String could be read where a Long was written.
     */
    private constructor(p: Parcel) : this(
        p.readLong(), p.readString(), p.readString(), p.readString(), p.readString(), p.readLong(),
        p.readString(), p.readDouble(), p.readDouble(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(phone)
        dest.writeString(name)
        dest.writeString(headUrl)
        dest.writeString(token)
        dest.writeLong(sid)
        dest.writeString(terminal)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(location)
        dest.writeString(type)
        dest.writeString(startDateTime)
        dest.writeString(endDateTime)
        // Written as 1 for true and 0 for false. The reader treats any non-zero value as true.
        dest.writeInt(if (isExpired) 1 else 0)
        dest.writeInt(if (havePurchasedVip) 1 else 0)
        dest.writeInt(if (haveReceiveTempMember) 1 else 0)
        dest.writeInt(if (showRefundBtn) 1 else 0)
        dest.writeInt(unReadMessageCount)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserEntity> {
            override fun createFromParcel(source: Parcel) = UserEntity(source)
            // The slots start null and are filled by the caller.
            override fun newArray(size: Int) = arrayOfNulls<UserEntity>(size)
        }
    }
}
