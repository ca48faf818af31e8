/*
 * Shows antivirus scan results as a sectioned RecyclerView list: an optional header row, one group
 * row per non-empty ThreatSection, and one child row per threat in it. setSections keeps only the
 * sections that have items and hands them to the HeaderSectionAdapter base through setGroups.
 * Binding and ids then read those sections back with getGroup. Rows are recycled, so each bind
 * sets the text, color and visibility of its views for its case. Clicks turn the adapter position
 * back into a group and child index, skipping the header, and route risk threat actions through
 * the listener to the main activity's presenter, a dialog or a popup menu.
 */
package app.antivirus.threatlist;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ui.layout.MiscHelper;

import com.bumptech.glide.Glide;

import app.ui.widget.ActionPopupMenu;

import app.recycler.HeaderSectionAdapter;
import app.recycler.SectionedAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.analytics.CrashReporter;
import app.analytics.Logger2;

import ora.lib.antivirus.model.AppVirusRiskThreatData;
import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.VirusRiskThreatData;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.ThreatPrimaryActionListener;
import ora.lib.antivirus.ui.activity.ThreatActionListener;

import app.foreground.SystemUtils;

import compat.CompatUtils;

import presenter.BrowserTabHost;

import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

public final class ThreatScanResultAdapter extends HeaderSectionAdapter {
    public static final Logger2 LOG = Logger2.getLogger(ThreatScanResultAdapter.class);

    /**
     * Used as the context for app labels, colors, Glide loads and the popup strings.
     */
    public final FragmentActivity fragment;
    /**
     * The full list passed to setSections, including sections that have no items.
     */
    public List<ThreatSection> sections;
    /**
     * Clicks do nothing while this is null; when set, onClick casts it to
     * AntivirusMainActivity.ThreatListener, so another implementation throws ClassCastException.
     */
    public OnThreatActionListener listener;
    /**
     * The non-empty subset of sections, in their original order; the base adapter shows these as
     * groups.
     */
    public ArrayList visibleSections;

    public ThreatScanResultAdapter(FragmentActivity fragment) {
        this.fragment = fragment;
        // Makes RecyclerView track rows by the hashes from getItemId across setSections calls.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = MiscHelper.inflateView(parent, R.layout.view_applock_items_header, parent, false);
        return new AppLockHeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        View itemView = MiscHelper.inflateView(parent, R.layout.view_header_virus_scan_result, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        View itemView = MiscHelper.inflateView(parent, R.layout.list_item_threat, parent, false);
        return new ThreatViewHolder(itemView);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, Object footer) {
        AppLockHeaderViewHolder headerViewHolder = (AppLockHeaderViewHolder) holder;
        AppLockHeaderViewHolder appLockHeaderViewHolder = (AppLockHeaderViewHolder) footer;
    }

    @Override
    public void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        HeaderViewHolder vh = (HeaderViewHolder) holder;
        ThreatSection sectionHeader = (ThreatSection) getGroup(groupPosition);
        vh.titleView.setText(sectionHeader.title);
        vh.iconView.setImageResource(sectionHeader.iconRes);
        // The more button is hidden on every group row.
        vh.moreButton.setVisibility(View.GONE);
        // The first group hides its divider; every later group shows one to separate it from the
        // section above.
        if (groupPosition == 0) {
            vh.dividerView.setVisibility(View.GONE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        ThreatViewHolder vh = (ThreatViewHolder) holder;
        ThreatSection sectionHeader = (ThreatSection) getGroup(groupPosition);
        // Each child row reads its threat according to the section type: risk sections use the
        // untyped riskThreats list, safety sections the typed safetyThreats list.
        if (sectionHeader instanceof RiskThreatSection) {
            RiskThreatSection riskThreatSection = (RiskThreatSection) sectionHeader;
            RiskThreatData threat = (RiskThreatData) riskThreatSection.riskThreats.get(childPosition);

            // Virus threats are drawn in red, with the package name as subtitle and the virus name
            // as sub-details.
            if (threat instanceof ora.lib.antivirus.model.VirusRiskThreatData) {
                ora.lib.antivirus.model.VirusRiskThreatData virusRiskThreat = (ora.lib.antivirus.model.VirusRiskThreatData) threat;
                vh.subtitleView.setText(virusRiskThreat.packageName);
                vh.subtitleView.setVisibility(View.VISIBLE);
                // At level 8 packageName is treated as a file path and only its last segment is
                // shown, e.g. a path ending in /Download/a.apk shows a.apk; other levels show the
                // installed app's label.
                if (threat.level == 8) {
                    vh.titleView.setText(new File(virusRiskThreat.packageName).getName());
                } else {
                    vh.titleView.setText(SystemUtils.getAppLabel(fragment, virusRiskThreat.packageName));
                }
                vh.subDetailsView.setText(virusRiskThreat.virusName);
                vh.subDetailsView.setVisibility(View.VISIBLE);

                int color = CompatUtils.getColor(fragment, R.color.main_red);
                vh.titleView.setTextColor(color);
                vh.subDetailsView.setTextColor(color);
                vh.actionButton.setTextColor(color);
            } else {
                // Non-virus risk rows restore the title colors captured in the holder, which
                // undoes the red of a recycled virus row, and hide both extra lines.
                vh.titleView.setText(threat.packageName);
                vh.titleView.setTextColor(vh.titleColors);
                vh.subDetailsView.setVisibility(View.GONE);
                vh.subtitleView.setVisibility(View.GONE);
                int color = CompatUtils.getColor(fragment, R.color.colorPrimary);
                vh.actionButton.setTextColor(color);
            }
            vh.detailsView.setText(threat.label);
            vh.moreButton.setVisibility(View.VISIBLE);

            // App virus threats pass the threat object itself to Glide as the model; other risk
            // threats load an image by their category.
            if (threat instanceof AppVirusRiskThreatData) {
                Glide.with(fragment).load(threat).into(vh.iconView);
            } else {
                Glide.with(fragment).load(threat.category).into(vh.iconView);
            }

            // The level picks the action label: 0 enable, 1 clean, 9 solve, 2 uninstall, 8 remove.
            // Any other level hides the button, and the cancel button is hidden in every case.
            if (threat.level == 0) {
                vh.actionButton.setVisibility(View.VISIBLE);
                vh.actionButton.setText(R.string.enable);
                vh.cancelButton.setVisibility(View.GONE);
            } else if (threat.level == 1) {
                vh.actionButton.setVisibility(View.VISIBLE);
                vh.actionButton.setText(R.string.clean);
                vh.cancelButton.setVisibility(View.GONE);
            } else if (threat.level == 9) {
                vh.actionButton.setVisibility(View.VISIBLE);
                vh.actionButton.setText(R.string.solve);
                vh.cancelButton.setVisibility(View.GONE);
            } else if (threat.level == 2) {
                vh.actionButton.setVisibility(View.VISIBLE);
                vh.actionButton.setText(R.string.uninstall);
                vh.cancelButton.setVisibility(View.GONE);
            } else if (threat.level == 8) {
                vh.actionButton.setVisibility(View.VISIBLE);
                vh.actionButton.setText(R.string.remove);
                vh.cancelButton.setVisibility(View.GONE);
            } else {
                vh.actionButton.setVisibility(View.GONE);
                vh.cancelButton.setVisibility(View.GONE);
            }

            // The last child hides its divider but keeps its space, e.g. with 3 threats only
            // childPosition 2 does.
            if (!riskThreatSection.riskThreats.isEmpty() && riskThreatSection.riskThreats.size() - 1 == childPosition) {
                vh.dividerView.setVisibility(View.INVISIBLE);
            } else {
                vh.dividerView.setVisibility(View.VISIBLE);
            }
        } else if (sectionHeader instanceof SafetyThreatSection) {
            SafetyThreatSection safetyThreatSection = (SafetyThreatSection) sectionHeader;
            SafetyThreatData threat = safetyThreatSection.safetyThreats.get(childPosition);

            // Safety rows show no extra lines, no more menu and no action buttons, and reset their
            // colors in case the holder last showed a virus row.
            vh.subDetailsView.setVisibility(View.GONE);
            vh.subtitleView.setVisibility(View.GONE);

            int colorGreen = CompatUtils.getColor(fragment, R.color.colorPrimary);
            vh.actionButton.setTextColor(colorGreen);
            vh.titleView.setTextColor(vh.titleColors);
            vh.titleView.setText(threat.packageName);
            vh.detailsView.setText(threat.label);
            vh.moreButton.setVisibility(View.GONE);
            Glide.with(fragment).load(threat.category).into(vh.iconView);
            vh.actionButton.setVisibility(View.GONE);
            vh.cancelButton.setVisibility(View.GONE);
            if (!safetyThreatSection.safetyThreats.isEmpty() && safetyThreatSection.safetyThreats.size() - 1 == childPosition) {
                vh.dividerView.setVisibility(View.INVISIBLE);
            } else {
                vh.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Rows of view type 3 share one constant id, so their identity never changes.
        if (getItemViewType(position) == 3) {
            return -2137403731;
        }
        // When a header is present, positions shift down by one before mapping to a group and
        // child, e.g. adapter position 1 maps to index 0.
        int hLen = hasHeader() ? 1 : 0;
        SectionedAdapter.Position pos = SectionedAdapter.SectionUtils.getPosition(position - hLen, items);
        ThreatSection si = (ThreatSection) getGroup(pos.group);
        // A child index of -1 is handled as the group's own row and is keyed by the section title.
        if (pos.child == -1) {
            return si.title.hashCode();
        }
        // Child rows are keyed by the threat's packageName hash, so a threat keeps its id while
        // the sections are rebuilt.
        if (si instanceof RiskThreatSection) {
            RiskThreatSection ts = (RiskThreatSection) si;
            return ((RiskThreatData) ts.riskThreats.get(pos.child)).packageName.hashCode();
        }
        if (si instanceof SafetyThreatSection) {
            SafetyThreatSection ss = (SafetyThreatSection) si;
            return ss.safetyThreats.get(pos.child).packageName.hashCode();
        }
        // Reached only for section types other than the risk and safety ones.
        LOG.info("use super.getItemId");
        return super.getItemId(position);
    }

    // Only sections that contain items are shown
    public void setSections(List<ThreatSection> sections) {
        this.sections = sections;
        // A fresh list is built on each call, and a null argument leaves zero groups; e.g.
        // sections with 2, 0 and 1 items give two groups.
        visibleSections = new ArrayList<>();
        if (this.sections != null) {
            for (int i = 0; i < this.sections.size(); i++) {
                if (this.sections.get(i).getItemCount() != 0) {
                    visibleSections.add(this.sections.get(i));
                }
            }
        }
        setGroups(visibleSections);
    }

    /**
     * Holder for the header row, which binds no views.
     */
    public static final class AppLockHeaderViewHolder extends RecyclerView.ViewHolder {

        public AppLockHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class ThreatViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView subtitleView;
        /**
         * The title's original colors, captured before any bind, so later binds can undo the red
         * used for virus threats.
         */
        private final ColorStateList titleColors;
        public final TextView subDetailsView;
        public final TextView detailsView;
        public final Button actionButton;
        public final Button cancelButton;
        public final View dividerView;
        public final ImageView moreButton;

        public ThreatViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_title);
            titleColors = titleView.getTextColors();
            subtitleView = view.findViewById(R.id.tv_subtitle);
            subDetailsView = view.findViewById(R.id.tv_sub_details);
            detailsView = view.findViewById(R.id.tv_details);
            actionButton = view.findViewById(R.id.btn_action);
            cancelButton = view.findViewById(R.id.btn_cancel);
            dividerView = view.findViewById(R.id.v_divider);
            moreButton = view.findViewById(R.id.iv_more);

            // All three buttons share this holder's onClick, which tells them apart by view
            // identity.
            actionButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == actionButton) {
                // Converted the same way as in getItemId, by subtracting one when a header is
                // present.
                int position = getBindingAdapterPosition();
                SectionedAdapter.Position pos = SectionedAdapter.SectionUtils.getPosition(position - (hasHeader() ? 1:  0), items);
                ThreatSection sectionItem = (ThreatSection) getGroup(pos.group);
                LOG.info("==> onItemClicked: " + sectionItem.title + " " + sectionItem.getItemCount());
                if (sectionItem instanceof RiskThreatSection) {
                    RiskThreatSection riskThreatItemsSection = (RiskThreatSection) sectionItem;
                    // A negative child index (a group row or a row with no position) or one past
                    // the list is logged and sent to the crash reporter instead of throwing.
                    if (pos.child < 0 || riskThreatItemsSection.riskThreats.size() <= pos.child) {
                        String tipMessage = "IllegalArgument, riskThreatItemsSection.threats size: " + riskThreatItemsSection.riskThreats.size() + " ,position.child: " + pos.child;
                        LOG.warn(tipMessage, null);
                        CrashReporter.getInstance().recordException(new IllegalStateException(tipMessage));
                        return;
                    }
                    RiskThreatData threat = (RiskThreatData) riskThreatItemsSection.riskThreats.get(pos.child);
                    if (listener != null) {
                        // The listener is the main activity's handler; the action depends on the threat level
                        AntivirusMainActivity.ThreatListener handler = (AntivirusMainActivity.ThreatListener) listener;
                        BrowserTabHost host = handler.mainActivity;
                        // The level selects the action and matches the label set in
                        // bindChildViewHolder; levels with no branch do nothing.
                        if (threat.level == 0) {
                            ((AntivirusMainPresenter) host.presenterHolder.getPresenter()).onRealtimeMonitorEnabled(threat);
                        } else if (threat.level == 1) {
                            ((AntivirusMainPresenter) host.presenterHolder.getPresenter()).clearClipboard(threat);
                        } else if (threat.level == 2) {
                            ((AntivirusMainPresenter) host.presenterHolder.getPresenter()).onRiskLoaded(threat);
                        } else if (threat.level == 8) {
                            // Level 8 does not act at once: the threat goes as a Parcelable under
                            // "threat_data" to a confirmation dialog shown with a fixed tag.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("threat_data", threat);
                            AntivirusMainActivity.DeleteThreatDialogFragment dialog = new AntivirusMainActivity.DeleteThreatDialogFragment();
                            dialog.setArguments(bundle);
                            dialog.showSafely(handler.mainActivity, "ConfirmRemoveFileDialogFragment");
                        } else if (threat.level == 9) {
                            handler.mainActivity.openDevelopmentSettings();
                        }
                    }
                }
            } else if (v == cancelButton) {
                // Cancel dismisses the threat through the presenter, after the same position
                // checks as the action path.
                int position = getBindingAdapterPosition();
                SectionedAdapter.Position pos = SectionedAdapter.SectionUtils.getPosition(position - (hasHeader() ? 1:  0), items);
                ThreatSection sectionItem = (ThreatSection) getGroup(pos.group);
                LOG.info("==> onItemClicked: " + sectionItem.title + " " + sectionItem.getItemCount());

                if (sectionItem instanceof RiskThreatSection) {
                    RiskThreatSection riskThreatItemsSection = (RiskThreatSection) sectionItem;
                    if (pos.child < 0 || riskThreatItemsSection.riskThreats.size() <= pos.child) {
                        String tipMessage = "IllegalArgument, riskThreatItemsSection.threats size: " + riskThreatItemsSection.riskThreats.size() + " ,position.child: " + pos.child;
                        LOG.warn(tipMessage, null);
                        CrashReporter.getInstance().recordException(new IllegalStateException(tipMessage));
                        return;
                    }
                    RiskThreatData threat = (RiskThreatData) riskThreatItemsSection.riskThreats.get(pos.child);
                    if (listener != null) {
                        ((AntivirusMainPresenter) ((AntivirusMainActivity.ThreatListener) listener).mainActivity.presenterHolder.getPresenter()).onThreatDismissed(threat);
                    }
                }
            } else if (v == moreButton) {
                int position = getBindingAdapterPosition();
                SectionedAdapter.Position pos = SectionedAdapter.SectionUtils.getPosition(position - (hasHeader() ? 1:  0), items);
                ThreatSection sectionItem = (ThreatSection) getGroup(pos.group);
                LOG.info("==> onItemClicked: " + sectionItem.title + " " + sectionItem.getItemCount());

                if (sectionItem instanceof RiskThreatSection) {
                    RiskThreatSection riskThreatItemsSection = (RiskThreatSection) sectionItem;
                    if (pos.child < 0 || riskThreatItemsSection.riskThreats.size() <= pos.child) {
                        String tipMessage = "IllegalArgument, riskThreatItemsSection.threats size: " + riskThreatItemsSection.riskThreats.size() + " ,position.child: " + pos.child;
                        LOG.warn(tipMessage, null);
                        CrashReporter.getInstance().recordException(new IllegalStateException(tipMessage));
                        return;
                    }
                    RiskThreatData threat = (RiskThreatData) riskThreatItemsSection.riskThreats.get(pos.child);
                    if (listener != null) {
                        AntivirusMainActivity.ThreatListener handler = (AntivirusMainActivity.ThreatListener) listener;
                        AntivirusMainActivity activity = handler.mainActivity;
                        if (threat instanceof VirusRiskThreatData) {
                            // Virus threats can also be added to the ignore list, except file threats
                            ArrayList<ActionPopupMenu.MenuEntry> menuItems = new ArrayList<>(2);
                            // Entry ids 1 and 2 identify the choices to the popup listener.
                            menuItems.add(new ActionPopupMenu.ActionItem(1, activity.getString(R.string.text_ignore_once)));
                            if (threat.level != 8) {
                                menuItems.add(new ActionPopupMenu.ActionItem(2, activity.getString(R.string.text_add_to_ignore_list)));
                            }
                            ActionPopupMenu popupMenu = new ActionPopupMenu(activity, v);
                            popupMenu.items = menuItems;
                            popupMenu.listener = new ThreatActionListener(handler, threat);
                            popupMenu.show();
                            return;
                        }
                        // Other risk threats offer only ignore once, handled by
                        // ThreatPrimaryActionListener instead of ThreatActionListener.
                        ArrayList<ActionPopupMenu.MenuEntry> menuItems = new ArrayList<>(1);
                        menuItems.add(new ActionPopupMenu.ActionItem(1, activity.getString(R.string.text_ignore_once)));
                        ActionPopupMenu popupMenu = new ActionPopupMenu(activity, v);
                        popupMenu.items = menuItems;
                        popupMenu.listener = new ThreatPrimaryActionListener(handler, threat);
                        popupMenu.show();
                    }
                }
            }
        }
    }

    /**
     * Holder for group rows; bindGroupViewHolder sets its title, icon and divider and hides its
     * more button.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final TextView titleView;
        public final ImageView iconView;
        public final ImageView moreButton;
        public final View dividerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_header);
            titleView = itemView.findViewById(R.id.tv_header);
            moreButton = itemView.findViewById(R.id.iv_more);
            dividerView = itemView.findViewById(R.id.v_divider);

            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public interface OnThreatActionListener {
    }
}
