/*
 * Drives the chat screens in Robolectric against the backend that BackendTest provides, and checks
 * both what the screens show and what backend.store() holds afterwards. Each test signs in with a
 * seed token and builds an activity through its full start lifecycle. It then blocks in
 * AppTestSupport.waitFor until the screen's loaded data field is set, because loading happens in
 * the background. RecyclerViews are measured and laid out by hand before rows are read, since rows
 * exist as child views only after layout. Helpers pick a popup item by its title and a reason row
 * by its position, so a test can go from a conversation to unmatch, block or report.
 */
package igniter.views.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.trioangle.igniter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.backend.BackendStore;
import igniter.likedusers.LikedUsersActivity;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.views.LiveActivity;
import igniter.views.live_call.views.VoiceCallActivity;
import igniter.views.main.HomeActivity;
import igniter.views.main.IgniterGoldActivity;
import igniter.views.main.IgniterPlusDialogActivity;
import igniter.views.main.SplashActivity;

/**
 * The chat tab, a conversation between two matches, unmatch and report, and the users who liked
 * the signed-in user. Seed: Asha (1) matched Ben (1, three messages) and Chen (2, no messages);
 * Dia (4) liked Ben.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTest {
    /**
     * Set again in setUp for every test; the helpers build intents and read the shadow queue of
     * started activities through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // HomeActivity shows its tabs once location is allowed and on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permissions and provider state live on the shadow application, so they hold for every
        // activity the test builds afterwards.
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The chat tab of HomeActivity, as a new-match start opens it, once its list arrived. */
    private HomeActivity openChatTab(String token) {
        AppTestSupport.signIn(token);
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // has run before the content container is queried. Each call builds a new HomeActivity
        // that fetches the chat list again, so a test sees store changes made since its previous
        // call.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("matchStatus", 1)).setup().get();
        // The cast holds only while this start puts a ChatFragment in fl_home_content; any other
        // fragment there fails the test with a ClassCastException.
        ChatFragment chat = (ChatFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
        // homeData stays null until the chat list response is applied; reading rows before then
        // would find empty lists.
        AppTestSupport.waitFor(() -> chat.homeData != null);
        return home;
    }

    /** Starts the app at its splash, which stores the user's live plan, channel and token, then the chat tab. */
    private HomeActivity startAppOnChatTab(String token) {
        AppTestSupport.signIn(token);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes once the common data (the live plan among it) is stored. The home
        // screen it opens is left: openChatTab opens it on the chat tab.
        AppTestSupport.waitFor(splash::isFinishing);
        // Empties the shadow application's queue of started activities, including the home screen
        // the splash started, so later getNextStartedActivity calls see only what the test itself
        // triggers.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return openChatTab(token);
    }

    /** Lays the list out and returns the text of textId in each row. */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        // Rows become children of the RecyclerView only after a measure and layout pass; without
        // it getChildCount is zero and the result is empty.
        layOut(list);
        List<String> texts = new ArrayList<>();
        // Walks laid-out child views, not adapter items, so rows that do not fit under the
        // 4000-pixel height cap are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void layOut(View view) {
        // The width is fixed at 480 and the height capped at 4000, so a short list wraps its
        // content; the measured height then becomes the layout bottom, for example rows totalling
        // 300 pixels give layout(0, 0, 480, 300).
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    private static List<String> chatNames(HomeActivity home) {
        // New-match rows come first and conversation rows after, each in list order, so callers
        // can compare against one combined list.
        List<String> names = rowTexts(home.findViewById(R.id.rv_new_matches), R.id.tv_chat_user_name);
        names.addAll(rowTexts(home.findViewById(R.id.rv_conversations), R.id.tv_chat_user_name));
        return names;
    }

    /**
     * Opens ChatConversationActivity directly for a match and the other user's id, bypassing the
     * chat tab, and returns once its conversation data is set.
     */
    private ChatConversationActivity openConversation(String token, int matchId, int userId) {
        AppTestSupport.signIn(token);
        Intent intent = new Intent(app, ChatConversationActivity.class).putExtra("matchId", matchId).putExtra("userId", userId);
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> chat.conversationData != null);
        return chat;
    }

    private static List<String> shownMessages(ChatConversationActivity chat) {
        List<String> texts = new ArrayList<>();
        // Reads the adapter's backing list rather than its views, so every loaded message counts
        // even when its row is not laid out.
        for (igniter.data.chat.Message message : chat.messageAdapter.messages) {
            texts.add(message.message);
        }
        return texts;
    }

    /** Picks a title of the conversation's drop-down menu, and waits for its reason dialog. */
    private static Dialog chooseFromMenu(ChatConversationActivity chat, String title) {
        // The menu is built on the icon's click; ShadowPopupMenu then hands back the most recently
        // created PopupMenu.
        chat.findViewById(R.id.tv_menu_icon).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem picked = null;
        // Scans every item and keeps the last one whose title matches; when none matches, picked
        // stays null and the listener is called with null.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                picked = menu.getMenu().getItem(i);
            }
        }
        // Calls the listener the screen registered on the menu with the picked item, which is what
        // a tap on that item delivers.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(picked);
        // Waiting for the reason list as well as for a dialog keeps an earlier, unrelated dialog
        // from ending the wait too soon.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_reason_unmatch_list) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void chooseReason(Dialog dialog, int position) {
        RecyclerView reasons = dialog.findViewById(R.id.rv_reason_unmatch_list);
        layOut(reasons);
        // position indexes laid-out child rows, so it must be below the number of rows that fit
        // after layOut.
        reasons.getChildAt(position).performClick();
    }

    @Test
    public void matchesChatAndUnmatchFromBothChatLists() {
        HomeActivity ashaHome = openChatTab("seed-token-asha");
        // Chen has no messages, so she sits among the new matches; Ben's row is a conversation and
        // shows his last seeded message.
        assertEquals(List.of("Chen"), rowTexts(ashaHome.findViewById(R.id.rv_new_matches), R.id.tv_chat_user_name));
        assertEquals(List.of("Yes, Saturday morning."), rowTexts(ashaHome.findViewById(R.id.rv_conversations), R.id.tv_last_message));

        // Asha opens her conversation with Ben from its row and sends a message.
        RecyclerView conversations = ashaHome.findViewById(R.id.rv_conversations);
        // The row can be clicked only after layout, because getChildAt(0) is null before it.
        layOut(conversations);
        conversations.getChildAt(0).performClick();
        Intent open = shadowOf(ashaHome).getNextStartedActivity();
        // The started intent carries the match id and the other user's id: match 1 with Ben, whose
        // user id is 2.
        assertEquals(1, open.getIntExtra("matchId", 0));
        assertEquals(2, open.getIntExtra("userId", 0));
        // The conversation is built from the exact intent the row started, so its extras are the
        // ones the screen reads.
        ChatConversationActivity ashaChat = Robolectric.buildActivity(ChatConversationActivity.class, open).setup().get();
        AppTestSupport.waitFor(() -> ashaChat.conversationData != null);
        ((EditText) ashaChat.findViewById(R.id.edt_new_msg)).setText("See you at the wall at nine");
        ashaChat.findViewById(R.id.iv_send).performClick();
        // The three seeded messages become four once the send reaches the backend.
        AppTestSupport.waitFor(() -> backend.store().messages(1).size() == 4);

        // Ben's conversation shows it as a received message.
        ChatConversationActivity benChat = openConversation("seed-token-ben", 1, 1);
        // Index 3 is the fourth message, the one Asha just sent, as Ben's screen loads it.
        assertEquals("See you at the wall at nine", shownMessages(benChat).get(3));
        RecyclerView benMessages = benChat.findViewById(R.id.rv_chat_conversation_list);
        layOut(benMessages);
        // findViewByPosition needs the layout pass above; the sender image on this row marks it as
        // a message from the other user in Ben's view.
        View lastRow = benMessages.getLayoutManager().findViewByPosition(3);
        assertNotNull(lastRow.findViewById(R.id.civ_sender_image));

        // Ben unmatches Asha with a listed reason: the match leaves both chat lists.
        chooseReason(chooseFromMenu(benChat, "Unmatch"), 0);
        // The screen finishes itself once the unmatch is done, and the wait keys on that.
        AppTestSupport.waitFor(benChat::isFinishing);
        // The backend no longer holds match 1.
        assertNull(backend.store().match(1));
        // Fresh chat tabs for both users confirm the removal: Ben's lists lack Asha, and Asha is
        // left with only Chen.
        assertFalse(chatNames(openChatTab("seed-token-ben")).contains("Asha"));
        assertEquals(List.of("Chen"), chatNames(openChatTab("seed-token-asha")));
    }

    @Test
    public void likedByListShowsWhoLikedTheUserOnlyWithGold() {
        // Without gold the likes count opens the gold screen.
        HomeActivity home = openChatTab("seed-token-ben");
        TextView likes = home.findViewById(R.id.tv_likes_count);
        // The count comes from Dia's one like of Ben.
        assertEquals("1 likes", likes.getText().toString());
        likes.performClick();
        // Without the plan, the tap starts IgniterGoldActivity instead of the list.
        assertEquals(IgniterGoldActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        BackendStore.User ben = backend.store().user(2);
        // Changing the store's user object affects only screens that fetch after this, so the chat
        // tab is built again below.
        ben.planType = "gold";
        ben.isOrder = "Yes";
        home = openChatTab("seed-token-ben");
        home.findViewById(R.id.tv_likes_count).performClick();
        // With the plan fields set, the same tap starts LikedUsersActivity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LikedUsersActivity.class.getName(), next.getComponent().getClassName());
        LikedUsersActivity liked = Robolectric.buildActivity(LikedUsersActivity.class, next).setup().get();
        // The list view and its single item both arrive in the background, so both are polled.
        AppTestSupport.waitFor(() -> liked.findViewById(R.id.rv_liked_users) != null
                && ((RecyclerView) liked.findViewById(R.id.rv_liked_users)).getAdapter().getItemCount() == 1);
        // Only the start of the row text is checked: the name and a comma, whatever follows.
        assertTrue(rowTexts(liked.findViewById(R.id.rv_liked_users), R.id.tv_liked_user_name).get(0).startsWith("Dia, "));
    }

    @Test
    public void goLiveOpensTheUsersOwnStreamAsHostOnlyWithTheLivePlan() {
        // Granted before any screen starts, so the LiveActivity built below finds them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Chen is started through the splash and not through openChatTab alone, because the
        // go-live decision depends on what the splash stores.
        HomeActivity chen = startAppOnChatTab("seed-token-chen");
        chen.findViewById(R.id.tv_go_live).performClick();
        Intent live = shadowOf(chen).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        // The started intent must carry key_client_role 1; LiveActivity is then built from that
        // same intent.
        assertEquals(1, live.getIntExtra("key_client_role", 0));
        ActivityController<LiveActivity> host = Robolectric.buildActivity(LiveActivity.class, live).setup();
        // The broadcasting flag on Chen's user, id 3, turns true once the host screen has reached
        // the backend.
        AppTestSupport.waitFor(() -> backend.store().user(3).broadcasting);
        // Asha, Chen's match, is told.
        assertFalse(backend.store().pushesFor(1).isEmpty());
        // Chen ends the stream with back, which also leaves the call service's channels.
        host.get().onBackPressed();
        // Running the rest of the lifecycle reaches onDestroy, after which the backend must see
        // broadcasting go false again.
        host.pause().stop().destroy();
        AppTestSupport.waitFor(() -> !backend.store().user(3).broadcasting);
        // The host's screen also refetched Chen's common data (his live plan) as it closed.
        AppTestSupport.waitForReplies();

        // Ben has no live plan: the control opens the plan dialog instead.
        HomeActivity ben = startAppOnChatTab("seed-token-ben");
        // Ben's start also went through the splash, so the plan check sees his stored data.
        ben.findViewById(R.id.tv_go_live).performClick();
        Intent plan = shadowOf(ben).getNextStartedActivity();
        assertEquals(IgniterPlusDialogActivity.class.getName(), plan.getComponent().getClassName());
        // The plan dialog is asked for the gold plan type.
        assertEquals("gold", plan.getStringExtra("type"));
    }

    /** Scrolls the conversation to its newest row and back up to its first one. */
    private static void scrollToTop(RecyclerView list) {
        // A fixed 300-pixel viewport leaves room to scroll. Scrolling 10000 down stops at the
        // newest row and 10000 up stops at the first row, which is where paging of older messages
        // begins.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 300);
        list.scrollBy(0, 10000);
        list.scrollBy(0, -10000);
    }

    /** Asha's conversation with Ben at 23 messages, 15 a page, with the older page paged in. */
    private ActivityController<ChatConversationActivity> pagedConversation() throws Exception {
        // Twenty notes from Ben join the three seeded messages, for 23 in all, and are posted
        // straight to the backend rather than through a screen.
        for (int i = 1; i <= 20; i++) {
            AppTestSupport.post("send_message", "token=seed-token-ben&match_id=1&timezone=UTC&message=Note+" + i);
        }
        // At 15 per page, 23 messages make two pages: the newest 15, then the 8 older ones.
        backend.store().config.messagesPerPage = 15;
        AppTestSupport.signIn("seed-token-asha");
        ActivityController<ChatConversationActivity> controller = Robolectric.buildActivity(ChatConversationActivity.class,
                new Intent(app, ChatConversationActivity.class).putExtra("matchId", 1).putExtra("userId", 2)).setup();
        ChatConversationActivity chat = controller.get();
        AppTestSupport.waitFor(() -> chat.conversationData != null);
        // Only the newest page is loaded at first.
        assertEquals(15, chat.messageAdapter.getItemCount());
        assertEquals(2, chat.totalPages);
        scrollToTop(chat.messageList);
        // The older page is on its way: the loading row sits on top.
        assertTrue(chat.messageAdapter.isLoadingAdded);
        AppTestSupport.waitFor(() -> !chat.isLoadingOlder);
        assertFalse(chat.messageAdapter.isLoadingAdded);
        // 15 plus the 8 older messages gives 23 once the older page lands.
        assertEquals(23, chat.messageAdapter.getItemCount());
        return controller;
    }

    @Test
    public void pagingStopsAtTheLastPageAndStartsAgainAfterComingBack() throws Exception {
        ActivityController<ChatConversationActivity> controller = pagedConversation();
        ChatConversationActivity chat = controller.get();
        // Index 0 is the oldest seeded message and index 22 the newest note, so the older page
        // went above the newer one.
        assertEquals("Hi Asha! Nice to match with you.", shownMessages(chat).get(0));
        assertEquals("Note 20", shownMessages(chat).get(22));

        // At the top again, nothing older is asked for.
        scrollToTop(chat.messageList);
        // currentPage has reached totalPages, 2, so reaching the top again starts no load.
        assertFalse(chat.isLoadingOlder);
        assertEquals(2, chat.currentPage);
        // The always-true wait gives any load the scroll might have started a turn before the
        // count is read again.
        AppTestSupport.waitFor(() -> true);
        assertEquals(23, chat.messageAdapter.getItemCount());

        // Back from another screen the newest page shows, and the older one can be reached again.
        controller.pause().resume();
        AppTestSupport.waitFor(() -> chat.messageAdapter.getItemCount() == 15);
        scrollToTop(chat.messageList);
        AppTestSupport.waitFor(() -> chat.messageAdapter.getItemCount() == 23);
    }

    @Test
    public void replyAfterPagingShowsTheNewestPageOnce() throws Exception {
        ChatConversationActivity chat = pagedConversation().get();
        // Ben replies through the backend, and the push the backend made for Asha, user 1, is
        // handed to the app.
        AppTestSupport.post("send_message", "token=seed-token-ben&match_id=1&timezone=UTC&message=Reply");
        AppTestSupport.deliverLastPush(backend, 1);
        AppTestSupport.waitFor(() -> shownMessages(chat).contains("Reply"));
        // The reply makes 24 messages; the screen shows only the newest page of 15, and 15
        // distinct texts show that no message appears twice.
        assertEquals(15, chat.messageAdapter.getItemCount());
        assertEquals(15, new HashSet<>(shownMessages(chat)).size());
    }

    @Test
    public void blockEndsTheMatchAndBarsTheUser() {
        ChatConversationActivity chat = openConversation("seed-token-asha", 1, 2);
        // Block goes through the same reason dialog as unmatch, with the first reason chosen.
        chooseReason(chooseFromMenu(chat, "Block"), 0);
        AppTestSupport.waitFor(chat::isFinishing);
        // The block is stored as a report of type block, Ben's id 2 lands in Asha's blocked set,
        // and the match itself is removed.
        assertEquals("block", backend.store().reports().get(0).type);
        assertTrue(backend.store().user(1).blocked.contains(2));
        assertNull(backend.store().match(1));
    }

    @Test
    public void callThePlanDoesNotCoverOpensThePlanDialog() {
        // The video call needs plus, which Asha has not bought.
        ChatConversationActivity chat = openConversation("seed-token-asha", 1, 2);
        chat.findViewById(R.id.iv_video_call).performClick();
        // Instead of a call screen, the tap starts the plan dialog, asked for the plus plan.
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(IgniterPlusDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("plus", next.getStringExtra("type"));
    }

    @Test
    public void callButtonWorksWhenANotificationStartedTheProcess() throws Exception {
        // A process started from a notification has run no start screen, so it has no call client yet.
        Field client = CallManager.class.getDeclaredField("rtmClient");
        client.setAccessible(true);
        client.set(null, null);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatConversationActivity chat = openConversation("seed-token-asha", 1, 2);
        // Opening the conversation has to create the client again; the wait fails the test if it
        // never does.
        AppTestSupport.waitFor(() -> CallManager.getRtmClient() != null);
        chat.findViewById(R.id.iv_voice_call).performClick();
        // The call screen's intent is watched on the application's queue; peek leaves it there for
        // the next line to take.
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        // The remote user is Ben, whom Asha calls.
        assertEquals("2", call.getStringExtra("remote_user_id"));
    }

    @Test
    public void textSentBeforeTheConversationLoadedWaitsForIt() {
        // Opened without a network, the conversation does not load.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored below.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(manager).setActiveNetworkInfo(null);
        AppTestSupport.signIn("seed-token-asha");
        ActivityController<ChatConversationActivity> controller = Robolectric.buildActivity(ChatConversationActivity.class,
                new Intent(app, ChatConversationActivity.class).putExtra("matchId", 1).putExtra("userId", 2)).setup();
        ChatConversationActivity chat = controller.get();
        ((EditText) chat.findViewById(R.id.edt_new_msg)).setText("Hello");
        // This first press happens before any conversation data exists.
        chat.findViewById(R.id.iv_send).performClick();
        // Back online and on the screen, the conversation loads and the text can go.
        shadowOf(manager).setActiveNetworkInfo(network);
        // Resuming after the network is back is what triggers the load.
        controller.pause().resume();
        AppTestSupport.waitFor(() -> chat.conversationData != null);
        // The press after loading is what brings the store to four messages.
        chat.findViewById(R.id.iv_send).performClick();
        AppTestSupport.waitFor(() -> backend.store().messages(1).size() == 4);
    }

    @Test
    public void emptyMessageIsNotSent() {
        ChatConversationActivity chat = openConversation("seed-token-asha", 1, 2);
        ((EditText) chat.findViewById(R.id.edt_new_msg)).setText("   ");
        // Whitespace-only text leaves the send button disabled.
        assertFalse(chat.sendButton.isEnabled());
        // Even when the click gets through, blank text is not sent.
        chat.onClick(chat.sendButton);
        AppTestSupport.waitFor(() -> true);
        // Both the shown list and the store keep just the three seeded messages.
        assertEquals(3, chat.messageAdapter.getItemCount());
        assertEquals(3, backend.store().messages(1).size());
    }

    /** Lays out the reason list of the dialog and tells for each row whether it is marked chosen. */
    private static List<Boolean> reasonMarks(Dialog dialog) {
        RecyclerView reasons = dialog.findViewById(R.id.rv_reason_unmatch_list);
        layOut(reasons);
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            // A row counts as marked when its select icon is VISIBLE; any other visibility counts
            // as unmarked.
            marks.add(reasons.getChildAt(i).findViewById(R.id.iv_reason_select).getVisibility() == View.VISIBLE);
        }
        return marks;
    }

    @Test
    public void reasonListMarksTheChosenReason() {
        Dialog reasons = chooseFromMenu(openConversation("seed-token-asha", 1, 2), "Report");
        // The list has four reasons, and the first is marked before any choice.
        assertEquals(List.of(true, false, false, false), reasonMarks(reasons));
        // "Other", then Cancel back to the list.
        chooseReason(reasons, 3);
        // Idling the main looper for a second runs work the choice posted with a delay, before
        // Cancel is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reasons.findViewById(R.id.tv_cancel).performClick();
        // After Cancel the mark has moved to the fourth row, the one chosen.
        assertEquals(List.of(false, false, false, true), reasonMarks(reasons));
    }

    @Test
    public void reportNeedsTheTypedReason() {
        ChatConversationActivity chat = openConversation("seed-token-asha", 1, 2);
        Dialog reasons = chooseFromMenu(chat, "Report");
        // "Other" asks the user to tell why.
        chooseReason(reasons, 3);
        EditText why = reasons.findViewById(R.id.edt_info);
        assertNotNull(why);
        // Submitting with the reason field empty shows an alert on the conversation screen and
        // stores no report.
        reasons.findViewById(R.id.tv_update).performClick();
        AppTestSupport.waitFor(() -> chat.alertDialog.isShowing());
        assertEquals("Please tell us why", ((TextView) chat.alertDialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(backend.store().reports().isEmpty());

        chat.alertDialog.dismiss();
        // With text typed, the same button files one report that carries that text and Ben's id 2.
        why.setText("Asks for money");
        reasons.findViewById(R.id.tv_update).performClick();
        AppTestSupport.waitFor(() -> backend.store().reports().size() == 1);
        BackendStore.Report report = backend.store().reports().get(0);
        assertEquals("report", report.type);
        assertEquals("Asks for money", report.message);
        assertEquals(2, report.reportedUserId);
        // A report keeps the match and the conversation open.
        assertFalse(chat.isFinishing());
        assertNotNull(backend.store().match(1));
    }
}
