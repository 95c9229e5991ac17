package model

/** A relation the add-friend screen offers: its name and its place in the list. */
class RelationItem(val name: String, val index: Int)
