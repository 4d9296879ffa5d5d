// Stand-in for com.obs.CustomTextView (the maker's custom-font widget library), because no package registry serves it.
package com.obs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A plain AppCompatTextView, so layouts that name com.obs.CustomTextView inflate.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
