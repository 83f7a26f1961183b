// Stand-in for Google Play services Tasks (served only as an AAR from Google's repository).
// Obfuscated names are kept as the app calls them. Listeners run when the task completes, on the completing
// thread, or at once when they are added to a completed task.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** isSuccessful */
    public synchronized boolean e() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    /** addOnCompleteListener */
    public Task<TResult> a(OnCompleteListener<TResult> listener) {
        return whenComplete(() -> listener.onComplete(this));
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return a(listener);
    }

    /** addOnSuccessListener */
    public Task<TResult> a(OnSuccessListener<? super TResult> listener) {
        return whenComplete(() -> {
            if (e()) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return a(listener);
    }

    /** addOnFailureListener */
    public Task<TResult> a(OnFailureListener listener) {
        return whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return a(listener);
    }

    /** addOnCanceledListener: this stand-in's tasks are never canceled, so the listener is never called. */
    public Task<TResult> a(OnCanceledListener listener) {
        return this;
    }

    public Task<TResult> a(Activity activity, OnSuccessListener<? super TResult> listener) {
        return a(listener);
    }

    public Task<TResult> a(Activity activity, OnFailureListener listener) {
        return a(listener);
    }

    public Task<TResult> a(Activity activity, OnCanceledListener listener) {
        return a(listener);
    }

    private Task<TResult> whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                pending.add(listener);
                return this;
            }
        }
        listener.run();
        return this;
    }

    void complete(TResult result, Exception exception) {
        List<Runnable> listeners;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("completed twice");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
