/*
 * Parses a purchase JSON string into public final fields and keeps the raw string and its
 * signature as given. optString and optBoolean turn missing keys into "" or false, so the
 * constructor throws only when the text is not a JSON object.
 */
package igniter.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase the store reports, read from its purchase JSON (kept as purchaseDetails) and the
 * signature that came with it (purchaseInfo).
 */
public class Purchase {
    public final String itemType;
    public final String orderId;
    public final String sku;
    public final String developerPayload;
    public final String purchaseToken;
    /** A subscription that renews. */
    public final boolean active;
    public final String purchaseDetails;
    public final String purchaseInfo;

    public Purchase(String itemType, String purchaseDetails, String purchaseInfo) throws JSONException {
        JSONObject json = new JSONObject(purchaseDetails);
        this.itemType = itemType;
        this.orderId = json.optString("orderId");
        // The sku comes from the productId key, and Inventory keys purchases by it.
        this.sku = json.optString("productId");
        this.developerPayload = json.optString("developerPayload");
        this.purchaseToken = json.optString("purchaseToken");
        this.active = json.optBoolean("autoRenewing");
        this.purchaseDetails = purchaseDetails;
        this.purchaseInfo = purchaseInfo;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "):" + purchaseDetails;
    }
}
