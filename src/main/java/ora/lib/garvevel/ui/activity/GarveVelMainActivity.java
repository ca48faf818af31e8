/*
 * Lists the device's photos as a grid split into PhotoGroup sections, and lets the user select
 * photos and clear their location data through a GarveVelPresenter. Once storage permission is
 * granted, the presenter is asked to refresh. Groups come back through showHistory, which hands
 * them to the adapter and also flattens them into the adapter's single photo list. The
 * photoProvider exposes that flat list to PhotoViewFragment and maps a flat index back to a
 * sectioned row when the user toggles selection there. Closing the screen goes through an
 * interstitial. The nested LocationDetailSheet shows one photo's coordinates, address and map in a
 * bottom sheet.
 */
package ora.lib.garvevel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.ironsource.gx_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import photogrid.PhotoGridAdapter;
import app.utils.InterstitialUtil;
import analytics.AnalyticsTracker;
import base.activity.BaseStoragePermissionActivity;
import app.ui.listener.ActionClickListener;
import photoprivacycontract.GarveVelMainView;
import photoprivacycontract.GarveVelPresenter;
import app.analytics.Logger2;
import app.analytics.ThreadPools;
import app.dialog.BottomSheetDialogHostActivity;
import app.mireria.callback.ActivityClickHandler;
import common.ActivityBase;
import photoprivacymodel.PhotoGroup;
import gallery.GeoPhoto;
import mvp.RequiresPresenter;
import app.photomap.ImageLoadCallback;
import app.photomap.OpenLocationClickListener;
import app.photomap.PhotoGridSpanLookup;
import app.photomap.ReverseGeocodeTask;
import app.recycler.SectionedAdapter;
import app.ui.util.DisplayHelper;
import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;
import app.interstitial.ClickDispatcher;
import app.interstitial.PhotoViewFragment;
import app.ui.widget.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.garvevel.ui.presenter.GarveVelMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(GarveVelMainPresenter.class)
public class GarveVelMainActivity extends BaseStoragePermissionActivity<GarveVelPresenter> implements GarveVelMainView, ActivityBase, PhotoViewFragment.AdapterProvider {

    /**
     * Holds both the grouped rows (items) and the flat photo list (photos) that the provider below
     * indexes into. Both are filled by showHistory.
     */
    public PhotoGridAdapter adapter;

    public View emptyView;
    public ImageCheckBox selectAllCheckBox;
    public View bottomBar;
    public Button clearButton;
    public RecyclerView recyclerView;
    /**
     * Each index used here is a position in adapter.photos. Those indices are only meaningful
     * after showHistory has rebuilt that list in group order.
     */
    public final PhotoViewFragment.PhotoProvider photoProvider = new PhotoViewFragment.PhotoProvider() {
        @Override
        public final int getPhotoCount() {
            return adapter.photos.size();
        }

        @Override
        public final int getSelectedCount() {
            return adapter.getSelectedPhotos().size();
        }

        @Override
        public final PhotoViewFragment.PhotoInfo getPhotoInfo(int index) {
            return (PhotoViewFragment.PhotoInfo) adapter.photos.get(index);
        }

        @Override
        public final void bindPhoto(PhotoView view, int index) {
            GeoPhoto photoInfo = (GeoPhoto) adapter.photos.get(index);
            Glide.with(view.getContext()).load(photoInfo.path).into(view);
        }

        @Override
        public final boolean supportsSelection() {
            return true;
        }

        @Override
        public final boolean isSelectedAt(int index) {
            // Selection is stored per group in each PhotoGroup's selected set, so membership is
            // checked against the adapter's combined selection rather than against a flag on the
            // photo.
            GeoPhoto photo = (GeoPhoto) adapter.photos.get(index);
            return adapter.getSelectedPhotos().contains(photo);
        }

        @Override
        public final void setSelected(int index, boolean selected) {

            // Map the flat photo index to its position in the sectioned list, counting one header per group
            List<PhotoGroup> groups = adapter.items;
            // Worked example with two groups of 3 and 2 photos and index 4: the rows are group 1's
            // header at 0, its photos at 1 to 3, group 2's header at 4, and its photos at 5 and 6.
            // The first loop pass gives nextOffset 3, which is not above 4, so position becomes 4
            // and offset becomes 3. The second pass gives firstChildPosition 5 and nextOffset 5,
            // so adjusted is 5 + 4 - 3 = 6. An index past the last photo leaves adjusted at 0.
            int adjusted = 0;
            int position = 0;
            int offset = 0;
            for (PhotoGroup group : groups) {
                int firstChildPosition = position + 1;
                int groupSize = group.photos.size();
                int nextOffset = offset + groupSize;
                if (nextOffset > index) {
                    adjusted = firstChildPosition + index - offset;
                    break;
                }
                position = firstChildPosition + groupSize;
                offset = nextOffset;
            }

            // The two header terms cancel, so sectionPosition equals adjusted. SectionUtils then
            // splits it into a group index and a child index within that group.
            int sectionPosition = (adapter.hasHeader() ? 1 : 0) + adjusted - (adapter.hasHeader() ? 1 : 0);
            SectionedAdapter.Position p = SectionedAdapter.SectionUtils.getPosition(sectionPosition, groups);

            PhotoGroup targetGroup = (PhotoGroup) adapter.getGroup(p.group);
            if (targetGroup != null) {
                GeoPhoto photo = targetGroup.getPhoto(p.child);
                if (photo != null) {
                    if (selected) {
                        targetGroup.selected.add(photo);
                    } else {
                        targetGroup.selected.remove(photo);
                    }
                    // The first call redraws the photo's own row. The second redraws its group
                    // header, which sits child + 1 rows earlier; in the example, row 6 with child
                    // 1 gives header row 4. Both shift by one when the adapter shows its top
                    // header.
                    adapter.notifyItemChanged((adapter.hasHeader() ? 1 : 0) + sectionPosition, 1);
                    adapter.notifyItemChanged((adapter.hasHeader() ? 1 : 0) + sectionPosition - p.child - 1, 1);
                    adapter.notifySelectionChanged();
                }
            }
        }
    };

    @Override
    public final void showHistory(List<PhotoGroup> groups) {
        // A null or empty result shows only the empty view and hides the grid and the bottom
        // action bar.
        if (groups == null || groups.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setGroups(groups);
            // The flat list is rebuilt in the same group order that setSelected walks, so a flat
            // index and its sectioned row refer to the same photo.
            ArrayList photos = adapter.photos;
            photos.clear();
            for (PhotoGroup group : groups) {
                photos.addAll(group.photos);
            }
            Integer photoCount = photos.size();
            // hasHeader is read before the header is assigned. If there was no header yet, row 0
            // is announced as inserted; otherwise it is announced as changed. The header value is
            // the total photo count across all groups.
            boolean hasHeader = adapter.hasHeader();
            adapter.header = photoCount;
            if (!hasHeader) {
                adapter.notifyItemInserted(0);
            } else {
                adapter.notifyItemChanged(0);
            }
            adapter.notifyDataSetChanged();
            adapter.notifySelectionChanged();
        }
    }

    @Override
    public final void showLoadingDialog() {
        {Context applicationContext = getApplicationContext();
        // The dialog is registered under the tag "progress_dialog_loading", which is the same tag
        // dismissLoadingDialog looks up.
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.b = applicationContext.getString(phone.clean.master.battery.antivirus.ora.R.string.loading);
        parameter.g = true;
        parameter.h = false;
        parameter.a = null;
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        progressDialog.setArguments(args);
        progressDialog.v = null;
        progressDialog.F(this, "progress_dialog_loading");}
    }

    @Override
    public final void showLocationRemovalResult(int total, int removed) {
        // total equal to removed counts as full success; otherwise the message gets
        // removed and the difference total minus removed.
        if (total == removed) {
            Toast.makeText(this, R.string.location_remove_success, Toast.LENGTH_SHORT).show();
        } else {
            // For example, with 5 requested and 3 removed, the message is formatted with 3 and 2.
            Toast.makeText(this, getString(R.string.location_remove_failure, removed, total - removed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void dismissLoadingDialog() {Fragment dialog = getSupportFragmentManager().findFragmentByTag("progress_dialog_loading");
        // The type check means nothing happens when no loading dialog is showing or when the tag
        // belongs to some other fragment.
        if (dialog instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) dialog).D(this);
        }}

    @Override
    public final int getPermissionRequestCode() {
        return R.string.title_photo_privacy;
    }

    @Override
    public final void onPermissionDenied() {

    }

    @Override
    public final void onPermissionGranted() {
        ((GarveVelPresenter) presenterDelegate.getPresenter()).onRefresh();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_privacy_main);

        TitleBar titleBar = findViewById(R.id.title_bar);

        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.f(new ClickDispatcher(this, 14));
        titleBarConfigure.d(R.string.title_photo_privacy);
        titleBarConfigure.a();

        // The permission outcome arrives through onPermissionGranted or onPermissionDenied; a
        // denial leaves the grid unpopulated.
        requestStoragePermission();
        this.adapter = new PhotoGridAdapter();
        adapter.listener = new MainActivityCallback(this);

        emptyView = findViewById(R.id.v_empty_view);
        selectAllCheckBox = findViewById(R.id.cb_select_all);
        bottomBar = findViewById(R.id.v_bottom_bar);
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new ActionClickListener(this, 7));
        findViewById(R.id.v_select_all_area).setOnClickListener(new app.ui.click.ClickDispatcher(this, 10));

        recyclerView = findViewById(R.id.rv_images);
        int itemWidthDp = 140;
        // The span count is the screen width in dp divided by 140, with a minimum of 3. For
        // example, 411 dp gives 2, which is raised to 3, and 840 dp gives 6.
        int spanCount = Math.max(3, (int) SystemUtils.getScreenWidthDp(this) / itemWidthDp);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setSpanSizeLookup(new PhotoGridSpanLookup(this, gridLayoutManager));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        DisplayHelper.attachFastScroller(recyclerView, false, new ImageLoadCallback(this));

        AnalyticsTracker.getInstance().logEvent("ACT_GarveVelStartToUse", null);
        long currentTimeMillis = System.currentTimeMillis();
        // Each entry to this screen records the current time in the "photo_privacy" preferences
        // under "last_enter_photo_privacy_time". apply() writes it asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("photo_privacy", 0);
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_enter_photo_privacy_time", currentTimeMillis);
            editor.apply();
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onPermissionRationaleShown() {

    }

    @Override
    public final String getPermissionTitle() {
        return null;
    }

    @Override
    public final String getPermissionMessage() {
        return null;
    }

    @Override
    public final PhotoViewFragment.PhotoProvider getPhotoProvider() {
        return photoProvider;
    }

    @Override
    public final void finish() {
        // Both interstitial outcomes end in finishActivity, so the screen closes whether or not
        // the ad was shown.
        InterstitialUtil.showInterstitialIfReady(this, "I_GarveVel", new InterstitialUtil.InterstitialCallback() {

            @Override
            public final void onFailed(Activity activity) {
                finishActivity();
            }

            @Override
            public final void onShown() {
                finishActivity();
            }
        });
    }

    /**
     * A bottom sheet for one photo. It reads "photo_path", "location_longitude" and
     * "location_latitude" from its fragment arguments and builds its WebView map from them.
     */
    public static class LocationDetailSheet extends BottomSheetDialogHostActivity<GarveVelMainActivity> {
        public static final int defaultValue;

        public WebView webView;

        static {
            defaultValue = 0;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.sheet_photo_privacy_location_detail, container, false);
            // Without arguments or a context, the inflated layout is returned with no data bound.
            if (getArguments() != null) {
                Context context = root.getContext();
                if (context != null) {
                    TextView locationTextView = root.findViewById(R.id.tv_location);
                    TextView latlongTextView = root.findViewById(R.id.tv_latlong);
                    TextView openInGoogleMapTextView = root.findViewById(R.id.tv_open_in_google_map);
                    ImageView locationImageView = root.findViewById(R.id.iv_location);
                    webView = root.findViewById(R.id.v_webview);
                    // The outline provider and clipping give the embedded map the sheet's rounded
                    // shape.
                    webView.setOutlineProvider(new RoundedOutlineProvider());
                    webView.setClipToOutline(true);

                    String path = getArguments().getString("photo_path");
                    double longitude = getArguments().getDouble("location_longitude");
                    double latitude = getArguments().getDouble("location_latitude");

                    // This label is for display only: two decimals in the user's locale. For
                    // example, 48.8584, 2.2945 becomes "48.86, 2.29".
                    latlongTextView.setText(String.format(Locale.getDefault(), "%.2f, %.2f", latitude, longitude));
                    root.findViewById(R.id.btn_got_it).setOnClickListener(new ActivityClickHandler(this, 11));


                    // The query is formatted in a fixed locale, so the numbers always use a dot
                    // as decimal separator.
                    Uri uri = Uri.parse(String.format(Locale.US, "geo:0,0?q=%f,%f", latitude, longitude));
                    Intent mapIntent = new Intent("android.intent.action.VIEW", uri);
                    // The intent is pinned to the Google Maps package. When that app cannot
                    // resolve it, the "open in map" link is hidden rather than offering another
                    // app.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                        openInGoogleMapTextView.setVisibility(View.VISIBLE);
                        DateTimeUtils.postToParent(DimensionUtils.dpToPx(10.0F), openInGoogleMapTextView);
                        openInGoogleMapTextView.setOnClickListener(new gx_2(4, context, mapIntent));
                    } else {
                        openInGoogleMapTextView.setVisibility(View.GONE);
                    }

                    // When there is no network, the map and the address line are hidden. Geocoding
                    // is skipped and the location image gets no click handler.
                    if (!SystemUtils.isNetworkAvailable(context)) {
                        webView.setVisibility(View.GONE);
                        locationTextView.setVisibility(View.GONE);
                    } else {
                        locationImageView.setOnClickListener(new OpenLocationClickListener(context, path, longitude, latitude));
                        // Reverse geocoding runs on the high-priority pool, off the main thread,
                        // and is handed the address TextView.
                        ThreadPools.highPriorityPool.execute(new ReverseGeocodeTask(context, longitude, latitude, locationTextView));
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadUrl("file:///android_asset/photo_privacy/map.html");
                        webView.setWebViewClient(new MapWebViewClient(path, context, latitude, longitude));
                        // Short taps on the map are forwarded as clicks on the location image,
                        // which opens the location through OpenLocationClickListener.
                        webView.setOnTouchListener(new TapClickListener(locationImageView));
                    }
                }
            }
            return root;
        }

        @Override
        public final void onDestroy() {
            // The sheet's WebView is destroyed and the reference is dropped before the fragment
            // itself is torn down.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            super.onDestroy();
        }
    }

    public static final int defaultValue;
    static {
        defaultValue = 0;
        Logger2.forClass(GarveVelMainActivity.class);
    }
}
