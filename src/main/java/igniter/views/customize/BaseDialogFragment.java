/*
 * Inflates the layout a subclass names in layoutRes and hands the view to setupViews, whose base
 * version applies the cancelable flag.
 */
package igniter.views.customize;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose subclass names its layout and cancelable flag, and fills the inflated view in
 * setupViews.
 */
public class BaseDialogFragment extends DialogFragment {
    protected Activity activity;
    protected boolean cancelable = true;
    /**
     * Must be set before onCreateView; the default 0 is no resource and inflation throws.
     */
    protected int layoutRes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        setupViews(view);
        return view;
    }

    /**
     * Overrides should call super, or the cancelable flag is never applied.
     */
    public void setupViews(View view) {
        setCancelable(cancelable);
    }
}
