/*
 * Bundles a five-argument call so that it can be posted as a Runnable, and the constructor used
 * fixes the kind. Kind 0 forwards a string, a map, the flag and two more objects to a static
 * helper. Kind 1 fills an upgrade scene with loaded products. The fields are typed Object and cast
 * back in run, so each kind reads its own layout of first to fourth.
 */
package app.callback;

import com.inmobi.media.J1;
import com.inmobi.media.L4;
import com.inmobi.media.f2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import contract.UpgradeScene;
import upgrade.ErrorCallback;
import model.ProductInfoList;

public final class ParamsActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;

    public ParamsActionRunnable(String first, Map second, boolean flag, L4 third, J1 fourth) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Parameter order differs from field order here: the boolean comes last, and third receives
     * the product id list.
     */
    public ParamsActionRunnable(ErrorCallback first, UpgradeScene second, ArrayList third, ProductInfoList fourth, boolean flag) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: f2_2.a((String) first, (Map) second, flag, (L4) third, (J1) fourth); return;
            default: {
                ErrorCallback errorCallback = (ErrorCallback) first;
                UpgradeScene upgradeScene = (UpgradeScene) second;
                List productIds = (List) third;
                ProductInfoList productInfos = (ProductInfoList) fourth;
                // The scene leaves its loading state before the product ids and their details are
                // shown.
                upgradeScene.hideLoading();
                upgradeScene.showProducts(productIds, productInfos);
                // With flag (the load's restore flag) set, the licence is restored quietly once the
                // prices show; otherwise nothing more happens.
                if (flag) {
                    errorCallback.presenter.restoreLicense(false);
                }
            }
        }
    }
}
