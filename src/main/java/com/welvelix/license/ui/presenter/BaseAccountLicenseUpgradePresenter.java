package com.welvelix.license.ui.presenter;

import contract.UpgradeScene;

/**
 * Upgrade presenter for the account license.
 */
public abstract class BaseAccountLicenseUpgradePresenter extends BaseLicenseUpgradePresenter<UpgradeScene> {
}
