/*
 * Shows one tutorial slide from a PromoCard passed as JSON. newInstance stores the position and
 * the JSON as arguments, and onCreate runs component injection and parses the card. onViewCreated
 * then sets the title text and loads the card image into a shaped image view.
 */
package igniter.views.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.data.model.PromoCard;
import igniter.utils.ImageUtils;

public final class TutorialFragment extends Fragment {
    private PorterShapeImageView shapeImageView;
    private CustomTextView titleView;
    private Context context;
    private int position = 0;

    private PromoCard sliderItem;
    private String json;

    ImageUtils imageUtils;
    Gson gson;

    private View rootView;

    /**
     * position is stored and read back, but only the JSON decides what the slide displays.
     */
    public static TutorialFragment newInstance(int position, String json) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("json", json);
        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("position") && getActivity() != null) {
            // Injection runs before the parse below, because gson has no initializer and is null
            // until injected.
            AppController.getAppComponent().inject(TutorialFragment.this);
            position = getArguments().getInt("position", 0);
            json = getArguments().getString("json");
            context = getActivity();
            // An empty or null json leaves sliderItem null, so the view keeps its layout defaults.
            if(!TextUtils.isEmpty(json))
                sliderItem = gson.fromJson(json, PromoCard.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tutorial_fragment, container, false);
        shapeImageView = rootView.findViewById(R.id.iv_tutorial_img);
        titleView = rootView.findViewById(R.id.tv_tutorial_title);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each card field is applied only when non-empty; for example, a card with a title but no
        // image sets only the title.
        if(sliderItem != null) {
            if (!TextUtils.isEmpty(sliderItem.title))
                titleView.setText(sliderItem.title);
            // The image is loaded through the injected imageUtils, using the activity stored as
            // context in onCreate.
            if (!TextUtils.isEmpty(sliderItem.image))
                imageUtils.loadSliderImage(context, shapeImageView, sliderItem.image);
        }
    }

}
