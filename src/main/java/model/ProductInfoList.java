/*
 * No bounds check is made, so recommendedIndex, and with it the starting selectedIndex, is taken
 * as given. The product list is held without copying.
 */
package model;

import java.util.List;

/**
 * The products the upgrade screen offers, with the one it recommends (its index in the product
 * list from the config) and how unit prices are shown. The selection starts at the recommended one.
 */
public final class ProductInfoList {
    public final List<ProductInfo> productInfos;
    public final int recommendedIndex;
    public final boolean showUnitPrice;
    public final PriceInfo.BillingPeriod unitPricePeriod;
    /**
     * The only mutable field. Whoever changes it must keep it inside the range of productInfos,
     * since nothing here checks it.
     */
    public int selectedIndex;

    public ProductInfoList(List<ProductInfo> productInfos, int recommendedIndex, boolean showUnitPrice, PriceInfo.BillingPeriod unitPricePeriod) {
        this.productInfos = productInfos;
        this.recommendedIndex = recommendedIndex;
        this.showUnitPrice = showUnitPrice;
        this.unitPricePeriod = unitPricePeriod;
        this.selectedIndex = recommendedIndex;
    }
}
