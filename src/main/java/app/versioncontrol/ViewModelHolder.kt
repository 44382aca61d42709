package app.versioncontrol

import androidx.lifecycle.u_2

public object ViewModelHolder {
    /**
     * Runs once, when the object is first accessed.
     */
    init {
        u_2<Any?>()
    }
}
