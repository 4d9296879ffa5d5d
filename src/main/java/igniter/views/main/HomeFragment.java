/*
 * Runs the swipe deck of the home tab. getCards asks the server for profiles; the reply fills the
 * cards list and a new SwipeCardAdapter over it, and each swipe callback sends that card's user id
 * with a like status under its own request code. Every reply passes through onResponse, which
 * stores the like counters on success, then handles a card list, a match or a refused swipe; a
 * refused swipe always triggers a fresh card fetch.
 */
package igniter.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import java.util.ArrayList;

import igniter.cards.SwipeCardAdapter;
import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.data.model.PlanInfo;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.model.MatchResponse;
import igniter.model.MatchUser;
import igniter.model.UserProfile;
import igniter.swipedeck.SwipeDeck;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.utils.RequestCallback;
import igniter.views.chat.MatchUsersActivity;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

/**
 * Home tab: the deck of other users' cards from the server. A right swipe likes, a left swipe
 * passes and an up swipe super-likes, each sent to the server; a mutual like opens the match
 * screen, and likes or super likes used up open the plan dialog.
 */
public class HomeFragment extends Fragment implements ResponseListener, SwipeDeck.SwipeEventCallback {
    /**
     * One code per request so onResponse can tell a card fetch from each kind of swipe reply.
     */
    private static final int REQ_CARDS = 131;
    private static final int REQ_LIKE = 132;
    private static final int REQ_PASS = 133;
    private static final int REQ_SUPER_LIKE = 134;

    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public CallStarter callStarter;
    public ImageUtils imageUtils;
    public PermissionHelper permissionHelper;

    private SwipeDeck swipeDeck;
    private CustomTextView noCardsView;
    private AlertDialog dialog;
    /**
     * The deck's positions index this list, so it is only changed when a new adapter is built over
     * it.
     */
    private final ArrayList<UserProfile> cards = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected here, before onCreateView, which already needs commonMethods and apiService.
        AppController.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        swipeDeck = view.findViewById(R.id.swipe_deck);
        noCardsView = view.findViewById(R.id.tv_no_cards);
        swipeDeck.setEventCallback(this);
        dialog = commonMethods.getAlertDialog(getActivity());
        // Cards are fetched each time the view is created, as well as on resume when a refresh is
        // flagged.
        getCards();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A purchase made from the plan dialog changes what the deck may offer.
        if (AppConfig.refreshHome) {
            // The shared flag is cleared before the fetch so another resume does not fetch again.
            AppConfig.refreshHome = false;
            getCards();
        }
    }

    private void getCards() {
        apiService.getHomeCards(sessionManager.getAccessToken()).enqueue(new RequestCallback(REQ_CARDS, this));
    }

    private void swipe(int position, String likeStatus, int requestCode) {
        // position must still index cards; it does as long as the deck's adapter was built from
        // this list.
        apiService.swipeUser(sessionManager.getAccessToken(), cards.get(position).userId, likeStatus).enqueue(new RequestCallback(requestCode, this));
    }

    @Override
    public void cardSwipedLeft(int position) {
        swipe(position, "pass", REQ_PASS);
    }

    @Override
    public void cardSwipedRight(int position) {
        swipe(position, "like", REQ_LIKE);
    }

    @Override
    public void cardSwipedUp(int position) {
        swipe(position, "super_like", REQ_SUPER_LIKE);
    }

    @Override
    public void cardsDepleted() {
        noCardsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(PageState pageState, String data) {
        // A reply can arrive after the fragment has left its activity, when getActivity() gives
        // null and getResources() throws.
        if (!isAdded()) {
            return;
        }
        // Every reply, card list or swipe, is read for the like counters.
        PlanInfo planInfo = gson.fromJson(pageState.responseJson, PlanInfo.class);
        if (pageState.success) {
            // Saved on any successful reply, so the session follows the server's latest counts.
            sessionManager.setRemainingLikes(planInfo.remainingLikesCount);
            sessionManager.setRemainingSuperLikes(planInfo.remainingSlikesCount);
            sessionManager.setLikesLimited(planInfo.isLikesLimited);
        }
        if (pageState.requestCode == REQ_CARDS) {
            if (pageState.success) {
                MatchResponse matchResponse = gson.fromJson(pageState.responseJson, MatchResponse.class);
                // The list is refilled in place and a new adapter set over it; a null profile list
                // leaves the deck empty and shows the no-cards text.
                cards.clear();
                if (matchResponse.matchingProfiles != null) {
                    cards.addAll(matchResponse.matchingProfiles);
                }
                swipeDeck.setAdapter(new SwipeCardAdapter(cards, getActivity()));
                noCardsView.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                commonMethods.showMessage(getActivity(), dialog, pageState.statusMessage);
            }
        } else if (pageState.success) {
            // Any successful swipe, pass included, opens the match screen when match_status is
            // "yes" in any letter case.
            String matchStatus = (String) commonMethods.getJsonValue(pageState.responseJson, "match_status", String.class);
            if ("yes".equalsIgnoreCase(matchStatus)) {
                MatchUser matchUser = gson.fromJson(pageState.responseJson, MatchUser.class);
                // Flags for other screens to notice the new match.
                sessionManager.setNewMatch(true);
                sessionManager.setRefreshMatches(true);
                Intent intent = new Intent(getActivity(), MatchUsersActivity.class);
                intent.putExtra("matchUser", gson.toJson(matchUser));
                startActivity(intent);
            }
        } else {
            // The refused card is back in the deck once the cards are fetched again.
            if (pageState.requestCode == REQ_LIKE && "Yes".equalsIgnoreCase(planInfo.isLikesLimited)
                    && planInfo.remainingLikesCount != null && planInfo.remainingLikesCount <= 0) {
                openPlanDialog("plus", "6");
            } else if (pageState.requestCode == REQ_SUPER_LIKE && planInfo.remainingSlikesCount <= 0) {
                openPlanDialog("super_like", "5");
            } else if (!TextUtils.isEmpty(pageState.statusMessage)) {
                commonMethods.showMessage(getActivity(), dialog, pageState.statusMessage);
            }
            getCards();
        }
    }

    @Override
    public void onError(PageState pageState, String message) {
        // Network failures show one message whichever request failed; the deck is left as it was.
        if (isAdded()) {
            commonMethods.showMessage(getActivity(), dialog, getResources().getString(R.string.network_failure));
        }
    }

    private void openPlanDialog(String type, String startWith) {
        Intent intent = new Intent(getActivity(), IgniterPlusDialogActivity.class);
        intent.putExtra("startwith", startWith);
        intent.putExtra("type", type);
        intent.putExtra("isFromHome", true);
        startActivity(intent);
    }
}
