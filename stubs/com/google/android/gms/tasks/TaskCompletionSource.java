// Stand-in for Google Play services Tasks (served only as an AAR from Google's repository):
// the producer side of a Task, used by the other stand-ins to complete the tasks they hand out.
package com.google.android.gms.tasks;

/**
 * Has no trySetResult or trySetException, unlike Play services' TaskCompletionSource.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task;

    public TaskCompletionSource() {
        this(new Task<>());
    }

    public TaskCompletionSource(Task<TResult> task) {
        this.task = task;
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
