// Stand-in for a Play Core task listener entry (renamed): a listener and where it runs.
package tasks;

import executor.UiExecutor;

public final class ListenerEntry {
    public final UiExecutor executor;
    public final CompletionListener listener;

    public ListenerEntry(UiExecutor executor, CompletionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
