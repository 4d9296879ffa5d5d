// Stand-in for com.obs.CustomCheckBox (the maker's custom-font widget library), because no package registry serves it.
package com.obs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A plain AppCompatCheckBox, so layouts that name com.obs.CustomCheckBox inflate.
 */
public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
