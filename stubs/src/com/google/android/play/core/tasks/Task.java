// Stand-in for Play Core tasks: a finished task. h() tells whether it succeeded, f() gives its
// result; listeners added to it run at once.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final boolean successful;
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.successful = exception == null;
        this.result = result;
        this.exception = exception;
    }

    public boolean h() {
        return successful;
    }

    public T f() {
        if (!successful) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (successful) {
            listener.onSuccess(result);
        }
        return this;
    }
}
