/*
 * Lists the share targets, each with a display title, an app id and the button layout inflated for
 * it.
 */
package com.telsano.sydaro.share

import com.telsano.sydaro.R

/**
 * appId alone does not identify an entry: FACEBOOK and FACEBOOK_STORIES share one, as do LINK and
 * DEFAULT. layoutId differs for every entry.
 */
enum class SocialProviders(val title: String, val appId: String, val layoutId: Int) {
    LINK ("", "System",R.layout.share_link),
    WHATSAPP ("WhatsApp","com.whatsapp",R.layout.share_whatsapp),
    TWITTER ("Twitter","com.twitter.android",R.layout.share_twitter),
    LINKEDIN ("LinkedIn","com.linkedin.android",R.layout.share_linkedin),
    FACEBOOK ("Facebook","com.facebook.katana",R.layout.share_facebook),
    FACEBOOK_STORIES ("Facebook Stories","com.facebook.katana",R.layout.share_facebook_stories),
    INSTAGRAM_STORIES ("Instagram Stories","com.instagram.android",R.layout.share_instagram_stories),
    DEFAULT ("", "System",R.layout.share_default),
}
