/*
 * Shows the current clipboard text and the saved history, and forwards user actions to a
 * ClipContentView presenter. The presenter pushes state back through showClipboardState, which
 * fills the top text, enables buttons, marks entries viewed and swaps the adapter's list. Clearing
 * history is a two-step exchange: showClearingDialog creates the progress dialog and stores it in
 * progressDialog, and onClearAllComplete later reads that field to show the result. The finish
 * override routes closing through an interstitial attempt and calls finishActivity from its
 * callback.
 */
package ora.lib.clipboardmanager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.utils.InterstitialUtil;
import base.activity.BaseFinishActivity;
import clipboard.ui.adapter.ClipboardHistoryAdapter;
import clipboard.mvp.ClipContentView;
import clipboard.mvp.ClipboardView;
import app.clipboard2.ClipItemHolder;
import common.ActivityBase;
import compat.CompatUtils;
import app.ui.dialog.DebugActionClickListener;
import app.ui.dialog.MultiActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.ClickListenerE;
import app.listeners.MainClickListener;
import mvp.RequiresPresenter;
import app.ui.widget.ResultCode;

import com.applovin.impl.i9_2;
import com.applovin.impl.q8_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.media3.exoplayer.source.i_2;
import io.bidmachine.v0_2;

import java.util.ArrayList;

import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import app.callback.ActionRunnable;

/**
 * The presenter class named here is supplied to the base activity, and presenterHolder.get()
 * returns it for every call to the presenter.
 */
@RequiresPresenter(ClipboardManagerPresenter.class)
public class ClipboardManagerActivity extends BaseFinishActivity<ClipContentView> implements ClipboardView, ActivityBase {
    public static final int DEFAULT_CODE = 0;
    public TextView currentClipText;
    public Button clearButton;
    public Button editButton;
    public ClipboardHistoryAdapter adapter;
    public ThinkRecyclerView recyclerView;
    public View emptyView;
    public ProgressDialogFragment progressDialog;
    public LinearLayout enableLayout;

    /**
     * The clip currently on the system clipboard as last reported by showClipboardState; it is
     * null when that text is empty.
     */
    public ClipContent currentClip;

    /**
     * Given to the adapter in onCreate: edit opens the edit dialog with the clip's text, delete
     * goes to the presenter, and a plain item tap does nothing.
     */
    public final ClipboardHistoryAdapter.ItemActionListener itemListener = new ItemActionHandler(this) {
        public void onItemClick(ClipContent clip) {
        }

        public void onEditClip(ClipContent clip) {
            EditClipContentDialogFragment fragment = new EditClipContentDialogFragment();
            Bundle args = new Bundle();
            // EditClipContentDialogFragment reads the text back under this same key in
            // onCreateDialog.
            args.putString("current_clip_content", clip.text);
            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), "EditClipContentDialogFragment");
        }

        public void onDeleteClip(ClipContent clip) {
           ((ClipContentView) presenterHolder.get()).onDeleteClip(clip);
        }
    };

    /** The history list's item listener; the list's menus open from its activity. */
    public abstract static class ItemActionHandler implements ClipboardHistoryAdapter.ItemActionListener {
        public final ClipboardManagerActivity activity;

        public ItemActionHandler(ClipboardManagerActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void showClipboardState(ClipItemHolder item) {
        // TextUtils.isEmpty treats null and "" alike, so both show the gray placeholder text and
        // disable the clear button.
        if (TextUtils.isEmpty(item.text)) {
            this.currentClip = null;
            this.currentClipText.setText(getString(R.string.text_no_clipboard_content));
            this.currentClipText.setTextColor(CompatUtils.getColor(this, R.color.th_text_gray));
            this.clearButton.setEnabled(false);
        } else {
            this.currentClip = item.clipContent;
            this.currentClipText.setText(item.text);
            this.currentClipText.setTextColor(CompatUtils.getColor(this, R.color.text_title));
            this.clearButton.setEnabled(true);
            this.editButton.setEnabled(true);
        }
        ((ClipContentView) presenterHolder.get()).markAllViewed();
        // The adapter takes the holder's list directly and redraws every row rather than diffing.
        this.adapter.clips = item.items;
        this.adapter.notifyDataSetChanged();
        // Exactly one of the list and the empty view is visible: with zero items the list is
        // hidden and the empty view shown, and with one or more items it is the reverse.
        if (item.items.size() <= 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClearAllComplete() {
        // Relies on showClearingDialog having stored the dialog in progressDialog earlier; the
        // clear-all flow must call that first.
        ProgressDialogFragment dialog = this.progressDialog;
        String message = getString(R.string.dialog_msg_clear_all_history_complete);
        ResultCode resultCode = ResultCode.SUCCESS;
        Runnable showDone = () -> dialog.showResult(message, resultCode);
        // Keep the progress dialog visible for at least its minimum duration before showing the result
        if (dialog.parameter.minShowDuration > 0L) {
            // Example: with minShowDuration 1000 ms and the dialog shown 300 ms ago, the result is
            // posted 700 ms later; at 1200 ms elapsed, or a non-positive elapsed, it shows at
            // once.
            long elapsed = SystemClock.elapsedRealtime() - dialog.showTime;
            if (elapsed > 0L && elapsed < dialog.parameter.minShowDuration) {
                // A no-argument Handler binds to the calling thread's Looper, so this callback
                // must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(showDone, dialog.parameter.minShowDuration - elapsed);
            } else {
                showDone.run();
            }
        } else {
            showDone.run();
        }
        // The interstitial attempt runs right after the result is shown or scheduled, and passes
        // no callback.
        InterstitialUtil.showInterstitialIfReady(ClipboardManagerActivity.this,"I_ClipBoard",null);
    }

    @Override
    public void showClearingDialog(String msg) {
        // The title comes from the application context's resources, and the message is whatever
        // text the caller passes.
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = applicationContext.getString(R.string.clearing);
        parameter.message = msg;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        // The fragment is stored before it is shown so that onClearAllComplete can find it by this
        // field; the tag identifies it in the fragment manager.
        this.progressDialog = fragment;
        fragment.showDialog(this, "dialog_clear_all_clip_record");
    }

    /**
     * Confirmation dialog for clearing all history: the delete button carries the listener built
     * with code 7, and cancel has no listener attached.
     */
    public static class ClearAllConfirmDialogFragment extends ThDialog.ThDialogFragment<ClipboardManagerActivity> {
        public static final int DEFAULT_CODE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            // The message resource is parsed as HTML, so markup inside the string renders as
            // formatting.
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_all_history));
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, new MultiActionClickListener(this, 7), true);
            return builder.create();
        }
    }

    /**
     * Edit dialog that loads the clip text from its arguments into an EditText and gives that
     * EditText to the apply button's listener.
     */
    public static class EditClipContentDialogFragment extends ThDialog.ThDialogFragment<ClipboardManagerActivity> {
        public static final int DEFAULT_CODE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // getArguments() returns null if the fragment was shown without arguments, so the
            // caller must set them first, as itemListener.onEditClip does.
            String text = getArguments().getString("current_clip_content");
            View view = View.inflate(getContext(), R.layout.dialog_edit_current_clip_content, null);
            final EditText editText = (EditText) view.findViewById(R.id.et_clip_content);
            editText.setText(text);
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());
            builder.customView = view;
            builder.setTitle(R.string.edit);
            builder.setNegativeButton(R.string.cancel, new DebugActionClickListener(this, 7));
            builder.setPositiveButton(R.string.apply, new i9_2(4, this, editText), true);
            return builder.create();
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is only created in onCreate, hence the null check before dropping its list
        // reference.
        if (this.adapter != null) {
            this.adapter.clips = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the clipboard text out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_clipboard_manager);
        ArrayList<TitleBar.ButtonItem> titleButtons = new ArrayList<>();
        titleButtons.add(new TitleBar.ButtonItem(new TitleBar.IconSpec((int) R.drawable.ic_vector_setting), new TitleBar.TextSpec(R.string.settings),
                new v0_2(this, 18)));
        titleButtons.add(new TitleBar.ButtonItem(new TitleBar.IconSpec(),
                new TitleBar.TextSpec(R.string.clear_all),
                new i_2(this, 8)));
        TitleBar.Configure titleBar = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        titleBar.setTitle(R.string.title_clipboard_manager);
        titleBar.setBackButtonListener(new ClickListenerE(this, 19));
        // Two buttons, settings and clear all, are installed, and setVisibleButtonCount(2) shows
        // both on the bar.
        titleBar.titleBar.buttonItems = titleButtons;
        titleBar.setVisibleButtonCount(2);
        titleBar.setButtonsEnabled(true);
        titleBar.apply();
        this.currentClipText = (TextView) findViewById(R.id.tv_current_clipboard);
        // ScrollingMovementMethod lets long clipboard text scroll inside the fixed TextView.
        this.currentClipText.setMovementMethod(new ScrollingMovementMethod());
        this.clearButton = (Button) findViewById(R.id.btn_clear);
        this.clearButton.setOnClickListener(new q8_2(this, 21));
        this.recyclerView = (ThinkRecyclerView) findViewById(R.id.rv_main);
        this.recyclerView.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, laid out top to bottom without reversing.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter = new ClipboardHistoryAdapter();
        // The adapter gets the activity and itemListener before it is attached, so its rows can
        // open menus and report actions.
        this.adapter.activity = this;
        this.adapter.listener = this.itemListener;
        this.recyclerView.setAdapter(this.adapter);
        this.emptyView = findViewById(R.id.v_empty_view);
        this.editButton = (Button) findViewById(R.id.btn_edit);
        this.editButton.setOnClickListener(new MainClickListener(this, 19));
        this.enableLayout = (LinearLayout) findViewById(R.id.ll_enable);
        ((Button) findViewById(R.id.btn_enable)).setOnClickListener(new ActivityClickListener(this, 22));
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = getSharedPreferences("clipboard_manager", 0);
        // A null preferences object or a missing key both count as enabled, so only a stored false
        // shows the enable banner; the default must match the settings screen.
        boolean enabled = sharedPreferences == null || sharedPreferences.getBoolean("clipboard_manager_enabled", true);
        if (!enabled) {
            this.enableLayout.setVisibility(View.VISIBLE);
        } else {
            this.enableLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        // Closing does not call super.finish here; the activity ends through finishActivity only
        // when the interstitial callback reports shown or failed.
        InterstitialUtil.showInterstitialIfReady(this,"I_ClipBoard", new InterstitialUtil.InterstitialCallback() {
            @Override
            public void onFailed(Activity activity) {
               ClipboardManagerActivity.this.finishActivity();
            }

            @Override
            public void onShown() {
                ClipboardManagerActivity.this.finishActivity();
            }
        });
    }
}
