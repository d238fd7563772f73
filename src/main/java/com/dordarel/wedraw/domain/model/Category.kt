/*
 * An app category with names in four languages, flattened to a Parcel and rebuilt from one by the
 * CREATOR companion. Both sides walk the fields in the same fixed order, so the two lists must
 * stay in step.
 */
package com.dordarel.wedraw.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.Entity
import java.util.Locale

@Keep
@Entity
data class Category(
    val id: Int,
    val c_order: Int,
    val published: Boolean,
    val thumbnail: String,
    val color: String,
    val name_en: String,
    val name_es: String,
    val name_fr: String,
    val name_pt: String,
    var n_tuts: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(c_order)
        // The flag goes out as 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        out.writeInt(if (published) 1 else 0)
        out.writeString(thumbnail)
        out.writeString(color)
        out.writeString(name_en)
        out.writeString(name_es)
        out.writeString(name_fr)
        out.writeString(name_pt)
        out.writeInt(n_tuts)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Name in the device language, English otherwise
    fun getName(): String {
        // Only the language part of the locale is compared, so a locale such as es_MX still
        // matches "es".
        return when (Locale.getDefault().language) {
            "en" -> name_en
            "es" -> name_es
            "fr" -> name_fr
            "pt" -> name_pt
            else -> name_en
        }
    }

    companion object CREATOR : Parcelable.Creator<Category> {

        /**
         * Reads values in exactly the order writeToParcel wrote them, so moving a field on one
         * side shifts every later field. Each !! throws if a null string comes back from the
         * parcel.
         */
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * Returns an empty array of the requested size.
         */
        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
