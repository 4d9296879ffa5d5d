/*
 * Supplies ViewPager pages from three resource arrays, each page taking one title, one description
 * and one icon. getCount sizes the pager by the description array. instantiateItem inflates a
 * page, fills it from the arrays at its position and adds it to the container, and destroyItem
 * later removes that same view. The inflated view also serves as the page key, which
 * isViewFromObject matches by equality.
 */
package igniter.adapters2;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.utils.ImageUtils;

/*Adapter for SliderAdapter*/
public final class IgniterSliderAdapter extends PagerAdapter {

    /*Initialize Image Utils*/
    ImageUtils imageUtils;
    /*Local variables*/
    private Context context;

    public IgniterSliderAdapter(Context context) {
        this.context = context;
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public final int getCount() {
        // The description array fixes the page count, so slide_title and slide_icon need at least
        // as many entries, or instantiateItem indexes past their end.
        return context.getResources().getStringArray(R.array.slide_description).length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.igniter_slider_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.tv_slide_icon);
        CustomTextView titleView = (CustomTextView) view.findViewById(R.id.tv_slide_title);
        CustomTextView descriptionView = (CustomTextView) view.findViewById(R.id.tv_slide_description);

        String[] sliderTitle = context.getResources().getStringArray(R.array.slide_title);
        String[] sliderDesc = context.getResources().getStringArray(R.array.slide_description);

        TypedArray slideIcons = context.getResources().obtainTypedArray(R.array.slide_icon);
        // Gives -1 when the icon array holds no resource at this position.
        int slideIcon = slideIcons.getResourceId(position, -1);
        // Recycled as soon as the one id is read, because the TypedArray is not used again.
        slideIcons.recycle();
        imageView.setImageResource(slideIcon);

        titleView.setText(sliderTitle[position]);
        descriptionView.setText(sliderDesc[position]);

        // PagerAdapter expects the page to be added here; the returned view is the key that
        // destroyItem later removes.
        container.addView(view, 0);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
