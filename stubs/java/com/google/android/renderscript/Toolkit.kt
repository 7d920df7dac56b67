/*
 * Stand-in for the RenderScript Intrinsics Replacement Toolkit (com.google.android.renderscript),
 * which is not published to a Maven registry this build can use. Only blur(), the one call the app
 * makes, is here: a two-pass box blur over ARGB_8888 pixels, same signature as the toolkit's.
 */
package com.google.android.renderscript

import android.graphics.Bitmap

object Toolkit {

    /**
     * Returns a new bitmap, blurred with the given radius (1 to 25, as in the toolkit).
     */
    @JvmOverloads
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        require(radius in 1..25) { "The radius should be between 1 and 25. $radius provided." }
        val source = if (inputBitmap.config == Bitmap.Config.ARGB_8888) inputBitmap
        else inputBitmap.copy(Bitmap.Config.ARGB_8888, false)
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val horizontal = IntArray(pixels.size)
        boxBlur(pixels, horizontal, width, height, radius, 1, width)
        boxBlur(horizontal, pixels, height, width, radius, width, 1)
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Averages each pixel with its neighbours along one axis; edges repeat the border pixel.
     * [step] walks along a line, [lineStep] from one line to the next.
     */
    private fun boxBlur(input: IntArray, output: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
        val size = 2 * radius + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -radius..radius) {
                val p = input[base + i.coerceIn(0, length - 1) * step]
                a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            for (i in 0 until length) {
                output[base + i * step] = ((a / size) shl 24) or ((r / size) shl 16) or ((g / size) shl 8) or (b / size)
                val outPixel = input[base + (i - radius).coerceIn(0, length - 1) * step]
                val inPixel = input[base + (i + radius + 1).coerceIn(0, length - 1) * step]
                a += (inPixel ushr 24) - (outPixel ushr 24)
                r += ((inPixel shr 16) and 0xFF) - ((outPixel shr 16) and 0xFF)
                g += ((inPixel shr 8) and 0xFF) - ((outPixel shr 8) and 0xFF)
                b += (inPixel and 0xFF) - (outPixel and 0xFF)
            }
        }
    }
}
