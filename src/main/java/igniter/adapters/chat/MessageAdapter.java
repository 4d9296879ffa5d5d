package igniter.adapters.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import java.util.ArrayList;

import igniter.configs.SessionManager;
import igniter.data.chat.Message;
import igniter.listeners.ConversationListener;

/**
 * Rows of a conversation: the signed-in user's messages on the right, the other user's on the left.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    public ArrayList<Message> messages = new ArrayList<>();
    public boolean isLoadingAdded;
    private final Context context;
    private final int userId;

    public MessageAdapter(Context context, ConversationListener listener) {
        this.context = context;
        this.userId = new SessionManager().getUserId();
    }

    public void addMessage(Message message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.row_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Message message = messages.get(position);
        boolean sent = message.senderId != null && message.senderId == userId;
        holder.messageText.setText(message.message);
        ((LinearLayout) holder.itemView).setGravity(sent ? Gravity.END : Gravity.START);
        holder.messageText.setBackgroundResource(sent ? R.color.color_accent : R.color.light_gray1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final CustomTextView messageText;

        MessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_message);
        }
    }
}
