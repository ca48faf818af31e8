/*
 * Single-method callback that receives a float value whenever it changes.
 */
package app.media;

public interface TranscodeListener {
    void onValueChanged(float value);
}
