package ora.lib.applock.ui.presenter;

import aq.e_2;

import app.applock.IntruderDetector;

import com.ironsource.tw_2;

import app.presenter.ResultView;

import io.bidmachine.media3.exoplayer.source.i_2;

import mvp.BasePresenter;

import mvpview.BaseView;

import sp.c;

import update.UpdateAction;

/**
 * Loads break-in alerts for display after unlock and runs a follow-up action when the view stops.
 */
public class BreakInAlertsAfterUnlockPresenter extends BasePresenter {
    public e_2 alertSubscription;
    public IntruderDetector breakInAlertManager;

    @Override
    public final void onViewStop() {
        e_2 subscription = this.alertSubscription;
        // The subscription is disposed only if it is still active, and the field is then cleared.
        if (subscription != null && !subscription.c()) {
            xp.b_2.b(subscription);
            this.alertSubscription = null;
        }
        // Runs on every stop, whether or not a subscription existed.
        new Thread(new UpdateAction(this, 25)).start();
    }

    @Override
    public final void attachView(BaseView baseView) {
        this.breakInAlertManager = IntruderDetector.getInstance(((ResultView) baseView).getContext());
    }

    @Override
    public final void onViewStart() {
        i_2 source = new i_2(this, 5);
        // The work is subscribed on a background scheduler and observed on the main thread.
        c maybe = new cq.b_2<>(source).g(kq.a_2.c).c(tp.a_2.a());
        tw_2 consumer = new tw_2(this, 19);
        yp.a_2.e_2 errorConsumer = yp.a_2.d;
        yp.a_2.b_2 completeAction = yp.a_2.b;
        e_2 observer = new e_2<>(consumer, errorConsumer, completeAction);
        maybe.a(observer);
        // Kept so onViewStop can dispose it.
        this.alertSubscription = observer;
    }
}
