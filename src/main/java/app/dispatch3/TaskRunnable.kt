/*
 * Runs one of several deferred actions chosen by taskId, each using a target object and a long
 * value. Branch 2 closes out an app-event session when no activity is in the foreground, clearing
 * stored session and source-app preference keys, and then clears the tracker's pending task under
 * its lock. The else branch looks up a download by id and, if the query returns a row, posts its
 * local file Uri back through the controller's handler.
 */
package app.dispatch3

import android.app.DownloadManager
import android.net.Uri
import android.preference.PreferenceManager
import audio.AudioEventDispatcher
import com.applovin.impl.u1_2
import com.ironsource.w2_2
import com.ironsource.`w6_2$a`
import browser.DownloadController
import sessions.LifecycleTracker
import sessions.SessionRecord
import sessions.SessionReporter

/**
 * value is the single long each branch passes on: a position, a session value, or a download id
 * depending on taskId.
 */
class TaskRunnable(val target: Any?, val value: Long, val taskId: Int): Runnable {

    /**
     * Fixes taskId to 2, the session-deactivation branch, with the activity name as target.
     */
    constructor(value: Long, activityName: String) : this(activityName, value, 2)

    override fun run() {
        when(taskId){

            0 ->{
                val dispatcher = target as AudioEventDispatcher
                dispatcher.listener.onAudioPositionAdvancing(value)
            }
            1 ->{
                u1_2.d(target as com.applovin.impl.adview.l, value)
            }
            2 -> {
                val activityName = target as String
                // If no session exists yet, one is created from value first, so the report below
                // receives a non-null session.
                if (LifecycleTracker.currentSession == null) {
                    LifecycleTracker.currentSession = SessionRecord(value, null)
                }
                // Ends the session once no activity is in the foreground.
                if (LifecycleTracker.foregroundActivityCount.get() <= 0) {
                    SessionReporter.reportDeactivation(activityName, LifecycleTracker.currentSession, LifecycleTracker.appId)
                    // Four session keys and, through a second editor, two source-application keys
                    // are removed; apply writes them asynchronously.
                    val editor = PreferenceManager.getDefaultSharedPreferences(com.facebook.c.a()).edit()
                    editor.remove("com.facebook.appevents.SessionInfo.sessionStartTime")
                    editor.remove("com.facebook.appevents.SessionInfo.sessionEndTime")
                    editor.remove("com.facebook.appevents.SessionInfo.interruptionCount")
                    editor.remove("com.facebook.appevents.SessionInfo.sessionId")
                    editor.apply()
                    val sourceEditor = PreferenceManager.getDefaultSharedPreferences(com.facebook.c.a()).edit()
                    sourceEditor.remove("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")
                    sourceEditor.remove("com.facebook.appevents.SourceApplicationInfo.openedByApplink")
                    sourceEditor.apply()
                    LifecycleTracker.currentSession = null
                }
                // pendingTask is cleared whether or not the session ended, and under the tracker's
                // lock.
                synchronized(LifecycleTracker.lock) {
                    LifecycleTracker.pendingTask = null
                }
            }
            3 -> {
                `w6_2$a`.e(target as w2_2, value)
            }
            else -> {
                val receiver = target as DownloadController.DownloadManagerFileDownloader
                val controller = receiver.`this$0`
                try {
                    // Filters the query to this one download id; a null cursor or an empty result
                    // does nothing.
                    val cursor = controller.downloadManager.query(DownloadManager.Query().setFilterById(value))
                    cursor?.use {
                        if (it.moveToFirst()) {
                            val uri = Uri.parse(it.getString(it.getColumnIndex("local_uri")))
                            DownloadController.logger.debug("Downloaded file, fileUri: " + uri.path)
                            // Hands receiver and Uri to the controller's handler instead of acting
                            // on them on this thread.
                            controller.handler.post(io.bidmachine.media3.exoplayer.video.h_2(11, receiver, uri))
                        }
                    }
                } catch (e: Exception) {
                    // Failures in the query or Uri parsing are logged and swallowed, so no
                    // exception leaves run.
                    DownloadController.logger.error(null, e)
                }
            }
        }
    }

}
