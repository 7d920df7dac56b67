package sharing

/**
 * The share screen's names for the share module's classes (share/ShareActivity): its targets are
 * SocialProviders, its view model the sticker-downloading ShareViewModel.
 */
typealias ShareOption = com.telsano.sydaro.share.SocialProviders
typealias CarouselBoxAlign = com.telsano.sydaro.share.ShareViewModel
