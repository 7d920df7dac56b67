package app.function

// The renamed app.* code names Kotlin's one-argument function type (kotlin.jvm.functions.Function1)
// ClickHandler; the name below points at it.

/** A one-argument function: FavoriteDialogListener answers an option key or a tapped View. */
typealias ClickHandler = (Any?) -> Any
