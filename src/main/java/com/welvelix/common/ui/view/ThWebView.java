/*
 * A WebView that, when inflated with a FragmentActivity context, replaces JavaScript alert,
 * confirm, prompt and before-unload dialogs, geolocation and camera permission prompts, and HTTP
 * auth prompts with app-styled dialogs. Two nested handlers hold the activity through a weak
 * reference. Each callback first checks that the activity still exists and, for a ThinkActivity,
 * that it is not paused. If not, the JavaScript and auth callbacks cancel at once, while the
 * permission callbacks return or fall back to the default handling. Dialog buttons are given the
 * result, callback, request or handler object. destroy detaches the view from its parent before
 * releasing it.
 */
package com.welvelix.common.ui.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.activity.ThinkActivity;
import app.analytics.Logger2;
import app.callback.DialogClickHandler;
import app.callback.JsResultClickListener;
import app.foreground.SystemUtils;
import app.ui.dialog.CameraPermissionClickListener;
import app.ui.dialog.DebugActionClickListener;
import app.ui.dialog.GeolocationDenyClickListener;
import app.ui.dialog.GeolocationPermissionClickListener;
import app.ui.dialog.HttpAuthClickListener;
import app.ui.dialog.MultiActionClickListener;

import com.applovin.impl.i9_2;
import com.applovin.impl.k8_2;
import com.facebook.login.f_2;
import com.welvelix.common.ui.dialog.ThDialog;

import java.lang.ref.WeakReference;

import phone.clean.master.battery.antivirus.ora.R;

public class ThWebView extends WebView {
	public static final Logger2 LOG = new Logger2("ThWebView");

	/**
	 * Built this way, no clients are installed, so the WebView's default dialogs and permission
	 * handling apply.
	 */
	public ThWebView(Context context) {
		super(context);
	}

	public ThWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Handlers are installed only when the context is a FragmentActivity; with any other
		// context the defaults stay.
		if (context instanceof FragmentActivity) {
			FragmentActivity activity = (FragmentActivity) context;
            setWebChromeClient(new WebChromeHandler(activity));
            setWebViewClient(new WebViewClientHandler(activity));
		}
	}

    @Override
	public final void destroy() {
        // Loading stops and the view is removed from its parent before super.destroy, so the
        // WebView is no longer attached when it is torn down. The cast expects the parent to be a
        // ViewGroup.
        stopLoading();
        final ViewParent vp = getParent();
        if (vp != null) {
        	final ViewGroup vg = (ViewGroup) vp;
    		vg.removeView(ThWebView.this);
        }
        removeAllViews();
		super.destroy();
    }

	public static class WebChromeHandler extends WebChromeClient {

		public static final int DEFAULT_FLAG = 0;

		/**
		 * Held weakly so a handler that outlives its activity does not keep it alive. Each
		 * callback must therefore cope with get() returning null.
		 */
		public final WeakReference<FragmentActivity> activityRef;
		/**
		 * Holds only the geolocation prompt, so a new prompt can dismiss the previous one and
		 * onGeolocationPermissionsHidePrompt can close it.
		 */
		public androidx.appcompat.app.AlertDialog dialog;
		public GeolocationPermissions.Callback geolocationCallback;
		public PermissionRequest pendingRequest;


		public WebChromeHandler(FragmentActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {

			FragmentActivity activity = activityRef.get();
			// Returning true after cancelling tells the WebView the alert is handled, so no
			// default dialog appears and the script continues.
			if (activity == null) {
				result.cancel();
				return true;
			}

			if (activity instanceof ThinkActivity && ((ThinkActivity) activity).isPaused) {
				result.cancel();
				return true;
			}

			ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
			builder.setTitle(R.string.alert);
			builder.message = message;
			builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.ok, new f_2(result, 1), true);
			Dialog dialog = builder.create();
			dialog.setOwnerActivity(activity);
			dialog.show();
			return true;
		}

		@Override
		public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {

			FragmentActivity activity = activityRef.get();
			if (activity == null) {
				result.cancel();
				return true;
			}

			if (activity instanceof ThinkActivity && ((ThinkActivity) activity).isPaused) {
				result.cancel();
				return true;
			}

			ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
			// 8 is the value of View.GONE and is passed as the title visibility. No title is set,
			// so the dialog shows only the message.
			builder.titleVisibility = 8;
			builder.message = message;
			builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.ok, new JsResultClickListener(result, 1), true);
			Dialog dialog = builder.create();
			dialog.setOwnerActivity(activity);
			dialog.show();
			return true;
		}

		@Override
		public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

			FragmentActivity activity = activityRef.get();
			if (activity == null) {
				result.cancel();
				return true;
			}

			if (activity instanceof ThinkActivity && ((ThinkActivity) activity).isPaused) {
				result.cancel();
				return true;
			}

			ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
			builder.setTitle(R.string.confirm);
			builder.message = message;
			builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.ok, new MultiActionClickListener(result, 0), true);
			builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, new DebugActionClickListener(result, 0));
			Dialog dialog = builder.create();
			dialog.setOwnerActivity(activity);
			dialog.show();
			return true;
		}

		@Override
		public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {

			FragmentActivity activity = activityRef.get();
			if (activity == null) {
				result.cancel();
				return true;
			}

			if (activity instanceof ThinkActivity && ((ThinkActivity) activity).isPaused) {
				result.cancel();
				return true;
			}

			// The edit field from the prompt layout is prefilled with the script's default value
			// and also handed to the positive button's listener.
			View promptView = View.inflate(activity, R.layout.dialog_prompt, null);
			EditText valueEditText = (EditText) promptView.findViewById(R.id.et_value);
			valueEditText.setText(defaultValue);

			ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
			// A blank message, or the literal text "null" (which is what a script passing null to
			// prompt produces), falls back to the generic prompt title.
			builder.titleText = (TextUtils.isEmpty(message) || message.equalsIgnoreCase("null")) ? activity.getString(R.string.prompt) : message;
			builder.view = promptView;
			builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.ok, new i9_2(2, result, valueEditText), true);
			builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, new k8_2(result, 4));
			Dialog dialog = builder.create();
			dialog.setOwnerActivity(activity);
			dialog.show();

			return true;
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {

			LOG.debug("==> onGeolocationPermissionsShowPrompt");

			FragmentActivity activity = activityRef.get();
			// Only an unpaused ThinkActivity shows this prompt; otherwise the method returns
			// without invoking the callback.
			if (!(activity instanceof ThinkActivity)) {
				return;
			}
			final ThinkActivity thinkActivity = (ThinkActivity) activity;
			if (thinkActivity.isPaused) {
				return;
			}

			// Without the permission in the manifest it can never be granted, so deny at once
			if (!SystemUtils.isPermissionRequested(activity, Manifest.permission.ACCESS_COARSE_LOCATION) && !SystemUtils.isPermissionRequested(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
				LOG.debug("Location permission is not declared in manifest, deny directly");
				callback.invoke(origin, false, false);
				return;
			}

			// Any earlier geolocation dialog still on screen is closed before the new one takes
			// its place in the field.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
			builder.setTitle(R.string.th_dialog_title_request_permission_geo_location);
			builder.setMessage(R.string.th_dialog_msg_request_permission_geo_location);
			builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.accept, new GeolocationPermissionClickListener(this, activity, callback, thinkActivity, origin), true);
			builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.decline, new GeolocationDenyClickListener(origin, callback));
			dialog = builder.create();

			// Not cancelable, so back presses and outside taps do not close it; it goes away
			// through one of its two buttons or onGeolocationPermissionsHidePrompt.
			dialog.setCancelable(false);
			dialog.setOwnerActivity(activity);
			dialog.show();
		}

		@Override
		public final void onGeolocationPermissionsHidePrompt() {
			// The field is cleared only when the dialog was showing; a dialog already dismissed
			// stays referenced until the next prompt replaces it.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}

		@Override
		public final void onPermissionRequest(PermissionRequest request) {
			LOG.debug("==> onPermissionRequest");
			// Only a request that lists video capture gets the app dialog, and the loop stops at
			// the first video entry. A request without one goes to the default handling, which
			// denies it.
			String[] resources = request.getResources();
			for (String permission : resources) {
				if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)) {
					LOG.debug("Requesting camera permission");

					FragmentActivity activity = activityRef.get();
					if (activity instanceof ThinkActivity && !((ThinkActivity) activity).isPaused) {
						// Without CAMERA declared in the manifest the permission could never be
						// granted, so the request is denied at once.
						if (!SystemUtils.isPermissionRequested(activity, Manifest.permission.CAMERA)) {
							LOG.debug("Camera permission is not declared in manifest, deny directly");
							request.deny();
							return;
						}

						ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
						builder.setTitle(R.string.th_dialog_title_request_permission_camera);
						builder.setMessage(R.string.th_dialog_msg_request_permission_camera);
						builder.setPositiveButton(R.string.grant, new CameraPermissionClickListener(this, activity, request, ((ThinkActivity) activity)), true);
						builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.decline, new DialogClickHandler(request, 1));
						// Kept in a local variable rather than in the dialog field, so the
						// geolocation hide callback never closes this dialog.
						Dialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.setOwnerActivity(activity);
						dialog.show();
						return;
					} else {
						super.onPermissionRequest(request);
						return;
					}
				}
			}
			super.onPermissionRequest(request);
		}

		@Override
		public final void onPermissionRequestCanceled(PermissionRequest request) {
			// Only logs; it does not close a camera dialog that is already showing.
			LOG.debug("==> onPermissionRequestCanceled");
		}
	}

	public static class WebViewClientHandler extends WebViewClient {

		public static final int DEFAULT_FLAG = 0;

		/**
		 * Same weak activity reference and the same null and paused checks as the chrome handler.
		 */
		public final WeakReference<FragmentActivity> activityRef;

		public WebViewClientHandler(FragmentActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

			FragmentActivity activity = activityRef.get();
			if (activity == null) {
				// Cancelling the handler ends the auth challenge without sending credentials.
				handler.cancel();
				return;
			}

			if (activity instanceof ThinkActivity && ((ThinkActivity) activity).isPaused) {
				handler.cancel();
				return;
			}

			View httpAuthView = View.inflate(activity, R.layout.dialog_http_auth, null);

			TextView hostTextView = (TextView) httpAuthView.findViewById(R.id.tv_host);
			// An empty or null host hides the host line instead of showing blank text.
			if (!TextUtils.isEmpty(host)) {
				hostTextView.setText(host);
			} else {
				hostTextView.setVisibility(View.GONE);
			}

			EditText userNameEditText = (EditText) httpAuthView.findViewById(R.id.et_username);
			// Both fields go to the sign-in button's listener together with the handler.
			EditText passwordEditText = (EditText) httpAuthView.findViewById(R.id.et_password);

			ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
			builder.setTitle(phone.clean.master.battery.antivirus.ora.R.string.sign_in);
			builder.view = httpAuthView;
			builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.sign_in, new HttpAuthClickListener(handler, userNameEditText, passwordEditText), true);
			builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, new DebugActionClickListener(handler, 1));
			final Dialog dialog = builder.create();
			dialog.setOwnerActivity(activity);
			dialog.show();
		}
	}
}
