/*
 * A drawing entry with its category links, step count, premium and unlock state, and popularity
 * figures, made Parcelable. writeToParcel emits fields in a fixed order and CREATOR reads them
 * back in that same order. Nullable ids travel as a presence flag followed by the value, and
 * booleans travel as 1 or 0.
 */
package com.dordarel.wedraw.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.Entity
import java.util.Locale

/**
 * When unlocked is not passed it defaults to the opposite of premium, so a premium drawing starts
 * out locked.
 */
@Keep
@Entity
data class Drawing(
    val id: Int,
    val category_id: Int?,
    val subcategory_id: Int?,
    val drawing_path: String,
    val steps: Int,
    val premium: Boolean,
    val published: Boolean,
    val name_en: String,
    val name_es: String,
    val name_fr: String,
    val name_pt: String,
    val isFavorite: Boolean = false,
    val unlocked: Boolean = !premium,
    val isDownloaded: Boolean = false,
    val weekly_popularity: Int,
    val monthly_popularity: Int,
    val alltime_popularity: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // A null id is written as a single 0. A present id is written as 1 followed by the value,
        // so category_id = 7 writes 1 and then 7.
        if (category_id == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(category_id)
        }
        if (subcategory_id == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(subcategory_id)
        }
        out.writeString(drawing_path)
        out.writeInt(steps)
        out.writeInt(if (premium) 1 else 0)
        out.writeInt(if (published) 1 else 0)
        out.writeString(name_en)
        out.writeString(name_es)
        out.writeString(name_fr)
        out.writeString(name_pt)
        // These three state flags come after the four names, and the reader expects them in the
        // same position.
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(if (unlocked) 1 else 0)
        out.writeInt(if (isDownloaded) 1 else 0)
        out.writeInt(weekly_popularity)
        out.writeInt(monthly_popularity)
        out.writeInt(alltime_popularity)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Name in the device language, English otherwise
    fun getName(): String {
        return when (Locale.getDefault().language) {
            "en" -> name_en
            "es" -> name_es
            "fr" -> name_fr
            "pt" -> name_pt
            else -> name_en
        }
    }

    companion object CREATOR : Parcelable.Creator<Drawing> {
        /**
         * Each nullable id reads its flag first and reads the value only when the flag is nonzero,
         * which mirrors the one-or-two-int layout written above.
         */
        override fun createFromParcel(parcel: Parcel): Drawing {
            return Drawing(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an empty array of the requested size.
         */
        override fun newArray(size: Int): Array<Drawing?> {
            return arrayOfNulls(size)
        }
    }
}
