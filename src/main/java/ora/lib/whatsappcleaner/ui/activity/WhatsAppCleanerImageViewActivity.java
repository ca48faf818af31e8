/*
 * Full-screen pager over the files of one JunkGroup handed over through TempStore. The user swipes
 * between images, sees which are selected and can open an info panel. onCreate takes the group,
 * opens the pager at the intent's position and shows the checked state and selected count for
 * currentFile. ImagePagerAdapter makes a PhotoView per page, and a tap on any page slides the
 * title bar and selection bar out or back in, guarded by the animating flag. InfoAdapter fills
 * key-value rows from string pairs, and hideInfoPanel fades out and detaches the panel held in
 * infoPanel.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Pair;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.ViewPagerFixed;

import compat.CompatUtils;

import data.JunkGroup;


import java.util.ArrayList;
import java.util.List;

import app.cleaner.listener.BackClickListener;
import app.cleaner.listener.ImageDetailInfoListener;
import app.cleaner.listener.ImagePageChangeListener;
import app.cleaner.listener.ImagePreviewHideListener;
import app.cleaner.listener.ImagePreviewShowListener;
import app.cleaner.listener.SelectToggleClickListener;

import ora.lib.whatsappcleaner.model.FileInfo;


import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.TempStore;

public class WhatsAppCleanerImageViewActivity extends base.activity.BaseFinishActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * The group whose items are paged and whose selectedFiles decide each page's checked state.
     */
    public JunkGroup photoGroup;
    public boolean animating = false;
    public boolean controlsVisible = true;
    /**
     * Index into photoGroup.items of the page shown; currentFile must be the item at this index
     * for updateSelectionState to be right.
     */
    public int currentPosition;
    public TitleBar titleBar;
    public View infoPanel;
    public FileInfo currentFile;
    public boolean isInfoPanelRemoving = false;
    public ImageView selectIcon;
    public TextView descriptionView;
    public ViewGroup selectContainer;

    public final void hideInfoPanel() {
        // Prevent multiple animations at once
        if (infoPanel == null || isInfoPanelRemoving) {
            return;
        }
        // The flag stays set until the fade ends, so a second back press during the fade finds
        // infoPanel still non-null, calls here and returns without starting another animation.
        isInfoPanelRemoving = true;

        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal waits for the animation's end so the fade is visible; nulling the field
                // afterwards lets the next back press fall through to leaving the activity.
                ViewGroup rootView = (ViewGroup) infoPanel.getParent();
                rootView.removeView(infoPanel);
                infoPanel = null;

                isInfoPanelRemoving = false;
            }
        });

        infoPanel.startAnimation(fadeOut);
    }

    public final void updateSelectionState() {
        // Membership is checked with contains, so it relies on FileInfo equality as that class
        // defines it.
        if (photoGroup.selectedFiles.contains(currentFile)) {
            selectIcon.setImageResource(R.drawable.ic_menu_checked);

        } else {
            selectIcon.setImageResource(R.drawable.ic_similar_photo_unchecked);
        }
        // The count is the size of the whole group's selection, not whether this one page is
        // selected.
        descriptionView.setText(getString(R.string.desc_selected_similar_photos_in_group, photoGroup.selectedFiles.size()));
    }

    @Override
    public final void onBackPressed() {
        // If a info panel visible, hide info panel only
        if (infoPanel != null) {
            // Back closes the info panel first; only with no panel does it leave the activity.
            hideInfoPanel();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, hiding the status bar.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_similar_photo_image_view);

        // The caller must store the group under this key before starting the activity; the cast
        // assumes a JunkGroup is there.
        photoGroup = (JunkGroup) TempStore.getInstance().take("whatsapp_image_view://photo_group");
        int position = currentPosition = getIntent().getIntExtra("init_position", 0);
        // init_position defaults to 0 and must be a valid index into items, or get throws.
        currentFile = photoGroup.items.get(position);

        ArrayList<TitleBar.i_2> buttons = new ArrayList<>(2);
        buttons.add(new TitleBar.i_2(new TitleBar.b_2(R.drawable.ic_vector_info), new TitleBar.e_2(R.string.detail_info),
                new ImageDetailInfoListener(this)));

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        // The title is one-based: position 2 in a group of 10 items reads "3 / 10".
        configure.e(currentPosition + 1 + " / " + photoGroup.items.size());
        titleBar.f = buttons;
        configure.f(new BackClickListener(this));
        titleBar.i = CompatUtils.getColor(this, R.color.bg_photo_image_view_bar);
        configure.a();

        selectContainer = (ViewGroup) findViewById(R.id.rl_select_container);

        // The pager uses the group's own items list, so the pages and the title's total come from
        // the same list.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(photoGroup.items);
        // The callback carries this activity so the adapter's tap handler can reach its views and
        // flags.
        pagerAdapter.listener = new ImageViewActivityCallback(this);
        ViewPager pager = (ViewPagerFixed) findViewById(R.id.vp_image);
        pager.setAdapter(pagerAdapter);
        // Set after the adapter so the pager opens on the starting page rather than the first.
        pager.setCurrentItem(currentPosition);
        pager.addOnPageChangeListener(new ImagePageChangeListener(this));

        selectIcon = (ImageView) findViewById(R.id.iv_select);
        descriptionView = (TextView) findViewById(R.id.tv_desc);
        selectIcon.setOnClickListener(new SelectToggleClickListener(this));
        // Called last because it needs selectIcon and descriptionView already assigned.
        updateSelectionState();
    }

    public static final class ImagePagerAdapter extends PagerAdapter {
        public final List<FileInfo> files;
        /**
         * When set, this must be an ImageViewActivityCallback, since the tap handler casts it;
         * while it is null, taps do nothing.
         */
        public ImagePagerAdapter.PhotoClickListener listener;

        public ImagePagerAdapter(List<FileInfo> files) {
            this.files = files;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the PhotoView returned by instantiateItem, so it is also the view to
            // remove.
            PhotoView photoView = (PhotoView) object;

            RequestManager glide = Glide.with(container.getContext());

            // Clearing the Glide request first stops a pending load from writing into the detached
            // view and frees its image.
            glide.clear(photoView);

            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return this.files.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext(), null);
            // Every page shares one click listener, which reads the adapter's current listener at
            // click time.
            photoView.setOnClickListener(this.photoClickListener);

            // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
            container.addView(photoView, -1, -1);

            Glide.with(container.getContext())
                    .load(files.get(position).file)
                    .into(photoView);

            return photoView;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == obj;
        }

        /**
         * Has no methods; it only marks the object that holds the activity reference for the tap
         * handler.
         */
        public interface PhotoClickListener {
        }

        // Toggles the title bar and selection bar by sliding them out of or back into view
        public final View.OnClickListener photoClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View photoView) {
                PhotoClickListener listener = ImagePagerAdapter.this.listener;
                if (listener != null) {
                    WhatsAppCleanerImageViewActivity activity = ((ImageViewActivityCallback) listener).activity;
                    // Taps during a running 300 ms animation are ignored. Nothing in this handler
                    // clears animating or flips controlsVisible; that is left to the listeners
                    // added to the set.
                    if (!activity.animating) {
                        activity.animating = true;
                        AnimatorSet set = new AnimatorSet();
                        set.setDuration(300L);
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        if (activity.controlsVisible) {
                            View titleBar = activity.titleBar;
                            Property<View, Float> property = View.TRANSLATION_Y;
                            // Hiding moves the title bar up by its own height and the selection
                            // bar down by its own height; for example, a bar 56 pixels tall ends
                            // at a translation of -56.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(titleBar, property,
                                    0.0F, -titleBar.getHeight());
                            View selectContainer = activity.selectContainer;
                            set.playTogether(animator,
                                    ObjectAnimator.ofFloat(selectContainer, property, 0.0F, selectContainer.getHeight()));
                            set.addListener(new ImagePreviewHideListener(activity));
                        } else {
                            TitleBar titleBar = activity.titleBar;
                            Property<View, Float> property = View.TRANSLATION_Y;
                            // Given a single value, ObjectAnimator starts from the current
                            // translation, so showing returns both bars to 0 from wherever they
                            // were.
                            set.playTogether(ObjectAnimator.ofFloat(titleBar, property, 0.0F),
                                    ObjectAnimator.ofFloat(activity.selectContainer, property, 0.0F));
                            set.addListener(new ImagePreviewShowListener(activity));
                        }
                        set.start();
                    }
                }
            }
        };
    }

    /**
     * BaseAdapter for the info panel's rows. inflater and itemLayoutRes must be set before the
     * first getView, and each row layout needs tv_key and tv_value.
     */
    public static final class InfoAdapter extends BaseAdapter {
        public List<Pair<String, String>> items;
        public int itemLayoutRes;
        public LayoutInflater inflater;

        @Override
        public final int getCount() {
            // A null list counts as empty, so no rows are shown and getView is not reached.
            if (this.items == null) {
                return 0;

            } else {
                return this.items.size();
            }
        }

        @Override
        public final Object getItem(int position) {
            if (this.items == null) {
                return null;

            } else {
                return this.items.get(position);
            }
        }

        @Override
        public final long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            InfoViewHolder holder;

            if (convertView != null) {
                // Recycled rows carry the holder set as their tag below, which skips the
                // findViewById calls.
                holder = (InfoViewHolder) convertView.getTag();

            } else {
                // Inflated with no parent, so the layout params on the row's root element are
                // ignored.
                convertView = inflater.inflate(this.itemLayoutRes, null);

                holder = new InfoViewHolder();
                holder.keyView = convertView.findViewById(R.id.tv_key);
                holder.valueView = convertView.findViewById(R.id.tv_value);

                convertView.setTag(holder);
            }

            Pair<String, String> item = this.items.get(position);

            holder.keyView.setText(item.first);
            // The pair's first value is shown as the key and its second as the value.
            holder.valueView.setText(item.second);

            return convertView;
        }

        public static final class InfoViewHolder {
            public TextView keyView;
            public TextView valueView;
        }
    }
}
