/*
 * Runs one long-lived "su" process and feeds it commands while a daemon thread reads its merged
 * output back. add queues a command and writes its lines, and readOutput hands each output line to
 * the command at the head of the queue. When the marker line arrives, readOutput removes that
 * command and finishes it with the parsed exit code. The queue is guarded by its own lock, so the
 * reader never waits on the session's lock. close marks the session ended, kills the process and
 * wakes every command still queued.
 */
package shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

import command.ShellCommand;

/**
 * A running "su" process. Commands are written to its input in order; after each command an echo
 * of a marker and the exit code tells where its output ends.
 */
public final class ShellSession {

    private static final String MARKER = "-shell-session-done-";
    /**
     * Shared by all callers of open and only read or replaced under the class lock.
     */
    private static ShellSession rootShell;

    public final int timeout;
    private final Process process;
    private final Writer input;
    private final ArrayDeque<ShellCommand> pending = new ArrayDeque<>();
    /**
     * Volatile because waiting threads poll it through isClosed without taking any lock.
     */
    private volatile boolean closed;

    private ShellSession(Process process, int timeout) {
        this.process = process;
        this.timeout = timeout;
        this.input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        final Thread reader = new Thread(this::readOutput, "root-shell");
        // A daemon thread, so a shell that is still open does not keep the JVM from exiting.
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * The root shell, started on first use and again once it has ended. A timeout of 0 waits up
     * to 25 s for each command.
     */
    public static synchronized ShellSession open(int timeout) throws IOException {
        if (rootShell == null || rootShell.isClosed()) {
            // Standard error is merged into the stream the reader thread reads, so error text
            // reaches the command's onOutput as well.
            final Process process = new ProcessBuilder("su").redirectErrorStream(true).start();
            rootShell = new ShellSession(process, timeout == 0 ? 25000 : timeout);
        }
        return rootShell;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Synchronized on the session so the lines of two commands never interleave, and the queue
     * order matches the write order that readOutput relies on.
     */
    public synchronized void add(ShellCommand command) throws IOException {
        synchronized (pending) {
            // Queued before anything is written, so the marker line can never arrive before its
            // command is at the head of the queue.
            pending.add(command);
        }
        try {
            for (String line : command.commands) {
                input.write(line.trim() + "\n");
            }
            // $? is the status of the last line run, so the exit code passed to finish is that of
            // the command's final line.
            input.write("echo " + MARKER + " $?\n");
            input.flush();
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    private void readOutput() {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                final ShellCommand current;
                synchronized (pending) {
                    // Peeked rather than polled, because every line up to the marker belongs to
                    // the same command.
                    current = pending.peek();
                }
                final int at = line.indexOf(MARKER);
                if (at >= 0) {
                    synchronized (pending) {
                        pending.poll();
                    }
                    if (current != null) {
                        // For the line "-shell-session-done- 1", the text after the marker is "
                        // 1", which trims to exit code 1. Any text before the marker on that line
                        // is not passed to onOutput.
                        current.finish(Integer.parseInt(line.substring(at + MARKER.length()).trim()));
                    }
                } else if (current != null) {
                    current.onOutput(line);
                }
            }
        } catch (IOException | NumberFormatException ignored) {
            // The shell is gone; the waiting commands see it through isClosed.
        }
        // Reached at end of stream, on a read error, or when the text after a marker is not a
        // number.
        close();
    }

    private void close() {
        closed = true;
        process.destroy();
        synchronized (pending) {
            for (ShellCommand command : pending) {
                synchronized (command) {
                    // Wakes any thread waiting on this command's monitor. That thread learns the
                    // shell is gone through isClosed.
                    command.notifyAll();
                }
            }
            pending.clear();
        }
    }
}
