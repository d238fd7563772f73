package items

/** An item of a list adapter: items with the same id stand for the same thing. */
interface ListItem {
    fun id(): Any
}
