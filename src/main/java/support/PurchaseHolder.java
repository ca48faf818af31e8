/*
 * Holds one shared Mapper instance, created when the class loads.
 */
package support;

import org.jetbrains.annotations.NotNull;

import mapping.Mapper;

public final class PurchaseHolder {
   @NotNull
   public static final Mapper mapper = new Mapper();
}
