/*
 * Builds the gold slider: the page count comes from the length of the slide-title array,
 * SliderFragmentPagerAdapter receives that count with its "Igniter_Gold_Slider" key, and the
 * circle indicator follows the pager. Injection comes before the layout, and the only click
 * listener opens the gold plan dialog.
 */
package igniter.views.main;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.menu.SliderFragmentPagerAdapter;
import igniter.utils.CommonMethods;
import igniter.views.customize.CirclePageIndicator;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;

/**
 * Igniter Gold screen: the gold slides (IgniterGoldSliderFragment pages, from the resource
 * arrays) and a button to the plan dialog for gold.
 */
public class IgniterGoldActivity extends BaseCallActivity implements View.OnClickListener {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
        setContentView(R.layout.activity_igniter_gold);

        ViewPager viewPager = findViewById(R.id.vp_igniter_plus);
        CirclePageIndicator pageIndicator = findViewById(R.id.indicator);
        // Adding or removing a title in the array changes the number of pages.
        int count = getResources().getStringArray(R.array.igniter_gold_slide_title).length;
        viewPager.setAdapter(new SliderFragmentPagerAdapter(getSupportFragmentManager(), "Igniter_Gold_Slider", count, null));
        // Five density-independent pixels: on a density of 2.0 the radius is 10 pixels.
        pageIndicator.setRadius(getResources().getDisplayMetrics().density * 5);
        pageIndicator.setPageColor(ContextCompat.getColor(this, R.color.transparent));
        pageIndicator.setFillColor(ContextCompat.getColor(this, R.color.gold1));
        pageIndicator.setStrokeColor(ContextCompat.getColor(this, R.color.text_light_gray));
        pageIndicator.setViewPager(viewPager);

        findViewById(R.id.btn_continue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click here is the continue button, the only view this screen listens to.
        startActivity(IgniterPlusDialogActivity.planIntent(this, "gold"));
    }
}
