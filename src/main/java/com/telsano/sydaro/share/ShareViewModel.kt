/*
 * Copies a remote image on the IO dispatcher into a PNG under the app's external files directory.
 * It then exposes that file as a content uri through fileLiveData. Callers start the work with
 * getShareStickerUri and observe fileLiveData for the result.
 */
package com.telsano.sydaro.share

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.nio.channels.Channels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareViewModel : ViewModel() {

    /**
     * Uses postValue because the value is set off the main thread. Observers see only the latest
     * value if several arrive before delivery.
     */
    val fileLiveData: MutableLiveData<Uri> = MutableLiveData()

    // Downloads the image into app storage and publishes its FileProvider uri.
    fun getShareStickerUri(context: Context, imageUrl: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                // Naming by the current millisecond gives each call its own file unless two calls
                // share a timestamp.
                val file =
                    File(context.getExternalFilesDir(null), "${System.currentTimeMillis()}.png")

                file.createNewFile()
                val website = URL(imageUrl)
                val urlChannel = Channels.newChannel(website.openStream())

                val fileOutputStream = FileOutputStream(file)

                // Starts at file position 0 and reads the blocking stream channel until end of
                // stream. Long.MAX_VALUE only removes the size cap.
                fileOutputStream.channel.transferFrom(urlChannel, 0, Long.MAX_VALUE)

                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException if no provider with that authority covers this
                // directory.
                val contentUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )

                fileLiveData.postValue(contentUri)

                fileOutputStream.flush()

                fileOutputStream.close()

                urlChannel.close()
                } catch (e: IOException) {
                    // A failed download publishes no uri.
                }
            }
        }
    }
}
