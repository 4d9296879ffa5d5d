/*
 * Lists users who are streaming live as tiles in a RecyclerView and opens a stream when one is
 * tapped. Both constructors have Dagger fill imageUtils, commonMethods, appSettings and
 * liveEngineProvider, then build the shared alert dialog from commonMethods. updateMatches swaps
 * in a new list and tile width and redraws all rows. onBindViewHolder sizes each tile, loads its
 * avatar, name and optional mode label, and sets a click handler that packs the stream's channel,
 * token and names into a LiveActivity intent for openLive, which gates the launch on network, live
 * permission and phone state.
 */
package igniter.views.live_call.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.chat.UserSummary;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.views.LiveActivity;
import igniter.views.main.IgniterPlusDialogActivity;
import io.agora.rtc.Constants;

import java.util.ArrayList;

public final class NewMatchesAdapter extends RecyclerView.Adapter {

    CallManager liveEngineProvider;
    ImageUtils imageUtils;
    CommonMethods commonMethods;
    AlertDialog dialog;
    SessionManager appSettings;
    Context context;
    private LayoutInflater inflater;
    private int itemWidth;
    /**
     * Starts empty, so an adapter built with the single-argument constructor has zero items until
     * updateMatches runs.
     */
    ArrayList<UserSummary> matches = new ArrayList<>();

    public NewMatchesAdapter(Context context, ArrayList<UserSummary> matches, int itemWidth) {
        this.context = context;
        this.matches = matches;
        this.itemWidth = itemWidth;
        // Must come before getAlertDialog, since commonMethods is null until injection.
        AppController.getAppComponent().inject(this);
        dialog = commonMethods.getAlertDialog(context);
    }

    /**
     * With this constructor itemWidth stays 0 and matches stays empty until updateMatches supplies
     * both.
     */
    public NewMatchesAdapter(Context context) {
        this.context = context;
        AppController.getAppComponent().inject(this);
        dialog = commonMethods.getAlertDialog(context);
    }

    public final void updateMatches(ArrayList<UserSummary> matches, int itemWidth) {
        // Keeps the caller's list by reference and rebinds every row; the new width reaches each
        // tile when it is bound again.
        this.matches = matches;
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return matches.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        MatchViewHolder holder = (MatchViewHolder) viewHolder;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Replaces the FILL_PARENT width passed above, so each tile is exactly itemWidth pixels
        // wide; with no updateMatches after the single-argument constructor this is 0.
        params.width = this.itemWidth;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.matchLayout.setLayoutParams(params);
        imageUtils.loadCircleImage(context, holder.userImage, matches.get(pos).userImage);
        holder.userName.setText(matches.get(pos).userName);
        // In this list the new-message badge and like count are always hidden, and the icon slot
        // always shows the start_live drawable.
        holder.newMessageAlert.setVisibility(View.GONE);
        holder.likeCount.setVisibility(View.GONE);
        holder.superLikeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.start_live));
        // TextUtils.isEmpty is true for both null and an empty string, so the label shows only
        // when modeName has text; it is set to GONE otherwise because holders are reused.
        if (!TextUtils.isEmpty(matches.get(pos).modeName)) {
            holder.modeName.setVisibility(View.VISIBLE);
            holder.modeName.setText(matches.get(pos).modeName);
        } else {
            holder.modeName.setVisibility(View.GONE);
        }
        holder.matchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LiveActivity.class);
                intent.putExtra("key_display_name", matches.get(pos).displayName);
                intent.putExtra("key_display_Image", matches.get(pos).displayImage);
                // Token and channel come from liveCallData; a tile whose liveCallData is null
                // throws NullPointerException when tapped.
                intent.putExtra("rtc_token", matches.get(pos).liveCallData.receiverToken);
                intent.putExtra("livestreamchannel", matches.get(pos).liveCallData.channelName);
                intent.putExtra("live_username", matches.get(pos).userName);
                intent.putExtra("live_userimage", matches.get(pos).userImage);
                // Joins as CLIENT_ROLE_AUDIENCE, the Agora role for watching a stream rather than
                // broadcasting it.
                intent.putExtra("key_client_role", Constants.CLIENT_ROLE_AUDIENCE);
                openLive(intent);
            }
        });
    }

    /**
     * Starts LiveActivity with a tile's stream or, from the chat tab, the user's own as host.
     * The checks run in this order: network, then live permission, then phone state.
     * LiveActivity starts only when all three pass; each failing check shows its own message or
     * dialog.
     */
    public final void openLive(Intent liveIntent) {
        if (commonMethods.isOnline(context)) {
            if (appSettings.isLiveAllowed()) {
                if (commonMethods.getPhoneState(context)) {
                    context.startActivity(liveIntent);
                } else {
                    // When getPhoneState returns false, the already_in_phone_call_live text
                    // appears in the shared dialog and nothing starts.
                    commonMethods.showMessage(context, dialog, context.getResources().getString(R.string.already_in_phone_call_live));
                }
            } else {
                // Without live permission the upgrade screen opens instead, with this badge type
                // passed as its type extra.
                String liveBadge = appSettings.getPlusDialogType();
                // The plus dialog opens only while AppConfig.isPlusDialogVisible is false.
                // Otherwise the tap does nothing.
                if (!AppConfig.isPlusDialogVisible) {
                    // The session records the plus dialog as shown before the upgrade screen is
                    // launched.
                    appSettings.setPlusDialogShown(true);
                    Intent intent = new Intent(context, IgniterPlusDialogActivity.class);
                    intent.putExtra("startwith", "");
                    intent.putExtra("isFromHome", true);
                    intent.putExtra("type", liveBadge);
                    context.startActivity(intent);

                }

            }
        } else {
            commonMethods.showMessage(context, dialog, context.getResources().getString(R.string.network_failure));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is taken from the parent's context on each call, not from the context given
        // to the constructor.
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.row_new_matches_list, viewGroup, false);
        return new MatchViewHolder(view);
    }

    public final class MatchViewHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView userImage;
        RelativeLayout newMessageAlert, matchLayout;
        ImageView superLikeIcon;
        CustomTextView userName, likeCount, modeName;

        public MatchViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.civ_match_user_image);
            userName = view.findViewById(R.id.tv_user_name);
            likeCount = view.findViewById(R.id.tv_like_count);
            superLikeIcon = view.findViewById(R.id.civ_super_like);
            matchLayout = view.findViewById(R.id.llt_new_matches);
            newMessageAlert = view.findViewById(R.id.rlt_new_msg_alert);
            modeName = view.findViewById(R.id.tv_modename);
        }

    }
}
