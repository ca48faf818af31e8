// Stand-in for Play Billing's QueryProductDetailsParams, under the name this code gives it (the
// billing library is not served here).
package billingapi;

import java.util.ArrayList;
import java.util.List;

public final class QueryParams {
    public final List<Product> productList;

    public QueryParams(Builder builder) {
        this.productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;
        /** The product type of a purchases query ("inapp" or "subs"). */
        public String productType;

        public QueryParams build() {
            return new QueryParams(this);
        }

        /**
         * Copies the list with no checks, so an empty or mixed-type list passes here, unlike Play
         * Billing, which throws IllegalArgumentException.
         */
        public void setProductList(List productList) {
            this.productList = new ArrayList<Product>(productList);
        }
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;

            public Product build() {
                if (productId == null || productType == null) {
                    throw new IllegalArgumentException("Product id and type must be provided.");
                }
                return new Product(this);
            }
        }
    }
}
