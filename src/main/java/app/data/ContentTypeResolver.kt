package app.data

import com.telsano.sydaro.data.ContentType

object ContentTypeResolver {
    fun resolveContentType(pid: String): ContentType {
        // The first three letters of a pid tell its content type
        val prefix = pid.uppercase().substring(0, 3)
        // Any unrecognised prefix falls back to CHANNEL, the same as "CHA".
        return when (prefix) {
            "CHA" -> ContentType.CHANNEL
            "LNK" -> ContentType.LINK
            "MED" -> ContentType.MEDIA
            "MOV" -> ContentType.MOVIE
            "SNG" -> ContentType.SONG
            else -> ContentType.CHANNEL
        }
    }
}
