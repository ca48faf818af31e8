/*
 * Presenter that subscribes, each time its view starts, to an RxJava Maybe whose source is built
 * from this presenter. The source runs on an io thread and the result is delivered to a consumer
 * on the main thread. On stop it disposes a subscription that is still active, then starts a
 * thread running an UpdateAction. attachView fetches the IntruderDetector once from the view's
 * context.
 */
package ora.lib.applock.ui.presenter;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.schedulers.Schedulers;

import app.applock.IntruderDetector;

import com.ironsource.tw_2;

import app.presenter.ResultView;

import io.bidmachine.media3.exoplayer.source.i_2;

import mvp.BasePresenter;

import mvp.BaseView;

import update.UpdateAction;

public class BreakInAlertsAfterUnlockPresenter extends BasePresenter {
    public MaybeCallbackObserver<Object> alertSubscription;
    public IntruderDetector breakInAlertManager;

    @Override
    public final void onViewStop() {
        MaybeCallbackObserver<Object> subscription = this.alertSubscription;
        // The field is nulled only when disposal runs. A Maybe that has already finished reports
        // itself disposed, so it is skipped and stays in the field.
        if (subscription != null && !subscription.isDisposed()) {
            DisposableHelper.dispose(subscription);
            this.alertSubscription = null;
        }
        // This thread starts on every stop, whether or not anything was disposed.
        new Thread(new UpdateAction(this, 25)).start();
    }

    @Override
    public final void attachView(BaseView baseView) {
        this.breakInAlertManager = IntruderDetector.getInstance(((ResultView) baseView).getContext());
    }

    @Override
    public final void onViewStart() {
        i_2 source = new i_2(this, 5);
        Maybe<Object> maybe = new MaybeCreate<Object>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        tw_2 consumer = new tw_2(this, 19);
        // With ON_ERROR_MISSING, an error goes to RxJava's global error handler rather than to the
        // view. A Maybe that ends empty runs only the no-op action.
        Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        Action completeAction = Functions.EMPTY_ACTION;
        MaybeCallbackObserver<Object> observer = new MaybeCallbackObserver<>(consumer::accept, errorConsumer, completeAction);
        maybe.subscribe(observer);
        this.alertSubscription = observer;
    }
}
