/*
 * Tests the plan purchase dialog against the test backend and StoreService.
 * IgniterPlusDialogActivity is opened with "type" and "startwith" extras and is treated as ready
 * once the server's prices are shown; a tile is then picked and continue pressed. A purchase fails
 * with the store's user-canceled response unless payNextPurchase was called first. A paid purchase
 * becomes an order in the backend store and plan values in the session. Asha is signed in before
 * each test.
 */
package igniter.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.trioangle.igniter.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.backend.BackendStore;
import igniter.billing.BillingHelper;
import igniter.billing.BillingResult;
import igniter.configs.SessionManager;
import igniter.store.StoreService;

@RunWith(RobolectricTestRunner.class)
public class PlansTest extends BackendTest {
    private SessionManager session;

    @Before
    public void setUp() {
        // StoreService is reset before each test, so every test starts from the same store state.
        StoreService.reset();
        session = AppTestSupport.signIn("seed-token-asha");
    }

    private IgniterPlusDialogActivity open(String type, String startWith) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IgniterPlusDialogActivity.class)
                .putExtra("type", type).putExtra("startwith", startWith);
        IgniterPlusDialogActivity dialog = Robolectric.buildActivity(IgniterPlusDialogActivity.class, intent).setup().get();
        // The six-month price label stays empty until the server's plans arrive, so a non-empty
        // label marks the dialog as ready.
        AppTestSupport.waitFor(() -> !text(dialog, R.id.tv_six_month_price).isEmpty());
        return dialog;
    }

    private static String text(IgniterPlusDialogActivity dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void buy(IgniterPlusDialogActivity dialog, int tile) {
        // The count is taken before the clicks, so the wait looks for exactly one new order even
        // after earlier purchases.
        int orders = backend.store().orders().size();
        dialog.findViewById(tile).performClick();
        dialog.findViewById(R.id.btn_continue).performClick();
        AppTestSupport.waitFor(() -> backend.store().orders().size() == orders + 1);
    }

    private static List<String> owned(String itemType) throws Exception {
        List<String> skus = new ArrayList<>();
        // Each purchase is a JSON string; only its productId is kept.
        for (String purchase : new StoreService().getPurchases("com.trioangle.igniter", itemType))
            skus.add(new JSONObject(purchase).getString("productId"));
        return skus;
    }

    @Test
    public void dialogShowsTheServersSlidesAndThreePricesForEachType() {
        for (String type : new String[]{"plus", "gold", "boost", "super_like"}) {
            IgniterPlusDialogActivity dialog = open(type, "");
            BackendStore.Plan plan = backend.store().plans.get(type);
            Set<String> expected = new HashSet<>(), shown = new HashSet<>();
            for (BackendStore.PlanPrice price : plan.planDetail)
                expected.add("$" + price.price);
            for (int id : new int[]{R.id.tv_month_price, R.id.tv_six_month_price, R.id.tv_year_price})
                shown.add(text(dialog, id).replaceAll("/.*", ""));
            assertEquals(type, expected, shown);
            // The slider shows one page per server plan image.
            assertEquals(type, plan.planImages.size(), dialog.sliderAdapter.getCount());
        }
        // "startwith" opens on its slide once the server's slides are in
        ViewPager pager = open("plus", "6").findViewById(R.id.vp_igniter_plus);
        // A "startwith" of "6" leaves the pager on item 5.
        assertEquals(5, pager.getCurrentItem());
    }

    @Test
    public void goldScreenShowsTheGoldSlidesAndOpensTheGoldPlan() {
        IgniterGoldActivity gold = Robolectric.buildActivity(IgniterGoldActivity.class).setup().get();
        ViewPager pager = gold.findViewById(R.id.vp_igniter_plus);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("See who likes you", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        gold.findViewById(R.id.btn_continue).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(gold).getNextStartedActivity();
        assertEquals(IgniterPlusDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gold", next.getStringExtra("type"));
    }

    @Test
    public void purchaseOnTheUnpaidStoreEndsWithTheStoresErrorAndNoOrder() {
        IgniterPlusDialogActivity dialog = open("plus", "");
        List<BillingResult> results = new ArrayList<>();
        // The app's listener is wrapped rather than replaced, so the dialog still handles the
        // result while the test records it.
        BillingHelper.PurchaseFinishedListener appListener = dialog.purchaseListener;
        dialog.purchaseListener = (result, purchase) -> {
            results.add(result);
            appListener.onPurchaseFinished(result, purchase);
        };
        // No payNextPurchase here, so the store answers with its user-canceled response.
        dialog.findViewById(R.id.btn_continue).performClick();
        AppTestSupport.waitFor(() -> !results.isEmpty());

        assertTrue(results.get(0).isFailure());
        assertTrue(results.get(0).toString(), results.get(0).toString().contains("response: " + StoreService.RESULT_USER_CANCELED));
        assertTrue(backend.store().orders().isEmpty());
        // A failed purchase leaves the session's order flag and the user's plan type unset.
        assertFalse(session.getIsOrder());
        assertEquals("", backend.store().user(1).planType);
    }

    @Test
    public void paidPurchaseIsRecordedAndTheSessionKeepsThePlan() {
        StoreService.payNextPurchase();
        // Buying the twelve-month plus tile is recorded as plan 1 with sku plus_12.
        buy(open("plus", ""), R.id.llt_twelve_month);
        AppTestSupport.waitFor(session::getIsOrder);

        BackendStore.Order order = backend.store().orders().get(0);
        assertEquals(1, order.planId);
        assertEquals("plus_12", order.sku);
        assertEquals("plus", backend.store().user(1).planType);
        assertEquals("plus", session.prefs.getString("PlanType", ""));
        assertEquals("No", session.prefs.getString("LikesLimited", ""));
        // After the plus purchase the session marks likes as not limited and holds 100 remaining
        // likes.
        assertEquals(100, session.prefs.getInt("RemainingLikes", -1));
    }

    @Test
    public void superLikeTilesTakeThePricesInServerOrderTheOthersInReverse() {
        IgniterPlusDialogActivity superLike = open("super_like", "");
        superLike.findViewById(R.id.llt_one_month).performClick();
        // For super likes the first tile takes the first server price (superlike_5). For boost the
        // first tile is boost_1 while the far tile's total is checked, matching the reversed order
        // in the test's name.
        assertEquals(10, superLike.selectedCount);
        assertEquals("superlike_5", superLike.selectedSku);
        assertEquals("5", text(superLike, R.id.tv_one_month));
        assertEquals("Total $9.95", text(superLike, R.id.tv_month_total_price));
        superLike.findViewById(R.id.llt_twelve_month).performClick();
        assertEquals(12, superLike.selectedCount);
        assertEquals("superlike_60", superLike.selectedSku);

        IgniterPlusDialogActivity boost = open("boost", "");
        boost.findViewById(R.id.llt_one_month).performClick();
        assertEquals(9, boost.selectedCount);
        assertEquals("boost_1", boost.selectedSku);
        assertEquals("1", text(boost, R.id.tv_one_month));
        assertEquals("Total $39.9", text(boost, R.id.tv_year_total_price));
        boost.findViewById(R.id.llt_twelve_month).performClick();
        assertEquals(7, boost.selectedCount);
        assertEquals("boost_10", boost.selectedSku);
    }

    @Test
    public void ownedSubscriptionIsUpgradedAndOwnedPacksAreConsumed() throws Exception {
        StoreService.payNextPurchase();
        buy(open("plus", ""), R.id.llt_one_month);
        StoreService.payNextPurchase();
        buy(open("plus", ""), R.id.llt_six_month);
        // After plus_1 then plus_6 only plus_6 is owned, so the second subscription replaced the
        // first.
        assertEquals(java.util.Collections.singletonList("plus_6"), owned("subs"));

        StoreService.payNextPurchase();
        buy(open("boost", ""), R.id.llt_one_month);
        assertEquals(java.util.Collections.singletonList("boost_1"), owned("inapp"));
        // Reopening the boost dialog consumes the owned pack, which empties the inapp list and
        // leaves Asha one boost.
        open("boost", "");
        assertTrue(owned("inapp").isEmpty());
        assertEquals(1, backend.store().user(1).remainingBoostCount);
    }
}
