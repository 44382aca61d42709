package app.home.ui

/** A page of the main screen's bottom tabs. */
typealias TabFragment = BaseFragment
