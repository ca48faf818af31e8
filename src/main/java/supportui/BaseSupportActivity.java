/*
 * Adds no behaviour beyond AppCompatActivity: onCreate only calls super and sets no content view,
 * leaving all content to subclasses.
 */
package supportui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A bare screen that only hosts a help dialog; it shows no content of its own.
 */
public abstract class BaseSupportActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required by AppCompatActivity, which throws if super.onCreate is skipped.
        super.onCreate(savedInstanceState);
    }
}
