/*
 * Fetches the chat tab's data from the server each time the fragment resumes and spreads it over
 * three horizontal or vertical lists and a likes counter. onCreate injects the services,
 * onCreateView builds the adapters over two lists the fragment owns, and onResponse refills those
 * same lists in place before notifying the adapters. Live users go to their adapter as a list
 * passed with a quarter of the screen width. The parsed HomeData is kept so the likes button can
 * pick between the liked-users and gold screens.
 */
package igniter.views.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import java.util.ArrayList;

import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.chat.HomeData;
import igniter.data.chat.LikedUser;
import igniter.data.chat.UserSummary;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.likedusers.LikedUsersActivity;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.customize.CustomRecyclerView;
import igniter.views.live_call.adapter.NewMatchesAdapter;
import igniter.views.live_call.views.LiveActivity;
import igniter.views.main.IgniterGoldActivity;

/**
 * Chat tab. Every resume asks the server for its HomeData (request code 117): the matches live
 * now (NewMatchesAdapter tiles), the new matches, the conversations (ChatMessagesAdapter rows) and
 * the count of likes, which opens LikedUsersActivity.
 */
public class ChatFragment extends Fragment implements ResponseListener {
    /**
     * Public so the generated ChatFragmentMembersInjector can assign it; null until onCreate has
     * injected.
     */
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public PermissionHelper permissionHelper;

    private CustomTextView likesCountText;
    private AlertDialog dialog;
    private NewMatchesAdapter liveUsersAdapter;
    private ChatMessagesAdapter newMatchesAdapter, conversationsAdapter;
    /**
     * Final and handed by reference to an adapter, so onResponse must clear and refill it rather
     * than replace it, or the adapter would keep showing the old list.
     */
    private final ArrayList<LikedUser> newMatches = new ArrayList<>();
    private final ArrayList<LikedUser> conversations = new ArrayList<>();
    /**
     * Null until the first successful response; the likes button treats null as no gold plan.
     */
    HomeData homeData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which already uses commonMethods and sessionManager.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        dialog = commonMethods.getAlertDialog(getActivity());
        likesCountText = view.findViewById(R.id.tv_likes_count);
        // Shows a count of 0 until a response arrives.
        likesCountText.setText(getString(R.string.likes_count, 0));
        likesCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Who likes you is a gold feature: without gold the tap opens the gold screen.
                boolean gold = homeData != null && homeData.hasGoldPlan();
                startActivity(new Intent(getActivity(), gold ? LikedUsersActivity.class : IgniterGoldActivity.class));
            }
        });

        CustomRecyclerView liveUsersList = view.findViewById(R.id.rv_live_users);
        liveUsersList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        liveUsersAdapter = new NewMatchesAdapter(getActivity());
        liveUsersList.setAdapter(liveUsersAdapter);
        view.findViewById(R.id.tv_go_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's own live channel and token, as CallStarter stored them; role 1 hosts.
                Intent intent = new Intent(getActivity(), LiveActivity.class);
                // A missing preference gives an empty string, not null.
                intent.putExtra("livestreamchannel", sessionManager.prefs.getString("liveChannelName", ""));
                intent.putExtra("rtc_token", sessionManager.prefs.getString("SenderTokenForLive", ""));
                intent.putExtra("key_client_role", 1);
                // The intent is handed to the live adapter rather than started from here.
                liveUsersAdapter.openLive(intent);
            }
        });

        CustomRecyclerView newMatchesList = view.findViewById(R.id.rv_new_matches);
        newMatchesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Horizontal row of new matches sharing the ChatMessagesAdapter row layout with the
        // conversations.
        newMatchesAdapter = new ChatMessagesAdapter(getActivity(), newMatches);
        newMatchesList.setAdapter(newMatchesAdapter);

        CustomRecyclerView conversationsList = view.findViewById(R.id.rv_conversations);
        conversationsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, this list does not pass its scrolling to a nested-scrolling
        // parent.
        conversationsList.setNestedScrollingEnabled(false);
        conversationsAdapter = new ChatMessagesAdapter(getActivity(), conversations);
        conversationsList.setAdapter(conversationsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so a conversation, unmatch or like seen elsewhere shows here.
        apiService.getChatList(sessionManager.getAccessToken()).enqueue(new RequestCallback(117, this));
    }

    @Override
    public void onResponse(PageState pageState, String data) {
        // A response can arrive after the fragment is detached, when getString and getResources
        // would throw; other request codes are not this screen's.
        if (!isAdded() || pageState.requestCode != 117) {
            return;
        }
        if (!pageState.success) {
            // A failure with an empty status message is dropped without any dialog.
            if (!TextUtils.isEmpty(pageState.statusMessage)) {
                commonMethods.showMessage(getActivity(), dialog, pageState.statusMessage);
            }
            return;
        }
        homeData = gson.fromJson(pageState.responseJson, HomeData.class);
        // A null list in the response leaves the rows empty rather than keeping the previous ones.
        newMatches.clear();
        if (homeData.conversationNotStarted != null) {
            newMatches.addAll(homeData.conversationNotStarted);
        }
        conversations.clear();
        if (homeData.conversationStarted != null) {
            conversations.addAll(homeData.conversationStarted);
        }
        // Notified only after both lists are refilled, so each adapter sees a complete list.
        newMatchesAdapter.notifyDataSetChanged();
        conversationsAdapter.notifyDataSetChanged();
        // Integer division of the screen width, e.g. 1080 px gives 270 and 1081 px also gives 270;
        // a null callStatus becomes an empty list.
        liveUsersAdapter.updateMatches(homeData.callStatus != null ? homeData.callStatus : new ArrayList<UserSummary>(),
                getResources().getDisplayMetrics().widthPixels / 4);
        // A missing likes count shows as 0.
        likesCountText.setText(getString(R.string.likes_count, homeData.likesCount == null ? 0 : homeData.likesCount));
    }

    @Override
    public void onError(PageState pageState, String message) {
        // The message is shown only when pageState.online is false; otherwise the error passes
        // silently.
        if (isAdded() && !pageState.online) {
            commonMethods.showMessage(getActivity(), dialog, message);
        }
    }
}
