/*
 * Rebuilds objects from a Parcel for one of thirty cases, picked by the kind number fixed at
 * construction, and makes arrays of the matching element type. createFromParcel and newArray
 * switch on the same numbers, so kind 0 yields MediaBrowserCompat.MediaItem in both, and any kind
 * outside 0 through 28 falls to AppEventListenerParcel. Some kinds hand the parcel to the type's
 * own constructor or creator. Others read fields inline, so their reads must follow exactly the
 * order and encoding the writer used. Kinds 28 and above read the SafeParcelReader
 * header-and-field format instead of a fixed sequence.
 */
package android.support.v4.media

import android.media.MediaDescription
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.a_2
import androidx.activity.result.k_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.fragment.app.n0_2
import androidx.fragment.app.t0_2
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.f2_2
import androidx.recyclerview.widget.g2_2
import androidx.recyclerview.widget.l0_2
import androidx.versionedparcelable.ParcelImpl

import com.airbnb.lottie.i_2
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Subcategory
import com.dordarel.wedraw.domain.model.Unlock
import com.dordarel.wedraw.ui.model.DrawScreen
import com.dordarel.wedraw.ui.model.DrawingListScreen
import com.dordarel.wedraw.ui.model.DrawingListType
import com.dordarel.wedraw.ui.model.FavoritesListScreen
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

import app.ads.AppEventListenerParcel
import app.ads.BinderFlagParcel
import attributes.AdBreakAttributes
import callback.CallbackWrapper
import preview.PreviewLoadListener
import state.ParcelState
import app.ui.SubscriptionStatus

import java.time.LocalDate
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The kind is set once, so one instance serves exactly one type, and both methods must agree on
 * what each number means.
 */
class ParcelableFactory(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Reads from the parcel's current position and moves it forward, so after the call the
     * position sits just past this object; the Drawing lists in kinds 25 and 27 rely on this to
     * read one Drawing after another.
     */
    override fun createFromParcel(
        parcel: Parcel
    ): Any? {
        // Every branch consumes a fixed pattern of values, and reading one value too many or too
        // few shifts every later read in the parcel.
        return when (kind) {
            0 -> MediaBrowserCompat.MediaItem(
                parcel
            )

            // The platform MediaDescription is read through its own creator first and only then
            // converted, and a null result is returned as null instead of being passed to the
            // converter.
            1 -> {
                val description = MediaDescription.CREATOR.createFromParcel(parcel)
                if (null == description) null else {
                    MediaDescriptionCompat.fromMediaDescription(description)
                }
            }

            2 -> MediaMetadataCompat(
                parcel
            )

            // Reads an int and then a float, and swapping the order would misread both values.
            3 -> RatingCompat(parcel.readInt(), parcel.readFloat())
            4 -> CallbackWrapper(parcel)
            // This and the later constructor-based kinds leave all reading to the type's own
            // parcel constructor.
            5 -> a_2(
                parcel
            )

            6 -> k_2(
                parcel
            )

            7 -> PreviewLoadListener(
                parcel
            )

            8 -> b_2(
                parcel
            )

            9 -> c_2(
                parcel
            )

            10 -> n0_2(
                parcel
            )

            11 -> t0_2(
                parcel
            )

            12 -> z0_2(
                parcel
            )

            13 -> ParcelState(
                parcel
            )

            14 -> l0_2(
                parcel
            )

            15 -> f2_2(
                parcel
            )

            16 -> g2_2(
                parcel
            )

            17 -> ParcelImpl(parcel)
            // The layout is a string, then an entry count, then that many key and value string
            // pairs; for example a count of 2 reads four more strings. LinkedHashMap keeps the
            // pairs in read order, and a repeated key keeps only its last value.
            18 -> {
                val key = parcel.readString()
                val size = parcel.readInt()
                val targetCollection = LinkedHashMap<String, String>(size)
                repeat(size) {
                    val entryKey = parcel.readString()
                    val value = parcel.readString()
                    targetCollection.put(entryKey, value)
                }
                AdBreakAttributes(key, targetCollection)
            }

            19 -> i_2(parcel)
            20 -> {
                val id = parcel.readInt()
                val pos = parcel.readInt()
                val locked = parcel.readInt() != 0
                val name = parcel.readString()
                val icon = parcel.readString()
                val iconSelected = parcel.readString()
                val bgStart = parcel.readString()
                val bgEnd = parcel.readString()
                val folderName = parcel.readString()
                val drawingCount = parcel.readInt()
                Category(
                    id,
                    pos,
                    locked,
                    name,
                    icon,
                    iconSelected,
                    bgStart,
                    bgEnd,
                    folderName,
                    drawingCount
                )
            }

            // Nullable ints are written as a presence int followed by the value only when present:
            // a leading 0 gives null and consumes one int, while 1 then 7 gives 7 and consumes
            // two. Booleans are ints where any nonzero value means true.
            21 -> {
                val id = parcel.readInt()
                val subcategoryId = if (parcel.readInt() == 0) null else parcel.readInt()
                val categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
                val name = parcel.readString()
                val pos = parcel.readInt()
                val locked = parcel.readInt() != 0
                val draft = parcel.readInt() != 0
                val filename = parcel.readString()
                val primaryColor = parcel.readString()
                val secondaryColor = parcel.readString()
                val color = parcel.readString()
                val hasGol = parcel.readInt() != 0
                val hasOl = parcel.readInt() != 0
                val hasSvg = parcel.readInt() != 0
                val width = parcel.readInt()
                val height = parcel.readInt()
                val complexity = parcel.readInt()
                Drawing(
                    id,
                    subcategoryId,
                    categoryId,
                    name,
                    pos,
                    locked,
                    draft,
                    filename,
                    primaryColor,
                    secondaryColor,
                    color,
                    hasGol,
                    hasOl,
                    hasSvg,
                    width,
                    height,
                    complexity,
                )
            }

            // Uses the same presence-int scheme as kind 21, here only for categoryId.
            22 -> {
                val id = parcel.readInt()
                val categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
                val pos = parcel.readInt()
                val locked = parcel.readInt() != 0
                val name = parcel.readString()
                val icon = parcel.readString()
                val iconSelected = parcel.readString()
                val bgStart = parcel.readString()
                val bgEnd = parcel.readString()
                Subcategory(
                    id,
                    categoryId,
                    pos,
                    locked,
                    name,
                    icon,
                    iconSelected,
                    bgStart,
                    bgEnd,
                )
            }

            // A null serialized value yields Unlock(null), while a non-null object of another type
            // makes the cast throw ClassCastException.
            23 -> Unlock(
                parcel.readSerializable() as LocalDate?
            )

            // The nested Drawing is read first through its creator, then two int-encoded booleans
            // and a plain int, matching the constructor's argument order.
            24 -> DrawScreen(
                Drawing.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
            )

            25 -> {
                // The list is stored as a count followed by that many Drawings, and the status is
                // optional, with a presence int and then its name string.
                val type = DrawingListType.CREATOR.createFromParcel(parcel)
                val analyticsName = parcel.readString()
                val drawings = run {
                    val size = parcel.readInt()
                    val targetCollection = ArrayList<Drawing>(size)
                    repeat(size) {
                        targetCollection.add(Drawing.CREATOR.createFromParcel(parcel))
                    }
                    targetCollection
                }
                val subscriptionStatus = if (parcel.readInt() == 0) null else {
                    SubscriptionStatus.valueOf(parcel.readString())
                }
                DrawingListScreen(
                    type,
                    analyticsName,
                    drawings,
                    subscriptionStatus,
                )
            }

            // The value is stored by its name string and looked up with valueOf.
            26 -> DrawingListType.valueOf(
                parcel.readString()
            )

            // Unlike kind 25, the status here has no presence int, so its name string is read
            // directly.
            27 -> {
                val drawings = run {
                    val size = parcel.readInt()
                    val targetCollection = ArrayList<Drawing>(size)
                    repeat(size) {
                        targetCollection.add(Drawing.CREATOR.createFromParcel(parcel))
                    }
                    targetCollection
                }
                val isPremium = parcel.readInt() != 0
                val subscriptionStatus =
                    SubscriptionStatus.valueOf(parcel.readString())
                FavoritesListScreen(
                    drawings,
                    isPremium,
                    subscriptionStatus,
                )
            }

            28 -> {
                // validateObjectHeader returns the position where this object's data ends, and the
                // loop below reads tagged fields until it gets there.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var enabled = false
                var flagBinder: IBinder? = null
                // Fields may come in any order; an absent field keeps its default of false or
                // null, and unknown ids are skipped so extra fields from the writer are passed
                // over.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The low 16 bits of the header hold the field id.
                    when (header.toChar()) {
                        '\u0001' -> enabled = SafeParcelReader.readBoolean(
                            parcel, header
                        )

                        '\u0002' -> flagBinder = SafeParcelReader.readIBinder(
                            parcel, header
                        )

                        else -> SafeParcelReader.skipUnknownField(
                            parcel, header
                        )
                    }
                }
                val flag = flagBinder
                // Checks that reading stopped exactly at the end position given by the header.
                SafeParcelReader.ensureAtEnd(parcel, end)
                BinderFlagParcel(enabled, flag)
            }

            else -> {
                // Reached for every kind not matched above; it reads the same format as kind 28
                // with a third field id for a second binder.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var flagBinder: IBinder? = null
                var listenerBinder: IBinder? = null
                var enabled = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The low 16 bits of the header hold the field id.
                    when (header.toChar()) {
                        '\u0001' -> enabled = SafeParcelReader.readBoolean(
                            parcel, header
                        )

                        '\u0002' -> flagBinder = SafeParcelReader.readIBinder(
                            parcel, header
                        )

                        '\u0003' -> listenerBinder = SafeParcelReader.readIBinder(
                            parcel, header
                        )

                        else -> SafeParcelReader.skipUnknownField(
                            parcel, header
                        )
                    }
                }
                val flag = flagBinder
                val listener = listenerBinder
                SafeParcelReader.ensureAtEnd(parcel, end)
                AppEventListenerParcel(enabled, flag, listener)
            }
        }
    }

    /**
     * Gives each kind an array whose element type matches what createFromParcel returns for the
     * same number, with null in every slot.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(
        size: Int
    ): Array<Any?> {
        // The cast succeeds at run time because an array of any object type is also an Object
        // array, which is why the unchecked warning is suppressed.
        return when (kind) {
            0 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            1 -> arrayOfNulls<MediaDescriptionCompat>(size)
            2 -> arrayOfNulls<MediaMetadataCompat>(size)
            3 -> arrayOfNulls<RatingCompat>(size)
            4 -> arrayOfNulls<CallbackWrapper>(size)
            5 -> arrayOfNulls<a_2>(size)
            6 -> arrayOfNulls<k_2>(size)
            7 -> arrayOfNulls<PreviewLoadListener>(size)
            8 -> arrayOfNulls<b_2>(size)
            9 -> arrayOfNulls<c_2>(size)
            10 -> arrayOfNulls<n0_2>(size)
            11 -> arrayOfNulls<t0_2>(size)
            12 -> arrayOfNulls<z0_2>(size)
            13 -> arrayOfNulls<ParcelState>(size)
            14 -> arrayOfNulls<l0_2>(size)
            15 -> arrayOfNulls<f2_2>(size)
            16 -> arrayOfNulls<g2_2>(size)
            17 -> arrayOfNulls<ParcelImpl>(size)
            18 -> arrayOfNulls<AdBreakAttributes>(size)
            19 -> arrayOfNulls<i_2>(size)
            20 -> arrayOfNulls<Category>(size)
            21 -> arrayOfNulls<Drawing>(size)
            22 -> arrayOfNulls<Subcategory>(size)
            23 -> arrayOfNulls<Unlock>(size)
            24 -> arrayOfNulls<DrawScreen>(size)
            25 -> arrayOfNulls<DrawingListScreen>(size)
            26 -> arrayOfNulls<DrawingListType>(size)
            27 -> arrayOfNulls<FavoritesListScreen>(size)
            28 -> arrayOfNulls<BinderFlagParcel>(size)
            else -> arrayOfNulls<AppEventListenerParcel>(size)
        } as Array<Any?>
    }
}
