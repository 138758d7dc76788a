// Stand-in for the Play Billing client (a billing service, not rebuilt). It answers unpaid: no
// purchases, and a purchase flow that ends cancelled. Only a test's own call adds a purchase.
package e.a.a.a;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final List<h_2> purchases = new ArrayList<>();

    public interface Listener {
        void onSetupFinished(int responseCode);

        void onPurchasesUpdated(int responseCode, List<h_2> purchases);
    }

    public final Listener listener;

    public BillingClient(Listener listener) {
        this.listener = listener;
    }

    public void startConnection() {
        listener.onSetupFinished(OK);
    }

    public List<j_2> querySkuDetails(List<String> skus) {
        List<j_2> details = new ArrayList<>();
        // Every sku, known or not, gets the same fixed price at once; Play Billing answers
        // asynchronously with the store's prices.
        for (String sku : skus) details.add(new j_2(sku, "₹ 99.00"));
        return details;
    }

    public List<h_2> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    public void launchBillingFlow(Activity activity, String sku) {
        listener.onPurchasesUpdated(USER_CANCELED, null);
    }

    /** For a test: hands in a purchase, as if the store had sent it. */
    public void deliverPurchase(h_2 purchase) {
        List<h_2> list = new ArrayList<>();
        list.add(purchase);
        listener.onPurchasesUpdated(OK, list);
    }
}
