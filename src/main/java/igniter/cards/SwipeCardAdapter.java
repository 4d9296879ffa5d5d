/*
 * Supplies the cards of a swipe stack from a list of UserProfile entries. getView reuses or
 * inflates a card view and fills it from the profile at its position: image, name and age, mode,
 * work, college and the super-like icon. It then wires the info icon to open
 * EnlargeProfileActivity for that profile. getCount, getItem and getView all read the list given
 * to the constructor.
 */
package igniter.cards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.model.UserProfile;
import igniter.utils.ImageUtils;
import igniter.views.profile.EnlargeProfileActivity;

import java.util.ArrayList;

/*
 * SwipeCardAdapter
 * To set values and datas for the items of the swipe cards
 * */
public final class SwipeCardAdapter extends BaseAdapter {
    ImageUtils imageUtils;
    SessionManager appSettings;
    /*Local variables*/
    private ArrayList<UserProfile> cards;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Overwritten on each getView, so it points at the info icon of the card bound most recently.
     */
    private ImageView infoImageView;

    /*
     * SwipeCardAdapter
     * Constructor of this class
     * */
    public SwipeCardAdapter(ArrayList<UserProfile> cards, Context context) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final int getCount() {
        // The card count is the size of the list given to the constructor.
        return cards.size();
    }

    @Override
    public final Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the item id, so ids follow positions rather than profiles.
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a reused view keeps its old content until the
        // setters below overwrite it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.swipe_card_item, parent, false);
        }

        // Views are looked up on each call, since no holder is cached on the view.
        CardView cardView = (CardView) convertView.findViewById(R.id.card_view);
        ImageView userImage = (ImageView) convertView.findViewById(R.id.iv_user_image);
        CustomTextView tvUserAge = (CustomTextView) convertView.findViewById(R.id.tv_user_name_age);
        CustomTextView tvDesignation = (CustomTextView) convertView.findViewById(R.id.tv_designation);
        CustomTextView tvWork = (CustomTextView) convertView.findViewById(R.id.tv_profession);
        CustomTextView tvModeName = (CustomTextView) convertView.findViewById(R.id.tvmode_name);
        ImageView ivSuperlike = (ImageView) convertView.findViewById(R.id.superlike);
        infoImageView = (ImageView) convertView.findViewById(R.id.infoimage);

        cardView.setBackground(context.getResources().getDrawable(R.drawable.image_background));

        final UserProfile profile = cards.get(position);
        if (profile != null) {

            imageUtils.loadSliderImage(context, userImage, profile.images);

            // Name and age are joined only when the name is non-empty and the age is positive. Age
            // 24 shows as the name followed by ", 24".
            if (!TextUtils.isEmpty(profile.name) && profile.age > 0) {
                tvUserAge.setText(profile.name + ", " + profile.age);
            } else {
                tvUserAge.setText(String.valueOf(profile.name));
            }

            // Each optional line below is hidden when its value is empty, so a reused card does
            // not show the previous profile's text.
            if (profile.modeName != null && !TextUtils.isEmpty(profile.modeName)) {
                tvModeName.setVisibility(View.VISIBLE);
                tvModeName.setText(profile.modeName);
            } else {
                tvModeName.setVisibility(View.GONE);
            }

            // The work value goes into the designation view, and the college value into the
            // profession view.
            if (!TextUtils.isEmpty(profile.work)) {
                tvDesignation.setVisibility(View.VISIBLE);
                tvDesignation.setText(profile.work);
            } else {
                tvDesignation.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(profile.college)) {
                tvWork.setVisibility(View.VISIBLE);
                tvWork.setText(profile.college);
            } else {
                tvWork.setVisibility(View.GONE);
            }

            // The super-like icon shows for "yes" in any letter case, such as "YES".
            if (!TextUtils.isEmpty(profile.superLike) && profile.superLike.equalsIgnoreCase("yes")) {
                ivSuperlike.setVisibility(View.VISIBLE);
            } else {
                ivSuperlike.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind, so a reused view always opens the profile for
        // its current position. A null entry opens nothing.
        infoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (profile == null) {
                    return;
                }
                // The intent carries navType 1 plus the profile's userId and modeId.
                Intent profileIntent = new Intent(context, EnlargeProfileActivity.class);
                profileIntent.putExtra("navType", 1);
                profileIntent.putExtra("userId", profile.userId);
                profileIntent.putExtra("modeId", profile.modeId);
                // The context must be an Activity: the cast on the next line throws
                // ClassCastException otherwise, after the activity has already been started.
                context.startActivity(profileIntent);
                ((Activity) context).overridePendingTransition(R.anim.ub__fade_in, R.anim.ub__fade_out);
            }
        });
        return convertView;
    }


}
