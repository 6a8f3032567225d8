// Stand-in for the Google Play store's in-app billing service (IInAppBillingService), in process,
// for the app's billing.InventoryManager. It answers as for a user who pays nothing: billing is
// supported, nothing is owned and every purchase fails with a message. Only a test's own call to
// setOwned(sku, true) makes an item owned.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PlayStore {

    private static final Set<String> owned = new LinkedHashSet<>();

    private PlayStore() {
    }

    public static boolean isBillingSupported() {
        // This always returns true here, while the Play store reports billing as unavailable where
        // the account or country cannot buy.
        return true;
    }

    /** The skus the user owns, in the order they were marked owned. */
    public static synchronized List<String> getOwnedSkus() {
        return new ArrayList<>(owned);
    }

    /** Tries to buy sku; never succeeds here, and returns why. */
    public static synchronized String purchase(String sku) {
        if (owned.contains(sku)) {
            return "Item already owned: " + sku;
        }
        return "Payment declined: no payment method on this device";
    }

    /** For tests: marks sku owned or not owned. */
    public static synchronized void setOwned(String sku, boolean isOwned) {
        if (isOwned) {
            owned.add(sku);
        } else {
            owned.remove(sku);
        }
    }
}
