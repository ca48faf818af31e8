package activitybase;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.listeners.MainClickListener;

import mvp.BaseView;

public abstract class GuideBaseActivity<P extends BaseView> extends GuideActivity<P> {
    public static final int NO_ANIMATION;

    static {
        NO_ANIMATION = 0;
    }

    /**
     * Builds the screen's content once the empty frame is set. Subclasses fill it under one of
     * the names below; each default hands on to the next, and the last shows nothing.
     */
    public void initViews() {
        showGuideDialog();
    }

    public void showGuideDialog() {
        showCustomDialog();
    }

    public void showCustomDialog() {
        showCleanDialog();
    }

    public void showCleanDialog() {
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setOnClickListener(new MainClickListener(this, 6));
        setContentView(frameLayout);
        initViews();
    }
}
