package com.telsano.sydaro.data

import androidx.annotation.Keep

@Keep
enum class ContentType(val pid: String) {
    CHANNEL("CHA"),
    MOVIE("MOV"),
    MEDIA("MED"),
    SONG("SNG"),
    LINK("LNK"), ;

    /**
     * Returns the short code, e.g. MOVIE gives "MOV", so it can be passed straight into strings.
     */
    override fun toString(): String {
        return pid
    }

    companion object {
        /** The type named by the first three letters of the pid ("MOV_123" gives MOVIE); CHANNEL when unknown. */
        fun init(pid: String): ContentType = app.data.ContentTypeResolver.resolveContentType(pid)
    }
}
