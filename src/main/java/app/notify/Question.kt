package app.notify

/**
 * A DNS question: the queried name, its record type, and the offset where
 * the question ends.
 */
data class Question(val queriedName: String, val qtype: Int, val endOffset: Int)
