/*
 * Maps a view inflated from one of three NPS layouts (dialog, feedback and score) to its generated
 * binding class. A static table gives each layout id an index from 1 to 3. getDataBinder requires
 * the root tag "layout/<name>_0" for that index and throws on a null or different tag.
 * Unregistered layout ids return null, and the base adapters mapper is returned as the only
 * dependency.
 */
package com.synerix.android.nps;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

import java.util.ArrayList;
import java.util.List;

import npsbinding.DialogNpsBinding;
import npsbinding.LayoutNpsFeedbackBinding;
import npsbinding.LayoutNpsScoreBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the index of their binding class
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // Capacity 3 matches the entries. Index 0 stays free because get returns 0 for an absent
        // key.
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        sparseIntArray.put(R.layout.dialog_nps, 1);
        sparseIntArray.put(R.layout.layout_nps_feedback, 2);
        sparseIntArray.put(R.layout.layout_nps_score, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layoutId missing from the table gives 0 and falls through to null without reading the
        // tag.
        int localLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localLayoutId == 1) {
                // For example, R.layout.dialog_nps maps to 1, and the tag "layout/dialog_nps_0"
                // yields DialogNpsBinding. Any other tag, including a non-String object, throws
                // with the received value.
                if ("layout/dialog_nps_0".equals(tag)) {
                    return new DialogNpsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_nps is invalid. Received: " + tag);
            } else if (localLayoutId == 2) {
                if ("layout/layout_nps_feedback_0".equals(tag)) {
                    return new LayoutNpsFeedbackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_nps_feedback is invalid. Received: " + tag);
            } else if (localLayoutId == 3) {
                if ("layout/layout_nps_score_0".equals(tag)) {
                    return new LayoutNpsScoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_nps_score is invalid. Received: " + tag);
            }
        }
        // Reached only for unregistered layout ids.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checks only the first view's tag, and only for a registered layout. Every path that does
        // not throw, including a null or empty array, returns null.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
