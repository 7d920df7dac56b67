/*
 * Packs many unrelated no-argument actions into one function object: on each invoke, the integer
 * kind picks how target is cast and what is done with it. kind is matched first against paired
 * ranges and then against the exact value, so each call runs a single branch, and any kind above
 * 21 or below 0 falls to the last branch. Branches return whatever their work yields, or Unit
 * where a call's own result is dropped. The largest branch, kind 16, decodes an image in two
 * passes through BitmapFactory: a bounds-only pass that fixes size, type and orientation, then a
 * full decode with sampling and scaling, followed by an optional flip and rotation onto a new
 * bitmap. A target of the wrong type for its kind fails with a ClassCastException at the cast.
 */
package app.lambda

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.State
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.action.ActionHolder
import app.detail.ChannelFragment
import app.logging.ErrorLogger
import app.selection.SelectionHost
import app.selection.SelectorLambda
import app.state.ClearableState
import app.task.FinishableTask
import app.view.FragmentHost
import app.view.Releasable
import app.work.WorkBlock
import com.taboola.android.TBLClassicUnit
import kotlin.math.roundToInt
import org.koin.core.context.GlobalContext

/**
 * A no-argument function whose behaviour is selected by [kind] and which works on [target].
 */
class SnackbarDismissAdapter(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * Each call re-reads kind and recasts target, so nothing is cached between calls.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 1 return a fresh iterator on every call, so each invoke starts again from
        // the first element.
        0-> (target as Array<*>).iterator()
        in 1..2-> {
            when(kind) {
                1 -> (target as Iterable<*>).iterator()
                // The result of setLoadingVisible(false) becomes the return value of invoke.
                2 -> (target as ChannelFragment).setLoadingVisible(false)
                else -> ""
            }
        }
        in 3..5 -> {
            when(kind) {
                3 -> (target as TBLClassicUnit).fetchContent()
                4 -> {
                    (target as ActionHolder).action()
                    // Unit is returned explicitly, so the result does not depend on what action()
                    // returns.
                    Unit
                }
                5 -> {
                    val name = target as Class<*>
                    val kotlinClass = name.kotlin
                    // Resolves an instance from the global Koin container by the target's KClass,
                    // with no qualifier and no parameters; GlobalContext.get() throws if Koin has
                    // not been started.
                    GlobalContext.get().get<Any?>(kotlinClass, null, null)
                }
                else -> {}
            }
        }
        in 6..7-> {
            when(kind) {
                // A new controller is created on every call, so two invokes never share one.
                6 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
                7 -> (target as Releasable).release()
                else -> {}
            }
        }
        in 8..9-> {
            when(kind) {
                8 -> {
                    target as FragmentHost
                    val context = target.context
                    val fragment = target.fragmentType

                    // AppCompatActivity is itself a FragmentActivity, so it is matched by the
                    // first branch; any other context type matches neither branch and nothing is
                    // replaced.
                    when (context) {
                        is AppCompatActivity -> {
                            try {
                                // launchWhenResumed holds the transaction until the lifecycle
                                // reaches RESUMED, so commit() does not run after state is saved,
                                // when it would throw.
                                context.lifecycleScope.launchWhenResumed {
                                    context.supportFragmentManager.run {
                                        // The fragment replaces whatever sits in
                                        // android.R.id.content, the activity's root content
                                        // container.
                                        beginTransaction().replace(android.R.id.content, fragment).commit()
                                    }
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.logNonFatalException("Context replaceFragment", "Context replaceFragment", e)
                            }
                        }
                        is FragmentActivity -> {
                            try {
                                context.lifecycleScope.launchWhenResumed {
                                    context.supportFragmentManager.run {
                                        beginTransaction().replace(android.R.id.content, fragment).commit()
                                    }
                                }
                            } catch (e: Throwable) {
                                ErrorLogger.logNonFatalException("Context replaceFragment", "Context replaceFragment", e)
                            }
                        }
                    }
                    // Unit is returned whichever branch ran, including when context matched
                    // neither type.
                    Unit
                }
                // The State value must be a Number; for example, an Int 3 comes back as 3.0f.
                9 -> ((target as State<*>).value as Number).toFloat()
                else -> {}
            }
        }
        in 10..11 -> {
            when(kind) {
                10 -> {
                    val task = target as FinishableTask
                    // Failures while finishing are ignored.
                    runCatching { task.finish() }
                    Unit
                }
                // Returns target unchanged, so invoke acts as a constant supplier.
                11 -> target
                else -> {}
            }
        }
        in 12..13 -> {
            when(kind) {
                12 -> {
                    Z4.I_2.G(target as m4.x_2, WorkBlock(3, 5, null))
                    Unit
                }
                13 -> {
                    (target as NavHostController).popBackStack()
                    // The Boolean from popBackStack, which tells whether anything was popped, is
                    // dropped in favour of Unit.
                    Unit
                }
                else -> {}
            }
        }
        in 14..15 -> {
            when(kind) {
                14 -> (target as SnackbarData).dismiss()
                15 -> (target as t.o).z.value as C.i_2
                else -> {}
            }
        }
        in 16..17 -> {
            when(kind) {
                // Decodes the image behind decoder into a BitmapDrawable in two passes over the
                // same source: a bounds pass, then a full decode whose options are derived from
                // it.
                16 -> {
                    val opts = BitmapFactory.Options()
                    val decoder = target as u.d_2
                    val imageSource = decoder.a_3
                    val knownSource = imageSource.f()
                    val knownSourceRef = l7.v_2(knownSource)
                    val knownSourceAsSource = D6.b_2.c(knownSourceRef)

                    // Decode the image bounds.
                    opts.inJustDecodeBounds = true
                    // The bounds pass reads through peek(), while the final decode reads
                    // knownSourceAsSource itself; with inJustDecodeBounds true, BitmapFactory only
                    // fills outWidth, outHeight, outMimeType and outConfig and returns no bitmap.
                    BitmapFactory.decodeStream(D6.j(knownSourceAsSource.peek(), 1), null, opts)
                    // Any exception held in knownSourceRef.b after a read is rethrown, so a read
                    // failure surfaces as that exception rather than only as a null result; the
                    // same check follows each read.
                    val decodeBoundsError = knownSourceRef.b as Exception?
                    if (decodeBoundsError != null) {
                        throw decodeBoundsError
                    }

                    // Setup the options
                    opts.inJustDecodeBounds = false
                    val paint = u.j.a
                    val boundsMimetype: String? = opts.outMimeType
                    val policy = decoder.d.ordinal
                    // The policy ordinal picks how orientation is found: 0 never reads EXIF, 1
                    // reads it only when the MIME type is known and contained in u.k.a, and 2
                    // always reads it through another peek of the source.
                    val orientation = when (policy) {
                        0 -> u.g.c
                        1, 2 -> {
                            if (policy == 1 && (boundsMimetype == null || !u.k.a.contains(boundsMimetype))) {
                                u.g.c
                            } else {
                                val exif = ExifInterface(u.h_2(D6.j(knownSourceAsSource.peek(), 1)))
                                u.g(exif.isFlipped, exif.rotationDegrees)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    (knownSourceRef.b as Exception?)?.let {
                        throw it
                    }
                    opts.inMutable = false
                    val sdkInt = Build.VERSION.SDK_INT
                    val decodeBy = decoder.b
                    // inPreferredColorSpace exists only from API 26, so older devices keep the
                    // decoder's default.
                    if (sdkInt >= 26) {
                        val colorSpace = decodeBy.c
                        if (colorSpace != null) {
                            opts.inPreferredColorSpace = colorSpace
                        }
                    }
                    opts.inPremultiplied = decodeBy.h

                    val degrees = orientation.b
                    val isFlipped = orientation.a
                    var bitmapConfig = decodeBy.b
                    // A flip or rotation later draws the bitmap onto a new one, so a null config,
                    // or one for which P0.v_2.C is true, is replaced with ARGB_8888 first.
                    if ((isFlipped || degrees > 0) && (bitmapConfig == null || P0.v_2.C(bitmapConfig))) {
                        bitmapConfig = Bitmap.Config.ARGB_8888
                    }
                    // When decodeBy.g is set, a JPEG, which has no alpha, that would decode as
                    // ARGB_8888 decodes as RGB_565 instead, cutting bytes per pixel from 4 to 2.
                    if (decodeBy.g && bitmapConfig == Bitmap.Config.ARGB_8888 && opts.outMimeType == "image/jpeg") {
                        bitmapConfig = Bitmap.Config.RGB_565
                    }
                    // RGBA_F16 reported by the bounds pass is kept on API 26 and up unless
                    // HARDWARE was requested; otherwise the chosen config is used.
                    opts.inPreferredConfig = if (sdkInt >= 26 && opts.outConfig == Bitmap.Config.RGBA_F16
                        && bitmapConfig != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else bitmapConfig

                    // Decode down to a suitable sample size.
                    val metadata = imageSource.c()
                    val context = decodeBy.a
                    val size = decodeBy.d
                    // Here sampling is skipped and BitmapFactory scales by inTargetDensity /
                    // inDensity; for example, metadata.b of 160 on a 480 dpi screen gives a bitmap
                    // three times larger on each side.
                    if (metadata is u.n && size == D.h_2.c) {
                        opts.inSampleSize = 1
                        opts.inScaled = true
                        opts.inDensity = metadata.b
                        opts.inTargetDensity = context.resources.displayMetrics.densityDpi
                    } else {
                        val targetWidth = opts.outWidth
                        val targetHeight = opts.outHeight
                        // outWidth and outHeight are -1 when the bounds could not be read, which
                        // takes the else branch with no sampling or scaling.
                        if (targetWidth > 0 && targetHeight > 0) {
                            // For 90 or 270 degrees the stored sides are swapped, so the target is
                            // compared with the image as it will appear after rotation.
                            val width = if (degrees == 90 || degrees == 270) targetHeight else targetWidth
                            val height = if (degrees == 90 || degrees == 270) targetWidth else targetHeight

                            val scale = decodeBy.e
                            val dstWidth = if (size == D.h_2.c) width else G.f.d(size.a, scale)
                            val dstHeight = if (size == D.h_2.c) height else G.f.d(size.b, scale)
                            // Each sample is the largest power of two not above the ratio:
                            // 4000/1000 gives 4, and 3000/1000 gives highestOneBit(3) = 2; a side
                            // smaller than its target gives 0, which coerceAtLeast below lifts to
                            // 1.
                            val widthSample = Integer.highestOneBit(width / dstWidth)
                            val heightSample = Integer.highestOneBit(height / dstHeight)

                            // Scale to fit the desired size.
                            var sampleSize = when (scale.ordinal) {
                                // Ordinal 0 takes the smaller sample, so both decoded sides stay
                                // at least as large as the target; ordinal 1 takes the larger one.
                                // With samples 4 and 2, that is 2 or 4.
                                0 -> minOf(widthSample, heightSample)
                                1 -> maxOf(widthSample, heightSample)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            sampleSize = sampleSize.coerceAtLeast(1)
                            opts.inSampleSize = sampleSize

                            // If we need to scale this image, determine the exact scale factor
                            // and apply this on top of the sample size algorithm.
                            val widthScale = dstWidth / (width / sampleSize.toDouble())
                            // The residual factor maps the sampled size onto the target. For
                            // 4000x3000 sampled by 2 to 2000x1500 with a 1000x1000 target, the
                            // factors are 0.5 and about 0.667, and ordinal 0 takes 0.667; ordinal
                            // 1, with sample 4 giving 1000x750, takes min(1.0, 1.333) = 1.0.
                            val heightScale = dstHeight / (height / sampleSize.toDouble())
                            var decodeFactoryPercentPaused = when (scale.ordinal) {
                                0 -> maxOf(widthScale, heightScale)
                                1 -> minOf(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // When decodeBy.f is set, the factor is capped at 1.0, so the image is
                            // never enlarged beyond its sampled size.
                            if (decodeBy.f && decodeFactoryPercentPaused > 1.0) {
                                decodeFactoryPercentPaused = 1.0
                            }
                            // A factor of exactly 1.0 turns inScaled off, leaving the sampled
                            // bitmap as decoded.
                            val scaleByHandleExact = decodeFactoryPercentPaused != 1.0
                            opts.inScaled = scaleByHandleExact
                            if (scaleByHandleExact) {
                                if (decodeFactoryPercentPaused > 1.0) {
                                    // BitmapFactory scales by inTargetDensity / inDensity, and
                                    // putting Int.MAX_VALUE on one side keeps that ratio as
                                    // precise as integers allow; a factor of 2.0 gives an
                                    // inDensity of 1073741824 against Int.MAX_VALUE.
                                    opts.inDensity = (Int.MAX_VALUE / decodeFactoryPercentPaused).roundToInt()
                                    opts.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    opts.inDensity = Int.MAX_VALUE
                                    // For a factor below 1, such as 0.5, inTargetDensity becomes
                                    // 1073741824 against an inDensity of Int.MAX_VALUE.
                                    opts.inTargetDensity = (Int.MAX_VALUE * decodeFactoryPercentPaused).roundToInt()
                                }
                            }
                        } else {
                            opts.inSampleSize = 1
                            opts.inScaled = false
                        }
                    }

                    // Decode the input stream.
                    val rawBitmapFactory = knownSourceAsSource.use {
                        // use closes knownSourceAsSource once this decode ends, even if it throws,
                        // so the source cannot be read again afterwards.
                        BitmapFactory.decodeStream(D6.j(knownSourceAsSource, 1), null, opts)
                    }
                    (knownSourceRef.b as Exception?)?.let {
                        throw it
                    }
                    if (rawBitmapFactory == null) {
                        throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    }
                    // The bitmap is tagged with the display density, so drawing does not rescale
                    // it again for density.
                    rawBitmapFactory.density = context.resources.displayMetrics.densityDpi

                    // Apply any transformations.
                    val raw = if (isFlipped || degrees > 0) {
                        // Flip and rotation both pivot on the bitmap centre; the flip is added to
                        // the matrix first, so it applies before the rotation.
                        val matrix = Matrix()
                        val centerX = rawBitmapFactory.width / 2f
                        val centerY = rawBitmapFactory.height / 2f
                        if (isFlipped) {
                            matrix.postScale(-1f, 1f, centerX, centerY)
                        }
                        if (degrees > 0) {
                            matrix.postRotate(degrees.toFloat(), centerX, centerY)
                        }

                        // Translate left/up anything that's rotated to the right/down.
                        val bounds = RectF(0f, 0f, rawBitmapFactory.width.toFloat(), rawBitmapFactory.height.toFloat())
                        // After rotation the mapped bounds can sit off the origin: a 400x300
                        // bitmap turned 90 degrees about (200, 150) maps to left 50 and top -50,
                        // so it is moved by (-50, 50) into a 300x400 output.
                        matrix.mapRect(bounds)
                        if (bounds.left != 0f || bounds.top != 0f) {
                            matrix.postTranslate(-bounds.left, -bounds.top)
                        }

                        // Swap the out width/height if the degrees are [90, 270].
                        val newWidth = if (degrees == 90 || degrees == 270) rawBitmapFactory.height else rawBitmapFactory.width
                        val newHeight = if (degrees == 90 || degrees == 270) rawBitmapFactory.width else rawBitmapFactory.height
                        // A bitmap that reports no config is drawn into ARGB_8888.
                        val config = rawBitmapFactory.config ?: Bitmap.Config.ARGB_8888
                        val outputBitmap = Bitmap.createBitmap(newWidth, newHeight, config)
                        val canvas = Canvas(outputBitmap)
                        canvas.drawBitmap(rawBitmapFactory, matrix, paint)
                        // The decoded bitmap is recycled once drawn, leaving only outputBitmap in
                        // use.
                        rawBitmapFactory.recycle()
                        outputBitmap
                    } else {
                        rawBitmapFactory
                    }
                    val resources = context.resources
                    // The second argument is true whenever a sample size above 1 or inScaled
                    // changed the decoded size.
                    u.f(BitmapDrawable(resources, raw), opts.inSampleSize > 1 || opts.inScaled)
                }
                17 -> {
                    // Builds a descriptor named kotlinx.serialization.Polymorphic with
                    // ReceiverAdapter kind 23 over serializer, then passes it to x6.b_2 with
                    // serializer.a.
                    val serializer = target as v6.d_2
                    @Suppress("UNCHECKED_CAST")
                    val descriptor = F0.i_2.i(
                        "kotlinx.serialization.Polymorphic",
                        x6.c.b,
                        emptyArray<x6.f>(),
                        ReceiverAdapter(serializer, 23) as (Any?) -> Any?
                    )
                    x6.b_2(descriptor, serializer.a)
                }
                else -> {}
            }
        }
        in 18..19 -> {
            when(kind) {
                // A null target is allowed and then nothing is cleared; Unit is returned either
                // way.
                18 -> {
                    (target as ClearableState?)?.clear()
                    Unit
                }
                19 -> {
                    val descriptor = target as x6.g
                    z6.J_2.d(descriptor, descriptor.j)
                }
                else -> {}
            }
        }
        in 20..21 -> {
            when(kind) {
                20 -> {
                    val host = target as SelectionHost
                    // Two SelectorLambda objects over the same host, kinds 0 and 1, are passed
                    // together as one array.
                    F4.y_2.J(arrayOf(SelectorLambda(host, 0), SelectorLambda(host, 1)))
                }
                21 -> (target as FragmentActivity).onBackPressed()
                else -> {}
            }
        }
        else -> {
            // Every kind above 21 and every negative kind lands here and builds a descriptor named
            // kotlin.Unit with ReceiverAdapter kind 28.
            val serializer = target as z6.I_2
            @Suppress("UNCHECKED_CAST")
            F0.i_2.i(
                "kotlin.Unit",
                x6.h_2.e,
                emptyArray<x6.f>(),
                ReceiverAdapter(serializer, 28) as (Any?) -> Any?
            )
        }
    }
}
