/*
 * A PermissionRequester calls onResult with the user's answer. On a grant, the branch chosen by
 * kind runs with the target and argument given at construction.
 */
package app.callback2;

import app.backup.AppManagerPresenterInterface;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

import permission.PermissionRequester;

/**
 * One permission-result callback class serves several requests; kind selects the branch, and
 * target and argument must have the types that branch casts them to. A refusal does nothing.
 */
public final class PermissionCallback implements PermissionRequester.ResultCallback {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PermissionCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onResult(boolean granted) {
        if (!granted) {
            return;
        }
        // Only kind 22 has a branch; any other kind ends without effect, even on a grant.
        switch (this.kind) {
            // target must be an AppManagerActivity and argument a String package name. The
            // presenter is fetched through presenterProvider at call time.
            case 22: {
                // With storage granted, the app manager goes on to show the chosen package.
                AppManagerActivity activity = (AppManagerActivity) this.target;
                ((AppManagerPresenterInterface) activity.presenterProvider.get()).showPackageName((String) this.argument);
                return;
            }
            default:
        }
    }
}
