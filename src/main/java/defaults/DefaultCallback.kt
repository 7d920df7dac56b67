package defaults

/** A listener that does nothing ([kind] 2: the session listener while MainActivity is stopped). */
class DefaultCallback(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
