/*
 * A scale member with the figures of its latest weighing, used both as a row of the member list
 * and as a Parcelable passed between screens. itemType picks the list's row kind from isMain. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them. scales goes
 * into the parcel as a presence flag followed, when present, by its kg and lb ints.
 */
package com.caldatro.haylou.ui.fatweight.data

import android.os.Parcel
import android.os.Parcelable
import com.caldatro.haylou.ui.fatweight.adapter.WeightUserListAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 秤用户(成员): the member with the figures of its latest weighing; weight in grams, fatRate a fraction,
 * stature in cm, sex 1 male, isMain 1 for the user's own member.
 */
class WeightUserInfoEntity() : MultiItemEntity, Parcelable {
    var memberId: String? = null
    var nickName: String? = null
    var avatar: String? = null
    var birth: String? = null
    var age: Int = 0
    var sex: Int = 0
    var stature: Float = 0f
    var weight: Int = 0
    var fatRate: Float = 0f
    var bodyScore: Int = 0
    var scales: WeightScaleEntity? = null
    var isMain: Int = 0

    /**
     * Only isMain == 1 gives the master row; 0 or any other value gives the common row.
     */
    override val itemType: Int
        get() = if (isMain == 1) WeightUserListAdapter.UserType.MASTER else WeightUserListAdapter.UserType.COMMON

    /**
     * The reads must stay in the same order and types as writeToParcel, or every later field is
     * read from the wrong place.
     */
    constructor(parcel: Parcel) : this() {
        memberId = parcel.readString()
        nickName = parcel.readString()
        avatar = parcel.readString()
        birth = parcel.readString()
        age = parcel.readInt()
        sex = parcel.readInt()
        stature = parcel.readFloat()
        weight = parcel.readInt()
        fatRate = parcel.readFloat()
        bodyScore = parcel.readInt()
        // A flag of 1 means kg and then lb follow; a flag of 0 leaves scales null and reads
        // nothing more for it.
        if (parcel.readInt() == 1) {
            scales = WeightScaleEntity(parcel.readInt(), parcel.readInt())
        }
        isMain = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeString(birth)
        parcel.writeInt(age)
        parcel.writeInt(sex)
        parcel.writeFloat(stature)
        parcel.writeInt(weight)
        parcel.writeFloat(fatRate)
        parcel.writeInt(bodyScore)
        // A member with scales writes three ints here (1, kg, lb); a member without writes a
        // single 0.
        parcel.writeInt(if (scales == null) 0 else 1)
        scales?.let {
            parcel.writeInt(it.kg)
            parcel.writeInt(it.lb)
        }
        parcel.writeInt(isMain)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<WeightUserInfoEntity> {
        override fun createFromParcel(parcel: Parcel): WeightUserInfoEntity = WeightUserInfoEntity(parcel)

        override fun newArray(size: Int): Array<WeightUserInfoEntity?> = arrayOfNulls(size)
    }
}
