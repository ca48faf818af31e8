/*
 * Detail screen for one clipboard entry, received as a ClipContent parcel under the extra
 * clip_board_content. It shows how long ago the entry was captured and its text, and connects the
 * copy and delete buttons and a settings title button. Two optional background task fields are
 * detached and cancelled in onDestroy.
 */
package ora.lib.clipboardmanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import base.activity.BaseFinishActivity;
import clipboard.ui.listeners.CloseClipboardContentListener;
import clipboard.ui.listeners.OpenClipboardSettingsListener;
import clipboard2.ClipContentReuseTask;
import clipboard2.DeleteClipContentTask;
import common.ActivityBase;
import app.listeners.ActivityClickListener;
import app.listeners.ClickListenerD;
import app.ui.widget.DateTimeUtils;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import ora.lib.clipboardmanager.model.ClipContent;

import phone.clean.master.battery.antivirus.ora.R;

public class ClipboardManagerContentActivity extends BaseFinishActivity implements ActivityBase{

	public static final int DEFAULT_CODE = 0;
	public ClipContent clipContent;
	public DeleteClipContentTask copyTask;
	public ClipContentReuseTask deleteTask;


	/**
	 * Reuse callback that ignores both the result and cancellation.
	 */
	public final ClipContentReuseTask.ReuseCallback noOpListener = new NoOpClipActionListener();
	/**
	 * Closes the screen on any result, whether or not it succeeded; a cancelled task leaves the
	 * screen open.
	 */
	public final DeleteClipContentTask.DeleteCallback taskListener = new DeleteClipContentTask.DeleteCallback() {
		@Override
		public void onResult(boolean success) {
			finish();
		}

		@Override
		public void onCancel() {
		}
	};
	@Override
	public void onDestroy() {

		// Each task's listener is cleared before cancel so that no callback reaches the destroyed
		// activity, and the field is then dropped.
		if (this.copyTask != null) {
			this.copyTask.listener = null;
			this.copyTask.cancel(true);
			this.copyTask = null;
		}
		if (this.deleteTask != null) {
			this.deleteTask.listener = null;
			this.deleteTask.cancel(true);
			this.deleteTask = null;
		}
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_clipboard_manager_content);
		Intent intent = getIntent();
		if (intent != null) {
			this.clipContent = (ClipContent) intent.getParcelableExtra("clip_board_content");
			// A missing or unreadable extra finishes the screen and returns before any view is
			// touched.
			if (this.clipContent == null) {
				finish();
				return;
			}
		}
		ArrayList<TitleBar.ButtonItem> titleButtons = new ArrayList<>();
		titleButtons.add(new TitleBar.ButtonItem(new TitleBar.IconSpec(R.drawable.ic_vector_setting),
				new TitleBar.TextSpec(R.string.settings),
				new OpenClipboardSettingsListener(this)));
		TitleBar.Configure titleBar = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
		titleBar.setTitle(R.string.title_clipboard_manager);
		titleBar.setBackButtonListener(new CloseClipboardContentListener(this));
		titleBar.titleBar.buttonItems = titleButtons;
		// Only the settings button is defined here, so one button is visible.
		titleBar.setVisibleButtonCount(1);
		titleBar.setButtonsEnabled(true);
		titleBar.apply();
		TextView tvTime = (TextView) findViewById(R.id.tv_time);
		TextView tvContent = (TextView) findViewById(R.id.tv_content);
		Button copyButton = (Button) findViewById(R.id.btn_copy);
		Button deleteButton = (Button) findViewById(R.id.btn_delete);
		// The stored capture timestamp is shown relative to the current time.
		tvTime.setText(DateTimeUtils.formatTimeAgo(this.clipContent.timestamp, this));
		tvContent.setText(this.clipContent.text);
		copyButton.setOnClickListener(new ActivityClickListener(this,23));
		deleteButton.setOnClickListener(new ClickListenerD(this,16));
	}
}
