// Stand-in for the Play Core listener queue (renamed).
package queue;

import java.util.ArrayDeque;

import tasks.ListenerEntry;

public final class ListenerQueue {
    private final ArrayDeque<ListenerEntry> entries = new ArrayDeque<>();

    public synchronized void enqueue(ListenerEntry entry) {
        entries.add(entry);
    }

    public synchronized ListenerEntry poll() {
        return entries.poll();
    }
}
