/*
 * A single Parcelable.Creator rebuilds many parcelable types and picks which one by the integer
 * type fixed at construction. Each Parcelable's CREATOR holds an instance with its own code, as
 * CacheKey does with 0. createFromParcel then reads fields in the exact order the matching writer
 * wrote them, and newArray allocates a typed array for the same code. Many branches hand the
 * Parcel to the target's own constructor, while others read primitives inline. Codes outside 0 to
 * 28 fall through to LinkRecord in both methods.
 */
package app.parcel

import android.media.MediaDescription
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.os.ResultReceiver
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.telsano.sydaro.data.model.AdUnitSource
import com.telsano.sydaro.data.model.AttributesSource
import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.model.CookiesSource
import com.telsano.sydaro.data.model.ImagesSource
import com.telsano.sydaro.data.model.RelatedImagesSource
import com.telsano.sydaro.data.model.RelationsSource
import catalog.Content
import catalog.Credentials
import catalog.EntryDetails
import catalog.EntryInfo
import catalog.EntryState
import catalog.ErrorInfo
import catalog.LoadChannelsContinuation
import payload.ImageType
import payload.MapBuilder
import records.DataBundle
import records.EventRecord
import records.FieldRecord
import records.HistoryRecord
import records.JobRecord
import records.KeyRecord
import records.LinkRecord
import records.OptionsBundle
import records.RecordState
import state.ViewSavedState

/**
 * Both methods read this on every call, and it never changes, so one instance always yields one
 * type.
 */
class ParcelableFactory(@JvmField val type: Int) : Parcelable.Creator<Any> {

  override fun createFromParcel(input: Parcel): Any = when (type) {
    0 -> {
      // Null strings are rejected here: !! throws if the writer stored null for the key or for any
      // name or value.
      val key = input.readString()!!
      val size = input.readInt()
      // LinkedHashMap keeps pairs in written order, and a repeated name keeps only its last value.
      // For example, size 2 with a=1 then a=2 yields {a=2}.
      val extras = LinkedHashMap<String, String>(size)
      (0 until size).forEach {
        val name = input.readString()!!
        val value = input.readString()!!
        extras[name] = value
      }
      CacheKey(key, extras)
    }
    1 -> Credentials(input)
    2 -> EntryState(input)
    3 -> EntryDetails(input)
    4 -> Content(input)
    // Three ints and then four nullable strings are read, and the last three arguments are fixed
    // rather than taken from the parcel.
    5 -> ErrorInfo(input.readInt(), input.readInt(), input.readInt(), input.readString(), input.readString(), input.readString(), input.readString(), null, null, false)
    6 -> LoadChannelsContinuation(input)
    7 -> EntryInfo(input)
    // These reads run after ViewSavedState(input) returns, so the writer must place them after
    // that constructor's data and in this order. running is true only when the stored int is
    // exactly 1.
    8 -> ViewSavedState(input).also {
      it.name = input.readString()
      it.progress = input.readFloat()
      it.running = input.readInt() == 1
      it.path = input.readString()
      it.mode = input.readInt()
      it.count = input.readInt()
    }
    9 -> MediaItem(input)
    // Reads a framework MediaDescription with its own CREATOR and converts it to the compat type.
    10 -> MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(input))
    11 -> MediaMetadataCompat(input)
    12 -> RatingCompat(input.readInt(), input.readFloat())
    13 -> ResultReceiver(input)
    // Two strings come first, then a presence int: zero gives a null map, and any other value is
    // followed by a count and that many key and value string pairs. For example, 1, 2, k1, v1, k2,
    // v2 yields {k1=v1, k2=v2}.
    14 -> AdUnitSource(input.readString(), input.readString(), if (input.readInt() != 0) {
      val n = input.readInt()
      HashMap<String?, String?>(n).also { map ->
        (0 until n).forEach {
          // Kotlin evaluates the index before the assigned value, so each key is read before its
          // value.
          map[input.readString()] = input.readString()
        }
      }
    } else null)
    15 -> AttributesSource(input.createStringArrayList(), input.createStringArrayList())
    // Every nullable field is preceded by a presence int, where zero means null and nothing more
    // is read for that field. Nullable booleans are stored as presence and then an int, so 1,0
    // gives false and 0 alone gives null. Lists use presence, then a count, then that many items,
    // each built by its own CREATOR. Moving or dropping one read shifts every later field.
    16 -> ContentSource(input.readString(), input.readString(), input.readString(), if (input.readInt() != 0) AdUnitSource.CREATOR.createFromParcel(input) else null, input.readString(), input.readString(), input.readString(), if (input.readInt() != 0) AttributesSource.CREATOR.createFromParcel(input) else null, if (input.readInt() != 0) input.readInt() != 0 else null, input.readString(), input.readString(), input.readString(), input.readString(), if (input.readInt() != 0) {
      val n = input.readInt()
      ArrayList<CookiesSource>(n).apply {
        (0 until n).forEach { add(CookiesSource.CREATOR.createFromParcel(input)) }
      }
    } else null, if (input.readInt() != 0) input.readLong() else null, if (input.readInt() != 0) input.readLong() else null, input.readString(), if (input.readInt() != 0) input.readLong() else null, input.readString(), input.readString(), input.readString(), if (input.readInt() != 0) input.readDouble() else null, if (input.readInt() != 0) input.readDouble() else null, input.readString(), if (input.readInt() != 0) input.readDouble() else null, if (input.readInt() != 0) input.readInt() else null, if (input.readInt() != 0) input.readInt() != 0 else null, if (input.readInt() != 0) ImagesSource.CREATOR.createFromParcel(input) else null, input.readString(), input.readString(), input.readString(), input.readString(), input.readString(), input.readString(), input.readString(), input.readString(), input.readString(), if (input.readInt() != 0) {
      val n = input.readInt()
      ArrayList<RelatedImagesSource>(n).apply {
        (0 until n).forEach { add(RelatedImagesSource.CREATOR.createFromParcel(input)) }
      }
    } else null, if (input.readInt() != 0) RelationsSource.CREATOR.createFromParcel(input) else null, if (input.readInt() != 0) input.readLong() else null, if (input.readInt() != 0) input.readInt() != 0 else null, input.readString(), input.readString(), input.readString(), input.readString(), input.readString(), if (input.readInt() != 0) input.readInt() else null, if (input.readInt() != 0) input.readLong() else null, if (input.readInt() != 0) input.readFloat() else null)
    17 -> CookiesSource(input.readString(), input.readString())
    18 -> RelatedImagesSource(input.readString(), input.readString(), input.readString())
    19 -> RelationsSource(input.createStringArrayList(), input.createStringArrayList(), input.createStringArrayList(), input.createStringArrayList(), input.createStringArrayList(), input.createStringArrayList())
    20 -> {
      // Safe-parcel object: only field 2 (a bundle) is read, any other field is skipped
      val end = SafeParcelReader.validateObjectHeader(input)
      // If field 2 appears more than once, the last one wins; if it never appears, ImageType gets
      // null.
      var bundle: Bundle? = null
      while (input.dataPosition() < end) {
        val header = SafeParcelReader.readHeader(input)
        if (SafeParcelReader.getFieldId(header) != 2) {
          SafeParcelReader.skipUnknownField(input, header)
          continue
        }
        bundle = SafeParcelReader.createBundle(input, header)
      }
      // Fails unless the loop stopped exactly at end, which catches a field read past the object's
      // declared size.
      SafeParcelReader.ensureAtEnd(input, end)
      ImageType(bundle)
    }
    21 -> DataBundle(input)
    22 -> OptionsBundle(input)
    // After RecordState(input), a name and two nullable parcelables follow. Each bundle's values
    // are copied into a fresh MapBuilder, so it.data and it.options are always assigned, though
    // without copied values when the parcel held null.
    23 -> RecordState(input).also {
      it.name = input.readString()
      val dataBuilder = MapBuilder(1)
      val data = input.readParcelable<DataBundle>(DataBundle::class.java.classLoader)
      if (data != null) {
        dataBuilder.map.putAll(data.values)
      }
      it.data = DataBundle(dataBuilder)
      val optionsBuilder = MapBuilder(2)
      val options = input.readParcelable<OptionsBundle>(OptionsBundle::class.java.classLoader)
      if (options != null) {
        optionsBuilder.map.putAll(options.values)
      }
      it.options = OptionsBundle(optionsBuilder)
    }
    24 -> EventRecord(input)
    25 -> FieldRecord(input)
    26 -> HistoryRecord(input)
    27 -> JobRecord(input)
    28 -> KeyRecord(input)
    else -> LinkRecord(input)
  }

  /**
   * This must cover the same codes as createFromParcel. The unchecked cast keeps the runtime
   * element type, so the JVM array rejects storing an object of another type with
   * ArrayStoreException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<Any?> = when (type) {
    0 -> arrayOfNulls<CacheKey>(size) as Array<Any?>
    1 -> arrayOfNulls<Credentials>(size) as Array<Any?>
    2 -> arrayOfNulls<EntryState>(size) as Array<Any?>
    3 -> arrayOfNulls<EntryDetails>(size) as Array<Any?>
    4 -> arrayOfNulls<Content>(size) as Array<Any?>
    5 -> arrayOfNulls<ErrorInfo>(size) as Array<Any?>
    6 -> arrayOfNulls<LoadChannelsContinuation>(size) as Array<Any?>
    7 -> arrayOfNulls<EntryInfo>(size) as Array<Any?>
    8 -> arrayOfNulls<ViewSavedState>(size) as Array<Any?>
    9 -> arrayOfNulls<MediaItem>(size) as Array<Any?>
    10 -> arrayOfNulls<MediaDescriptionCompat>(size) as Array<Any?>
    11 -> arrayOfNulls<MediaMetadataCompat>(size) as Array<Any?>
    12 -> arrayOfNulls<RatingCompat>(size) as Array<Any?>
    13 -> arrayOfNulls<ResultReceiver>(size) as Array<Any?>
    14 -> arrayOfNulls<AdUnitSource>(size) as Array<Any?>
    15 -> arrayOfNulls<AttributesSource>(size) as Array<Any?>
    16 -> arrayOfNulls<ContentSource>(size) as Array<Any?>
    17 -> arrayOfNulls<CookiesSource>(size) as Array<Any?>
    18 -> arrayOfNulls<RelatedImagesSource>(size) as Array<Any?>
    19 -> arrayOfNulls<RelationsSource>(size) as Array<Any?>
    20 -> arrayOfNulls<ImageType>(size) as Array<Any?>
    21 -> arrayOfNulls<DataBundle>(size) as Array<Any?>
    22 -> arrayOfNulls<OptionsBundle>(size) as Array<Any?>
    23 -> arrayOfNulls<RecordState>(size) as Array<Any?>
    24 -> arrayOfNulls<EventRecord>(size) as Array<Any?>
    25 -> arrayOfNulls<FieldRecord>(size) as Array<Any?>
    26 -> arrayOfNulls<HistoryRecord>(size) as Array<Any?>
    27 -> arrayOfNulls<JobRecord>(size) as Array<Any?>
    28 -> arrayOfNulls<KeyRecord>(size) as Array<Any?>
    else -> arrayOfNulls<LinkRecord>(size) as Array<Any?>
  }

}
