/*
 * Wraps a billing client that is held as a plain Object, looking up once, by reflection, the
 * billing classes and the two query methods it needs. The build methods chain the library's
 * builders the same way: a static newBuilder, then setters, then build. They return null as soon
 * as a builder cannot be obtained. ListenerHandler answers a dynamic proxy of a listener interface
 * by running the completion handlers it was given.
 */
package iap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Holds the app's Play Billing client and the billing classes and methods found by reflection, so
 * purchases and product details can be read for purchase logging. Where the billing library is
 * not in the app, the classes and methods stay null and no query is made.
 */
public final class BillingClientWrapper {
    public final Object billingClient;
    public final Class<?> billingClientClass;
    public final Class<?> purchaseListenerClass;
    public final Class<?> productDetailsListenerClass;
    public final Class<?> queryPurchasesParamsClass;
    public final Class<?> queryProductDetailsParamsClass;
    public final Method queryPurchasesMethod;
    public final Method queryProductDetailsMethod;

    /**
     * The lookups run once, at construction. Each query method is looked up with the classes found
     * just above it.
     */
    public BillingClientWrapper(Object billingClient) {
        this.billingClient = billingClient;
        this.billingClientClass = BillingReflection.getClass("com.android.billingclient.api.BillingClient");
        this.purchaseListenerClass = BillingReflection.getClass("com.android.billingclient.api.PurchasesResponseListener");
        this.productDetailsListenerClass = BillingReflection.getClass("com.android.billingclient.api.ProductDetailsResponseListener");
        this.queryPurchasesParamsClass = BillingReflection.getClass("com.android.billingclient.api.QueryPurchasesParams");
        this.queryProductDetailsParamsClass = BillingReflection.getClass("com.android.billingclient.api.QueryProductDetailsParams");
        this.queryPurchasesMethod = BillingReflection.getMethod(billingClientClass, "queryPurchasesAsync", queryPurchasesParamsClass, purchaseListenerClass);
        this.queryProductDetailsMethod = BillingReflection.getMethod(billingClientClass, "queryProductDetailsAsync", queryProductDetailsParamsClass, productDetailsListenerClass);
    }

    /** QueryPurchasesParams for the product type, or null where the billing library is missing. */
    public Object buildPurchaseQueryParams(BillingReflection.ProductType productType) {
        // newBuilder is static, so it is called with no receiver.
        Object builder = BillingReflection.invokeMethod(queryPurchasesParamsClass,
                BillingReflection.getMethod(queryPurchasesParamsClass, "newBuilder"), null);
        if (builder == null) {
            return null;
        }
        Class<?> builderClass = builder.getClass();
        // The setter returns the builder, so its result replaces the builder for the build call.
        builder = BillingReflection.invokeMethod(builderClass,
                BillingReflection.getMethod(builderClass, "setProductType", String.class), builder, productType.type);
        return builder == null ? null : BillingReflection.invokeMethod(builderClass,
                BillingReflection.getMethod(builderClass, "build"), builder);
    }

    /** QueryProductDetailsParams for the product ids, or null where they cannot be built. */
    public Object buildProductDetailsParams(BillingReflection.ProductType productType, List<String> productIds) {
        Class<?> productClass = BillingReflection.getClass("com.android.billingclient.api.QueryProductDetailsParams$Product");
        // Without the Product class, the params class or at least one product id, no params are
        // built.
        if (productClass == null || queryProductDetailsParamsClass == null || productIds == null || productIds.isEmpty()) {
            return null;
        }
        java.util.ArrayList<Object> products = new java.util.ArrayList<>();
        // Each id becomes one Product in list order. For example, ids a and b give two Products, a
        // then b, of the same product type.
        for (String productId : productIds) {
            Object builder = BillingReflection.invokeMethod(productClass, BillingReflection.getMethod(productClass, "newBuilder"), null);
            if (builder == null) {
                // One failed builder abandons the whole list instead of building a partial one.
                return null;
            }
            Class<?> builderClass = builder.getClass();
            // The setter results are not used, because these builders are changed in place.
            BillingReflection.invokeMethod(builderClass, BillingReflection.getMethod(builderClass, "setProductId", String.class), builder, productId);
            BillingReflection.invokeMethod(builderClass, BillingReflection.getMethod(builderClass, "setProductType", String.class), builder, productType.type);
            products.add(BillingReflection.invokeMethod(builderClass, BillingReflection.getMethod(builderClass, "build"), builder));
        }
        Object builder = BillingReflection.invokeMethod(queryProductDetailsParamsClass,
                BillingReflection.getMethod(queryProductDetailsParamsClass, "newBuilder"), null);
        if (builder == null) {
            return null;
        }
        Class<?> builderClass = builder.getClass();
        // The Products go into the params as one list.
        BillingReflection.invokeMethod(builderClass, BillingReflection.getMethod(builderClass, "setProductList", List.class), builder, products);
        return BillingReflection.invokeMethod(builderClass, BillingReflection.getMethod(builderClass, "build"), builder);
    }

    /**
     * Answers a billing listener proxy: when the listener is called back, the Runnable among the
     * values it was made with (the completion handler) is run.
     */
    public final class ListenerHandler implements InvocationHandler {
        /**
         * Only the entries that are Runnable matter, because the other values are never read.
         */
        public final Object[] values;

        public ListenerHandler(Object[] values) {
            this.values = values;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Only equals, hashCode and toString reach the handler from Object. They are answered
            // by identity, or with a fixed name, so the proxy works in sets and maps.
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return args != null && args.length == 1 && proxy == args[0];
                }
                if ("hashCode".equals(method.getName())) {
                    return System.identityHashCode(proxy);
                }
                return "ListenerHandler";
            }
            // Any listener method runs every Runnable in the given order and ignores the response
            // arguments. It runs them again each time it is called.
            for (Object value : values) {
                if (value instanceof Runnable) {
                    ((Runnable) value).run();
                }
            }
            // Null is returned because the listener methods return nothing.
            return null;
        }
    }
}
