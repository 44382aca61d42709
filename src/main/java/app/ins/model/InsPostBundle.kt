package app.ins.model

// a post maybe has several child post nodes;
class InsPostBundle {
    var owner: InsUserProfile? = null
    var text: String? = null
    /**
     * Starts null, and it can also be assigned an empty list.
     */
    var items: List<InsChildNode>? = null
}
