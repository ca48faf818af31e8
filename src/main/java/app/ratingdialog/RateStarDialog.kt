/*
 * Shows a five-star rating dialog and acts on the chosen rating. onCreateDialog inflates the
 * layout, fills the title with the app name, loads two Lottie animations, builds a shared pulse
 * animation and gives each star view its own RatingStarClickListener carrying that star's index.
 * submitRating either shakes the stars when no star is chosen, or records a preference flag,
 * routes to the store or to the feedback email, logs an event and dismisses. onStart sizes and
 * centres the window and logs that the dialog was shown. rateContainer is assigned only in
 * onCreateDialog, so submitRating must not run before the dialog is created.
 */
package app.ratingdialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import analytics.AnalyticsTracker
import app.foreground.DimensionUtils
import app.foreground.SystemUtils
import app.ui.click.ClickDispatcher
import app.ui.click.SwitchClickListener
import app.ui.widget.StoreLauncher
import app.utils.AppUtils

import com.airbnb.lottie.LottieAnimationView
import com.welvelix.common.ui.dialog.BaseDialogFragment

import io.reactivex.Observable

import phone.clean.master.battery.antivirus.ora.R

/**
 * A dialog to rate stars.
 *
 * Five stars open the app's store page; fewer stars open the feedback flow.
 */
open class RateStarDialog : BaseDialogFragment() {
    /**
     * Starts at INITIAL_STAR. Volatile makes a write from one thread visible to reads on any other
     * thread.
     */
    @JvmField
    @Volatile
    var tapState = INITIAL_STAR

    /**
     * Stays null until onCreateDialog assigns it. The zero-star branch of submitRating
     * dereferences it with !!.
     */
    @JvmField
    var rateContainer: View? = null

    /**
     * A starCount of 0 leaves the dialog open, and any other value dismisses it. For example, 3
     * sends the feedback email, while 5 or more opens the store. A negative value also takes the
     * feedback branch, because it is neither 0 nor at least 5.
     */
    open fun submitRating(starCount: Int) {
        // Throws if the fragment is not attached to an activity.
        val context = activity!!

        if (starCount == INITIAL_STAR) {
            // No star chosen yet: shake the stars to draw attention
            val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.th_shake)
            rateContainer!!.startAnimation(shake)
        } else {
            // Written for every non-zero rating, before either branch runs.
            // SharedPreferences.apply() commits to memory at once and writes to disk
            // asynchronously.
            context.getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()?.apply {
                putBoolean("rate_never_show", true)
                apply()
            }

            if (starCount >= 5) {
                StoreLauncher.openStore(context, context.getPackageName(), null, null)
                AnalyticsTracker.getInstance().logEvent("click_rate_stars_5", null)
            } else {
                AppUtils.sendFeedbackEmail(activity)
                AnalyticsTracker.getInstance().logEvent("click_rate_stars_not_5", null)
            }

            // Reached only for non-zero ratings, after the store or feedback action has started.
            dismissDialog(context)
        }
    }

    @SuppressLint("InflateParams")
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogContentLayout: View =
            View.inflate(context, R.layout.fragment_dialog_rate_star, null)
        val titleTextView = dialogContentLayout.findViewById<TextView>(R.id.tv_title)!!
        titleTextView.setText(
            getString(
                R.string.th_dialog_title_rate_stars,
                getString(phone.clean.master.battery.antivirus.ora.R.string.app_name)
            )
        )

        val contentTextView = dialogContentLayout.findViewById<TextView>(R.id.tv_content)!!
        val lottieAnimationViewSmile = dialogContentLayout.findViewById<LottieAnimationView>(R.id.lav_anim_smile)!!
        lottieAnimationViewSmile.setImageAssetsFolder("lottie/rate/rate_smile/images")
        lottieAnimationViewSmile.setAnimation("lottie/rate/rate_smile/data.json")
        val lottieAnimationViewCry = dialogContentLayout.findViewById<LottieAnimationView>(R.id.lav_anim_cry)!!
        lottieAnimationViewCry.setImageAssetsFolder("lottie/rate/rate_cry/images")
        lottieAnimationViewCry.setAnimation("lottie/rate/rate_cry/data.json")
        // Grows the view from 1.0 to 1.2 around its centre. With REVERSE and one repeat, it plays
        // forward and then back at 180 ms each, so about 360 ms in all.
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.setRepeatMode(Animation.REVERSE)
        scaleAnimation.setRepeatCount(1)
        scaleAnimation.setInterpolator(AccelerateDecelerateInterpolator())
        scaleAnimation.setDuration(180)

        rateContainer = dialogContentLayout.findViewById<View>(R.id.v_rate_container)

        // Observable.just emits synchronously, so blockingGet returns the five views at once, in
        // order. List index i therefore holds star number i + 1.
        val starListSingle = Observable.just(
            R.id.iv_star_1,
            R.id.iv_star_2,
            R.id.iv_star_3,
            R.id.iv_star_4,
            R.id.iv_star_5
        ).map<View> { dialogContentLayout.findViewById<View>(it)!! }.toList()
        val starList = starListSingle.blockingGet()

        val size = starList.size
        for (i in 0 until size) {
            val starView = starList[i]
            // Each listener receives its own index, while the text view, star list, scale
            // animation and both Lottie views are shared by all five listeners.
            val clickListener = RatingStarClickListener(
                this,
                i,
                contentTextView,
                starList,
                scaleAnimation,
                lottieAnimationViewSmile,
                lottieAnimationViewCry
            )
            starView.setOnClickListener(clickListener)
        }

        val primaryButton = dialogContentLayout.findViewById<View>(R.id.btn_primary)!!
        primaryButton.setOnClickListener(ClickDispatcher(this, 4))

        val closeButton = dialogContentLayout.findViewById<View>(phone.clean.master.battery.antivirus.ora.R.id.iv_close)!!
        closeButton.setOnClickListener(SwitchClickListener(this, 5))

        return AlertDialog.Builder(requireContext(), R.style.DialogNoTitleTranslucent)
            .setView(dialogContentLayout).create()
    }

    final override fun onStart() {
        super.onStart()

        val window = dialog!!.window
        window!!.setGravity(Gravity.CENTER)
        // The window width is the screen width minus twice this padding. For example, a 1080 px
        // screen with 90 px padding gives 900 px.
        val outerPadding = DimensionUtils.dpToPx(30f)
        window.decorView.setPadding(outerPadding, 0, outerPadding, 0)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screenSize = SystemUtils.getScreenSize(context)
        window.setLayout(screenSize.x - 2 * outerPadding, ViewGroup.LayoutParams.WRAP_CONTENT)

        AnalyticsTracker.getInstance().logEvent("shown_rate_stars", null)
    }

    companion object {
        /**
         * Zero means that no star has been chosen yet.
         */
        const val INITIAL_STAR = 0
    }
}
