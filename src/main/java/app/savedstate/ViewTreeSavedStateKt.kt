package app.savedstate

import android.view.View
import instagram.video.downloader.story.saver.R

/**
 * The [SavedStateOwner] set on this [View], or else on the nearest of its parents that has one.
 */
public var View.savedStateOwner: SavedStateOwner?
    get() {
        // Climbs from this view through its parents, stops at a parent that is not a View, and
        // returns the nearest tag.
        return generateSequence(this) { (it.parent as? View) }
            .mapNotNull { it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner }
            .firstOrNull()
    }
    set(owner) {
        setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }
