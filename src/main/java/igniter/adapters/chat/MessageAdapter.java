/*
 * Shows a conversation's messages in a RecyclerView and picks each row's layout by whether its
 * senderId equals the stored user id. The public messages list and isLoadingAdded flag are shared
 * with the screen: addMessage appends at the bottom, addLoading puts a placeholder Message at
 * index 0, and getItemViewType treats index 0 as the loading row while the flag is set. Binding
 * fills the text, a day heading and the sender's round picture.
 */
package igniter.adapters.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;
import igniter.configs.SessionManager;
import igniter.data.chat.Message;
import igniter.listeners.ConversationListener;
import igniter.utils.ImageUtils;
import igniter.views.chat.ChatConversationActivity;

/**
 * Rows of a conversation: the signed-in user's messages on the right, the other user's on the
 * left with their picture, a day heading over a message marked first_message "yes", and while an
 * older page loads, a loading row at the top (position 0, isLoadingAdded).
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: getItemViewType returns one and onCreateViewHolder picks the layout from it,
     * so the two must agree.
     */
    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;
    private static final int TYPE_LOADING = 2;

    /**
     * Holds every row, including the loading placeholder while isLoadingAdded is true, so indices
     * here match adapter positions one for one.
     */
    public ArrayList<Message> messages = new ArrayList<>();
    /**
     * Nothing in this class sets it back to false. Code that removes the placeholder must clear it
     * too, or the message then at index 0 is drawn as a loading row and addLoading adds nothing
     * more.
     */
    public boolean isLoadingAdded;
    private final Context context;
    private final SessionManager sessionManager;
    private final ImageUtils imageUtils;

    public MessageAdapter(Context context, ConversationListener listener) {
        this.context = context;
        this.sessionManager = new SessionManager();
        this.imageUtils = new ImageUtils();
    }

    public void addMessage(Message message) {
        messages.add(message);
        // The new item sits at the last index: after an add leaves size 4, position 3 is reported
        // inserted.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Puts the loading row above the messages while an older page is asked for. The screen takes
     * it out again when the page arrives.
     */
    public void addLoading() {
        // The flag keeps a second call from adding a second placeholder.
        if (!isLoadingAdded) {
            isLoadingAdded = true;
            // The empty Message only keeps the list's indices in step with the rows; it is never
            // bound, because onBindViewHolder skips LoadingHolder.
            messages.add(0, new Message());
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && isLoadingAdded) {
            return TYPE_LOADING;
        }
        // A null senderId, or one that differs from the stored id (0 when none is stored), gives
        // the received layout.
        Integer senderId = messages.get(position).senderId;
        // The user id is read at bind time: the conversation's first page stores it.
        return senderId != null && senderId == sessionManager.getUserId() ? TYPE_SENT : TYPE_RECEIVED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_LOADING) {
            return new LoadingHolder(inflater.inflate(R.layout.row_chat_loading, parent, false));
        }
        int layout = viewType == TYPE_SENT ? R.layout.row_chat_message_sent : R.layout.row_chat_message;
        return new MessageHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof MessageHolder)) {
            return;
        }
        MessageHolder holder = (MessageHolder) viewHolder;
        Message message = messages.get(position);
        holder.messageText.setText(message.message);
        // The heading shows only when firstMessage is "yes" in any letter case and the date is
        // non-empty. Otherwise it is hidden, so a recycled row never keeps an earlier heading.
        if ("yes".equalsIgnoreCase(message.firstMessage) && message.receivedDateTime != null
                && !TextUtils.isEmpty(message.receivedDateTime.date)) {
            holder.dateText.setVisibility(View.VISIBLE);
            // Shown as "MMMM dd, yyyy"; text in another form is shown as it is.
            String day = ChatConversationActivity.formatDate(message.receivedDateTime.date);
            holder.dateText.setText(day != null ? day : message.receivedDateTime.date);
        } else {
            holder.dateText.setVisibility(View.GONE);
        }
        // findViewById gives null when the inflated layout has no civ_sender_image, hence the null
        // check; an empty URL skips loading.
        if (holder.senderImage != null && !TextUtils.isEmpty(message.senderImageUrl)) {
            imageUtils.loadCircleImage(context, holder.senderImage, message.senderImageUrl);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final CustomTextView messageText;
        final CustomTextView dateText;
        final CircleImageView senderImage;

        MessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_message);
            dateText = itemView.findViewById(R.id.tv_message_date);
            senderImage = itemView.findViewById(R.id.civ_sender_image);
        }
    }

    static class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View itemView) {
            super(itemView);
        }
    }
}
