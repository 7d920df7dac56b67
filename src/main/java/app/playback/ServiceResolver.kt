package app.playback

import app.di2.Di
import com.telsano.sydaro.domain.usecase.LoadBitmapUseCase

/**
 * Supplies the value for the lazy property, fetching the thumbnail loader (LoadBitmapUseCase) from Koin on first use.
 */
class ServiceResolver : Function0<Any> {
    override operator fun invoke(): Any = Di.koin().get<LoadBitmapUseCase>()
}
