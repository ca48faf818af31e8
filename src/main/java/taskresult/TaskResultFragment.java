/*
 * Shows a finished task's result screen and animates a success icon and message from where the
 * previous screen left them. newInstance packs the source, title, message, optional ad scene id
 * and the caller icon's screen Y into arguments, and onCreate unpacks them. onViewCreated builds
 * the title bar from the attached ResultListener, fills the result cards and places the transition
 * views at the recorded Y. ViewActionRunnable's case 8 then reads iconView, transitionIcon,
 * messageView and transitionMessage to animate them into place.
 */
package taskresult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.Logger2;
import app.callback.ActionRunnable;
import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;
import app.listeners.ClickListenerD;
import app.virusscan.AntivirusComponent;

import ads.AdPlacementHelper;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;

import ora.lib.common.taskresult.view.TaskResultView;

import phone.clean.master.battery.antivirus.ora.R;

public class TaskResultFragment extends Fragment {

    public static final Logger2 LOG = Logger2.forClass(TaskResultFragment.class);
    public static final Logger2 logger = LOG;

    public String title;

    public String message;
    public String adSceneId;
    /**
     * A screen Y; views subtract the status bar height from it to get window coordinates.
     */
    public int resultViewY;
    public int source;

    public Handler handler;
    /**
     * Ensures the start action is posted only on this instance's first onStart, not on later
     * restarts.
     */
    public boolean startPending = true;

    public TaskResultView resultView;
    public View transitionBackground;
    public ImageView transitionIcon;
    public ImageView iconView;
    public TextView transitionMessage;
    public TextView messageView;

    public boolean animating = false;
    public ResultListener listener;

    public static TaskResultFragment newInstance(int source, AntivirusComponent window,
            AdPlacementHelper adPlacementHelper, ImageView firstIcon) {
        TaskResultFragment fragment = new TaskResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putString("title", (String) window.second);
        // The window's second value is the title and its first value is the message.
        bundle.putString("message", (String) window.first);
        if (adPlacementHelper != null) {
            bundle.putString("ad_scene_id_native_top_card", (String) adPlacementHelper.sceneId);
        }
        int[] location = new int[2];
        // Captures the icon's screen position at creation time; the transition starts from this
        // point.
        firstIcon.getLocationOnScreen(location);
        bundle.putInt("result_view_y", location[1]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments default to source 1 and a Y of 0.
            source = arguments.getInt("source", 1);
            title = arguments.getString("title");
            message = arguments.getString("message");
            adSceneId = arguments.getString("ad_scene_id_native_top_card");
            resultViewY = arguments.getInt("result_view_y", 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements ResultListener; otherwise it
        // stays null.
        if (context instanceof ResultListener) listener = (ResultListener) context;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment stops referring to its host after detaching.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (startPending) {
            startPending = false;
            handler.post(new ActionRunnable(this, 26));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TitleBar titleBar = getView().findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(title);
        if (listener == null) titleBar.menuItems = Collections.emptyList();
        else titleBar.menuItems = listener.getResultItems();
        titleBarConfigure.showBack(listener != null && listener.shouldShowBack());
        titleBarConfigure.setBackClickListener(new ClickListenerD(this, 17));

        titleBar.backgroundColor = getResources().getColor(R.color.colorPrimary,
                getContext().getTheme());
        // -1 as an ARGB int is opaque white; the title below uses the same colour.
        titleBar.iconColor = (-1);

        titleBar.titleTextColor = (-1);

        titleBarConfigure.apply();
        View rootView = getView();
        Context context = getContext();

        iconView = rootView.findViewById(R.id.iv_result_icon);
        iconView.setImageResource(R.drawable.ic_vector_hollow_success);

        messageView = rootView.findViewById(R.id.tv_result_message);
        messageView.setText(message);
        // The final message stays hidden while the transition copy shows the same text.
        messageView.setVisibility(View.INVISIBLE);

        LinearLayout llCards = rootView.findViewById(R.id.ll_cards);
        resultView = new TaskResultView(context, null);
        llCards.addView(resultView);
        resultView.populateCards(source, adSceneId);

        transitionBackground = rootView.findViewById(R.id.v_transition_bg);
        transitionIcon = rootView.findViewById(R.id.iv_transition_ok);
        transitionMessage = rootView.findViewById(R.id.tv_transition_result_message);

        iconView.setVisibility(View.INVISIBLE);
        // E.g. a screen Y of 600 with a 72 px status bar places the icon at 528 in the window.
        transitionIcon.setY(resultViewY - SystemUtils.getStatusBarHeight(context));

        // The message starts 78 dp below the icon; the animation moves it to 44 dp below the final
        // icon.
        transitionMessage.setY(resultViewY - SystemUtils.getStatusBarHeight(context) +
                DimensionUtils.dpToPx(78));
        transitionMessage.setText(message);
        transitionMessage.setVisibility(View.VISIBLE);

        handler.postDelayed(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 10), 1500);
    }

    @Override
    public void onDestroyView() {
        // The cards are recycled when the view is destroyed; the null check covers a view that was
        // never fully built.
        if (resultView != null) resultView.recycleCards();
        super.onDestroyView();
    }

    public interface ResultCallback {
        void onTransitionEnd();
    }

    public interface ResultListener {
        default boolean shouldShowBack() {
            return false;
        }

        /**
         * Returns a raw list that becomes the title bar's menu items.
         */
        ArrayList getResultItems();
    }

    /**
     * Lets an ObjectAnimator drive a view's layout height as an integer.
     */
    public static final class HeightProperty extends Property<View, Integer> {
        public HeightProperty(Class<Integer> clz, String name) {
            super(clz, name);
        }

        @Override
        public void set(View object, Integer value) {
            object.getLayoutParams().height = value;
            // Reassigning the layout params makes the view lay out again at the new height.
            object.setLayoutParams(object.getLayoutParams());
        }

        @Override
        public Integer get(View object) {
            // Returns the current measured height, which can differ from the height last written
            // to the layout params.
            return object.getHeight();
        }
    }
}
