/*
 * Routes view clicks to one of many unrelated actions, with kind choosing the branch and target
 * supplying the object the branch acts on. The listener keeps no state of its own. Each branch
 * casts target to the type it expects, so pairing a kind with the wrong target throws
 * ClassCastException on the first click. Many branches just close their activity. Others change
 * fields on the target, show a dialog or menu, save settings or schedule a delayed task, and any
 * kind above 28 falls to the task result card branch.
 */
package app.listeners

import android.animation.AnimatorSet
import android.app.AlarmManager
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.PopupWindow

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.h0_2
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity

import io.bidmachine.PrivacySheetData
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.nativead.view.NativeAdOverlayContainer

import app.applock.PasswordUtils
import app.packages.storage.DataSizeStore
import app.taskresult.FeatureClickListener
import app.taskresult2.TaskResultCard
import app.style.Style
import app.ui.widget.ActionPopupMenu
import applock.AppLockPreferences
import applock.ui.listeners.BreakInAlertDetailResetListener
import applock.ui.listeners.BreakInAlertDetailShowListener
import hashing.StringHasher
import permissionutil.ActivityLauncher
import listitem.DebugItem
import menuhandlers.VirusMenuHandler
import app.analytics.AppContext
import app.support.FeatureSwitches
import app.support.UiTaskRunnable
import com.velvotra.core.AdsManager

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity
import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity
import ora.lib.appdiary.ui.activity.AppDiaryActivity
import ora.lib.applock.ui.activity.AddAppLockActivity
import ora.lib.applock.ui.activity.AppLockMainActivity
import ora.lib.applock.ui.activity.AppLockResetPasswordActivity
import ora.lib.applock.ui.activity.BreakInAlertDetailActivity
import ora.lib.applock.ui.activity.BreakInAlertListActivity
import ora.lib.applock.ui.activity.SecurityQuestionActivity
import ora.lib.applock.ui.view.LockingView
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity
import ora.lib.appmanager.ui.activity.AppManagerActivity
import ora.lib.battery.ui.activity.BatteryDeveloperActivity
import ora.lib.elvifen.ui.activity.ElviFenMainActivity

import phone.clean.master.battery.antivirus.ora.R

/**
 * Both fields are set once at construction, and only their combination decides what a click does.
 */
class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    val caller: Any? = target
    when (kind) {
      0 -> {
        androidx.media3.ui.c.a(caller as androidx.media3.ui.c)
      }
      1 -> {
        com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(
          caller as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
          view
        )
      }
      2 -> {
        MaxNativeAdView.b(caller as MaxNativeAd, view)
      }
      3 -> {
        (caller as h0_2).cancel()
      }
      4 -> {
        val version = caller as com.google.android.material.datepicker.n_2<*>
        version.A.setEnabled(version.C().A0())
        version.y.toggle()
        // The field flips between 1 and 0, and any value other than 1 becomes 1. For example 0
        // gives 1, 1 gives 0 and 2 gives 1.
        version.n = if (version.n != 1) 1 else 0
        version.Z(version.y)
        version.R()
      }
      5 -> {
        // A null callback makes the click a no-op rather than an error.
        val version: (() -> Any?)? = caller as (() -> Any?)?
        if (version != null) {
          version.invoke()
        }
      }
      6 -> {
        val version = caller as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.j_2
        version.a.a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
      }
      7 -> {
        (caller as FlexibleUpdateByGpDialogActivity).finish()
      }
      8 -> {
        (caller as CommonAnimGuideEnableDialogActivity).finish()
      }
      9 -> {
        // The click is forwarded with the item's position and id only when a listener is attached.
        val version: DebugItem = caller as DebugItem
        val version2: DebugItem.ItemClickListener? = version.itemClickListener
        if (version2 != null) {
          version2.onItemClick(version.getPosition(), version.getId())
        }
      }
      10 -> {
        val version: Context = caller as DemoLicenseUpgradeActivity
        // The page opens through a generic VIEW intent, so whichever installed app handles that
        // address receives it.
        version.startActivity(
          Intent(
            "android.intent.action.VIEW",
            Uri.parse("https://play.google.com/store/account/subscriptions")
          )
        )
      }
      11 -> {
        PlayerControlView.e_2.c(caller as PlayerControlView.e_2, view)
      }
      12 -> {
        io.bidmachine.media3.ui.g_2.k(caller as io.bidmachine.media3.ui.g_2, view)
      }
      13 -> {
        NativeAdOverlayContainer.a(caller as PrivacySheetData, view)
      }
      14 -> {
        val version: AntivirusEngineReadyActivity = caller as AntivirusEngineReadyActivity
        AntivirusEngineReadyActivity.DeepScanDialog().F(version, "ChooseDeepScanDialogFragment")
      }
      15 -> {
        val version: RealtimeVirusDetectedActivity = caller as RealtimeVirusDetectedActivity
        // The popup offers a single entry with id 1 labelled with the disable string, anchored to
        // the activity's more button, and choices go to VirusMenuHandler.
        val it: ArrayList<ActionPopupMenu.MenuEntry> = ArrayList(1)
        it.add(ActionPopupMenu.ActionItem(1, version.getString(R.string.disable)))
        val version2: ActionPopupMenu = ActionPopupMenu(version, version.moreImageView)
        version2.showTitle = false
        version2.items = it
        version2.listener = VirusMenuHandler(version)
        version2.show()
      }
      16 -> {
        (caller as VirusPatternUpdateActivity).finish()
      }
      17 -> {
        val version: AppDiaryActivity = caller as AppDiaryActivity
        // Exact alarm scheduling needs API level 31 or higher, so on older devices this click does
        // nothing.
        if (Build.VERSION.SDK_INT >= 31) {
          ActivityLauncher.launch(
            version,
            0,
            true
          )
          AdsManager.getInstance()
          AdsManager.recordForegroundTime()
          // The check asks AlarmManager whether exact alarms may be scheduled, and the runnable
          // holding it is posted to the main handler after 60000 ms, which is one minute.
          val version2: FeatureSwitches.Granted = FeatureSwitches.Granted {
            (version.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
          }
          val version3: UiTaskRunnable = UiTaskRunnable(0, version2, "Exact Alarm")
          AppContext.mainHandler.postDelayed(version3, 60000L)
        }
      }
      18 -> {
        (caller as AddAppLockActivity).titleBar.g(TitleBar.k_2.View)
      }
      19 -> {
        (caller as AppLockMainActivity).finish()
      }
      20 -> {
        (caller as AppLockResetPasswordActivity).finish()
      }
      21 -> {
        val version: BreakInAlertDetailActivity = caller as BreakInAlertDetailActivity
        // isLoaded is set before the animation starts, so repeated taps while it is true cannot
        // start a second overlapping animation.
        if (!version.isLoaded) {
          version.isLoaded = true
          val version2: AnimatorSet = AnimatorSet()
          version2.setDuration(300L)
          version2.setInterpolator(AccelerateDecelerateInterpolator())
          // When the title is shown, the title bar slides up by its own height and the info layout
          // slides down by its own height, moving both off screen over 300 ms. Otherwise both
          // return to a translation of 0 from wherever they are.
          if (version.shouldShowTitle) {
            val titleBar: View = version.titleBar
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(
              titleBar,
              View.TRANSLATION_Y,
              0.0f,
              (-titleBar.height).toFloat()
            )
            val infoLayout: View = version.infoLayout
            version2.playTogether(
              animator,
              ObjectAnimator.ofFloat(
                infoLayout,
                View.TRANSLATION_Y,
                0.0f,
                infoLayout.height.toFloat()
              )
            )
            version2.addListener(BreakInAlertDetailResetListener(version))
          } else {
            val titleBar: TitleBar = version.titleBar
            version2.playTogether(
              ObjectAnimator.ofFloat(titleBar, View.TRANSLATION_Y, 0.0f),
              ObjectAnimator.ofFloat(
                version.infoLayout,
                View.TRANSLATION_Y,
                0.0f
              )
            )
            version2.addListener(BreakInAlertDetailShowListener(version))
          }
          version2.start()
        }
      }
      22 -> {
        (caller as BreakInAlertListActivity).finish()
      }
      23 -> {
        val version: SecurityQuestionActivity = caller as SecurityQuestionActivity
        // The trim predicate drops leading and trailing characters up to and including a space, so
        // an answer of only spaces counts as empty and only triggers the shake animation.
        if (version.answerEdit.text.toString().trim { it <= ' ' }.length > 0) {
          val version2: String = version.questionView.text.toString().trim { it <= ' ' }
          val version3: String = version.answerEdit.text.toString().trim { it <= ' ' }
          // Only the salted hash of the answer is saved next to the question text.
          val version4: String = StringHasher.hash(
            PasswordUtils.hashSalt,
            version3
          )
          AppLockPreferences.getInstance(version).setSecurityQuestion(version2, version4)
          // During first setup the main lock screen is opened before this screen finishes, and
          // otherwise the screen simply closes.
          if (version.isInitAppLock) {
            version.startActivity(Intent(version, AppLockMainActivity::class.java))
          }
          version.finish()
        } else {
          version.answerEdit.startAnimation(
            AnimationUtils.loadAnimation(
              version,
              R.anim.th_shake
            )
          )
        }
      }
      24 -> {
        val version: LockingView = caller as LockingView
        // Menu action 2 is reported first, then the popup is dismissed if one is showing.
        version.lockingCallback.onMenuAction(2)
        val version2: PopupWindow? = version.popupMenu.menuListener
        if (version2 != null) {
          version2.dismiss()
        }
      }
      25 -> {
        (caller as AppBackupManagerActivity).finish()
      }
      26 -> {
        val version: AppManagerActivity = caller as AppManagerActivity
        val version2: MutableSet<String>? = version.selectedPackages as MutableSet<String>?
        if (version2 != null && !version2.isEmpty()) {
          val version3: DataSizeStore = DataSizeStore.getInstance()
          var version4: Long = 0L
          for (version6 in version2) {
            val version7: Long = version3.getSize(version6)
            // A size of -2 is left out of the total. For example sizes 100, -2 and 50 give 150
            // bytes, while the count is still 3.
            if (version7 != -2L) {
              version4 += version7
            }
          }
          val version8: Int = version2.size
          val version9: AppManagerActivity.UninstallConfirmDialogFragment =
            AppManagerActivity.UninstallConfirmDialogFragment()
          val version12: Bundle = Bundle()
          // The dialog receives the selected app count and summed size through its arguments
          // bundle under these two keys.
          version12.putInt("UNINSTALL_APPS_COUNT", version8)
          version12.putLong("FREE_UP_SPACE_SIZE", version4)
          version9.setArguments(version12)
          version9.F(version, "uninstall_confirm_dialog")
        }
      }
      27 -> {
        (caller as BatteryDeveloperActivity).finish()
      }
      28 -> {
        (caller as ElviFenMainActivity).finish()
      }
      else -> {
        // Any unlisted kind expects a task result card, and the click reaches the icon listener
        // only when both the card's data and that listener are set.
        val version: TaskResultCard<*> = caller as TaskResultCard<*>
        val version2: Style? = version.data
        if (version2 != null) {
          val version3: FeatureClickListener? = version2.icon
          if (version3 != null) {
            version3.onClick(version)
          }
        }
      }
    }
  }

}
