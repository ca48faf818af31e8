// Stand-in for an internal class of the BidMachine SDK's media3 copy (not served here): no BidMachine
// media is ever played, so the calls the app's dispatch switches post do nothing.
package io.bidmachine.media3.exoplayer.audio;

import androidx.media3.exoplayer.audio.AudioSink;

public class DefaultAudioSink {
    public static void b(AudioSink.Listener listener, AudioSink.AudioTrackConfig config) {
    }

    public static void c(DefaultAudioSink target) {
    }
}
