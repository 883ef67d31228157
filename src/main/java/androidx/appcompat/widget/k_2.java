package androidx.appcompat.widget;

import java.util.List;

import iap.google.BillingViewModel;

/**
 * App state merged under this name (not an AppCompat class): the billing model that the purchase
 * helper shares between screens, and the product (i) and subscription (j) ids it was made for.
 */
public final class k_2 {
    public static List<String> i;
    public static List<String> j;
    public static BillingViewModel k;

    private k_2() {
    }
}
