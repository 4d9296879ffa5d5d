/*
 * Wraps a StoreService behind a set-up-then-use order: startSetup records whether billing is
 * supported, and queryInventory and launchPurchaseFlow throw BillingException until it has
 * succeeded. Each method reports through its listener before it returns. A purchase flow gets the
 * store's reply Intent at once and feeds it to handleActivityResult, which turns it into a
 * Purchase. The purchaseListener field also marks a running flow, so only one flow can run at a
 * time, and dispose returns the helper to the not-set-up state.
 */
package igniter.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;

import java.util.List;

import igniter.store.StoreService;

/**
 * Talks to the store for the plus dialog: setup, inventory query, purchase flow and consuming
 * packs. A purchase is reported only when the store's purchase screen ends paid.
 */
public class BillingHelper {
    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    /**
     * launchPurchaseFlow passes this code to handleActivityResult, which ignores results that
     * carry any other code.
     */
    static final int PURCHASE_REQUEST_CODE = 10001;
    private static final String TAG = "BillingHelper";

    /**
     * Only the application context is kept, so a helper that outlives an Activity does not hold on
     * to it.
     */
    private final Context context;
    private final StoreService store = new StoreService();
    private boolean debugLogging = false;
    private boolean setupDone = false;
    /**
     * Set by launchPurchaseFlow. Only handleActivityResult and dispose clear it, and while it is
     * set any new flow is refused.
     */
    private PurchaseFinishedListener purchaseListener;
    /**
     * The item type handleActivityResult gives the Purchase it builds; it is set together with the
     * listener.
     */
    private String purchaseItemType;

    /**
     * The stand-in store signs nothing, so publicKey is not used to check signatures.
     */
    public BillingHelper(Context context, String publicKey) {
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging() {
        debugLogging = true;
    }

    public void startSetup(SetupFinishedListener listener) {
        int response = store.isBillingSupported(context.getPackageName(), "inapp");
        // Any response other than RESULT_OK leaves setupDone false, even when an earlier setup had
        // succeeded.
        setupDone = response == StoreService.RESULT_OK;
        logDebug("Setup finished, response " + response);
        listener.onSetupFinished(new BillingResult(response, setupDone ? "Setup successful." : "Billing is not available."));
    }

    public void queryInventory(QueryInventoryListener listener) throws BillingException {
        checkSetupDone();
        Inventory inventory = new Inventory();
        BillingResult result = new BillingResult(StoreService.RESULT_OK, "Inventory refresh successful.");
        try {
            // inapp purchases are read before subs. Inventory keys by sku, so a subs purchase with
            // the same sku replaces the inapp one.
            for (String itemType : new String[]{"inapp", "subs"}) {
                for (String purchaseDetails : store.getPurchases(context.getPackageName(), itemType))
                    inventory.addPurchase(new Purchase(itemType, purchaseDetails, ""));
            }
        } catch (JSONException e) {
            // A parse failure turns the result into an error, but the inventory still holds the
            // purchases read before it and still goes to the listener.
            result = new BillingResult(StoreService.RESULT_ERROR, "Failed to read the purchases.");
        }
        listener.onQueryInventoryFinished(result, inventory);
    }

    /**
     * oldSkus: the subscriptions this purchase replaces, or null. The purchase screen's result
     * comes back through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, List<String> oldSkus,
                                   PurchaseFinishedListener listener, String developerPayload) throws BillingException {
        checkSetupDone();
        // Checked before anything is stored, so a refused call leaves the running flow's listener
        // in place.
        if (purchaseListener != null)
            throw new BillingException("Another purchase flow is in progress.");
        purchaseListener = listener;
        purchaseItemType = itemType;
        logDebug("Launching purchase flow for " + sku);
        Intent data = store.buy(activity.getPackageName(), sku, itemType, oldSkus, developerPayload);
        // A missing RESPONSE_CODE counts as RESULT_ERROR and so becomes RESULT_CANCELED.
        int resultCode = data.getIntExtra(StoreService.RESPONSE_CODE, StoreService.RESULT_ERROR) == StoreService.RESULT_OK
                ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        // Called directly, so the listener hears the outcome before launchPurchaseFlow returns.
        handleActivityResult(PURCHASE_REQUEST_CODE, resultCode, data);
    }

    /**
     * Returns false when the result is not for a purchase flow this helper is running.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST_CODE || purchaseListener == null)
            return false;
        PurchaseFinishedListener listener = purchaseListener;
        // Cleared before the callback, so the listener may start another flow from inside it.
        purchaseListener = null;

        int response = data == null ? StoreService.RESULT_ERROR : data.getIntExtra(StoreService.RESPONSE_CODE, StoreService.RESULT_ERROR);
        String purchaseDetails = data == null ? null : data.getStringExtra(StoreService.PURCHASE_DATA);
        if (resultCode != Activity.RESULT_OK || response != StoreService.RESULT_OK || purchaseDetails == null) {
            logDebug("Purchase not completed, response " + response);
            // A failed result whose response still reads RESULT_OK is reported as RESULT_ERROR:
            // RESULT_CANCELED with response RESULT_OK gives RESULT_ERROR. Any other response code
            // is passed on as it is.
            listener.onPurchaseFinished(new BillingResult(response == StoreService.RESULT_OK ? StoreService.RESULT_ERROR : response,
                    "Purchase not completed."), null);
            return true;
        }
        try {
            // The DATA_SIGNATURE extra, possibly null, becomes purchaseInfo.
            Purchase purchase = new Purchase(purchaseItemType, purchaseDetails, data.getStringExtra(StoreService.DATA_SIGNATURE));
            listener.onPurchaseFinished(new BillingResult(StoreService.RESULT_OK, "Success."), purchase);
        } catch (JSONException e) {
            listener.onPurchaseFinished(new BillingResult(StoreService.RESULT_ERROR, "Failed to read the purchase."), null);
        }
        return true;
    }

    public void consume(Purchase purchase) throws ConsumeException {
        // consume does not call checkSetupDone; it rejects items of any type but inapp before
        // asking the store.
        if (!"inapp".equals(purchase.itemType))
            throw new ConsumeException(new BillingResult(StoreService.RESULT_ERROR, "Items of type " + purchase.itemType + " can't be consumed."));
        int response = store.consume(context.getPackageName(), purchase.purchaseToken);
        if (response != StoreService.RESULT_OK)
            throw new ConsumeException(new BillingResult(response, "Error consuming " + purchase.sku));
        logDebug("Consumed " + purchase.sku);
    }

    public void dispose() {
        // After this, queryInventory and launchPurchaseFlow throw until startSetup succeeds again,
        // and handleActivityResult ignores a pending flow's result.
        setupDone = false;
        purchaseListener = null;
    }

    private void checkSetupDone() throws BillingException {
        if (!setupDone)
            throw new BillingException("Billing is not set up.");
    }

    private void logDebug(String message) {
        if (debugLogging)
            Log.d(TAG, message);
    }
}
