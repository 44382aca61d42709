// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding build step generates in
// the app: the mapper DataBindingUtil uses. It asks the mappers of the app's modules (found by class name,
// as the runtime finds feature-module mappers, so that a module whose mapper is not built is skipped)
// and every mapper they depend on.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    private static final String[] MODULE_MAPPERS = {
            "selnevia.instagram.video.downloader.photo.DataBinderMapperImpl",
            "com.synerix.android.downloader.privacy.DataBinderMapperImpl",
            "com.synerix.android.nps.DataBinderMapperImpl",
    };

    public DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // that module's mapper is not in this build
            }
        }
    }

    private void add(DataBinderMapper mapper) {
        for (DataBinderMapper m : mappers) {
            if (m.getClass() == mapper.getClass()) return;
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) add(dependency);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }
}
