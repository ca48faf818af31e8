/*
 * The three helpers form a chain: getClass gives the class to getMethod, whose Method goes to
 * invokeMethod, and each step passes a null from the step before on as null. A single missing
 * piece anywhere ends the whole chain without throwing. No state is kept between calls.
 */
package iap;

import java.lang.reflect.Method;

/**
 * Reaches Play Billing by reflection, so purchase logging works whether or not the billing
 * library is in the app. A missing class or method is null, and a call through it does nothing.
 */
public final class BillingReflection {
    private BillingReflection() {
    }

    /** The product type string Play Billing takes: "inapp" or "subs". */
    public enum ProductType {
        INAPP("inapp"),
        SUBS("subs");

        public final String type;

        ProductType(String type) {
            this.type = type;
        }
    }

    public static Class<?> getClass(String className) {
        try {
            // Class.forName also initialises the class it loads; only ClassNotFoundException is
            // turned into null.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        if (clazz == null) {
            return null;
        }
        try {
            // Finds public methods only, inherited ones included, whose parameter types match
            // exactly.
            return clazz.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls the method on the receiver; a missing method or a failing call gives null. */
    public static Object invokeMethod(Class<?> clazz, Method method, Object receiver, Object... args) {
        if (clazz == null || method == null) {
            return null;
        }
        if (receiver != null) {
            // The cast is outside the try, so a receiver of another class throws
            // ClassCastException instead of giving null.
            receiver = clazz.cast(receiver);
        }
        try {
            return method.invoke(receiver, args);
        } catch (Exception e) {
            return null;
        }
    }
}
