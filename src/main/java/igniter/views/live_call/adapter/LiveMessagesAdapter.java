/*
 * Shows live-call chat entries in a RecyclerView, one row per InvitationData in the list it is
 * given. The constructor keeps that list by reference and has Dagger fill imageUtils through
 * AppController's component. onCreateViewHolder inflates live_user_messages into a
 * MessageViewHolder, and onBindViewHolder fills it from the entry's messageType, text and image.
 * Changes to the shared list show only after the adapter is notified.
 */
package igniter.views.live_call.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import de.hdodenhof.circleimageview.CircleImageView;

import igniter.configs.AppController;
import igniter.utils.ImageUtils;
import igniter.views.live_call.model.InvitationData;

import java.util.ArrayList;

public final class LiveMessagesAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<InvitationData> messages;
    private Context context;
    ImageUtils imageUtils;

    public LiveMessagesAdapter(Context context, ArrayList<InvitationData> messages) {
        // The cast means the context must be an Activity; any other Context throws
        // ClassCastException here.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.context = context;
        this.messages = messages;
        // Fills imageUtils, which onBindViewHolder uses to load avatars, so this must run before
        // the first bind.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        // The type is compared ignoring case. A null messageType throws NullPointerException here.
        if (messages.get(pos).messageType.equalsIgnoreCase("message")) {
            // Chat messages show the sender's name; VISIBLE is set again because a reused holder
            // may come from a joined row that hid it.
            holder.username.setVisibility(View.VISIBLE);
            holder.username.setText(messages.get(pos).userName);
            holder.userMessage.setText(messages.get(pos).rtmMessage.getText());
            imageUtils.loadCircleImage(context, holder.userImage, messages.get(pos).userImage);
        } else if (messages.get(pos).messageType.equalsIgnoreCase("joined")) {
            // Join notices show only the text and avatar. A type matching neither branch sets
            // nothing on the holder's views.
            holder.username.setVisibility(View.GONE);
            holder.userMessage.setText(messages.get(pos).rtmMessage.getText());
            imageUtils.loadCircleImage(context, holder.userImage, messages.get(pos).userImage);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.live_user_messages, viewGroup, false);
        return new MessageViewHolder(view);
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userImage;
        CustomTextView username, userMessage;

        public MessageViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.civ_user_image);
            username = view.findViewById(R.id.tvusername);
            userMessage = view.findViewById(R.id.tvusermessage);
        }
    }
}
