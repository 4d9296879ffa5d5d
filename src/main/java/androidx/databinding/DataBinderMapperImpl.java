/*
 * Maps a layout id to its binding. Only R.layout.mode_choose_mode_list yields one, a
 * SelectionItemBindingImpl built on the given component and view. Every other lookup returns null
 * or 0, so callers get no binding for multi-view roots, tags or BR ids.
 */
package androidx.databinding;

import android.view.View;

import com.trioangle.igniter.R;

import igniter.databinding.SelectionItemBindingImpl;

/**
 * The mapper DataBindingUtil loads, which the data-binding compiler normally generates: it maps the
 * app's one binding layout to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.mode_choose_mode_list) {
            return new SelectionItemBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
