// Stand-in for com.obs.CustomButton (the maker's custom-font widget library), because no package registry serves it.
package com.obs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A plain AppCompatButton, so layouts that name com.obs.CustomButton inflate.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
