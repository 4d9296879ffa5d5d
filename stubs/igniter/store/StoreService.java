// Stand-in for the Play Store's in-app billing service, because that service only runs on a device with the Play Store.
package igniter.store;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers as the store does for a user who has not paid: billing is supported, nothing is owned,
 * and every purchase flow ends cancelled. Only a test's own call to payNextPurchase() makes the
 * next purchase flow end paid. As at the store, an item already owned can't be bought again.
 */
public final class StoreService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";

    /** Purchase JSON owned by the user, by item type ("inapp" or "subs"). */
    private static final Map<String, List<String>> owned = new HashMap<>();
    private static boolean nextPurchasePaid = false;
    private static int orderCount = 0;

    /** Test only: the next purchase flow ends paid instead of cancelled. */
    public static void payNextPurchase() {
        nextPurchasePaid = true;
    }

    /** Test only: back to a user who owns nothing and has not paid. */
    public static void reset() {
        owned.clear();
        nextPurchasePaid = false;
        orderCount = 0;
    }

    public int isBillingSupported(String packageName, String itemType) {
        return RESULT_OK;
    }

    public List<String> getPurchases(String packageName, String itemType) {
        List<String> purchases = owned.get(itemType);
        return purchases == null ? new ArrayList<String>() : new ArrayList<>(purchases);
    }

    /**
     * Runs the purchase screen and returns the data it ends with: RESPONSE_CODE, and for a paid
     * purchase its JSON under PURCHASE_DATA. A paid subscription replaces the owned oldSkus.
     */
    public Intent buy(String packageName, String sku, String itemType, List<String> oldSkus, String developerPayload) {
        Intent data = new Intent();
        for (String owned : getPurchases(packageName, itemType)) {
            try {
                if (new JSONObject(owned).optString("productId").equals(sku)) {
                    data.putExtra(RESPONSE_CODE, RESULT_ITEM_ALREADY_OWNED);
                    return data;
                }
            } catch (JSONException e) {
                data.putExtra(RESPONSE_CODE, RESULT_ERROR);
                return data;
            }
        }
        if (!nextPurchasePaid) {
            data.putExtra(RESPONSE_CODE, RESULT_USER_CANCELED);
            return data;
        }
        nextPurchasePaid = false;
        try {
            JSONObject purchase = new JSONObject();
            purchase.put("orderId", "STAND-IN." + (++orderCount));
            purchase.put("packageName", packageName);
            purchase.put("productId", sku);
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("developerPayload", developerPayload);
            purchase.put("purchaseToken", UUID.randomUUID().toString());
            purchase.put("autoRenewing", "subs".equals(itemType));

            List<String> purchases = owned.get(itemType);
            if (purchases == null) {
                purchases = new ArrayList<>();
                owned.put(itemType, purchases);
            }
            if (oldSkus != null) {
                for (Iterator<String> it = purchases.iterator(); it.hasNext(); ) {
                    if (oldSkus.contains(new JSONObject(it.next()).optString("productId")))
                        it.remove();
                }
            }
            purchases.add(purchase.toString());

            data.putExtra(RESPONSE_CODE, RESULT_OK);
            data.putExtra(PURCHASE_DATA, purchase.toString());
            data.putExtra(DATA_SIGNATURE, "");
        } catch (JSONException e) {
            data.putExtra(RESPONSE_CODE, RESULT_ERROR);
        }
        return data;
    }

    public int consume(String packageName, String purchaseToken) {
        List<String> purchases = owned.get("inapp");
        if (purchases != null) {
            for (Iterator<String> it = purchases.iterator(); it.hasNext(); ) {
                try {
                    if (new JSONObject(it.next()).optString("purchaseToken").equals(purchaseToken)) {
                        it.remove();
                        return RESULT_OK;
                    }
                } catch (JSONException e) {
                    return RESULT_ERROR;
                }
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }
}
