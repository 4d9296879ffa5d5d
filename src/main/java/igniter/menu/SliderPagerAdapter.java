/*
 * Shows a list of image strings as ViewPager pages. Each page inflates slider_item and passes its
 * image view and string to imageUtils.loadSliderImage. The inflated view itself is the page key,
 * so isViewFromObject compares views and destroyItem removes that same view from the container.
 */
package igniter.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.utils.ImageUtils;

import java.util.List;

public final class SliderPagerAdapter extends PagerAdapter {

    /**
     * Package-private so SliderPagerAdapterMembersInjector can set it; the constructor's inject
     * call fills it.
     */
    ImageUtils imageUtils;

    private LayoutInflater inflater;
    private Context context;
    private List<String> images;

    public SliderPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
        // Injection runs after images and the inflater are set, and imageUtils must be in place
        // before the pager first calls instantiateItem.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        View pageView = inflater.inflate(R.layout.slider_item, container, false);

        ImageView imageView = pageView
                .findViewById(R.id.iv_slider_image);

        imageUtils.loadSliderImage(context, imageView, images.get(position));

        // Under PagerAdapter's contract this method adds the page itself. The returned view is the
        // key that destroyItem later receives.
        container.addView(pageView, 0);

        return pageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public final int getCount() {
        // images must be non-null; its size is the page count.
        return images.size();
    }

}
