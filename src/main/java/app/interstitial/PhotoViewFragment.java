package app.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.Logger2;
import base.activity.BaseFinishActivity;
import com.applovin.impl.q8_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.ironsource.tw_2;
import com.welvelix.common.ui.view.TitleBar;
import compat.CompatUtils;
import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;
import app.listeners.ActionClickListener;
import app.listeners.ClickListenerD;
import ora.lib.common.ui.view.ImageCheckBox;
import phone.clean.master.battery.antivirus.ora.R;
import app.speedtest.tasks.TaskRunnable;

public class PhotoViewFragment extends Fragment {

    public static final Logger2 LOG = new Logger2(PhotoViewFragment.class.getSimpleName());
    /**
     * Keeps the title counter, the favorite item and the selection checkbox in step with the
     * selected page; it is registered in onViewCreated and unregistered in onDestroyView.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            favoriteItem.f = provider.isFavorite(position);
            // Evaluation runs left to right, so 1 is added as an int before the string join: index
            // 2 of 5 photos gives "3/5", not "21/5".
            String title = photoPager.getCurrentItem() + 1 + "/" + provider.getPhotoCount();
            titleBar.C.j = title;
            titleBar.d();

            titleBar.c();

            // Without selection support the checkbox is never touched, because the bottom bar that
            // holds it is hidden.
            if (provider.supportsSelection()) {
                selectCheckBox.setChecked(provider.isSelectedAt(position));
            }
        }
    };
    /**
     * Set in onViewCreated, and it stays null when neither the parent fragment nor the activity
     * implements AdapterProvider. In that case the fragment removes itself before building any
     * views.
     */
    public PhotoProvider provider;

    public ImageCheckBox selectCheckBox;
    public TitleBar.i_2 favoriteItem;
    public TitleBar titleBar;
    public View backgroundView;
    public View bottomView;
    public View detailView;
    public ViewPager2 photoPager;
    public TextView selectCountText;

    /**
     * Window bar state from before the viewer changed it, put back in onDestroyView; the fields
     * keep their defaults of 0 and false if no activity was available when onViewCreated ran.
     */
    public int originalStatusBarColor;
    public int originalNavigationBarColor;
    public boolean originalLightNavigationBar;

    /**
     * The host activity has to implement AdapterProvider, because the fragment is added directly
     * to the activity and takes its provider from it. Any other activity only gets a logged error,
     * and nothing is shown.
     */
    public static void show(BaseFinishActivity activity, int currentPhotoIndex, TaskRunnable callback) {
        if (!(activity instanceof AdapterProvider)) {
            LOG.error("hostActivity is not an instance of AdapterProvider, activity: " + activity.getClass().getSimpleName(), null);
            return;
        }

        Fragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putInt("photo_view://current_photo_index", currentPhotoIndex);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Only an enter fade is set; 0 for the exit and pop slots means those transitions are not
        // animated.
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, 0, 0, 0);
        fragmentTransaction.add(android.R.id.content, fragment, "PhotoViewFragment");
        fragmentTransaction.commit();
        // The listener is bound to the activity's lifecycle and receives the empty bundle that
        // onDestroyView sets under this same key.
        activity.getSupportFragmentManager().setFragmentResultListener("photoView://request", activity,
                new io.bidmachine.ads.networks.mraid.g_2(callback, 15));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back first closes the detail panel if it is open, and only a later back removes the
        // fragment. The callback is tied to this fragment's lifecycle, so it stops intercepting
        // back once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // detailView stays null when onViewCreated returned early for lack of photos,
                // hence the null check.
                boolean isDetailViewVisible = (detailView != null && detailView.getVisibility() == View.VISIBLE);
                if (isDetailViewVisible) {
                    detailView.setVisibility(View.GONE);

                } else {
                    FragmentManager fragmentManager = getParentFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(PhotoViewFragment.this);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A parent fragment's provider takes precedence over the activity's.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AdapterProvider) {
            provider = ((AdapterProvider) parentFragment).getPhotoProvider();
        } else {
            Activity activity = getActivity();
            if (activity instanceof AdapterProvider) {
                provider = ((AdapterProvider) activity).getPhotoProvider();
            }
        }

        Activity activity = getActivity();
        // On recreation (savedInstanceState non-null) this whole window step is skipped. The
        // recorded originals come back instead in onViewStateRestored, which runs after this
        // method.
        if (savedInstanceState == null && activity != null) {
            Window window = activity.getWindow();
            originalStatusBarColor = window.getStatusBarColor();
            originalNavigationBarColor = window.getNavigationBarColor();

            // The light navigation bar flag exists only from API 26 (O) onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                originalLightNavigationBar = (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0;
            }

            // Switch to an immersive, translucent layout while keeping the light status/navigation bar flags
            Window immersiveWindow = activity.getWindow();
            int systemUiVisibility = immersiveWindow.getDecorView().getSystemUiVisibility();
            int immersiveFlags;
            // 12032 is 3840 (0xF00) plus the tested 0x2000 bit, so that bit carries over while
            // 0xF00 is always set; onDestroyView later clears exactly those 0xF00 bits.
            if ((systemUiVisibility & 0x2000) != 0) {
                immersiveFlags = 12032;
            } else {
                immersiveFlags = 3840;
            }
            // The 0x10 bit is carried over in the same way, but only on API 26 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (systemUiVisibility & 0x10) != 0) {
                immersiveFlags |= 0x10;
            }
            // The previous value is replaced, not OR-ed, so any bit not carried over above is
            // dropped.
            immersiveWindow.getDecorView().setSystemUiVisibility(immersiveFlags);
            immersiveWindow.addFlags(67108864);
            immersiveWindow.addFlags(134217728);
            int titleBarColor = CompatUtils.getColor(activity, R.color.photo_view_title_bar_bg);
            window.clearFlags(67108864);
            window.setStatusBarColor(titleBarColor);
            SystemUtils.setNavigationBarColor(
                    window,
                    CompatUtils.getColor(activity, R.color.photo_view_title_bar_bg),
                    true);
        }

        // With no provider or zero photos there is nothing to page, so the fragment removes
        // itself. The window changes above are still undone in onDestroyView, which checks
        // photoPager for null because it is never assigned on this path.
        if (provider == null || provider.getPhotoCount() <= 0) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();

            return;
        }

        favoriteItem = new TitleBar.i_2();
        favoriteItem.c = new TitleBar.b_2(R.drawable.ic_vector_star);
        favoriteItem.g = false;

        titleBar = view.findViewById(R.id.title_bar);
        TitleBar.a_2 titleBarConfig = titleBar.getConfigure();
        titleBar.f.add(favoriteItem);

        TitleBar.i_2 infoItem = new TitleBar.i_2();
        infoItem.c = new TitleBar.b_2(R.drawable.ic_vector_info);
        infoItem.b = new TitleBar.e_2(R.string.detail_info);
        infoItem.i = new tw_2(this, 24);
        titleBar.f.add(infoItem);

        titleBar.i = CompatUtils.getColor(view.getContext(), R.color.photo_view_title_bar_bg);
        titleBarConfig.f(new ActionClickListener(this, 24));
        titleBarConfig.a();

        backgroundView = view.findViewById(R.id.v_background);
        bottomView = view.findViewById(R.id.v_bottom);
        detailView = view.findViewById(R.id.v_detail);
        photoPager = view.findViewById(R.id.vp_screenshot_pages);
        photoPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Adjacent pages are kept 10 dp apart, converted to pixels for the transformer.
        photoPager.setPageTransformer(new MarginPageTransformer(DimensionUtils.dpToPx(10.0F)));
        photoPager.registerOnPageChangeCallback(pageChangeListener);
        selectCheckBox = view.findViewById(R.id.cb_select);
        selectCountText = view.findViewById(R.id.tv_select);

        // The select button only gets a click handler in selection mode.
        if (provider.supportsSelection()) {
            View selectButton = view.findViewById(R.id.v_select);
            selectButton.setOnClickListener(new ClickListenerD(this, 20));
        }
        detailView.setOnClickListener(new ClickDispatcher(this, 0));

        // The bottom bar shows only in selection mode, with the provider's current selected count
        // filled into the title_selected_count string.
        bottomView.setVisibility(provider.supportsSelection() ? View.VISIBLE : View.GONE);
        if (provider.supportsSelection()) {
            selectCountText.setText(getString(R.string.title_selected_count, provider.getSelectedCount()));
        }

        // Deferred to the pager's message queue, so it runs after this method has returned.
        photoPager.post(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 11));
    }

    /**
     * Fades the background out over 200 ms and hides the title bar at once. The bottom bar is
     * hidden only when selection mode had shown it, and then the activity is switched to
     * fullscreen.
     */
    public void hideControls() {
        backgroundView.animate().alpha(0f).setDuration(200).start();

        titleBar.setAlpha(0f);
        titleBar.setVisibility(View.GONE);

        if (provider.supportsSelection()) {
            bottomView.setAlpha(0f);
            bottomView.setVisibility(View.GONE);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            SystemUtils.setFullscreen(activity, true);
            SystemUtils.setStatusBarStyle(activity);
        }
    }

    @Override
    public void onDestroyView() {
        // photoPager is null when onViewCreated stopped early.
        if (photoPager != null) {
            photoPager.unregisterOnPageChangeCallback(pageChangeListener);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            SystemUtils.setLightSystemBars(activity, false);
            activity.getWindow().clearFlags(1024);

            // Drop the immersive layout flags and the translucent bars set in onViewCreated
            Window window = activity.getWindow();
            // Masking with ~0xf00 removes exactly the 3840 bits set in onViewCreated and keeps the
            // rest, so a carried-over 0x2000 bit stays set.
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility() & ~0xf00;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.clearFlags(67108864);
            window.clearFlags(134217728);
            SystemUtils.setStatusBarColor(window, originalStatusBarColor);
            SystemUtils.setNavigationBarColor(window, originalNavigationBarColor, originalLightNavigationBar);
        }

        // Runs on every view destruction, including the early self-removal and configuration
        // changes, and delivers the result to the listener registered in show().
        getParentFragmentManager().setFragmentResult("photoView://request", new Bundle());
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Carries the recorded originals across recreation, because onViewCreated does not capture
        // them again then.
        outState.putInt("original_status_bar_color", originalStatusBarColor);
        outState.putInt("original_navigation_bar_color", originalNavigationBarColor);
        outState.putBoolean("original_is_light_navigation_bar", originalLightNavigationBar);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated, so on recreation it fills the fields that onViewCreated
        // skipped.
        if (savedInstanceState != null) {
            originalStatusBarColor = savedInstanceState.getInt("original_status_bar_color");
            originalNavigationBarColor = savedInstanceState.getInt("original_navigation_bar_color");
            originalLightNavigationBar = savedInstanceState.getBoolean("original_is_light_navigation_bar");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Data source for the viewer, indexed by pager position from 0 to getPhotoCount() - 1. The
     * selection methods matter only when supportsSelection() returns true.
     */
    public interface PhotoProvider {

        int getPhotoCount();

        int getSelectedCount();

        void bindPhoto(PhotoView photoView, int position);

        PhotoInfo getPhotoInfo(int position);

        void setSelected(int position, boolean value);

        /**
         * Without an override no photo is marked as a favorite.
         */
        default boolean isFavorite(int position) {
            return false;
        }

        boolean isSelectedAt(int position);

        boolean supportsSelection();
    }

    /**
     * Implemented by the parent fragment or the host activity that supplies the viewer's data.
     */
    public interface AdapterProvider {

        PhotoProvider getPhotoProvider();
    }

    /**
     * Per-photo metadata returned by PhotoProvider.getPhotoInfo.
     */
    public interface PhotoInfo {

        String getName();

        long getTimestamp();

        int getHeight();

        String getPath();

        long getSize();

        int getWidth();
    }

    /**
     * Declared as an inner class so that its listeners are created with access to the enclosing
     * fragment.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Matches RecyclerView's default view type 0, since PhotoPagerAdapter declares no other
         * type.
         */
        public static final int VIEW_TYPE = 0;
        public final PhotoView photoView;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.pv_photo);
            photoView.setOnClickListener(new q8_2(this, 25));
            photoView.setOnScaleChangeListener(new io.bidmachine.media3.exoplayer.k_2(this, 14));
        }
    }

    /**
     * Base for providers that have no selection mode. The final methods pin selection off, so the
     * bottom bar is hidden and the select button is never wired.
     */
    public abstract static class AbstractPhotoProvider implements PhotoProvider {

        @Override
        public final int getSelectedCount() {

            return 0;
        }

        @Override
        public final void setSelected(int position, boolean value) {
        }

        @Override
        public final boolean isSelectedAt(int position) {
            return false;
        }

        @Override
        public final boolean supportsSelection() {
            return false;
        }

    }
}
