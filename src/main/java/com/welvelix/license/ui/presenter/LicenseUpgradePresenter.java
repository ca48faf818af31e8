package com.welvelix.license.ui.presenter;

import contract.UpgradeScene;

/**
 * Concrete upgrade presenter using the base flows unchanged.
 */
public class LicenseUpgradePresenter extends BaseLicenseUpgradePresenter<UpgradeScene> {
}
