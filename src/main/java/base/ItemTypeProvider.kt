package base

/** A list item that chooses its own view type (the index of its layout in a binding adapter). */
interface ItemTypeProvider {
    val itemViewType: Int
}
