/*
 * Fetches FaqItem contents for one pid and maps each to a link; a null content or list throws.
 */
package app.content

internal suspend fun loadFaqItems(api: ContentApi, pid: String): List<Content> { val faqItems = api.getContent(pid, null, null, "FaqItem")
        .content!!
        .list!!; return faqItems.map { it.toLink() } }
