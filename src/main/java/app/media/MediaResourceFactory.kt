/*
 * Supplies several unrelated helpers from one class, and the integer `variant` fixed at
 * construction decides which branch each switching method takes. The bitmap hooks allocate
 * directly and recycle on release, while the cache-style hooks store nothing and find nothing.
 * `setDataSource` feeds a `MediaMetadataRetriever` from whichever source type the variant expects.
 * `processRegistrar` copies a registrar's component list and rebuilds the named entries around a
 * wrapper. The companion holds a mutable shared instance and a parser that matches an enum prefix
 * and then reads a decimal index.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class MediaResourceFactory(@JvmField val variant: Int) : A0.c, h0.a_2, i0.a_2, k0.q_2, n0.n {

    /**
     * Variant 22 builds an `l0.b_2`, and every other variant builds a `k0.z_2` with an extra
     * argument of 1; both get the result of `options.c` for the `k0.f` to `InputStream` pair.
     */
    override fun J(options: k0.x_2): k0.p_2 {
        when (variant) {
            22 -> {
                return l0.b_2(
                    options.c(
                        k0.f::class.java,
                        InputStream::class.java,
                    ),
                )
            }

            else -> {
                return k0.z_2(
                    options.c(
                        k0.f::class.java,
                        InputStream::class.java,
                    ),
                    1,
                )
            }
        }
    }

    override fun a(value: Int) {}

    /**
     * Allocates a new bitmap on every call with no pooling; `c` recycles the bitmap it receives,
     * so callers must not touch it afterwards.
     */
    override fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun c(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Variant 8 returns a new `g0.B_2`; any other variant wraps a new SHA-256 digest, turning the
     * checked `NoSuchAlgorithmException` into an unchecked `RuntimeException`.
     */
    override fun d(): Any {
        when (this.variant) {
            8 -> return g0.B_2()
            else -> try {
                return i0.i_2(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Always returns null, and `f` ignores what it is given, so no key ever finds a file.
     */
    override fun e(key: d0.d_2): File? {
        return null
    }

    override fun f(key: d0.d_2, value: B.h_2) {}

    override fun g(bitmap: Bitmap, target: h0.a_2) {}

    override fun h() {}

    override fun i(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The runtime type of `source` must match the variant, or the cast throws
     * `ClassCastException`: 25 takes an `AssetFileDescriptor` and reads only its offset and length
     * range, 26 takes a `ByteBuffer` passed through `n0.B_2`, and every other variant takes a
     * `ParcelFileDescriptor`.
     */
    open fun setDataSource(retriever: MediaMetadataRetriever, source: Any) {
        when (this.variant) {
            25 -> {
                val descriptor = source as AssetFileDescriptor
                retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                return
            }

            26 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(n0.B_2(buffer))
                return
            }

            else -> {
                retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
                return
            }
        }
    }

    /**
     * The result keeps the registrar's order and count; components with a null name are added
     * unchanged, and each named one is replaced by a copy whose sixth field is an `A1.u_2`
     * wrapping the original.
     */
    open fun processRegistrar(registrar: ComponentRegistrar): List<A1.c> {
        val result = ArrayList<A1.c>()
        for (item in registrar.components as List<A1.c>) {
            var component = item
            val name = component.a
            if (name != null) {
                // Rebuild named components around a wrapping factory
                val wrapped = A1.u_2(name, component, 22)
                component = A1.c(name, component.b, component.c, component.d, component.e, wrapped, component.g)
            }
            result.add(component)
        }
        return result
    }

    /**
     * In 12 a result of the `j7.n.a` query is dropped when it is an `f7.p_2`; 18 falls back to the
     * `j7.n.e` query when `j7.n.a` gives null; 15 to 17 pass this object itself as the query.
     */
    open fun queryDate(temporal: j7.k): Any? {
        when (this.variant) {
            12 -> {
                val result = temporal.g(j7.n.a) as f7.o?
                return if (result == null || result is f7.p_2) null else result
            }
            15 -> {
                return temporal.g(this) as f7.o?
            }
            16 -> {
                return temporal.g(this) as g7.d_2?
            }
            17 -> {
                return temporal.g(this) as j7.o?
            }
            18 -> {
                val result = temporal.g(j7.n.a) as f7.o?
                return result ?: temporal.g(j7.n.e) as f7.o?
            }
            19 -> {
                val field = j7.a_2.OFFSET_SECONDS
                if (!temporal.d(field)) {
                    return null
                }
                else {
                    return f7.p_2.p(temporal.a(field))
                }
            }
            20 -> {
                val field = j7.a_2.EPOCH_DAY
                if (!temporal.d(field)) {
                    return null
                }
                else {
                    return f7.e_2.K(temporal.e(field))
                }
            }
        }
        // Every variant not handled above ends here, and a temporal without NANO_OF_DAY yields
        // null rather than an exception.
        val field = j7.a_2.NANO_OF_DAY
        if (!temporal.d(field)) {
            return null
        }
        else {
            return f7.g.E(temporal.e(field))
        }
    }

    override fun n() {}

    companion object {
        /**
         * Null until some caller assigns it, and any code may replace it.
         */
        @JvmField
        var sharedInstance: MediaResourceFactory? = null

        /**
         * The first enum entry in declaration order whose package matches and whose prefix starts
         * `rest` wins. For example, with prefix "Fn", "Fn12" gives index 12 and "Fn007" gives 7,
         * while "Fn" alone or "Fn1x" gives null.
         */
        @JvmStatic
        fun parseIndexedKey(rest: String, packageFqName: G5.c): g5.d_2? {
            // 1. Find the matching enum entry
            val entry = g5.e_2.values().firstOrNull { it.a == packageFqName && rest.startsWith(it.b) }
                ?: return null

            // 2. Extract the part after the prefix
            val indexPart = rest.substring(entry.b.length)
            if (indexPart.isEmpty()) return null

            // 3. Parse digits manually
            var index = 0
            var valid = true
            for (ch in indexPart) {
                // Char minus Char is the code-point difference, so any non-digit lands outside
                // 0..9 and stops the parse.
                val digit = ch - '0'
                if (digit in 0..9) {
                    index = index * 10 + digit
                } else {
                    valid = false
                    break
                }
            }
            if (!valid) return null

            // 4. Construct result
            return g5.d_2(entry, index)
        }
    }
}
