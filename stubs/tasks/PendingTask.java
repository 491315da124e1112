// Stand-in for the Play Core review Task (renamed): a result or an exception, and the listeners
// that are run once it is complete.
package tasks;

import queue.ListenerQueue;

public final class PendingTask {
    public final Object listeners = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object result) {
        this.result = result;
        this.complete = true;
        flushListeners();
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
        flushListeners();
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Runs the waiting listeners, each on its executor, once the task is complete. */
    public void flushListeners() {
        if (!complete) {
            return;
        }
        ListenerEntry entry;
        while ((entry = ((ListenerQueue) listeners).poll()) != null) {
            final CompletionListener listener = entry.listener;
            entry.executor.execute(() -> listener.onReviewFlowComplete(this));
        }
    }
}
