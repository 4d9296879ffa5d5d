/*
 * Binds LikedUser entries to chat rows and opens the conversation screen when a row is tapped. The
 * adapter reads a list owned by its caller, so the caller changes that list and then calls a
 * notify method. Each bind resets every view it touches because holders are recycled between
 * positions.
 */
package igniter.views.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;
import igniter.data.chat.LikedUser;
import igniter.utils.ImageUtils;

/**
 * Rows of the chat tab: a match's picture and name, the last message with a dot while it is
 * unread (read_status "unread"). A row opens the conversation with "matchId" and "userId".
 */
public class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.ChatUserHolder> {
    private final Context context;
    private final ArrayList<LikedUser> users;
    /**
     * One ImageUtils for all rows of this adapter.
     */
    private final ImageUtils imageUtils = new ImageUtils();

    /** The list is kept by reference; a notify call shows later changes. */
    public ChatMessagesAdapter(Context context, ArrayList<LikedUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public ChatUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatUserHolder(LayoutInflater.from(context).inflate(R.layout.row_chat_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatUserHolder holder, int position) {
        final LikedUser user = users.get(position);
        holder.userName.setText(user.userName);
        if (!TextUtils.isEmpty(user.userImageUrl)) {
            imageUtils.loadCircleImage(context, holder.userImage, user.userImageUrl);
        }
        // Both branches set visibility because a recycled holder may still carry the previous
        // row's state; an empty message removes the line from the layout.
        if (!TextUtils.isEmpty(user.message)) {
            holder.lastMessage.setVisibility(View.VISIBLE);
            holder.lastMessage.setText(user.message);
        } else {
            holder.lastMessage.setVisibility(View.GONE);
        }
        // Case-insensitive, so "UNREAD" also shows the dot; a null readStatus makes
        // equalsIgnoreCase return false and hides it.
        holder.unreadDot.setVisibility("unread".equalsIgnoreCase(user.readStatus) ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind and captures that bind's user.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatConversationActivity.class);
                // Sent as int extras, so the receiving screen has to read them with getIntExtra.
                intent.putExtra("matchId", (int) user.matchId);
                intent.putExtra("userId", (int) user.userId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Looks up the row's views once per inflated row so binding does no findViewById calls.
     */
    static class ChatUserHolder extends RecyclerView.ViewHolder {
        final CircleImageView userImage;
        final CustomTextView userName;
        final CustomTextView lastMessage;
        final View unreadDot;

        ChatUserHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.civ_chat_user_image);
            userName = itemView.findViewById(R.id.tv_chat_user_name);
            lastMessage = itemView.findViewById(R.id.tv_last_message);
            unreadDot = itemView.findViewById(R.id.v_unread);
        }
    }
}
