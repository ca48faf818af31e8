/*
 * Full-screen pager over the photos of a PhotoCluster, taken from TempStore and opened at the
 * "init_position" extra. The title bar shows "n / total", a star item flagged when the opened
 * photo is the group's best, and a detail-info action. Tapping a photo slides the title bar and
 * select container out or back in. Callback classes built with the activity read and change its
 * public fields, such as animating, barsVisible, tipView and currentPhoto. A back press first
 * fades out any tip view and only finishes the screen once no tip is showing.
 */
package ora.lib.alvavel.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.ViewPagerFixed;

import activitybase.BaseActivity;

import callback.DetailInfoClickListener;
import callback.HideBarsAnimatorListener;
import callback.PhotoPageChangeListener;
import callback.SelectClickListener;
import callback.ShowBarsAnimatorListener;
import callback.TitleBarBackClickListener;

import model.PhotoCluster;
import model.ScannedPhoto;


import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.TempStore;

public class AlvaVelImageViewActivity extends BaseActivity {

    static {
        Logger.create(AlvaVelImageViewActivity.class);
    }

    public TitleBar titleBar;
    public ViewGroup selectContainer;
    public TextView debugView;
    public ImageView selectIcon;
    public TextView selectDescView;
    /**
     * Star item in the title bar; its e flag is set in onCreate from whether the opened photo is
     * the group's best photo.
     */
    public TitleBar.i_2 bestPhotoItem;
    public View tipView;
    /**
     * Set to true when a bar animation starts; the photo tap handler ignores taps while it is
     * true.
     */
    public boolean animating = false;
    /**
     * Chooses the direction of the next tap's animation: true hides the bars, false shows them.
     */
    public boolean barsVisible = true;
    /**
     * Stops hideTip from starting a second fade while one is still running.
     */
    public boolean tipRemoving = false;
    public PhotoCluster photoGroup;
    public int currentPosition;
    /**
     * Set in onCreate from init_position; updateSelectState checks this photo against the group's
     * selection.
     */
    public ScannedPhoto currentPhoto;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //full screen and hide status bar
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_similar_photo_image_view);

        // The group is handed over through TempStore rather than the intent; if nothing is stored
        // under this key, the lookups that follow throw.
        photoGroup = (PhotoCluster) TempStore.getInstance().take("similar_photo_image_view://photo_group");
        // With no extra the first photo is shown; an index outside the list makes the get below
        // throw.
        currentPosition = getIntent().getIntExtra("init_position", 0);
        currentPhoto = photoGroup.photos.get(currentPosition);

        ArrayList<TitleBar.i_2> titleBarItems = new ArrayList<>(2);

        // The star item gets no click listener.
        bestPhotoItem = new TitleBar.i_2(new TitleBar.b_2(R.drawable.ic_vector_star),
                new TitleBar.e_2(R.string.title_button_best_photo), null);
        bestPhotoItem.f = false;
        // Compares by reference, so the flag is set only when getBestPhoto returns this same
        // ScannedPhoto instance.
        bestPhotoItem.e = photoGroup.getBestPhoto() == currentPhoto;
        titleBarItems.add(bestPhotoItem);

        titleBarItems.add(new TitleBar.i_2(new TitleBar.b_2(R.drawable.ic_vector_info),
                new TitleBar.e_2(R.string.detail_info), new DetailInfoClickListener(this)));

        titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        // Integer addition happens before string concatenation, so position 2 in a group of 5
        // gives "3 / 5".
        configure.f(currentPosition + 1 + " / " + photoGroup.photos.size());
        titleBar.o = getColor(R.color.white);
        titleBar.l = getColor(R.color.white);
        titleBar.h = titleBarItems;
        configure.g(new TitleBarBackClickListener(this));
        titleBar.k = ContextCompat.getColor(this, R.color.bg_photo_image_view_bar);
        configure.a();

        selectContainer = findViewById(R.id.rl_select_container);

        debugView = findViewById(R.id.tv_debug);

        // The adapter keeps the group's own photos list, so both read the same list.
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(photoGroup.photos);
        // The adapter's click handler casts this listener to PagerPhotoClickListener to reach the
        // activity, so any other listener type would fail there.
        pagerAdapter.listener = new ora.lib.alvavel.ui.activity.PagerPhotoClickListener(this);
        ViewPagerFixed viewPager = findViewById(R.id.vp_image);
        viewPager.setAdapter(pagerAdapter);
        // The page change listener is attached after this jump, so it is not told about the
        // initial position.
        viewPager.setCurrentItem(currentPosition);
        viewPager.b(new PhotoPageChangeListener(this));

        // The debug overlay is filled only when the "show_debug_info" preference is true; it shows
        // the photo's debug info and its absolute file path.
        SharedPreferences preferences = getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        if (preferences != null && preferences.getBoolean("show_debug_info", false)) {
            ScannedPhoto photo = photoGroup.photos.get(currentPosition);
            debugView.setText(photo.getDebugInfo() + "\nPath: " + photo.file.getAbsolutePath());
        }

        selectIcon = findViewById(R.id.iv_select);
        selectDescView = findViewById(R.id.tv_desc);
        selectIcon.setOnClickListener(new SelectClickListener(this));
        // Called once here so the check icon and selected count match the opened photo.
        updateSelectState();
    }

    @Override
    public final void onBackPressed() {
        // With a tip on screen, back fades the tip out instead of leaving; a later press finishes.
        if (tipView == null) {
            super.onBackPressed();
        } else {
            hideTip();
        }
    }

    /**
     * Does nothing when no tip is shown or a fade is already running. At the end of the fade the
     * tip is removed from its parent and both fields are cleared, so back presses finish the
     * screen again.
     */
    public final void hideTip() {
        if (tipView == null || tipRemoving) {
            return;
        }

        tipRemoving = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The tip's parent is assumed to be a ViewGroup it can be removed from.
                ViewGroup vg = (ViewGroup) tipView.getParent();
                vg.removeView(tipView);
                tipView = null;
                tipRemoving = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tipView.startAnimation(animation);
    }

    public final void updateSelectState() {
        // Chooses the checked or unchecked icon by whether the group's selectedPhotos contains the
        // current photo.
        if (photoGroup.selectedPhotos.contains(currentPhoto)) {
            selectIcon.setImageResource(R.drawable.ic_menu_checked);
        } else {
            selectIcon.setImageResource(R.drawable.ic_similar_photo_unchecked);
        }

        // The description is formatted with the selection count, so 2 selected photos pass 2 into
        // the string resource.
        selectDescView.setText(getString(R.string.desc_selected_similar_photos_in_group, photoGroup.selectedPhotos.size()));
    }

    /**
     * Builds one zoomable PhotoView per page on demand and loads the photo file into it with
     * Glide. destroyItem clears the Glide request before removing the view. Because
     * instantiateItem returns the view itself, isViewFromObject only needs an identity check.
     */
    public static final class PhotoPagerAdapter extends PagerAdapter {

        public final List<ScannedPhoto> photos;
        /**
         * One listener instance is shared by every page's PhotoView.
         */
        public final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnPhotoClickListener photoClickListener = PhotoPagerAdapter.this.listener;
                // With no listener set, taps on photos do nothing.
                if (photoClickListener != null) {
                    PhotoView photoView = (PhotoView) view;
                    // Slide the title bar and the select container out of or back into the screen
                    AlvaVelImageViewActivity activity = ((PagerPhotoClickListener) photoClickListener).activity;
                    // Taps are ignored while a slide animation is still marked as running.
                    if (!activity.animating) {
                        activity.animating = true;
                        AnimatorSet set = new AnimatorSet();
                        // Both bars move together over 300 ms.
                        set.setDuration(300L);
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        if (activity.barsVisible) {
                            View titleBar = activity.titleBar;
                            Property<View, Float> property = View.TRANSLATION_Y;
                            // Hiding moves the title bar up by its own height and the select
                            // container down by its own height. Heights are read at tap time, so a
                            // bar that has not been laid out yet has height 0 and does not move.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(titleBar, property,
                                    0.0F, -titleBar.getHeight());
                            View selectContainer = activity.selectContainer;
                            set.playTogether(animator,
                                    ObjectAnimator.ofFloat(selectContainer, property, 0.0F, selectContainer.getHeight()));
                            // The listener gets the activity so it can update the shared bar
                            // state.
                            set.addListener(new HideBarsAnimatorListener(activity));
                        } else {
                            TitleBar titleBar = activity.titleBar;
                            Property<View, Float> property = View.TRANSLATION_Y;
                            // With one target value each animator runs from the view's current
                            // translation back to 0.
                            set.playTogether(ObjectAnimator.ofFloat(titleBar, property, 0.0F),
                                    ObjectAnimator.ofFloat(activity.selectContainer, property, 0.0F));
                            set.addListener(new ShowBarsAnimatorListener(activity));
                        }
                        set.start();
                    }
                }
            }
        };
        public OnPhotoClickListener listener;

        public PhotoPagerAdapter(List<ScannedPhoto> photos) {
            this.photos = photos;
        }

        @Override
        public final int getCount() {
            return photos.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh PhotoView; views are not reused.
            PhotoView imageView = new PhotoView(container.getContext(), null);
            //bind click
            imageView.setOnClickListener(clickListener);

            // The view is added to the container before the load starts and is filled in when
            // Glide finishes.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ScannedPhoto photoItem = photos.get(position);
            Glide.with(container.getContext()).load(photoItem.file).into(imageView);
            return imageView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            PhotoView imageView = (PhotoView) object;
            // Cancels or releases the Glide load for this view before it leaves the pager.
            Glide.with(container.getContext()).clear(imageView);
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Has no methods; the click handler only ever casts the listener to
         * PagerPhotoClickListener.
         */
        public interface OnPhotoClickListener {
        }
    }

    /**
     * List adapter showing key/value rows from String pairs. items, layoutRes and inflater must be
     * set before rows are drawn; a null items list gives zero rows.
     */
    public static final class InfoAdapter extends BaseAdapter {

        public List<Pair<String, String>> items;
        public Context context;
        public int layoutRes;
        public LayoutInflater inflater;

        @Override
        public final int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Rows have no distinct ids; every row reports 0.
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent ignores the layout params on the row's root
                // element.
                convertView = inflater.inflate(layoutRes, null);
                holder = new ViewHolder();
                holder.keyView = convertView.findViewById(R.id.tv_key);
                holder.valueView = convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            } else {
                // A reused row keeps its holder in the tag, so the two text views are not looked
                // up again.
                holder = (ViewHolder) convertView.getTag();
            }
            Pair<String, String> item = items.get(position);
            holder.keyView.setText(item.first);
            holder.valueView.setText(item.second);
            return convertView;
        }

        public static final class ViewHolder {
            public TextView keyView;
            public TextView valueView;
        }
    }
}
