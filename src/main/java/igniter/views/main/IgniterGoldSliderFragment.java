/*
 * Shows one slide of a promotion pager chosen purely by its position. newInstance stores the
 * position and a JSON string in the fragment arguments, and onCreate reads them back and keeps the
 * activity as context. onViewCreated then takes the icon, title and subtitle at that position from
 * three resource arrays.
 */
package igniter.views.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.data.model.PromoCard;

public final class IgniterGoldSliderFragment extends Fragment {
    private CustomTextView titleView;
    private CustomTextView subtitleView;
    private ImageView iconView;
    private Context context;
    private int position = 0;

    private RelativeLayout circleBackground;

    private PromoCard sliderItem;
    private String json;

    /**
     * Built directly with new rather than injected, so it exists before onCreate runs.
     */
    Gson gson = new Gson();

    private View rootView;

    /**
     * position must be a valid index into the icon, title and subtitle arrays; for example,
     * position 2 needs at least three entries in each.
     */
    public static IgniterGoldSliderFragment newInstance(int position, String json) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("json", json);
        IgniterGoldSliderFragment fragment = new IgniterGoldSliderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when a position was stored and an activity is attached; that
        // activity becomes context, which onViewCreated uses to load the string arrays.
        if (getArguments() != null && getArguments().containsKey("position") && getActivity() != null) {
            position = getArguments().getInt("position", 0);
            json = getArguments().getString("json");
            context = getActivity();
            // An empty or null json skips parsing and leaves sliderItem null.
            if(!TextUtils.isEmpty(json))
                sliderItem = gson.fromJson(json, PromoCard.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_igniter_gold_slider, container, false);
        iconView = rootView.findViewById(R.id.iv_igniter_plus);
        titleView = rootView.findViewById(R.id.tv_title);
        circleBackground = rootView.findViewById(R.id.backcircle);
        subtitleView = rootView.findViewById(R.id.tv_subtitle);
        return rootView;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The TypedArray holds the icon ids; it is recycled only after the id for this position
        // has been read below.
        TypedArray icons = getResources().obtainTypedArray(R.array.igniter_gold_slide_icon);
        // The first slide shows an enlarged icon; the others get a white circle behind it
        if(position == 0){
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            // LayoutParams sizes are in pixels, so 350 here is raw pixels, not density-independent
            // units.
            params.width = 350;
            params.height = 350;
            iconView.setLayoutParams(params);
            // The circle gets fresh FrameLayout params of the same 350 by 350 size with centre
            // gravity, which makes it match the enlarged icon.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(350, 350);
            param.gravity = Gravity.CENTER;
            circleBackground.setLayoutParams(param);
        } else {
            circleBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_white));
        }
        // getResourceId returns the fallback -1 when the array has no resource at this index.
        iconView.setImageResource(icons.getResourceId(position, -1));
        icons.recycle();
        String[] titleText = context.getResources().getStringArray(R.array.igniter_gold_slide_title);
        // A String array read past its end throws ArrayIndexOutOfBoundsException, so both text
        // arrays need an entry for every position in use.
        titleView.setText(titleText[position]);
        String[] subTitleText = context.getResources().getStringArray(R.array.igniter_gold_slide_subtitle);
        subtitleView.setText(subTitleText[position]);
    }
}
