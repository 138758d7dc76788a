/*
 * Wraps the billing client for one list of skus. The constructor opens the connection. Once setup
 * reports OK, the helper queries the sku details and the owned purchases and hands both to the
 * BillingListener, details first. Later purchase results arrive through onPurchasesUpdated, and
 * purchase starts a new flow for one sku.
 */
package app.calc.ads;

import android.app.Activity;
import android.content.Context;

import e.a.a.a.BillingClient;
import e.a.a.a.h_2;
import e.a.a.a.j_2;

import java.util.HashMap;
import java.util.List;

/**
 * Connects to the store, reports the sku details and the restored purchases, and passes new
 * purchases on for verification.
 */
public class BillingHelper implements BillingClient.Listener {
    public interface BillingListener {
        void onPurchaseVerified(h_2 purchase);

        void onSkuDetailsLoaded(HashMap<String, j_2> detailsMap);

        void onPurchasesRestored(List<h_2> purchases);
    }

    public final BillingListener listener;
    public final List<String> skus;
    public final BillingClient client;

    public BillingHelper(Context context, BillingListener listener, List<String> skus) {
        this.listener = listener;
        this.skus = skus;
        client = new BillingClient(this);
        client.startConnection();
    }

    @Override
    public void onSetupFinished(int responseCode) {
        // If setup fails, the listener hears nothing at all, neither details nor restored
        // purchases.
        if (responseCode != BillingClient.OK) {
            return;
        }
        HashMap<String, j_2> details = new HashMap<>();
        for (j_2 detail : client.querySkuDetails(skus)) {
            // Details are keyed by their sku field; if a sku is returned twice, the later entry
            // wins.
            details.put(detail.sku, detail);
        }
        listener.onSkuDetailsLoaded(details);
        listener.onPurchasesRestored(client.queryPurchases());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<h_2> purchases) {
        // A null list or a code other than OK is dropped without notice; each purchase in an OK
        // list is passed on one at a time.
        if (responseCode == BillingClient.OK && purchases != null) {
            for (h_2 purchase : purchases) {
                listener.onPurchaseVerified(purchase);
            }
        }
    }

    /** Starts the purchase of a sku. */
    public void purchase(Activity activity, String sku) {
        client.launchBillingFlow(activity, sku);
    }
}
