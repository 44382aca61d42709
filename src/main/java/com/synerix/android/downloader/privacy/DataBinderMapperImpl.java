/*
 * Maps a view inflated from one of five privacy-related layouts to its generated data-binding
 * class. The static table turns a layout resource id into an index from 1 to 5. getDataBinder
 * looks up that index, checks that the root view's tag equals the expected "layout/<name>_0"
 * string, and constructs the matching binding. Layout ids not in the table return null.
 * collectDependencies supplies the base adapters mapper as the only dependency.
 */
package com.synerix.android.downloader.privacy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

import java.util.ArrayList;
import java.util.List;

import privacybinding.DataOfficerBinding;
import privacybinding.DataPortabilityBinding;
import privacybinding.PrivacyManageBinding;
import privacybinding.StoragePermissionBinding;
import privacybinding.WebViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the index of their binding class
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // Capacity 5 matches the five entries. Index 0 is never stored, because SparseIntArray.get
        // returns 0 for a missing key, and callers read 0 as "not one of these layouts".
        SparseIntArray sparseIntArray = new SparseIntArray(5);
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        sparseIntArray.put(R.layout.activity_data_officer, 1);
        sparseIntArray.put(R.layout.activity_data_portability, 2);
        sparseIntArray.put(R.layout.activity_privacy_manage, 3);
        sparseIntArray.put(R.layout.activity_storage_permission, 4);
        sparseIntArray.put(R.layout.activity_web_view, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds exactly one dependency mapper.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any layoutId outside the five registered ones yields 0, skips the block, and ends in
        // null.
        int localLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localLayoutId > 0) {
            // A matched layout requires a tagged root view, so a null tag throws instead of
            // returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localLayoutId == 1) {
                // For example, layoutId R.layout.activity_data_officer gives index 1, and the tag
                // "layout/activity_data_officer_0" builds DataOfficerBinding. Calling equals on
                // the constant makes a non-String tag compare false, so it throws with the
                // received tag rather than failing on a cast.
                if ("layout/activity_data_officer_0".equals(tag)) {
                    return new DataOfficerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_data_officer is invalid. Received: " + tag);
            } else if (localLayoutId == 2) {
                if ("layout/activity_data_portability_0".equals(tag)) {
                    return new DataPortabilityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_data_portability is invalid. Received: " + tag);
            } else if (localLayoutId == 3) {
                if ("layout/activity_privacy_manage_0".equals(tag)) {
                    return new PrivacyManageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_manage is invalid. Received: " + tag);
            } else if (localLayoutId == 4) {
                if ("layout/activity_storage_permission_0".equals(tag)) {
                    return new StoragePermissionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_storage_permission is invalid. Received: " + tag);
            } else if (localLayoutId == 5) {
                if ("layout/activity_web_view_0".equals(tag)) {
                    return new WebViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            }
        }
        // Reached only for unregistered layout ids, because the table holds only the indices 1 to
        // 5 that the chain above handles.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The array overload checks only the first view's tag, and only for a registered layout.
        // Every path that does not throw returns null, including a null or empty array.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
