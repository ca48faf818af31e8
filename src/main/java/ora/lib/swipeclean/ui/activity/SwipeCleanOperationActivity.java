/*
 * Runs the swipe-clean screen. onCreate binds the views, points several alias fields at the same
 * views, wires the card's touch listener and the buttons' click handlers, and then asks the
 * presenter for the album. The presenter answers through setAlbum, which closes the screen, jumps
 * to the trash, or draws the first cards. All progress lives in the presenter: every decision or
 * undo is recorded there first, and only then does refreshCards read the current photo, the next
 * photo and the counts back to redraw. The nested animator listeners call finishOperation or
 * resetCard when a card animation ends, and setAnimating keeps three flags in step for as long as
 * one runs.
 */
package ora.lib.swipeclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import app.interstitial.ClickDispatcher;
import app.mireria.callback.ClickHandler;
import app.ui.callback3.ActivityActionHandler;
import base.activity.BaseFinishActivity;
import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.TitleBar;
import mvp.PresenterProvider;
import mvp.RequiresPresenter;
import ora.lib.swipeclean.ui.presenter.SwipeCleanOperationPresenter;
import phone.clean.master.battery.antivirus.ora.R;
import screenshot.model.Album;
import screenshot.model.Photo;
import swipeclean.LongPressRunnable;
import ui.touch.CompositeTouchListener;
import y10.OperationView;

/**
 * Swipe-clean screen for one album: the photos come up one at a time on a card. A swipe or the
 * button to the left puts the photo in the trash, to the right keeps it; undo takes the last
 * decision back. A long press shows a magnified part of the photo. Once every photo is decided
 * the trash of the album is shown, where the trashed photos can be deleted for good.
 * <p>
 * Several click and touch handlers reach the views under more than one name; the aliases below
 * point at the same views.
 */
@RequiresPresenter(SwipeCleanOperationPresenter.class)
public class SwipeCleanOperationActivity extends BaseFinishActivity<SwipeCleanOperationPresenter> implements OperationView {

    /** Type of CompositeTouchListener that drives the swipe card. */
    public static final int PHOTO_ID = 8;
    /** Touch type: how far the card follows the finger before a release dismisses it. */
    public static int sState = 0;

    /** How the user decided on a photo. */
    public enum SwipeDecision { Keep, Delete }

    /** What finished: a decision, or the undo of one. */
    public enum SwipeAction { Keep, Delete, Cancel }

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read from the "album_id" extra, defaulting to 0 when it is missing, and passed on unchanged
     * to the presenter.
     */
    public long albumId;

    // The card on top, which the finger moves.
    public View cardView;
    public View topCardView;
    public View thumbView;
    public View currentPhotoView;
    public View undoPhotoView;
    // The card behind it, shown at 90 percent.
    public View nextCardView;
    public View card;
    public View nextPhotoView;
    public ImageView photoImageView;
    public ImageView nextImageView;
    // The trash and keep marks over the top card.
    public View leftSwipeHintView;
    public View deleteIcon;
    public View undoView;
    public View selectedMarkView;
    public View rightSwipeHintView;
    public View keepIcon;
    public View contentView;
    public View unselectedMarkView;
    // The trash and keep buttons.
    public View leftActionView;
    public View actionButton;
    public View rightActionView;
    public View iconView;
    // The magnifier shown on a long press.
    public ImageView zoomView;
    public View guideView;
    public TextView progressText;
    public TitleBar titleBar;

    /**
     * Width in pixels, read once in onCreate and used as all three throw distances.
     */
    public int screenWidth;
    /** How far the delete button throws the card to the left. */
    public float swipeOffset;
    /** Where the keep button throws the card. */
    public float startTranslationX;
    /** Where an undone card comes back from. */
    public float undoOffset;
    public float downRawX = -1.0f;
    public float downRawY = -1.0f;
    public boolean isTouching;
    public RectF imageRect;
    public LongPressRunnable longPressRunnable;

    // Whether a card animation runs; set through setAnimating so all three names agree.
    public boolean animating;
    public boolean isAnimating;
    public boolean isCleaning;

    /** The presenter's holder, under the name the click handlers use. */
    public final PresenterProvider presenterDelegate = presenterHolder;

    public Album album;

    /**
     * The card animator listeners set this true when an animation starts and false when it ends or
     * is cancelled; onOperationButtonClicked ignores taps while it is true.
     */
    public final void setAnimating(boolean animating) {
        this.animating = animating;
        this.isAnimating = animating;
        this.isCleaning = animating;
    }

    /**
     * Reads the holder on every call instead of caching the presenter, and casts to the type named
     * in RequiresPresenter.
     */
    public final SwipeCleanOperationPresenter presenter() {
        return (SwipeCleanOperationPresenter) presenterHolder.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_clean_operation);
        // Nothing here checks for the 0 default; the album is requested with whatever id arrived.
        albumId = getIntent().getLongExtra("album_id", 0L);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // Going back only finishes the screen, so decisions already recorded in the presenter stay
        // as they are.
        titleBar.getConfigure().setBackListener(v -> finish()).apply();

        cardView = findViewById(R.id.v_card);
        // A chained assignment makes the four alias fields the same card object, so a handler
        // moving any one of them moves the top card.
        topCardView = thumbView = currentPhotoView = undoPhotoView = cardView;
        nextCardView = findViewById(R.id.v_next_card);
        card = nextPhotoView = nextCardView;
        photoImageView = (ImageView) findViewById(R.id.iv_photo);
        nextImageView = (ImageView) findViewById(R.id.iv_next_photo);
        leftSwipeHintView = findViewById(R.id.iv_delete_hint);
        deleteIcon = undoView = selectedMarkView = leftSwipeHintView;
        rightSwipeHintView = findViewById(R.id.iv_keep_hint);
        keepIcon = contentView = unselectedMarkView = rightSwipeHintView;
        leftActionView = findViewById(R.id.btn_delete);
        actionButton = leftActionView;
        rightActionView = findViewById(R.id.btn_keep);
        iconView = rightActionView;
        zoomView = (ImageView) findViewById(R.id.iv_zoom);
        guideView = findViewById(R.id.v_guide);
        progressText = (TextView) findViewById(R.id.tv_progress);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Every throw covers the full screen width, so a card leaving its resting place ends fully
        // off screen; on a screen 1080 px wide, each offset is 1080.
        swipeOffset = screenWidth;
        startTranslationX = screenWidth;
        undoOffset = screenWidth;
        // The card behind starts at 90 percent size and both hint marks start invisible;
        // refreshCards restores the same state after every change.
        nextCardView.setScaleX(0.9f);
        nextCardView.setScaleY(0.9f);
        leftSwipeHintView.setAlpha(0.0f);
        rightSwipeHintView.setAlpha(0.0f);

        // Each handler receives this activity plus a number, and that number sets which of its
        // callbacks the handler reaches.
        cardView.setOnTouchListener(new CompositeTouchListener(this, PHOTO_ID));
        leftActionView.setOnClickListener(new app.ui.click.SwitchClickListener(this, 19));
        rightActionView.setOnClickListener(new app.ui.click.ClickDispatcher(this, 21));
        ActivityActionHandler undoHandler = new ActivityActionHandler(this, 5);
        // The undo button is wired through a method reference to onViewClick, not through a
        // listener object.
        findViewById(R.id.btn_undo).setOnClickListener(undoHandler::onViewClick);
        findViewById(R.id.btn_trash).setOnClickListener(new ClickDispatcher(this, 23));
        findViewById(R.id.btn_start).setOnClickListener(new ClickHandler(this, 25));

        // The answer comes back through setAlbum; until it arrives, album is null and
        // onOperationButtonClicked does nothing.
        presenter().getAlbum(albumId);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void setAlbum(Album album) {
        this.album = album;
        // A null or empty album leaves nothing to swipe, so the screen closes before the title or
        // cards are touched.
        if (album == null || album.size() == 0) {
            finish();
            return;
        }
        titleBar.getConfigure().setTitle(album.key).apply();
        // The guide shows only before the first decision of an album.
        guideView.setVisibility(album.countSelectedOrLocked() == 0 ? View.VISIBLE : View.GONE);
        // An album the presenter reports as already fully decided skips the cards and goes
        // straight to its trash, which also closes this screen.
        if (presenter().isAlbumOperated()) {
            openTrash();
            return;
        }
        refreshCards();
    }

    /** The guide is dismissed and the user starts swiping. */
    public final void startOperation() {
        guideView.setVisibility(View.GONE);
    }

    /** The trash button: asks before leaving the photos still undecided. */
    public final void onOperationButtonClicked() {
        // Taps before the album arrives or during a card animation are dropped, so a decision
        // still in flight cannot collide with leaving the screen.
        if (album == null || animating) {
            return;
        }
        // With nothing in the trash and photos still undecided, the button does nothing; with,
        // say, 3 photos trashed, it asks for confirmation first. Cancel only dismisses the dialog.
        if (presenter().getDeletedPhotoCount() == 0 && !presenter().isAlbumOperated()) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.dialog_msg_confirm_review_trash)
                .setPositiveButton(R.string.th_continue, new app.ui.dialog.DebugActionClickListener(this, -1))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The user confirmed leaving for the album's trash. */
    public final void onOperationConfirmed() {
        openTrash();
    }

    private void openTrash() {
        Intent intent = new Intent(this, SwipeCleanRecycleBinActivity.class);
        // Passes the presenter's album id rather than the albumId field, then finishes, so going
        // back from the trash does not return here.
        intent.putExtra("album_id", presenter().getAlbumId());
        startActivity(intent);
        finish();
    }

    /** Shows the current photo on the top card and the following one behind it. */
    public final void refreshCards() {
        SwipeCleanOperationPresenter presenter = presenter();
        // Clears any drag or throw transform from the top card before the next photo is loaded
        // into it.
        resetCard(cardView);
        showPhoto(cardView, presenter.getCurrentPhoto());
        Photo next = presenter.getNextPhoto();
        // INVISIBLE rather than GONE, so the layout keeps its place when no photo follows.
        nextCardView.setVisibility(next == null ? View.INVISIBLE : View.VISIBLE);
        showPhoto(nextCardView, next);
        nextCardView.setScaleX(0.9f);
        nextCardView.setScaleY(0.9f);
        leftSwipeHintView.setAlpha(0.0f);
        rightSwipeHintView.setAlpha(0.0f);
        // Shows the position of the photo being decided, counting from 1: with 4 of 10 photos
        // decided, it reads "5/10".
        progressText.setText(String.format(Locale.getDefault(), "%d/%d", presenter.getOperatedPhotoCount() + 1,
                presenter.getTotalPhotoCount()));
    }

    /**
     * Undoes every transform a drag, throw or restore could leave, so the reused card starts
     * centred, upright, opaque and at full size.
     */
    private static void resetCard(View view) {
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setRotation(0.0f);
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    /** Loads the photo into the card's image. */
    public final void showPhoto(View cardView, Photo photo) {
        // Any view other than the card behind, including the top card's aliases, loads into the
        // top image.
        ImageView imageView = cardView == nextCardView ? nextImageView : photoImageView;
        if (photo == null) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(this).load(photo.path).into(imageView);
        // Only the top photo is also loaded into the magnifier, so a long press can show it
        // without a separate load.
        if (imageView == photoImageView) {
            Glide.with(this).load(photo.path).into(zoomView);
        }
    }

    /**
     * Shows the magnifier over the part of the photo at the given place, as fractions of the shown
     * picture's width and height.
     */
    public final void updateZoom(float relativeX, float relativeY) {
        Drawable drawable = zoomView.getDrawable();
        // Nothing is shown until the magnifier has a picture and has been laid out, which also
        // keeps the scale below from using a width of 0.
        if (drawable == null || zoomView.getWidth() == 0) {
            return;
        }
        // Scales the picture to three times the magnifier's width; Math.max keeps the division
        // valid when the drawable reports no intrinsic width. Example: a 300 px view and a 1000 px
        // drawable give a scale of 0.9, so the picture is drawn 2700 px wide.
        float scale = 3.0f * zoomView.getWidth() / Math.max(1, drawable.getIntrinsicWidth());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Shifts the scaled picture so the chosen point lands in the view's centre. With the
        // numbers above and relativeX 0.5: 150 − 0.5 × 1000 × 0.9 = −300, and the point, now at
        // 450, is drawn at 150.
        matrix.postTranslate(zoomView.getWidth() / 2.0f - relativeX * drawable.getIntrinsicWidth() * scale,
                zoomView.getHeight() / 2.0f - relativeY * drawable.getIntrinsicHeight() * scale);
        // ImageView applies an image matrix only with the MATRIX scale type, so the type has to be
        // set first.
        zoomView.setScaleType(ImageView.ScaleType.MATRIX);
        zoomView.setImageMatrix(matrix);
        zoomView.setVisibility(View.VISIBLE);
    }

    /** Records the decision on the current photo and moves on, or to the trash at the end. */
    public static void finishOperation(SwipeCleanOperationActivity activity, SwipeDecision decision) {
        SwipeCleanOperationPresenter presenter = activity.presenter();
        // The current photo and the last-photo check are read before the decision is recorded,
        // since recording it can change what the presenter reports.
        Photo photo = presenter.getCurrentPhoto();
        boolean last = presenter.isTheLastPhoto();
        if (decision == SwipeDecision.Keep) {
            presenter.keepPhoto(photo);
        } else {
            presenter.deletePhoto(photo);
        }
        // After the last photo the screen leaves for the trash instead of redrawing cards that
        // have no photo left.
        if (last) {
            activity.openTrash();
        } else {
            activity.refreshCards();
        }
    }

    /** Called when an animation of the given action has finished. */
    public static void handleResult(SwipeCleanOperationActivity activity, SwipeAction action) {
        switch (action) {
            case Keep:
                finishOperation(activity, SwipeDecision.Keep);
                break;
            case Delete:
                finishOperation(activity, SwipeDecision.Delete);
                break;
            default:
                // Undo: the last decided photo becomes undecided and is shown again.
                SwipeCleanOperationPresenter presenter = activity.presenter();
                // With nothing decided yet, undo only redraws the cards.
                if (presenter.getOperatedPhotoCount() > 0) {
                    presenter.cancelPhoto(presenter.getLastPhoto());
                }
                activity.refreshCards();
                break;
        }
    }

    /** End of a swipe past the threshold: the card has flown out to the right or the left. */
    public static final class SwipeOutAnimatorListener extends AnimatorListenerAdapter {
        public final SwipeCleanOperationActivity activity;
        public final boolean swipedRight;

        public SwipeOutAnimatorListener(SwipeCleanOperationActivity activity, boolean swipedRight) {
            this.activity = activity;
            this.swipedRight = swipedRight;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            activity.setAnimating(true);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A throw to the right keeps the photo and one to the left trashes it. The decision is
            // recorded and the cards redrawn before the flag is cleared, so the trash button stays
            // blocked until then.
            finishOperation(activity, swipedRight ? SwipeDecision.Keep : SwipeDecision.Delete);
            activity.setAnimating(false);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancelled throw records no decision and leaves the card wherever the animation
            // stopped.
            activity.setAnimating(false);
        }
    }

    /** End of a swipe that fell short: the card is back in place. */
    public static final class RestoreAnimatorListener extends AnimatorListenerAdapter {
        public final SwipeCleanOperationActivity activity;

        public RestoreAnimatorListener(SwipeCleanOperationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            activity.setAnimating(true);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Resets rotation, alpha and scale as well as position, whatever the restore animation
            // itself changed.
            resetCard(activity.cardView);
            activity.setAnimating(false);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            activity.setAnimating(false);
        }
    }

    /** End of the buttons going back to their resting size and opacity. */
    public static final class ResetButtonsAnimatorListener extends AnimatorListenerAdapter {
        public final SwipeCleanOperationActivity activity;

        public ResetButtonsAnimatorListener(SwipeCleanOperationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the end is handled; with no start or cancel override, this listener never
            // touches the animating flags.
            for (View button : new View[]{activity.leftActionView, activity.rightActionView}) {
                button.setAlpha(1.0f);
                button.setScaleX(1.0f);
                button.setScaleY(1.0f);
            }
        }
    }
}
