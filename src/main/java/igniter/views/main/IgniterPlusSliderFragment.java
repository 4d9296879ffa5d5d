/*
 * Shows one promotion slide built from a PromoCard passed as JSON. newInstance stores the
 * position, the JSON and a type string as arguments, and onCreate runs component injection, reads
 * the arguments and parses the card. onViewCreated colours the three text views by type and then
 * fills the texts and the image from whichever card fields are non-empty.
 */
package igniter.views.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.data.model.PromoCard;
import igniter.utils.ImageUtils;

public final class IgniterPlusSliderFragment extends Fragment {
    private CustomTextView subtitleView;
    private CustomTextView titleView;
    private CustomTextView plusTitleView;
    private ImageView sliderImage;
    private Context context;
    private int position = 0;
    private String type;
    private String json;

    private PromoCard sliderItem;

    ImageUtils imageUtils;
    Gson gson;
    private View rootView;

    /**
     * type selects the text colours in onViewCreated; json supplies the card content.
     */
    public static IgniterPlusSliderFragment newInstance(int position, String json, String type) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("json", json);
        args.putString("type", type);
        IgniterPlusSliderFragment fragment = new IgniterPlusSliderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("position") && getActivity() != null) {
            // Injection has to happen before the parse below, because gson has no initializer and
            // stays null until injected.
            AppController.getAppComponent().inject(this);
            position = getArguments().getInt("position", 0);
            json = getArguments().getString("json");
            type = getArguments().getString("type");
            context = getActivity();
            // An empty or null json leaves sliderItem null, and onViewCreated then applies only
            // the colours.
            if(!TextUtils.isEmpty(json))
                sliderItem = gson.fromJson(json, PromoCard.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.igniter_plus_slider_fragment, container, false);
        sliderImage = rootView.findViewById(R.id.iv_igniter_plus);
        titleView = rootView.findViewById(R.id.tv_title);
        subtitleView = rootView.findViewById(R.id.tv_subtitle);
        plusTitleView = rootView.findViewById(R.id.tv_igniter_plus_title);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the exact, case-sensitive string "gold" takes the dark branch; "Gold" or any other
        // value gets white text.
        if(type.equals("gold")){
            plusTitleView.setTextColor(getResources().getColor(R.color.text_dark));
            titleView.setTextColor(getResources().getColor(R.color.text_dark));
            subtitleView.setTextColor(getResources().getColor(R.color.text_dark_gray));
        } else {
            plusTitleView.setTextColor(getResources().getColor(R.color.white));
            titleView.setTextColor(getResources().getColor(R.color.white));
            subtitleView.setTextColor(getResources().getColor(R.color.white));
        }
        // Each field is applied only when non-empty, so missing parts keep what the layout
        // defines. For example, a card with a title and an image but an empty description sets
        // both title views and the image and leaves subtitleView as it was.
        if(sliderItem != null) {
            // The card title fills plusTitleView here and titleView again below.
            if (!TextUtils.isEmpty(sliderItem.title))
                plusTitleView.setText(sliderItem.title);
            // The image is loaded through the injected imageUtils, using the activity context
            // stored in onCreate.
            if (!TextUtils.isEmpty(sliderItem.image))
                imageUtils.loadSliderImage(context, sliderImage, sliderItem.image);
            if (!TextUtils.isEmpty(sliderItem.title))
                titleView.setText(sliderItem.title);
            if (!TextUtils.isEmpty(sliderItem.description))
                subtitleView.setText(sliderItem.description);
        }
    }
}
