/*
 * Shows the files of one junk item for a single message type and lets the user select and clean
 * them. onCreate takes the item from a shared temporary store, sets the title and empty text by
 * the item's type, and hands its files to the presenter for grouping. showMessages then renders
 * the groups in a three-column grid for types 1 and 2, or in an expandable list for any other
 * type. Each adapter reports the selected total to a listener that enables and labels the clean
 * button. After a clean, the selected files are pruned and a fresh adapter is built over the
 * groups that remain.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.JunkFileExpandableAdapter;
import adapters.JunkMessageAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.callback.DialogClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;
import app.analytics.Logger2;
import app.foreground.StringUtils;
import app.foreground.TempStore;

import base.activity.BaseInterstitialActivity;

import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import cleanercontract.JunkMessageContract;
import cleanercontract.JunkMessageView;
import data.JunkGroup;
import data.JunkItem;
import common.ActivityBase;
import mvp.RequiresPresenter;

import ora.lib.whatsappcleaner.model.FileInfo;
import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerJunkMessagePresenter;

import phone.clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(WhatsAppCleanerJunkMessagePresenter.class)
public class WhatsAppCleanerJunkMessageActivity extends BaseInterstitialActivity<JunkMessageContract>
        implements JunkMessageView, ActivityBase {

    /**
     * The three loggers are one instance under different names, so they log identically.
     */
    public static final Logger2 LOG = new Logger2("WhatsAppCleanerJunkMessageActivity");
    public static final Logger2 LOGGER = LOG;
    public static final Logger2 LOG10 = LOG;

    /**
     * Set in onCreate from the temporary store. Its type picks the title, the empty text and the
     * layout, and its files are what the presenter groups.
     */
    public JunkItem junkItem;
    public Button cleanButton;
    public ProgressBar progressBar;
    public ThinkRecyclerView recyclerView;
    public JunkMessageAdapter gridAdapter;
    public JunkFileExpandableAdapter listAdapter;
    /**
     * The last selected total reported by either selection listener; it is reset to 0 on each
     * create.
     */
    public long selectedSize;
    public View emptyView;
    /** The groups on screen; a clean removes the selected files from them. */
    public List<JunkGroup> groups = new ArrayList<>();

    /**
     * Is Video or Image
     */
    public boolean useGrid = false;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_whatsapp_cleaner_junk_message);

        selectedSize = 0;

        TempStore tempStore = TempStore.getInstance();
        junkItem = (JunkItem) tempStore.take("waj://junk_item");
        // With no item under this key there is nothing to show, so the activity finishes and
        // returns before any view lookups.
        if (junkItem == null) {
            finish();
            return;
        }

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        int titleResId;
        // Maps the item type to its title: 1 video, 2 image, 3 voice, 4 audio, 5 document, 6 junk;
        // any other value gets the unknown title.
        switch (junkItem.type) {
            case 1:
                titleResId = R.string.text_title_video_message;
                break;
            case 2:
                titleResId = R.string.text_title_image_message;
                break;
            case 3:
                titleResId = R.string.text_title_voice_message;
                break;
            case 4:
                titleResId = R.string.text_title_audio_message;
                break;
            case 5:
                titleResId = R.string.text_title_document_message;
                break;
            case 6:
                titleResId = R.string.text_title_junk_message;
                break;
            default:
                titleResId = R.string.unknown;
                break;
        }
        configure.setTitle(titleResId);
        configure.setOnBackClickListener(new ClickDispatcher(this, 28));
        configure.apply();

        progressBar = findViewById(R.id.v_progressBar);
        emptyView = findViewById(R.id.v_empty_view);
        TextView emptyTips = findViewById(R.id.tv_empty_msg);
        String emptyString;
        // Here the default label sits with case 6, so an unknown type gets the generic junk-files
        // text rather than the unknown title used above.
        switch (junkItem.type) {
            default:
            case 6:
                emptyString = getString(R.string.desc_no_whatsapp_junk_files_found);
                break;
            case 3:
                emptyString = getString(R.string.desc_no_voice_messages_found);
                break;
            case 4:
                emptyString = getString(R.string.desc_no_audio_messages_found);
                break;
            case 5:
                emptyString = getString(R.string.desc_no_documents_found);
                break;
            case 2:
                emptyString = getString(R.string.desc_no_image_messages_found);
                break;
            case 1:
                emptyString = getString(R.string.desc_no_video_messages_found);
                break;
        }
        emptyTips.setText(emptyString);

        recyclerView = findViewById(R.id.rv_junk);

        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setText(R.string.clean);
        // The button starts disabled with the plain label; only a selection listener reporting a
        // positive total enables it.
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(new SwitchClickListener(this, 22));

        List<FileInfo> infoList = junkItem.files;

        // Types 2 and 1 (image and video, going by the titles above) use the grid, and every other
        // type uses the list. This must be set before the groups arrive, since showMessages and
        // showCleanComplete both branch on it.
        useGrid = junkItem.type == 2 || junkItem.type == 1;

        ((JunkMessageContract) presenterDelegate.getPresenter()).groupFiles(infoList);
    }

    @Override
    public final void showGroupMessagesStart(String tip) {
        String s = "==> showGroupMessagesStart " + tip;
        LOG.debug(s);
        // Shows the spinner while grouping runs; showMessages hides it again.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showMessages(List<JunkGroup> groups) {
        progressBar.setVisibility(View.GONE);
        // Kept so that onJunkCleaned can remove cleaned files from these same group objects.
        this.groups = groups;

        if (useGrid) {
            gridAdapter = new JunkMessageAdapter(groups, junkItem.type);
            // gridSelectionListener is a field initialiser, so it already exists when this runs;
            // it receives the selected total and drives the clean button.
            gridAdapter.listener = gridSelectionListener;
            // Three cells per row for ordinary items. With a span of 3, a row holds either one
            // full-width entry or up to three tiles.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items of view type 2 take the whole row
                    try {
                        int type = gridAdapter.getItemViewType(position);
                        if (type == 2) {
                            return gridLayoutManager.getSpanCount();
                        } else {
                            return 1;
                        }
                    } catch (Exception e) {
                        // Any exception from the view-type lookup falls back to a single cell
                        // rather than failing the layout pass.
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(gridAdapter);
            recyclerView.attachEmptyView(emptyView, gridAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter first prepares its data from the groups, then the refresh tells the view
            // to redraw from it.
            gridAdapter.prepareData();
            gridAdapter.notifyDataSetChanged();
        } else {
            // Orientation 1 is vertical, not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            listAdapter = new JunkFileExpandableAdapter(groups, junkItem.type);
            listAdapter.sizeListener = listSelectionListener;
            recyclerView.setAdapter(listAdapter);
            recyclerView.attachEmptyView(emptyView, listAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            listAdapter.prepareData();
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onCleanProgressUpdate(int count) {
        // Each progress report keeps the spinner visible while files are cleaned; onJunkCleaned
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onJunkCleaned() {
        progressBar.setVisibility(View.GONE);
        // The selected files are in the recycle bin now, so they leave their groups.
        ArrayList<JunkGroup> result = new ArrayList<>();
        // Example: a group of 5 items with 2 selected keeps 3 and stays in the result, while a
        // group of 2 with both selected ends empty and is left out. Selections are cleared so that
        // no removed file still counts as selected.
        for (JunkGroup group : groups) {
            group.items.removeAll(group.selectedFiles);
            group.selectedFiles.clear();
            if (!group.items.isEmpty()) {
                result.add(group);
            }
        }
        showCleanComplete(result);
    }

    @Override
    public final void onDataRefreshed() {

    }

    @Override
    public final void showCleanComplete(ArrayList<JunkGroup> result) {
        LOG.debug("==> showCleanComplete");

        // A new adapter is built over the pruned groups instead of updating the old one. It gets
        // the same listener, so the clean button keeps following the selection.
        if (useGrid) {
            gridAdapter = new JunkMessageAdapter(result, junkItem.type);
            gridAdapter.listener = gridSelectionListener;
            recyclerView.setAdapter(gridAdapter);
            recyclerView.attachEmptyView(emptyView, gridAdapter);
            gridAdapter.prepareData();
            gridAdapter.notifyDataSetChanged();
            // After the refresh, the adapter's selected total is recomputed so that it matches the
            // pruned groups.
            gridAdapter.updateTotalSize();
        } else {
            listAdapter = new JunkFileExpandableAdapter(result, junkItem.type);
            listAdapter.sizeListener = listSelectionListener;
            recyclerView.setAdapter(listAdapter);
            recyclerView.attachEmptyView(emptyView, listAdapter);
            listAdapter.prepareData();
            listAdapter.notifyDataSetChanged();
            // The list adapter's counterpart of the grid's updateTotalSize call.
            listAdapter.recalculateTotalSize();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the value ConfirmCleanDialogFragment declares. On that return, the
        // grid and its selected total are refreshed.
        if (requestCode == 0) {
            gridAdapter.notifyDataSetChanged();
            gridAdapter.updateTotalSize();
        }
    }

    /**
     * Shared by the grid adapters built in showMessages and showCleanComplete.
     */
    public final JunkMessageAdapter.Listener gridSelectionListener = new JunkAdapterListener(this) {

        @Override
        public void onSelectedSizeChanged(long totalSize) {
            String s = "Selected " + totalSize;
            LOG.debug(s);

            selectedSize = totalSize;
            // Example: a total of 0 disables the button and restores the plain clean label, while
            // any positive total enables it and puts the formatted size into the label.
            if (totalSize > 0) {
                cleanButton.setEnabled(true);
                int flag = 1;
                String formatSize = StringUtils.formatSize(flag, totalSize);
                cleanButton.setText(getString(R.string.btn_junk_clean_size, formatSize));
            } else {
                cleanButton.setText(R.string.clean);
                cleanButton.setEnabled(false);
            }
        }
    };

    /**
     * Same button logic as the grid listener, for the expandable list adapters; both listeners
     * write selectedSize.
     */
    public final JunkFileExpandableAdapter.TotalSizeListener listSelectionListener = new AdapterListener(this) {

        @Override
        public void onTotalSizeChanged(long totalSize) {
            String s = "Selected " + totalSize;
            LOG.debug(s);

            selectedSize = totalSize;
            if (totalSize > 0) {
                cleanButton.setEnabled(true);
                int flag = 1;
                String formatSize = StringUtils.formatSize(flag, totalSize);
                cleanButton.setText(getString(R.string.btn_junk_clean_size, formatSize));
            } else {
                cleanButton.setText(R.string.clean);
                cleanButton.setEnabled(false);
            }
        }
    };

    /** The grid's selection listener; the grid opens a tapped file from its activity. */
    public abstract static class JunkAdapterListener implements JunkMessageAdapter.Listener {
        public final WhatsAppCleanerJunkMessageActivity activity;

        public JunkAdapterListener(WhatsAppCleanerJunkMessageActivity activity) {
            this.activity = activity;
        }
    }

    /** The list's selection listener; the list opens a tapped file from its activity. */
    public abstract static class AdapterListener implements JunkFileExpandableAdapter.TotalSizeListener {
        public final WhatsAppCleanerJunkMessageActivity activity;

        public AdapterListener(WhatsAppCleanerJunkMessageActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final String getCustomTitle() {
        return null;
    }

    @Override
    public final String getCustomSubtitle() {
        return null;
    }

    public static class ConfirmCleanDialogFragment extends ThDialog.ThDialogFragment<WhatsAppCleanerJunkMessageActivity> {

        /**
         * The same value that onActivityResult checks.
         */
        public static final int requestCode = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The fragment must be created with arguments; a missing count or size key reads as 0
            // by Bundle's defaults.
            Bundle args = getArguments();
            int selectedCount = args.getInt("count");
            long selectedSize = args.getLong("size");

            View root = View.inflate(getContext(), R.layout.dialog_confirm_clean_similar_photos, null);
            TextView selectedCountTextView = root.findViewById(R.id.tv_selected_count_desc);
            TextView selectedSizeTextView = root.findViewById(R.id.tv_total_size_desc);
            TextView remindTextView = root.findViewById(R.id.tv_remind);
            selectedCountTextView.setText(getString(R.string.desc_selected_files_count, selectedCount));
            // Formatted with the same flag as the clean button label, so both show the size alike.
            String selectedFileSizeStr = StringUtils.formatSize(1, selectedSize);
            selectedSizeTextView.setText(getString(R.string.desc_total_size_of_photos, selectedFileSizeStr));
            remindTextView.setText(R.string.desc_cleaned_files_in_recycle_bin_duration);

            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getContext());

            builder.setTitle(R.string.dialog_title_confirm_to_clean);
            builder.contentView = root;

            // The positive button passes this fragment to a click handler; the cancel button gets
            // no listener of its own.
            builder.setPositiveButton(R.string.clean, new DialogClickHandler(this, 9), true);
            builder.setNegativeButton(R.string.cancel, null);

            return builder.create();
        }
    }
}
