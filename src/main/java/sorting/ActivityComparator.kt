package sorting

/**
 * Comparator of the relation pid lists that ContentSource.applyRelations sorts, one case per
 * [kind]: 8 (drop pids) and 9 (movie pids). Live movies ("MOV_LIV...") come first, as the
 * repositories place them; the sort is stable, so the other pids keep the server's order.
 */
class ActivityComparator(private val kind: Int) : Comparator<String> {

    override fun compare(a: String, b: String): Int = when (kind) {
        8, 9 -> compareValues(!a.startsWith("MOV_LIV"), !b.startsWith("MOV_LIV"))
        else -> throw IllegalArgumentException("Unknown comparator kind $kind")
    }
}
