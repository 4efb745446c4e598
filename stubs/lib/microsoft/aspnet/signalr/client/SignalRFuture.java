/*
 * Stand-in for the old ASP.NET SignalR Java client (microsoft.aspnet.signalr.client, not served): the result of a start or an
 * invoke, completed from a background thread. done and onError callbacks run on the completing
 * thread, or at once when registered after completion; get waits.
 */
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * Unlike the real class, this one does not implement java.util.concurrent.Future and has no
 * cancel, onCancelled or get with a timeout.
 */
public class SignalRFuture<V> {

    private final CountDownLatch mLatch = new CountDownLatch(1);
    private final List<Action<V>> mDoneActions = new ArrayList<>();
    private final List<ErrorCallback> mErrorCallbacks = new ArrayList<>();
    private V mResult;
    private Throwable mError;

    public SignalRFuture<V> done(Action<V> action) {
        synchronized (this) {
            if (!isDone()) {
                mDoneActions.add(action);
                return this;
            }
        }
        if (mError == null) {
            runDone(action);
        }
        return this;
    }

    public SignalRFuture<V> onError(ErrorCallback callback) {
        synchronized (this) {
            if (!isDone()) {
                mErrorCallbacks.add(callback);
                return this;
            }
        }
        if (mError != null) {
            callback.onError(mError);
        }
        return this;
    }

    public void setResult(V result) {
        synchronized (this) {
            if (isDone()) {
                return;
            }
            mResult = result;
            mLatch.countDown();
        }
        for (Action<V> action : mDoneActions) {
            runDone(action);
        }
    }

    public void triggerError(Throwable error) {
        synchronized (this) {
            if (isDone()) {
                return;
            }
            mError = error;
            mLatch.countDown();
        }
        for (ErrorCallback callback : mErrorCallbacks) {
            callback.onError(error);
        }
    }

    private void runDone(Action<V> action) {
        try {
            action.run(mResult);
        } catch (Exception e) {
            for (ErrorCallback callback : mErrorCallbacks) {
                callback.onError(e);
            }
        }
    }

    public boolean isDone() {
        return mLatch.getCount() == 0;
    }

    public V get() throws InterruptedException, ExecutionException {
        mLatch.await();
        if (mError != null) {
            throw new ExecutionException(mError);
        }
        return mResult;
    }
}
