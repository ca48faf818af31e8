// Stand-in for a media player's posted audio event under a renamed name: kind 0 tells the listener the track was initialized.
package app.dispatch3;

public class AudioEventRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEvents.RendererEventHolder holder;
    public final Object event;

    public AudioEventRunnable(int kind, AudioRendererEvents.RendererEventHolder holder, Object event) {
        this.kind = kind;
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void run() {
        if (kind == 0) {
            holder.listener.onAudioTrackInitialized((AudioOutput.MediaPeriodEvent) event);
        }
    }
}
