/*
 * Function object returning a view parent's own parent, or null at the top.
 */
package app.view

import android.view.ViewParent

object ViewParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(vp: ViewParent): ViewParent? = vp.parent
}
