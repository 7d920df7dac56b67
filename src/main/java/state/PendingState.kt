package state

/** MainActivity's slot for a pending state; nothing in the app sets or reads one yet. */
class PendingState
