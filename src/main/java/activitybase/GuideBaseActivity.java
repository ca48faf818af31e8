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

    public abstract void initViews();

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
