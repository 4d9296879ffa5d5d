// Stand-in for com.obs.image_cropping.CropImageActivity (the maker's image-cropping library), because no package registry serves it.
package com.obs.image_cropping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Returns the picture it was started with as the crop result, without cropping it.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.setData(getIntent().getData());
        setResult(RESULT_OK, result);
        finish();
    }
}
