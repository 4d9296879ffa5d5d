/*
 * Sells boosts, super likes and the plus and gold subscriptions from a dialog-styled screen,
 * chosen by the "type" intent extra. onCreate sets up views, asks the server for slider images and
 * three price tiers (request 126), and starts the billing helper, whose setup callback registers a
 * purchases-updated receiver and queries inventory. The user picks a tier, which sets selectedSku
 * and selectedCount; continue launches the billing flow, and a successful purchase is reported to
 * the server (request 125), whose reply updates SessionManager counters. The fields planType,
 * selectedSku, selectedCount, activeSku and developerPayload are shared by the click handler, the
 * inventory query and both billing listeners.
 */
package igniter.views.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.obs.CustomButton;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.menu.SliderFragmentPagerAdapter;
import igniter.billing.BillingHelper;
import igniter.billing.BillingResult;
import igniter.billing.ConsumeException;
import igniter.billing.Inventory;
import igniter.billing.Purchase;
import igniter.billing.PurchaseReceiver;
import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.data.model.PlanDetails;
import igniter.data.model.PlanPrice;
import igniter.data.model.PromoCard;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.CirclePageIndicator;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*this activity for Igniter plus payment*/

public class IgniterPlusDialogActivity extends BaseCallActivity implements View.OnClickListener, PurchaseReceiver.PurchaseUpdateListener, ResponseListener {
    /*------------IAB constants----------------*/
    static String boost1Sku = "", boost5Sku = "", boost10Sku = "", superLike5Sku = "", superLike25Sku = "", superLike60Sku = "";
    /**
     * The SKU fields are static, so every instance of this activity shares them; they stay empty
     * until onCreate copies them from string resources, and every SKU comparison and purchase
     * launch relies on that copy having run.
     */
    static String gold1Sku = "", gold6Sku = "", gold12Sku = "";
    static String plus1Sku = "", plus6Sku = "", plus12Sku = "";
    /**
     * selectedSku is the SKU sent to the purchase flow, set by tier clicks and by the default at
     * the end of onCreate; developerPayload holds the payload of the last purchase seen by
     * storePayload and is passed back into launchPurchaseFlow; the unit, price and quantity
     * strings are filled in when the request 126 reply arrives.
     */
    String selectedSku = "", developerPayload = "", sixMonthUnit, oneMonthUnit, twelveMonthUnit, oneMonthPrice,
            oneMonthQty, sixMonthPrice, sixMonthQty, twelveMonthQty, twelveMonthPrice;
    /**
     * hasSubscription becomes true when inventory holds any purchase of the current plan type,
     * active or not, because storePayload always returns true; hasActive follows whether any of
     * the twelve SKUs was found active.
     */
    boolean hasSubscription = false, hasActive = false;
    ViewPager viewPager;
    /**
     * Background of the slider area; onCreate picks its gradient from the start slide or plan
     * type, and for plus plans the page listener swaps it on every page change.
     */
    RelativeLayout tutorialLayout;

    /** The plan dialog for this plan type, opened on its first slide (no "startwith" slide). */
    public static Intent planIntent(Context context, String type) {
        // Because "startwith" is empty, onCreate's slide chain falls through to its final branch,
        // which opens page 0 with the plan type's gradient; "isFromHome" is not set, so fromHome
        // reads false.
        return new Intent(context, IgniterPlusDialogActivity.class).putExtra("startwith", "").putExtra("type", type);
    }

    /**
     * Runs after billing setup succeeds and again on every purchases-updated broadcast. In order
     * it consumes the boost and super like purchases, picks the first active purchase of all
     * twelve SKUs as activeSku, then decides hasSubscription for the current plan type only.
     */
    BillingHelper.QueryInventoryListener queryListener = new BillingHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            Log.e("Boost In App Purchase", "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                // A failed query shows an error alert and skips the rest, so activeSku and
                // hasSubscription keep whatever the previous query left in them.
                getCallType(getString(R.string.failed_query_inv) + ": " + result);
                return;
            }

            Log.e("Boost In App Purchase", "Query inventory was successful.");

            // The null checks below treat a null purchase as a SKU the user does not own.
            Purchase boost1Purchase = inventory.getPurchase(boost1Sku),
                    boost5Purchase = inventory.getPurchase(boost5Sku),
                    boost10Purchase = inventory.getPurchase(boost10Sku);

            // Boost and super like packs are consumed so the same SKU can be bought again;
            // consumePurchase skips nulls and purchases without an order id, and the local
            // Purchase objects are still read by the active checks below.
            consumePurchase(boost1Purchase);
            consumePurchase(boost5Purchase);
            consumePurchase(boost10Purchase);

            Purchase superLike5Purchase = inventory.getPurchase(superLike5Sku),
                    superLike25Purchase = inventory.getPurchase(superLike25Sku),
                    superLike60Purchase = inventory.getPurchase(superLike60Sku);

            consumePurchase(superLike5Purchase);
            consumePurchase(superLike25Purchase);
            consumePurchase(superLike60Purchase);

            // Plus and gold purchases are only looked up, never consumed, since they are bought as
            // subscriptions.
            Purchase plus1Purchase = inventory.getPurchase(plus1Sku),
                    plus6Purchase = inventory.getPurchase(plus6Sku),
                    plus12Purchase = inventory.getPurchase(plus12Sku);

            Purchase gold1Purchase = inventory.getPurchase(gold1Sku),
                    gold6Purchase = inventory.getPurchase(gold6Sku),
                    gold12Purchase = inventory.getPurchase(gold12Sku);

            // First match wins in a fixed order: boosts, then super likes, then plus, then gold.
            // For example, with both boost5 and plus6 active, activeSku becomes boost5Sku. onClick
            // later offers activeSku as the SKU to replace when buying a subscription.
            if (boost1Purchase != null && boost1Purchase.active) {
                activeSku = boost1Sku;
                hasActive = true;
            } else if (boost5Purchase != null && boost5Purchase.active) {
                activeSku = boost5Sku;
                hasActive = true;
            } else if (boost10Purchase != null && boost10Purchase.active) {
                activeSku = boost10Sku;
                hasActive = true;
            } else if (superLike5Purchase != null && superLike5Purchase.active) {
                activeSku = superLike5Sku;
                hasActive = true;
            } else if (superLike25Purchase != null && superLike25Purchase.active) {
                activeSku = superLike25Sku;
                hasActive = true;
            } else if (superLike60Purchase != null && superLike60Purchase.active) {
                activeSku = superLike60Sku;
                hasActive = true;
            } else if (plus1Purchase != null && plus1Purchase.active) {
                activeSku = plus1Sku;
                hasActive = true;
            } else if (plus6Purchase != null && plus6Purchase.active) {
                activeSku = plus6Sku;
                hasActive = true;
            } else if (plus12Purchase != null && plus12Purchase.active) {
                activeSku = plus12Sku;
                hasActive = true;
            } else if (gold1Purchase != null && gold1Purchase.active) {
                activeSku = gold1Sku;
                hasActive = true;
            } else if (gold6Purchase != null && gold6Purchase.active) {
                activeSku = gold6Sku;
                hasActive = true;
            } else if (gold12Purchase != null && gold12Purchase.active) {
                activeSku = gold12Sku;
                hasActive = true;
            } else {
                // With nothing active, activeSku is cleared, so the continue button passes no
                // replacement list to the purchase flow.
                activeSku = "";
                hasActive = false;
            }

            // Only the current plan type is checked, and the smallest tier found wins. A plan type
            // outside the four leaves hasSubscription unchanged.
            if (planType.equalsIgnoreCase("boost")) {
                if (boost1Purchase != null) hasSubscription = storePayload(boost1Purchase);
                else if (boost5Purchase != null) hasSubscription = storePayload(boost5Purchase);
                else if (boost10Purchase != null) hasSubscription = storePayload(boost10Purchase);
                else hasSubscription = false;
            } else if (planType.equalsIgnoreCase("super_like")) {
                if (superLike5Purchase != null)
                    hasSubscription = storePayload(superLike5Purchase);
                else if (superLike25Purchase != null)
                    hasSubscription = storePayload(superLike25Purchase);
                else if (superLike60Purchase != null)
                    hasSubscription = storePayload(superLike60Purchase);
                else hasSubscription = false;
            } else if (planType.equalsIgnoreCase("plus")) {
                if (plus1Purchase != null)
                    hasSubscription = storePayload(plus1Purchase);
                else if (plus6Purchase != null)
                    hasSubscription = storePayload(plus6Purchase);
                else if (plus12Purchase != null)
                    hasSubscription = storePayload(plus12Purchase);
                else hasSubscription = false;
            } else if (planType.equalsIgnoreCase("gold")) {
                if (gold1Purchase != null)
                    hasSubscription = storePayload(gold1Purchase);
                else if (gold6Purchase != null)
                    hasSubscription = storePayload(gold6Purchase);
                else if (gold12Purchase != null)
                    hasSubscription = storePayload(gold12Purchase);
                else hasSubscription = false;
            }
            Log.e("Boost In App Purchase", "User " + (hasSubscription ? "HAS" : "DOES NOT HAVE")
                    + " infinite Boost subscription.");

            // For subscriptions, a toast is shown when the store holds a purchase that the session
            // does not yet mark as subscribed; the session flags are not changed here.
            if (planType.equalsIgnoreCase("plus") || planType.equalsIgnoreCase("gold")) {
                if (hasSubscription && !preferences.isSubscribed()) {
                    Toast.makeText(IgniterPlusDialogActivity.this, getResources().getString(R.string.already_purchased), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * Registered in the billing setup callback and unregistered in onDestroy; it stays null when
     * setup fails, which is why onDestroy checks it.
     */
    PurchaseReceiver purchaseReceiver;
    /**
     * Called by the billing helper when a flow launched from onClick ends. On success it stores
     * the payload, reports a known SKU to the server and, for plus or gold, marks the session
     * subscribed before the server replies.
     */
    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.e("Boost In App Purchase", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            // Any failed result, user cancellation included, returns with no alert and no server
            // call.
            if (result.isFailure()) {
                return;
            }
            storePayload(purchase);

            // The SKU must match one of the twelve known SKUs, ignoring case; any other SKU shows
            // the purchase error alert and is not reported.
            if (purchase.sku.equalsIgnoreCase(boost1Sku) || purchase.sku.equalsIgnoreCase(boost5Sku)
                    || purchase.sku.equalsIgnoreCase(boost10Sku)
                    || purchase.sku.equalsIgnoreCase(superLike5Sku)
                    || purchase.sku.equalsIgnoreCase(superLike25Sku)
                    || purchase.sku.equalsIgnoreCase(superLike60Sku)
                    || purchase.sku.equalsIgnoreCase(plus1Sku)
                    || purchase.sku.equalsIgnoreCase(plus6Sku)
                    || purchase.sku.equalsIgnoreCase(plus12Sku)
                    || purchase.sku.equalsIgnoreCase(gold1Sku)
                    || purchase.sku.equalsIgnoreCase(gold6Sku)
                    || purchase.sku.equalsIgnoreCase(gold12Sku)) {
                Log.e("Boost In App Purchase", "Infinite Boost subscription purchased.");
                Log.e("Boost In App Purchase", "Infinite Boost subscription purchased." + purchase.purchaseDetails);
                Log.e("Boost In App Purchase", "Infinite Boost subscription purchased." + purchase.developerPayload);
                Log.e("Boost In App Purchase", "Infinite Boost subscription purchased." + purchase.purchaseInfo);
                // selectedCount is sent as the plan id, the SKU goes in the isOrderNo slot and the
                // purchase token in the signature slot; the reply comes back to onResponse as
                // request code 125.
                submitPayment(purchase.orderId, selectedCount, planType, purchase.sku, purchase.purchaseToken);
                if (planType.equalsIgnoreCase("plus") || planType.equalsIgnoreCase("gold")) {
                    preferences.setSubscribed(true);
                    preferences.setPlanType(planType);
                }
                // Keeping the new purchase as activeSku means a later continue for a different
                // subscription tier offers it as the SKU to replace.
                hasActive = purchase.active;
                activeSku = purchase.sku;
            } else {
                showAlert(getString(R.string.er_purchase));
            }
        }
    };
    private RelativeLayout oneMonthBackground, sixMonthBackground, twelveMonthBackground;
    /**
     * Index of the shown slide; the auto-advance runnable reads it from the pager before each
     * step, so the values onCreate stores are overwritten on the first tick.
     */
    int currentSlide = 0;
    /**
     * Tier totals, price times quantity, computed while handling request 126 and shown through
     * setPriceText.
     */
    float sixMonthTotal, twelveMonthTotal;
    private RelativeLayout bottomLayout, twelveMonthLayout, sixMonthLayout, oneMonthLayout;
    private CustomTextView sixMonthSaveView, twelveMonthSaveView, oneMonthSaveView, oneMonthTotalView,
            oneMonthBookView, sixMonthBookView, twelveMonthBookView, twelveMonthView, sixMonthView,
            oneMonthView, twelveMonthUnitView, sixMonthUnitView, oneMonthUnitView, sixMonthTotalView, twelveMonthTotalView,
            twelveMonthPriceView, sixMonthPriceView, oneMonthPriceView, titleView;

    private CustomButton continueButton;
    private androidx.appcompat.app.AlertDialog alertDialog;
    private Runnable sliderRunnable;
    private String sixMonthSave, oneMonthSave, currencySymbol;
    private ArrayList<PromoCard> sliderItems = new ArrayList<>();
    /**
     * selectedCount holds the server planId of the chosen tier, not a quantity; the three count
     * fields hold the planIds of the three tiers.
     */
    int selectedCount, sixMonthCount, oneMonthCount, twelveMonthCount;

    @Inject
    ApiService apiService;
    @Inject
    CommonMethods commonMethods;
    @Inject
    ConfirmDialog viewCustomizer;
    @Inject
    SessionManager preferences;
    @Inject
    Gson gson;
    String planType, activeSku = "";
    SliderFragmentPagerAdapter sliderAdapter;
    CirclePageIndicator pageIndicator;
    Handler sliderHandler;
    /**
     * Milliseconds between automatic slide changes.
     */
    int sliderDelay = 3000;
    /**
     * Read from the "isFromHome" extra; when true, a confirmed order also asks the home screen to
     * refresh.
     */
    boolean fromHome;
    /**
     * Set to null in onDestroy; the setup, query and purchase callbacks check for null and stop
     * once the helper is disposed.
     */
    BillingHelper billingHelper;

    /**
     * plan is 1, 6 or 12; each of the fifteen tier labels gets the highlight color only when plan
     * equals its tier's month value, otherwise light gray.
     */
    private void updateTextColors(int plan) {
        oneMonthView.setTextColor(getPlanColor(plan, 1));
        oneMonthPriceView.setTextColor(getPlanColor(plan, 1));
        oneMonthUnitView.setTextColor(getPlanColor(plan, 1));
        oneMonthTotalView.setTextColor(getPlanColor(plan, 1));
        oneMonthSaveView.setTextColor(getPlanColor(plan, 1));

        sixMonthView.setTextColor(getPlanColor(plan, 6));
        sixMonthPriceView.setTextColor(getPlanColor(plan, 6));
        sixMonthUnitView.setTextColor(getPlanColor(plan, 6));
        sixMonthSaveView.setTextColor(getPlanColor(plan, 6));
        sixMonthTotalView.setTextColor(getPlanColor(plan, 6));

        twelveMonthView.setTextColor(getPlanColor(plan, 12));
        twelveMonthTotalView.setTextColor(getPlanColor(plan, 12));
        twelveMonthPriceView.setTextColor(getPlanColor(plan, 12));
        twelveMonthUnitView.setTextColor(getPlanColor(plan, 12));
        twelveMonthSaveView.setTextColor(getPlanColor(plan, 12));
    }

    /**
     * The layout_direction resource decides where the currency goes: "1" puts it after the number.
     * DecimalFormat "##.##" keeps at most two decimals and drops trailing zeros, so 30.0 with via
     * "Total " and symbol "$" gives "Total $30", or "Total 30$" when the direction is "1".
     */
    private void setPriceText(CustomTextView view, Float price, String via) {
        String planvalue = getResources().getString(R.string.layout_direction);
        if (planvalue.equalsIgnoreCase("1")) {
            view.setText(via + new DecimalFormat("##.##").format(price) + currencySymbol);
        } else {
            view.setText(via + currencySymbol + new DecimalFormat("##.##").format(price));
        }
    }

    /**
     * value is parsed as a float and rounded to a whole percent, so "33.4" with via "Save " gives
     * "Save 33%", or "Save %33" when layout_direction is "1"; a non-numeric value throws
     * NumberFormatException.
     */
    private void setSaveText(CustomTextView view, String value, String via) {
        String planvalue = getResources().getString(R.string.layout_direction);
        if (planvalue.equalsIgnoreCase("1")) {
            view.setText(via + "%" + Math.round(Float.parseFloat(value)));
        } else {
            view.setText(via + Math.round(Float.parseFloat(value)) + "%");
        }
    }

    /**
     * Sends the payment type and package name from resources plus the session access token;
     * request code 125 routes the reply to onResponse. The non-live branch of onClick also calls
     * this with test values.
     */
    private void submitPayment(String orderId, int islPlanID, String planType, String isOrderNo, String
            signature) {
        apiService.afterPayment(getResources().getString(R.string.payment_type), orderId, islPlanID, planType,

                getResources().getString(R.string.package_name), isOrderNo, signature, preferences.getAccessToken()).enqueue
                (new RequestCallback
                        (125,

                                this));
    }

    /**
     * plan is 1, 6 or 12 and picks the bordered tier background; gold uses gold drawables and
     * every other type blue. The six-month badge shows only when 6 is selected, and the second
     * badge is the one-month badge for super likes and the twelve-month badge for all other types.
     */
    private void updateSelectedPlan(int plan) {
        if (planType.equalsIgnoreCase("gold")) {
            oneMonthBackground.setBackgroundResource(plan == 1 ? R.drawable.rect_gold_border : R.drawable.bottom_right_line);
            sixMonthBackground.setBackgroundResource(plan == 6 ? R.drawable.rect_gold_border : R.drawable.bottom_right_line);
            twelveMonthBackground.setBackgroundResource(plan == 12 ? R.drawable.rect_gold_border : R.drawable.bottom_right_line);
            sixMonthBookView.setBackground(getResources().getDrawable(R.drawable.oval_gold_btn));
            twelveMonthBookView.setBackground(getResources().getDrawable(R.drawable.oval_gold_btn));
            continueButton.setBackground(getResources().getDrawable(R.drawable.oval_gradient_gold_btn));
        } else {
            oneMonthBackground.setBackgroundResource(plan == 1 ? R.drawable.rect_blue_border : R.drawable.bottom_right_line);
            sixMonthBackground.setBackgroundResource(plan == 6 ? R.drawable.rect_blue_border : R.drawable.bottom_right_line);
            twelveMonthBackground.setBackgroundResource(plan == 12 ? R.drawable.rect_blue_border : R.drawable.bottom_right_line);
            sixMonthBookView.setBackground(getResources().getDrawable(R.drawable.oval_blue_btn));
            twelveMonthBookView.setBackground(getResources().getDrawable(R.drawable.oval_blue_btn));
            oneMonthBookView.setBackground(getResources().getDrawable(R.drawable.oval_blue_btn));
            continueButton.setBackground(getResources().getDrawable(R.drawable.oval_gradient_blue_btn));
        }
        sixMonthBookView.setVisibility(plan == 6 ? View.VISIBLE : View.INVISIBLE);

        if (planType.equalsIgnoreCase("super_like")) {
            oneMonthBookView.setVisibility(plan == 1 ? View.VISIBLE : View.INVISIBLE);
        } else {
            twelveMonthBookView.setVisibility(plan == 12 ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * Returns the gold or blue highlight when plan equals month and light gray otherwise; onClick
     * and onCreate pass the same plan value for every label, so one tier is lit at a time.
     */
    private int getPlanColor(int plan, int month) {
        int color;
        if (planType.equalsIgnoreCase("gold")) {
            color = plan == month ? ContextCompat.getColor(this, R.color.gold1) : ContextCompat.getColor(this, R.color.text_light_gray);
        } else {
            color = plan == month ? ContextCompat.getColor(this, R.color.blue) : ContextCompat.getColor(this, R.color.text_light_gray);
        }

        return color;
    }

    /**
     * Re-queries inventory whenever the receiver reports changed purchases, which refreshes
     * activeSku, hasActive and hasSubscription through queryListener.
     */
    @Override
    public void onPurchasesUpdated() {
        Log.d("Boost Dialog", "Received broadcast notification. Querying inventory.");
        try {
            billingHelper.queryInventory(queryListener);
        } catch (BillingHelper.BillingException e) {
            getCallType(getString(R.string.er_query_inventry));
        }
    }

    /**
     * Routes server replies by request code: 125 is the payment report from submitPayment, 126 the
     * plan details asked for in onCreate. The progress dialog is hidden first in every case.
     */
    @Override
    public void onResponse(PageState pageState, String requestType) {
        commonMethods.hideProgressDialog();
        if (pageState.online) {
            switch (pageState.requestCode) {
                case 125:
                    if (pageState.success) {
                        // getJsonValue returns an Object that is cast to the requested type; only
                        // an "is_order" of "Yes", in any case, sets the order, subscribed and
                        // refresh flags.
                        String isIslPurchased = (String) commonMethods.getJsonValue(pageState.responseJson,
                                "is_order", String.class);
                        if (!TextUtils.isEmpty(isIslPurchased) && isIslPurchased.equalsIgnoreCase("Yes")) {
                            preferences.setIsOrder(true);
                            preferences.setSubscribed(true);
                            preferences.setRefreshRequired(true);
                            if (fromHome) {
                                preferences.setHomeRefresh(true);
                                AppConfig.refreshHome = true;
                            }
                        }

                        // Only plus or gold is stored as the session plan type, so a boost or
                        // super like purchase never overwrites it.
                        String jsonPlanType = (String) commonMethods.getJsonValue(pageState.responseJson, "plan_type", String.class);
                        if (jsonPlanType.equalsIgnoreCase("plus") || jsonPlanType.equalsIgnoreCase("gold"))
                            preferences.setPlanType(jsonPlanType);

                        // Server counters are copied into the session so other screens read the
                        // updated remaining super likes, likes, like limit and boosts.
                        int remainingSuperLikesCount = (int) commonMethods.getJsonValue(pageState.responseJson, "remaining_slikes_count", Integer.class);
                        preferences.setRemainingSuperLikes(remainingSuperLikesCount);

                        int remainingLikesCount = (int) commonMethods.getJsonValue(pageState.responseJson, "remaining_likes_count", Integer.class);
                        preferences.setRemainingLikes(remainingLikesCount);

                        String isLikeLimited = (String) commonMethods.getJsonValue(pageState.responseJson, "is_likes_limited", String.class);
                        preferences.setLikesLimited(isLikeLimited);

                        int remainingBoostCount = (int) commonMethods.getJsonValue(pageState.responseJson, "remaining_boost_count", Integer.class);
                        preferences.setRemainingBoosts(remainingBoostCount);

                        // The dialog cannot be dismissed by tapping outside; its OK button closes
                        // the activity through onBackPressed, which also flags a refresh.
                        String message = pageState.statusMessage;
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        builder.setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                onBackPressed();
                            }
                        });
                        Log.e("Boost In App Purchase", "Showing alert dialog: " + message);
                        builder.create().show();
                    } else if (!TextUtils.isEmpty(pageState.statusMessage)) {
                        // A failed payment report shows the server message through the shared
                        // alert dialog and leaves the screen open.
                        commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
                    }
                    break;
                case 126:
                    if (pageState.success) {
                        // The reply is parsed with Gson into PlanDetails; the slider is built only
                        // when at least one image arrived.
                        PlanDetails planDetails = gson.fromJson(pageState.responseJson, PlanDetails.class);

                        if (planDetails != null && planDetails.planImages != null && planDetails.planImages.size() > 0) {
                            sliderItems.clear();
                            sliderItems.addAll(planDetails.planImages);

                            // The handler uses the looper of the thread delivering this reply, and
                            // onPause and onResume use it to stop and restart the slides.
                            sliderHandler = new Handler();
                            sliderAdapter = new SliderFragmentPagerAdapter(getSupportFragmentManager(), "Igniter_Plus_Slider", sliderItems.size(), sliderItems, planType);
                            viewPager.setAdapter(sliderAdapter);
                            pageIndicator.setViewPager(viewPager);
                            // the "startwith" slide set in onCreate had no pages to go to yet
                            String startWith = getIntent().getStringExtra("startwith");
                            // A digit-only value is taken as a 1-based slide number, so "3" opens
                            // page index 2.
                            if (!TextUtils.isEmpty(startWith) && TextUtils.isDigitsOnly(startWith))
                                viewPager.setCurrentItem(Integer.parseInt(startWith) - 1);
                            // Moves one page forward and wraps from the last page to the first:
                            // with 4 pages, index 3 goes to 0. It reposts itself every sliderDelay
                            // ms until onPause removes it.
                            sliderRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    currentSlide = viewPager.getCurrentItem();
                                    if (sliderAdapter.count - 1 == currentSlide) {
                                        currentSlide = 0;
                                    } else {
                                        currentSlide += 1;
                                    }

                                    viewPager.setCurrentItem(currentSlide);
                                    sliderHandler.postDelayed(this, sliderDelay);
                                }
                            };
                            // onResume ran before the slides came in, so they start here; a screen
                            // paused by now starts them when it resumes
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                                sliderHandler.postDelayed(sliderRunnable, sliderDelay);
                        }

                        // Reads three price tiers. For boost, plus and gold, index 2 fills the
                        // one-month slot, 1 the six-month slot and 0 the twelve-month slot; super
                        // likes use 0, 1 and 2 in that order. Fewer than three entries throws
                        // IndexOutOfBoundsException.
                        ArrayList<PlanPrice> planPrices = planDetails.planDetails;
                        // Consumables are priced per item with "/each", subscriptions per month
                        // with "/month"; a plan type outside the four leaves both empty.
                        String planUnit = "", amountPerUnit = "";
                        if (planType.equalsIgnoreCase("boost") || planType.equalsIgnoreCase("super_like")) {
                            amountPerUnit = "/each";
                            if (planType.equalsIgnoreCase("boost")) {
                                planUnit = getString(R.string.sub_boost);
                            } else {
                                planUnit = getString(R.string.sub_super_like);
                            }
                        } else if (planType.equalsIgnoreCase("plus") || planType.equalsIgnoreCase("gold")) {
                            amountPerUnit = "/month";
                            planUnit = getString(R.string.sub_month);
                        }

                        // The currency symbol comes from the middle tier and passes through
                        // Html.fromHtml so HTML entities in it become characters.
                        currencySymbol = "" + Html.fromHtml(planPrices.get(1).currencySymbol);

                        if (planType.equalsIgnoreCase("boost") || planType.equalsIgnoreCase("plus") || planType.equalsIgnoreCase("gold")) {
                            oneMonthQty = planPrices.get(2).month;
                            oneMonthCount = planPrices.get(2).planId;
                            // A price of "free", in any case, is shown as it is; otherwise symbol,
                            // price and suffix are joined, so "$", "9.99" and "/month" give
                            // "$9.99/month".
                            oneMonthPrice = "free".equalsIgnoreCase(planPrices.get(2).price) ? planPrices.get(2).price : Html.fromHtml(planPrices.get(2).currencySymbol) + planPrices.get(2).price + amountPerUnit;
                            // Quantities above 1 switch to the plural unit string matching
                            // planUnit, so a boost tier of "5" shows the sub_boosts text and a
                            // tier of "1" keeps the singular; a non-integer quantity throws
                            // NumberFormatException.
                            if (Integer.valueOf(oneMonthQty) > 1) {
                                if (planUnit.equalsIgnoreCase(getString(R.string.sub_boost)))
                                    oneMonthUnit = getString(R.string.sub_boosts);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_super_like)))
                                    oneMonthUnit = getString(R.string.sub_super_likes);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_month)))
                                    oneMonthUnit = getString(R.string.sub_months);
                            } else {
                                oneMonthUnit = planUnit;
                            }

                            sixMonthQty = planPrices.get(1).month;
                            sixMonthCount = planPrices.get(1).planId;
                            sixMonthSave = planPrices.get(1).save;
                            if ("free".equalsIgnoreCase(planPrices.get(1).price)) {
                                sixMonthPrice = planPrices.get(1).price;
                            } else {
                                // Total is unit price times quantity: price "4.99" and month "6"
                                // give about 29.94, which setPriceText shows as 29.94. For a
                                // "free" tier the total is not recomputed and keeps its earlier
                                // value, 0 on first load.
                                sixMonthTotal = Float.valueOf(planPrices.get(1).price) * Float.valueOf(planPrices.get(1).month);
                                sixMonthPrice = Html.fromHtml(planPrices.get(1).currencySymbol) + planPrices.get(1).price + amountPerUnit;
                            }
                            if (Integer.valueOf(sixMonthQty) > 1) {
                                if (planUnit.equalsIgnoreCase(getString(R.string.sub_boost)))
                                    sixMonthUnit = getString(R.string.sub_boosts);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_super_like)))
                                    sixMonthUnit = getString(R.string.sub_super_likes);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_month)))
                                    sixMonthUnit = getString(R.string.sub_months);
                            } else {
                                sixMonthUnit = planUnit;
                            }

                            twelveMonthQty = planPrices.get(0).month;
                            twelveMonthCount = planPrices.get(0).planId;
                            // The save value of the index 0 tier is kept in oneMonthSave, and for
                            // these plan types it is shown in the twelve-month slot.
                            oneMonthSave = planPrices.get(0).save;
                            if ("free".equalsIgnoreCase(planPrices.get(0).price)) {
                                twelveMonthPrice = planPrices.get(0).price;
                            } else {
                                twelveMonthPrice = Html.fromHtml(planPrices.get(0).currencySymbol) + planPrices.get(0).price + amountPerUnit;
                                twelveMonthTotal = Float.valueOf(planPrices.get(0).price) * Float.valueOf(planPrices.get(0).month);
                            }
                            if (Integer.valueOf(twelveMonthQty) > 1) {
                                if (planUnit.equalsIgnoreCase(getString(R.string.sub_boost)))
                                    twelveMonthUnit = getString(R.string.sub_boosts);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_super_like)))
                                    twelveMonthUnit = getString(R.string.sub_super_likes);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_month)))
                                    twelveMonthUnit = getString(R.string.sub_months);
                            } else {
                                twelveMonthUnit = planUnit;
                            }
                        } else if (planType.equalsIgnoreCase("super_like")) {
                            // Super likes list their tiers in the other order, so index 0 fills
                            // the one-month slot here.
                            oneMonthQty = planPrices.get(0).month;
                            oneMonthCount = planPrices.get(0).planId;
                            oneMonthPrice = "free".equalsIgnoreCase(planPrices.get(0).price) ? planPrices.get(0).price : Html.fromHtml(planPrices.get(0).currencySymbol) + planPrices.get(0).price + amountPerUnit;
                            if (Integer.valueOf(oneMonthQty) > 1) {
                                if (planUnit.equalsIgnoreCase(getString(R.string.sub_boost)))
                                    oneMonthUnit = getString(R.string.sub_boosts);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_super_like)))
                                    oneMonthUnit = getString(R.string.sub_super_likes);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_month)))
                                    oneMonthUnit = getString(R.string.sub_months);
                            } else {
                                oneMonthUnit = planUnit;
                            }

                            sixMonthQty = planPrices.get(1).month;
                            sixMonthSave = planPrices.get(1).save;
                            sixMonthCount = planPrices.get(1).planId;
                            if ("free".equalsIgnoreCase(planPrices.get(1).price)) {
                                sixMonthPrice = planPrices.get(1).price;
                            } else {
                                sixMonthPrice = Html.fromHtml(planPrices.get(1).currencySymbol) + planPrices.get(1).price + amountPerUnit;
                                sixMonthTotal = Float.valueOf(planPrices.get(1).price) * Float.valueOf(planPrices.get(1).month);
                            }
                            if (Integer.valueOf(sixMonthQty) > 1) {
                                if (planUnit.equalsIgnoreCase(getString(R.string.sub_boost)))
                                    sixMonthUnit = getString(R.string.sub_boosts);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_super_like)))
                                    sixMonthUnit = getString(R.string.sub_super_likes);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_month)))
                                    sixMonthUnit = getString(R.string.sub_months);
                            } else {
                                sixMonthUnit = planUnit;
                            }

                            twelveMonthQty = planPrices.get(2).month;
                            // For super likes the index 0 save value is shown in the one-month
                            // slot.
                            oneMonthSave = planPrices.get(0).save;
                            twelveMonthCount = planPrices.get(2).planId;
                            if ("free".equalsIgnoreCase(planPrices.get(2).price)) {
                                twelveMonthPrice = planPrices.get(2).price;
                            } else {
                                twelveMonthPrice = Html.fromHtml(planPrices.get(2).currencySymbol) + planPrices.get(2).price + amountPerUnit;
                                // the super like total shown in the one month slot comes from the first plan
                                twelveMonthTotal = Float.valueOf(planPrices.get(0).price) * Float.valueOf(planPrices.get(0).month);
                            }
                            if (Integer.valueOf(twelveMonthQty) > 1) {
                                if (planUnit.equalsIgnoreCase(getString(R.string.sub_boost)))
                                    twelveMonthUnit = getString(R.string.sub_boosts);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_super_like)))
                                    twelveMonthUnit = getString(R.string.sub_super_likes);
                                else if (planUnit.equalsIgnoreCase(getString(R.string.sub_month)))
                                    twelveMonthUnit = getString(R.string.sub_months);
                            } else {
                                twelveMonthUnit = planUnit;
                            }
                        }

                        // The six-month tier's planId is the default selection, matching the
                        // six-month highlight set in onCreate and the default selectedSku.
                        selectedCount = sixMonthCount;
                        oneMonthView.setText(oneMonthQty);
                        oneMonthPriceView.setText(oneMonthPrice);
                        oneMonthUnitView.setText(oneMonthUnit);

                        sixMonthView.setText(sixMonthQty);
                        sixMonthPriceView.setText(sixMonthPrice);
                        sixMonthUnitView.setText(sixMonthUnit);

                        twelveMonthView.setText(twelveMonthQty);
                        twelveMonthPriceView.setText(twelveMonthPrice);
                        twelveMonthUnitView.setText(twelveMonthUnit);

                        // Super likes show the index 0 total, stored in twelveMonthTotal, under
                        // the one-month slot; other types show it under the twelve-month slot. Any
                        // exception from formatting blanks the total view.
                        if (planType.equalsIgnoreCase("super_like")) {
                            try {
                                setPriceText(oneMonthTotalView, twelveMonthTotal, getResources().getString(R.string.total));
                            } catch (Exception e) {
                                oneMonthTotalView.setText("");
                            }
                        } else {
                            try {
                                setPriceText(twelveMonthTotalView, twelveMonthTotal, getResources().getString(R.string.total));
                            } catch (Exception e) {
                                twelveMonthTotalView.setText("");
                            }
                        }

                        try {
                            setPriceText(sixMonthTotalView, sixMonthTotal, getResources().getString(R.string.total));
                        } catch (Exception e) {
                            sixMonthTotalView.setText("");
                        }

                        // Save labels are written only for a non-empty value above zero; otherwise
                        // the view keeps whatever text the layout gave it.
                        if (!TextUtils.isEmpty(sixMonthSave) && Float.valueOf(sixMonthSave) > 0)
                            setSaveText(sixMonthSaveView, sixMonthSave, getResources().getString(R.string.save));

                        if (planType.equalsIgnoreCase("super_like")) {
                            if (!TextUtils.isEmpty(oneMonthSave) && Float.valueOf(oneMonthSave) > 0)
                                setSaveText(oneMonthSaveView, oneMonthSave, getResources().getString(R.string.save));
                        } else {
                            if (!TextUtils.isEmpty(oneMonthSave) && Float.valueOf(oneMonthSave) > 0)
                                setSaveText(twelveMonthSaveView, oneMonthSave, getResources().getString(R.string.save));
                        }
                    } else {
                        // A failed plan request with a message shows a cancelable dialog whose OK
                        // closes the screen, since no prices can be offered.
                        if (!TextUtils.isEmpty(pageState.statusMessage)) {
                            final String message = pageState.statusMessage;
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                            builder.setCancelable(true);
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    onBackPressed();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alert = builder.create();
                            // The title feature is requested before show, when window features can
                            // still be set.
                            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // No dialog is shown on an activity that is already finishing.
                            if (!isFinishing()) {
                                alert.setMessage(message);
                                if (!alert.isShowing())
                                    alert.show();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // When offline, the requestType string is what is shown as the message.
            commonMethods.showMessage(this, alertDialog, requestType);
        }
    }

    /**
     * Only offline failures show a message; an online failure just hides the progress dialog and
     * leaves the screen as it is.
     */
    @Override
    public void onError(PageState failureState, String requestType) {
        commonMethods.hideProgressDialog();
        if (!failureState.online) {
            commonMethods.showMessage(this, alertDialog, getResources().getString(R.string.network_failure));
        }
    }

    /**
     * Purchases that are null or have no order id are skipped. A ConsumeException is printed and
     * swallowed, so the remaining consume calls in queryListener still run.
     */
    public void consumePurchase(Purchase purchase) {
        if (purchase != null) {
            try {
                if (purchase.orderId != null)
                    billingHelper.consume(purchase);
            } catch (ConsumeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the purchase's developer payload for the next launchPurchaseFlow; it always returns
     * true, so callers set hasSubscription to true for any purchase passed in.
     */
    boolean storePayload(Purchase p) {
        developerPayload = p.developerPayload;
        return true;
    }

    /**
     * Logs the message and shows it in an alert prefixed with "Error: "; the billing callbacks use
     * it for setup, query and launch failures.
     */
    void getCallType(String error) {
        Log.e("Boost In App Purchase", "**** TrivialDrive Error: " + error);
        showAlert("Error: " + error);
    }

    /**
     * Builds a fresh alert each call; its OK button has no listener, so it only dismisses the
     * alert.
     */
    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton(getString(R.string.ok), null);
        Log.e("Boost In App Purchase", "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * The billing helper gets the result first; the superclass sees it only when the helper does
     * not handle it. Once the helper is disposed the method returns without calling the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Boost In App Purchase", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (billingHelper == null) return;
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("Boost In App Purchase", "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * The refresh flag is set before finishing so the screen underneath reloads; both success and
     * failure dialogs close the activity through here.
     */
    @Override
    public void onBackPressed() {
        preferences.setRefreshRequired(true);
        finish();
    }

    /**
     * Tier rows set the SKU for the plan type and the tier's planId, then restyle and animate the
     * row. The one-month row maps to boost1, superLike5, plus1 or gold1, the six-month row to
     * boost5, superLike25, plus6 or gold6, and the twelve-month row to boost10, superLike60,
     * plus12 or gold12.
     */
    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out_in);
        switch (v.getId()) {
            case R.id.llt_six_month:
                if (planType.equalsIgnoreCase("boost"))
                    selectedSku = boost5Sku;
                else if (planType.equalsIgnoreCase("super_like"))
                    selectedSku = superLike25Sku;
                else if (planType.equalsIgnoreCase("plus"))
                    selectedSku = plus6Sku;
                else if (planType.equalsIgnoreCase("gold"))
                    selectedSku = gold6Sku;
                selectedCount = sixMonthCount;
                updateSelectedPlan(6);
                updateTextColors(6);
                sixMonthLayout.startAnimation(animation);
                break;
            case R.id.llt_twelve_month:
                if (planType.equalsIgnoreCase("boost"))
                    selectedSku = boost10Sku;
                else if (planType.equalsIgnoreCase("super_like"))
                    selectedSku = superLike60Sku;
                else if (planType.equalsIgnoreCase("plus"))
                    selectedSku = plus12Sku;
                else if (planType.equalsIgnoreCase("gold"))
                    selectedSku = gold12Sku;
                selectedCount = twelveMonthCount;
                updateSelectedPlan(12);
                updateTextColors(12);
                twelveMonthLayout.startAnimation(animation);
                break;
            case R.id.btn_continue:
                // The isLive resource set to "true" runs the real billing flow; any other value
                // skips billing and reports a test payment for the selected planId straight to the
                // server.
                if (getResources().getString(R.string.isLive).equalsIgnoreCase("true")) {
                    List<String> skuList = null;
                    // A replacement list is built only when another SKU is active: with activeSku
                    // plus1 and selectedSku plus6 the list is [plus1], and with the same SKU it
                    // stays null.
                    if (!TextUtils.isEmpty(activeSku) && !activeSku.equalsIgnoreCase(selectedSku)) {
                        skuList = new ArrayList<>();
                        skuList.add(activeSku);
                    }
                    Log.e("Boost In App Purchase", "Launching purchase flow for Boost subscription.");
                    try {
                        // Plus and gold are bought as "subs" with the replacement list; boosts and
                        // super likes as "inapp" with no list. The result arrives in
                        // purchaseListener.
                        if (planType.equalsIgnoreCase("plus") || planType.equalsIgnoreCase("gold")) {
                            billingHelper.launchPurchaseFlow(this, selectedSku,
                                    "subs", skuList, purchaseListener, developerPayload);
                        } else {
                            billingHelper.launchPurchaseFlow(this, selectedSku,
                                    "inapp", null, purchaseListener, developerPayload);
                        }
                    } catch (BillingHelper.BillingException e) {
                        // Thrown when the helper cannot start a flow, for example while another
                        // billing operation is running; an alert is shown and nothing is reported.
                        getCallType(getString(R.string.er_lanch_another_process));
                    }
                } else {
                    submitPayment("Test Order", selectedCount, planType, "Test SKU", "Test Purchase Token");
                }
                break;
            case R.id.llt_one_month:
                if (planType.equalsIgnoreCase("boost"))
                    selectedSku = boost1Sku;
                else if (planType.equalsIgnoreCase("super_like"))
                    selectedSku = superLike5Sku;
                else if (planType.equalsIgnoreCase("plus"))
                    selectedSku = plus1Sku;
                else if (planType.equalsIgnoreCase("gold"))
                    selectedSku = gold1Sku;
                selectedCount = oneMonthCount;
                updateSelectedPlan(1);
                updateTextColors(1);
                oneMonthLayout.startAnimation(animation);
                break;

        }
    }

    /**
     * Order matters: injection comes first because commonMethods, apiService and preferences are
     * used below, and the SKU statics must be loaded before any purchase callback compares against
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
        setContentView(R.layout.igniter_plus_dialog_activity);

        // Full width, content height and a transparent background give the activity its dialog
        // look.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        boost1Sku = getResources().getString(R.string.iap_boost_1);
        boost5Sku = getResources().getString(R.string.iap_boost_5);
        boost10Sku = getResources().getString(R.string.iap_boost_10);
        superLike5Sku = getResources().getString(R.string.iap_superlike_5);
        superLike25Sku = getResources().getString(R.string.iap_superlike_25);
        superLike60Sku = getResources().getString(R.string.iap_superlike_60);
        gold1Sku = getResources().getString(R.string.iap_gold_1);
        gold6Sku = getResources().getString(R.string.iap_gold_6);
        gold12Sku = getResources().getString(R.string.iap_gold_12);
        plus1Sku = getResources().getString(R.string.iap_plus_1);
        plus6Sku = getResources().getString(R.string.iap_plus_6);
        plus12Sku = getResources().getString(R.string.iap_plus_12);

        // planType comes from the "type" extra and is compared with equalsIgnoreCase throughout,
        // so the extra must be present.
        planType = getIntent().getStringExtra("type");
        fromHome = getIntent().getBooleanExtra("isFromHome", false);

        viewPager = findViewById(R.id.vp_igniter_plus);
        pageIndicator = findViewById(R.id.indicator);

        alertDialog = commonMethods.getAlertDialog(this);
        tutorialLayout = findViewById(R.id.rlt_tutorial);
        bottomLayout = findViewById(R.id.rlt_bottom);

        oneMonthLayout = findViewById(R.id.llt_one_month);
        sixMonthLayout = findViewById(R.id.llt_six_month);
        twelveMonthLayout = findViewById(R.id.llt_twelve_month);

        oneMonthBackground = findViewById(R.id.rlt_one_month);
        sixMonthBackground = findViewById(R.id.rlt_six_month);
        twelveMonthBackground = findViewById(R.id.rlt_twelve_month);

        titleView = findViewById(R.id.tv_igniter_plus_title);

        oneMonthView = findViewById(R.id.tv_one_month);
        sixMonthView = findViewById(R.id.tv_six_month);
        twelveMonthView = findViewById(R.id.tv_twelve_month);

        oneMonthPriceView = findViewById(R.id.tv_month_price);
        sixMonthPriceView = findViewById(R.id.tv_six_month_price);
        twelveMonthPriceView = findViewById(R.id.tv_year_price);

        oneMonthUnitView = findViewById(R.id.tv_per_month);
        sixMonthUnitView = findViewById(R.id.tv_per_six_month);
        twelveMonthUnitView = findViewById(R.id.tv_per_year);

        sixMonthTotalView = findViewById(R.id.tv_six_total_price);
        twelveMonthTotalView = findViewById(R.id.tv_year_total_price);

        twelveMonthUnitView = findViewById(R.id.tv_per_year);
        sixMonthSaveView = findViewById(R.id.tv_six_month_save);
        twelveMonthSaveView = findViewById(R.id.tv_one_year_save);
        oneMonthSaveView = findViewById(R.id.tv_one_month_save);
        oneMonthTotalView = findViewById(R.id.tv_month_total_price);
        sixMonthBookView = findViewById(R.id.tv_six_month_book);
        twelveMonthBookView = findViewById(R.id.tv_one_year_book);
        oneMonthBookView = findViewById(R.id.tv_one_month_book);
        continueButton = findViewById(R.id.btn_continue);
        // Draws the price area above the pager where the two overlap.
        bottomLayout.bringToFront();

        if (planType.equalsIgnoreCase("plus")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getText(R.string.header_igniter_plus));
            titleView.setTextColor(getResources().getColor(R.color.white));
        } else if (planType.equalsIgnoreCase("gold")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getText(R.string.header_igniter_gold));
            titleView.setTextColor(getResources().getColor(R.color.gold1));
        } else if (planType.equalsIgnoreCase("boost")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getText(R.string.get_boosts));
            titleView.setTextColor(getResources().getColor(R.color.white));
        } else if (planType.equalsIgnoreCase("super_like")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getText(R.string.get_super_likes));
            titleView.setTextColor(getResources().getColor(R.color.white));
        }

        oneMonthLayout.setOnClickListener(this);
        sixMonthLayout.setOnClickListener(this);
        twelveMonthLayout.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // A 5 dp indicator dot radius converted to pixels: at density 2.0 this is 10 px.
        float radius = getResources().getDisplayMetrics().density * 5;

        pageIndicator.setRadius(radius);
        pageIndicator.setPageColor(ContextCompat.getColor(this, R.color.transparent));
        if (planType.equalsIgnoreCase("gold")) {
            pageIndicator.setFillColor(ContextCompat.getColor(this, R.color.gold1));
            pageIndicator.setStrokeColor(ContextCompat.getColor(this, R.color.text_light_gray));
        } else {
            pageIndicator.setFillColor(ContextCompat.getColor(this, R.color.white));
            pageIndicator.setStrokeColor(ContextCompat.getColor(this, R.color.light_gray1));
        }

        pageIndicator.setStrokeWidth(1);

        // The "startwith" extra picks an initial slide and background gradient: "3" selects page
        // index 2 with the choose gradient. The pager has no adapter yet, so the page is chosen
        // again when request 126 delivers the slides. A missing extra throws NullPointerException
        // here.
        if (getIntent().getStringExtra("startwith").equalsIgnoreCase("5")) {
            currentSlide = 5;
            viewPager.setCurrentItem(4);
            pageIndicator.setCurrentItem(4);
            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_superlike));
        } else if (getIntent().getStringExtra("startwith").equalsIgnoreCase("6")) {
            currentSlide = 6;
            viewPager.setCurrentItem(5);
            pageIndicator.setCurrentItem(5);
            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_swipearround));
        } else if (getIntent().getStringExtra("startwith").equalsIgnoreCase("7")) {
            currentSlide = 6;
            viewPager.setCurrentItem(6);
            pageIndicator.setCurrentItem(6);
            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_likes));
        } else if (getIntent().getStringExtra("startwith").equalsIgnoreCase("2")) {
            viewPager.setCurrentItem(1);
            pageIndicator.setCurrentItem(1);
            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_boost));
        } else if (getIntent().getStringExtra("startwith").equalsIgnoreCase("3")) {
            viewPager.setCurrentItem(2);
            pageIndicator.setCurrentItem(2);
            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_choose));
        } else if (getIntent().getStringExtra("startwith").equalsIgnoreCase("4")) {
            viewPager.setCurrentItem(3);
            pageIndicator.setCurrentItem(3);
            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_control_profile));
        } else if (getIntent().getStringExtra("startwith").equalsIgnoreCase("8")) {
            viewPager.setCurrentItem(7);
            pageIndicator.setCurrentItem(7);
            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_turnoffads));
        } else {
            // With no recognised start slide, the background follows the plan type alone.
            viewPager.setCurrentItem(0);
            if (planType.equalsIgnoreCase("boost"))
                tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_boost));
            else if (planType.equalsIgnoreCase("super_like"))
                tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_superlike));
            else if (planType.equalsIgnoreCase("plus"))
                tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_swipearround));
            else if (planType.equalsIgnoreCase("gold"))
                tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_gold));
        }
        pageIndicator.setOnClickListener(null);
        // Every page change keeps the indicator in step with the pager; only plus plans change the
        // background gradient per page, and pages beyond 7 use the boost gradient.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        viewPager.setCurrentItem(0);
                        pageIndicator.setCurrentItem(0);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_swipearround));
                        break;
                    case 1:
                        viewPager.setCurrentItem(1);
                        pageIndicator.setCurrentItem(1);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_boost));
                        break;
                    case 2:
                        viewPager.setCurrentItem(2);
                        pageIndicator.setCurrentItem(2);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_control_profile));
                        break;
                    case 3:
                        viewPager.setCurrentItem(3);
                        pageIndicator.setCurrentItem(3);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_superlike));
                        break;
                    case 4:
                        viewPager.setCurrentItem(4);
                        pageIndicator.setCurrentItem(4);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_superlike));
                        break;
                    case 5:
                        viewPager.setCurrentItem(5);
                        pageIndicator.setCurrentItem(5);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_likes));
                        break;
                    case 6:
                        viewPager.setCurrentItem(6);
                        pageIndicator.setCurrentItem(6);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_rewind));
                        break;
                    case 7:
                        viewPager.setCurrentItem(7);
                        pageIndicator.setCurrentItem(7);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_turnoffads));
                        break;
                    default:
                        viewPager.setCurrentItem(position);
                        pageIndicator.setCurrentItem(position);
                        if (planType.equalsIgnoreCase("plus"))
                            tutorialLayout.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.gradient_boost));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The six-month tier is highlighted before prices arrive, matching the default selectedSku
        // set at the end of onCreate.
        updateSelectedPlan(6);
        updateTextColors(6);

        // The progress dialog stays up until onResponse or onError hides it.
        commonMethods.showProgressDialog(this);
        apiService.igniterPlanSlider(planType).enqueue(new RequestCallback
                (126, this));

        // The billing public key is read from resources; a value still containing the placeholder
        // marker stops the app with a RuntimeException at startup.
        String base64EncodedPublicKey = getResources().getString(R.string.google_play_publish_key);

        if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
        }
        getPackageName().startsWith("com.example");

        // Create the billing helper with the public key
        Log.e("Boost In App Purchase", "Creating IAB helper.");
        // The helper is created after the plan request is enqueued, so the two run independently
        // and either can finish first.
        billingHelper = new BillingHelper(this, base64EncodedPublicKey);

        billingHelper.enableDebugLogging();

        // Start setup; the listener is called once setup completes.
        Log.e("Boost In App Purchase", "Starting setup.");
        // Setup finishes asynchronously. On failure an alert is shown and no receiver is
        // registered; on success the receiver is registered before the first inventory query.
        billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
            public void onSetupFinished(BillingResult result) {
                Log.e("Boost In App Purchase", "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    getCallType(getString(R.string.pbm_inapp_set) + ": " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // Listen for broadcasts about updated purchases.
                purchaseReceiver = new PurchaseReceiver(IgniterPlusDialogActivity.this);
                // The receiver is given this activity, which implements its update listener, so
                // each broadcast leads to onPurchasesUpdated and a fresh inventory query.
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(purchaseReceiver, broadcastFilter);

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.e("Boost In App Purchase", "Setup successful. Querying inventory.");
                try {
                    billingHelper.queryInventory(queryListener);
                } catch (BillingHelper.BillingException e) {
                    getCallType(getString(R.string.er_query_inventry));
                }
            }
        });
        // The default SKU is the middle tier, matching the six-month highlight and the default
        // selectedCount; an unknown plan type leaves selectedSku empty.
        if (planType.equalsIgnoreCase("boost")) selectedSku = boost5Sku;
        else if (planType.equalsIgnoreCase("super_like")) selectedSku = superLike25Sku;
        else if (planType.equalsIgnoreCase("plus")) selectedSku = plus6Sku;
        else if (planType.equalsIgnoreCase("gold")) selectedSku = gold6Sku;
    }

    /**
     * Disposing and nulling the helper makes any pending billing callback return early; the
     * receiver is unregistered only if setup got far enough to register it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("Boost In App Purchase", "Destroying helper.");
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
        if (purchaseReceiver != null) {
            unregisterReceiver(purchaseReceiver);
        }
    }

    /**
     * Removes pending slide ticks so the slider stops while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (sliderHandler != null)
            sliderHandler.removeCallbacks(sliderRunnable);
    }

    /**
     * Restarts the slides once they exist; before request 126 delivers them the handler is null,
     * and the reply handler starts them itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sliderHandler != null)
            sliderHandler.postDelayed(sliderRunnable, sliderDelay);
    }

    /**
     * The global flag stays true from start to stop, marking when this screen is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppConfig.isPlusDialogVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConfig.isPlusDialogVisible = false;
    }
}
