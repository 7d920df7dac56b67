package app.domain

/**
 * What holds the app's ad consent (app.ads.AdManager: the UMP consent information and whether
 * MobileAds was initialized); BannerAdFactory is handed it with the ad unit it builds.
 */
interface AdConsentProvider
