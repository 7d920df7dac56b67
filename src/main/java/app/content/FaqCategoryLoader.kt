package app.content

// Failed title lookups are ignored and the child keeps its current title.
internal suspend fun loadFaqCategories(api: ContentApi, repository: ContentRepository): List<Content> { val faqCats = api.getAllContents("FaqCategory", "lnk", "Child", "CA_PAGETYPE")
        .content!!
        .list!!; return faqCats.map { link -> link.applyRelations(); link.children.forEach { child -> try { child.title = repository.getContentUi(child.pid, true).title } catch (e: Throwable) {} }; link.toLink() } }
