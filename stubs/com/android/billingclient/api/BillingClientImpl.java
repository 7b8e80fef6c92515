/* Stand-in for Play Billing (not served): only the members the app calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A store with nothing on sale: no product is offered and nothing has been bought, so every query
 * answers "no offers" and no purchase flow can complete. Only a test's own call to offer() puts a
 * product on sale; buying one of its offers then completes as a purchase.
 */
public final class BillingClientImpl extends BillingClient {
    private static final List<ProductDetails> offered = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    BillingClientImpl(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests: puts a product with its offers on sale. */
    public static void offer(ProductDetails details) {
        offered.add(details);
    }

    /** For tests: takes every product off sale again. */
    public static void clearOffers() {
        offered.clear();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : offered) {
                if (details.getProductId().equals(product.getProductId())
                        && details.getProductType().equals(product.getProductType())) {
                    found.add(details);
                }
            }
        }
        // Answers before returning, on the caller's thread; Play Billing calls back later.
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
            if (!offered.contains(item.getProductDetails()) || !item.getProductDetails().hasOfferToken(item.getOfferToken())) {
                return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
            }
        }
        List<String> products = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
            products.add(item.getProductDetails().getProductId());
        }
        // Completes at once as PURCHASED, with no purchase screen shown.
        Purchase purchase = new Purchase(products, System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED);
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                Collections.singletonList(purchase)));
        return new BillingResult(BillingResponseCode.OK);
    }

    @Override
    public void endConnection() {
    }
}
