/*
 * Compresses a list of videos one at a time through the presenter, then shows a per-video result
 * list. The flow starts in onCreate, which reads the intent and asks the presenter for video
 * details. showVideoList binds the views and waits for the service. onCompressServiceConnected
 * starts the first video. Each showCompressResult later calls onCompressResult, which starts the
 * next video. After the last video, a cancel or a service loss, finishCompressing runs the mask
 * animation that leads on to showResultList. The flow shares three pieces of state:
 * compressResults, whose size is both the done count and the next index; the compressingFinished
 * flag; and closeAction, which changes what back does.
 */
package ora.lib.videocompress.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.foreground.SystemUtils
import app.mireria.callback.ActivityClickHandler
import app.networkspeed.ui.ViewActionRunnable
import app.ui.widget.DateTimeUtils
import app.utils.ListUtils
import base.activity.BaseFinishActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.welvelix.common.ui.dialog.ProgressDialogFragment
import com.welvelix.common.ui.view.TitleBar
import compat.CompatUtils
import contract.IVideoCompressingPresenter
import contract.IVideoCompressingView
import java.util.Locale
import mvp.RequiresPresenter
import ora.lib.main.ui.view.TaskCompleteAnimView
import ora.lib.videocompress.model.VideoInfo
import ora.lib.videocompress.ui.presenter.VideoCompressingPresenter
import ora.lib.videocompress.ui.view.VideoCompressProgressView
import phone.clean.master.battery.antivirus.ora.R
import videocompress.VideoCompressResult
import app.dialog.ActionClickListener as ListenerClickListener

@RequiresPresenter(
    VideoCompressingPresenter::class
)
class VideoCompressingActivity : BaseFinishActivity<IVideoCompressingPresenter>(), IVideoCompressingView {

    var progressDialog: androidx.appcompat.app.AlertDialog? = null
    // The stop-compressing confirmation, cleared by DialogDismissListener when it closes.
    @JvmField
    var cancelDialog: AlertDialog? = null
    @JvmField
    var progressViews: List<VideoCompressProgressView> = emptyList()
    /**
     * Passed unchanged to every startCompress call.
     */
    @JvmField
    var compressLevel = 0
    @JvmField
    val videoInfoList = ArrayList<VideoInfo>()
    /**
     * Keyed by input path. Its size counts finished videos and indexes the next one to start.
     */
    val compressResults = HashMap<String, VideoCompressResult>()
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    lateinit var titleBar: TitleBar
    lateinit var countProgressText: TextView
    lateinit var resultHintTextView: TextView
    lateinit var iconView: View
    lateinit var topContainer: View
    lateinit var taskCompleteAnimView: TaskCompleteAnimView
    lateinit var replaceButton: View
    lateinit var saveButton: View
    // While compressing, back (and the title bar's back) asks before cancelling.
    @JvmField
    var closeAction: Runnable = Runnable { CompressingClickListener(this, 0).onClick(null) }
    var startTime: Long = 0
    /**
     * Once set, later results are still recorded but no further video is started.
     */
    private var compressingFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_compressing)
        // Back always goes through the closeAction field, so reassigning that field changes what
        // back does.
        onBackPressedDispatcher.addCallback(this, object:OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                closeAction.run()
            }

        })
        // Falls back to level 2 when the extra is missing.
        compressLevel = getIntent().getIntExtra("vca:compress_level", 2)
        val videoList =
            intent.getSerializableExtra("vca:video_list") as ArrayList<VideoInfo>?
        if (videoList != null && videoList.isNotEmpty()) {
            (presenterDelegate.getPresenter() as IVideoCompressingPresenter).queryVideoInfo(videoList)
        } else {
            // With no list or an empty list there is nothing to compress, so the screen closes at
            // once.
            finish()
        }
    }

    override fun showVideoList(videoInfoList: List<VideoInfo>?) {
        if (videoInfoList == null || videoInfoList.isEmpty()) {
            finish()
            return
        }
        this.videoInfoList.clear()
        this.videoInfoList.addAll(videoInfoList)
        titleBar = findViewById(R.id.title_bar)!!
        val configure = titleBar.getConfigure()
        // The title bar back uses listener case 1, while the stop text and closeAction use case 0.
        configure.setBackClickListener(CompressingClickListener(this, 1))
        configure.apply()
        progressViews = listOf(
            findViewById<VideoCompressProgressView>(R.id.v_thumb_1)!!,
            findViewById<VideoCompressProgressView>(R.id.v_thumb_2)!!,
            findViewById<VideoCompressProgressView>(R.id.v_thumb_3)!!
        )

        val stopCompressText = findViewById<TextView>(R.id.tv_stop_compress)!!
        // Underline the stop text
        stopCompressText.paint.flags = stopCompressText.paint.flags or 8
        stopCompressText.setOnClickListener(CompressingClickListener(this, 0))

        resultHintTextView = findViewById(R.id.tv_result_message)!!
        iconView = findViewById(R.id.iv_ok)!!
        topContainer = findViewById(R.id.v_result_summary)!!
        countProgressText = findViewById(R.id.tv_count_progress)!!
        // The counter starts at "0/N" and is advanced in onCompressResult.
        countProgressText.setText(
            String.format(
                Locale.getDefault(),
                "%d/%d",
                *arrayOf<Any>(0, this.videoInfoList.size)
            )
        )
        taskCompleteAnimView = findViewById(R.id.okay_anim_view)!!

        replaceButton = findViewById(R.id.btn_replace)!!
        replaceButton.setOnClickListener(ActivityClickHandler(this, 23))
        saveButton = findViewById(R.id.v_save)!!
        saveButton.setOnClickListener(app.ui.listener.ActionClickListener(this, 18))

        val resultRecyclerView: RecyclerView = findViewById(R.id.rv_compress_results)!!
        resultRecyclerView.setLayoutManager(LinearLayoutManager(this))
        resultRecyclerView.setAdapter(resultAdapter)

        (presenterDelegate.getPresenter() as IVideoCompressingPresenter).waitForServiceConnected()
    }

    override fun updateCompressProgress(videoInfo: VideoInfo, progress: Int) {
        if (progressViews.isEmpty()) {
            return
        }
        // Videos share the three slots by list position modulo the slot count, e.g. the fifth
        // video (index 4) uses slot 1.
        progressViews[videoInfoList.indexOf(videoInfo) % progressViews.size].setProgress(progress)
    }

    override fun onCompressCompleted() {
    }

    override fun hideLoadingDialog() {
        runOnUiThread(ViewActionRunnable(this, 9))
    }

    /** Run by hideLoadingDialog (ViewActionRunnable case 9) once the video list is read: the loading dialog goes. */
    fun startCompressing() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showCompressResult(compressResult: VideoCompressResult?) {
        // The 500 ms delay runs on the main-looper handler, so onCompressResult and its view
        // updates happen on the main thread.
        handler.postDelayed({ onCompressResult(compressResult) }, 500L)
    }

    override fun refreshVideoItem(videoInfo: VideoInfo) {
        runOnUiThread {
            // The video now compressing takes its thumbnail slot, with its progress from 0.
            val index = videoInfoList.indexOf(videoInfo)
            // A video not in the list, or a call before the slots are bound, is ignored.
            if (index >= 0 && progressViews.isNotEmpty()) {
                val progressView = progressViews[index % progressViews.size]
                progressView.setVideoInfo(videoInfo)
                progressView.setProgress(0)
            }
        }
    }

    /**
     * Records one video's result under its input path, counts it, and goes on with the next video;
     * after the last one (or once the screen is closing) compressing ends.
     */
    fun onCompressResult(compressResult: VideoCompressResult?) {
        // While the screen is finishing, the result is dropped and no next video is started.
        if (isFinishing) {
            return
        }
        // A result without an input path is not recorded, so the done count does not move.
        if (compressResult != null && compressResult.inputPath != null) {
            compressResults[compressResult.inputPath] = compressResult
        }
        // After finishing, late results still fill the map, so the result list can show them, but
        // the queue stays stopped.
        if (compressingFinished) {
            return
        }
        // For 3 videos, 2 results give "2/3" and start videoInfoList[2]. A third result gives 3,
        // which goes to finishCompressing.
        val done = compressResults.size
        countProgressText.setText(String.format(Locale.getDefault(), "%d/%d", done, videoInfoList.size))
        if (done < videoInfoList.size) {
            (presenterDelegate.getPresenter() as IVideoCompressingPresenter).startCompress(videoInfoList[done], compressLevel)
        } else {
            finishCompressing()
        }
    }

    /** "Yes" in the stop dialog: the running compression is cancelled and what is done is shown. */
    fun cancelCompressing() {
        (presenterDelegate.getPresenter() as IVideoCompressingPresenter).cancelCompress()
        // Results already recorded stay and are shown in the result list.
        finishCompressing()
    }

    /**
     * Last step of the result flow (after the optional interstitial): lists every video with its
     * result, and shrinks the summary at the top from the full screen to a third of it so that
     * the list shows.
     */
    fun showResultList(success: Boolean, adShown: Boolean) {
        if (isFinishing) {
            return
        }
        // A fresh copy is passed because ListAdapter ignores a submit of the same list instance it
        // already holds.
        resultAdapter.submitList(ArrayList(videoInfoList))
        val layoutParams = topContainer.layoutParams
        // The height animates from the current value to a third of it, e.g. 1800 px to 600 px over
        // 300 ms. Each frame writes the value back through layoutParams.
        val animator = ValueAnimator.ofInt(topContainer.height, topContainer.height / 3)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            layoutParams.height = animation.animatedValue as Int
            topContainer.layoutParams = layoutParams
        }
        animator.start()
    }

    fun finishCompressing() {
        // The flag is set first so that any result arriving during the steps below cannot start
        // another video.
        compressingFinished = true
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        // Clears the keep-screen-on flag (128) that onCompressServiceConnected set, once compressing has
        // ended.
        window.clearFlags(128)
        val compressResults: Collection<VideoCompressResult> =
            this.compressResults.values
        // This is true when at least one recorded result succeeded; with no results it is false.
        // It enables the replace and save buttons.
        val success =
            !ListUtils.isEmpty(compressResults) && compressResults.stream()
                .anyMatch { obj: VideoCompressResult -> obj.success }
        replaceButton.isEnabled = success
        saveButton.isEnabled = success
        // From now on back just closes the screen instead of asking to stop.
        closeAction = Runnable { finish() }
        findViewById<LottieAnimationView>(R.id.lav_anim)!!.cancelAnimation()
        SystemUtils.setLightStatusBar(getWindow(), false)
        SystemUtils.setStatusBarColor(
            getWindow(),
            CompatUtils.getColor(this, R.color.colorPrimary)
        )
        // The success flag is carried to the runnable that leads on to the result views.
        val showResultViewRunnable: Runnable = CompressingTaskRunnable(this, success, 0)
        val maskView = findViewById<View>(R.id.iv_mask)!!
        // The mask fades in and grows twentyfold over 500 ms after a 500 ms delay.
        // ViewPropertyAnimator starts on its own, with no start call.
        maskView.animate().alpha(1.0f).scaleX(20.0f).scaleY(20.0f).setDuration(500).setListener(
            ResultViewAnimatorListener(this, maskView, showResultViewRunnable)
        ).setStartDelay(500)
    }

    override fun getContext(): Context = this

    override fun showLoading() {
    }

    override fun onCompressServiceDisconnected() {
        // The service went away mid-compression: what is done so far is shown as the result.
        finishCompressing()
    }

    override fun onCompressServiceConnected() {
        // Keep the screen on while compressing
        getWindow().addFlags(128)
        // An empty list ends compressing immediately, so the screen does not wait for results that
        // never come.
        if (videoInfoList.isEmpty()) {
            finishCompressing()
        } else {
            (presenterDelegate.getPresenter() as IVideoCompressingPresenter).startCompress(videoInfoList.get(0), compressLevel)
        }
    }

    override fun showSavingProgress() {
        val context = getApplicationContext()
        val title: String? = context.getString(R.string.video_saving)
        val parameter = ProgressDialogFragment.Parameter()
        parameter.title = title
        parameter.cancelable = false
        parameter.id = "save result"
        val progressDialogFragment = ProgressDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("parameter", parameter)
        progressDialogFragment.setArguments(bundle)
        progressDialogFragment.listener = null
        progressDialogFragment.show(
            this@VideoCompressingActivity, "SaveResultProgressDialogFragment"
        )
        // onSaveFinished measures the save time from this moment.
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onSaveFinished(totalCount: Int, success: Boolean) {
        // The save result is held back until at least 500 ms after the dialog appeared. A 200 ms
        // save waits 300 ms more; an 800 ms save waits 0.
        val duration = Math.max(
            0L,
            500L - (SystemClock.elapsedRealtime() - startTime)
        )
        handler.postDelayed(SaveResultToastRunnable(this, success, totalCount), duration)
    }

    /**
     * Binds one row per video, looking up its result by the video's data path. A row shows a
     * result only if that path equals the result's inputPath.
     */
    val resultAdapter: ListAdapter<VideoInfo, ResultViewHolder> =
        object : ListAdapter<VideoInfo, ResultViewHolder>(VideoInfo.VideoInfoDiffCallback()) {
            override fun onBindViewHolder(resultViewHolder: ResultViewHolder, i: Int) {
                val videoInfo: VideoInfo = this.getItem(i)
                val compressResult: VideoCompressResult? = compressResults.get(videoInfo.data)
                val success = compressResult != null && compressResult.success
                resultViewHolder.contentGroup.setVisibility(if (success) View.VISIBLE else View.GONE)
                resultViewHolder.exceptionGroup.setVisibility(if (success) View.GONE else View.VISIBLE)
                if (compressResult != null && compressResult.success) {
                    // Integer arithmetic is used. For a 30 MB video compressed to 12 MB, 12*100/30
                    // = 40, which shows "-60%".
                    resultViewHolder.compressRatioText.setText(String.format(
                        Locale.getDefault(),
                        "-%d%%",
                        100 - compressResult.compressedSize * 100 / videoInfo.size
                    ))
                    resultViewHolder.originalSizeText.setText(
                        DateTimeUtils.formatFileSize(
                            1,
                            videoInfo.size
                        )
                    )
                    // Orientations of 90 and 270 both give 90 here, which swaps the sides. A
                    // 1920×1080 video at 270 shows "1080*1920".
                    val orientation: Int = videoInfo.orientation % 180
                    val width = if (orientation == 90) videoInfo.height else videoInfo.width
                    val height = if (orientation == 90) videoInfo.width else videoInfo.height
                    resultViewHolder.originalResolutionText.setText(
                        String.format(
                            Locale.getDefault(),
                            "%d*%d",
                            width,
                            height
                        )
                    )
                    resultViewHolder.compressSizeText.setText(
                        DateTimeUtils.formatFileSize(
                            1,
                            compressResult.compressedSize
                        )
                    )
                    resultViewHolder.compressResolutionText.setText(
                        String.format(
                            Locale.getDefault(),
                            "%d*%d",
                            compressResult.width,
                            compressResult.height
                        )
                    )
                } else {
                    // No result means the video was never compressed, for example after a cancel,
                    // so the row shows an orange note and the cancelled text. A result with
                    // success false shows red and its error message.
                    val failedJoin = compressResult == null
                    resultViewHolder.warnIcon.setImageResource(
                        if (failedJoin) R.drawable.ic_vector_compress_note else R.drawable.ic_vector_compress_warn
                    )
                    val color: Int = CompatUtils.getColor(
                        resultViewHolder.itemView.context,
                        if (failedJoin) R.color.orange_sub else R.color.red_main
                    )
                    resultViewHolder.exceptionDescText.setTextColor(color)
                    val color1: Int = CompatUtils.getColor(
                        resultViewHolder.itemView.context,
                        if (failedJoin) R.color.orange_sub else R.color.red_main
                    )
                    resultViewHolder.exceptionResultText.setTextColor(color1)
                    resultViewHolder.exceptionResultText.setText(if (failedJoin) R.string.not_compressed else R.string.failed)
                    resultViewHolder.exceptionDescText.setText(
                        if (failedJoin) this@VideoCompressingActivity.resources.getString(
                            R.string.compress_cancelled
                        ) else compressResult?.errorMessage
                    )
                }
                (Glide.with(resultViewHolder.itemView.context)
                    .load(videoInfo.data).centerCrop() as RequestBuilder<Drawable>).into(
                    resultViewHolder.thumbView
                )
                // The click listener gets case 4 together with this row's result, which may be
                // null, and its video.
                resultViewHolder.thumbView.setOnClickListener(
                    ListenerClickListener(
                        4,
                        compressResult,
                        videoInfo
                    )
                )
            }

            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                i: Int
            ): ResultViewHolder {
                return ResultViewHolder(viewGroup)
            }
        }

    /**
     * Inflates one result row and looks up its views once, so binding only sets values.
     */
    inner class ResultViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_video_compress_result,
                parent,
                false
            )
        ) {
        val thumbView: ImageView
        val compressRatioText: TextView
        val originalSizeText: TextView
        val originalResolutionText: TextView
        val compressSizeText: TextView
        val compressResolutionText: TextView
        val exceptionResultText: TextView
        val exceptionDescText: TextView
        val warnIcon: ImageView
        val contentGroup: Group
        val exceptionGroup: Group

        /**
         * Every id must exist in the row layout, or the non-null assertions throw during creation.
         */
        init {
            thumbView = itemView.findViewById(R.id.iv_video_thumb)!!
            compressRatioText = itemView.findViewById(R.id.tv_compress_ratio)!!
            originalSizeText = itemView.findViewById(R.id.tv_original_size)!!
            originalResolutionText = itemView.findViewById(R.id.tv_original_resolution)!!
            compressSizeText = itemView.findViewById(R.id.tv_compress_size)!!
            compressResolutionText =
                itemView.findViewById(R.id.tv_compress_resolution)!!
            exceptionResultText = itemView.findViewById(R.id.tv_exception_result)!!
            exceptionDescText = itemView.findViewById(R.id.tv_exception_desc)!!
            warnIcon = itemView.findViewById(R.id.iv_warn)!!
            contentGroup = itemView.findViewById(R.id.content_group)!!
            exceptionGroup = itemView.findViewById(R.id.exception_group)!!
        }


    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
