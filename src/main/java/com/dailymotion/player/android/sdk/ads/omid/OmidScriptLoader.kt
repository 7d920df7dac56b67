/*
 * Reads the raw omsdk_v1 resource in 8 KB chunks and returns it as a UTF-8 string. An IOException
 * while opening or reading is rethrown as UnsupportedOperationException.
 */
package com.dailymotion.player.android.sdk.ads.omid

import android.content.Context
import com.dailymotion.player.android.sdk.ads.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.max

internal object OmidScriptLoader {
    fun readOmidScript(context: Context): String {
        try {
            context.resources.openRawResource(R.raw.omsdk_v1).use { inputStream ->
                val baos = ByteArrayOutputStream(max(1024 * 8, inputStream.available()))
                val buffer = ByteArray(1024 * 8)
                var read: Int
                while (inputStream.read(buffer).also { read = it } >= 0) {
                    baos.write(buffer, 0, read)
                }
                return baos.toByteArray().toString(Charsets.UTF_8)
            }
        } catch (e: IOException) {
            throw UnsupportedOperationException("Hum, omid resource not found", e)
        }
    }
}
