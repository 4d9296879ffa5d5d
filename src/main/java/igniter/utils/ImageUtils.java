/*
 * Each method starts one Glide request from the given context and sets its result into the view,
 * after an optional transformation: none, circle crop, rounded corners or centre crop. Requests
 * follow the lifecycle of the context handed in.
 */
package igniter.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import javax.inject.Inject;

import igniter.configs.SessionManager;

/**
 * Loads image URLs into views with Glide.
 */
public class ImageUtils {
    @Inject
    SessionManager sessionManager;

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Crops the image to a circle before it is set.
     */
    public void loadCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * radius is the corner radius in pixels passed to RoundedCorners.
     */
    public void loadImageCurve(Context context, ImageView imageView, String url, int radius) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    /**
     * Scales the image to fill the view, cutting off what overflows.
     */
    public void loadSliderImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }
}
