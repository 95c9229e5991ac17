package model

/** One choice of the feedback grid: its label (value), the tag sent (key), and whether it is chosen. */
class FeedbackOption {
    var value: String = ""
    var key: String = ""
    var isSelect: Boolean = false
}
