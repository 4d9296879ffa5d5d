package igniter.adapters2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Enlarged IMage
 * Adapter for Enlragging the slider images
 */
public final class EnlargeSliderAdapter extends PagerAdapter {
    /*Initialize Image Utils*/
    ImageUtils imageUtils;
    /*Local variables*/
    private Context context;
    /**
     * Starts empty so the one-argument constructor gives a pager with zero pages, not a failing
     * getCount.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Constructor of the enalarged image adapter clss
     *
     * @param context
     */
    public EnlargeSliderAdapter(Context context) {
        this.context = context;
        // Must finish before instantiateItem, which loads images through imageUtils.
        AppController.getAppComponent().inject(this);
    }

    /**
     * To set the images from input to the view pager
     *
     * @param context
     * @param imagePaths - user images from input
     */
    public EnlargeSliderAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        // Kept by reference. The list must be non-null, since getCount calls size on it.
        this.imagePaths = imagePaths;
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.enlarge_slider_image, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_slider_image);

        try {
            final String imagePath = imagePaths.get(position);
            // An empty path leaves the page blank, but the page is still added, so the page count
            // always matches the list size.
            if (!TextUtils.isEmpty(imagePath)) {
                imageUtils.loadImage(context, imageView, imagePath);
            }

        } catch (NumberFormatException e) {

        }

        // The pager finds pages by object through isViewFromObject, not by child index, so
        // inserting at 0 is harmless.
        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing the two is enough.
        return view.equals(object);
    }

    /**
     * To set the slider image count for the particular user
     *
     * @return
     */
    @Override
    public final int getCount() {
        return imagePaths.size();
    }

}
