package command;

import java.util.Set;

/**
 * Commands for the root shell. Their output lines go into output (when given), and the shell
 * marks the command finished with the exit code of its last line.
 */
public final class ShellCommand {

    public final String[] commands;
    public final Set<String> output;
    public int exitCode = -1;
    public boolean finished;

    public ShellCommand(String[] commands, Set<String> output) {
        this.commands = commands;
        this.output = output;
    }

    public synchronized void onOutput(String line) {
        if (output != null) {
            output.add(line);
        }
    }

    public synchronized void finish(int exitCode) {
        this.exitCode = exitCode;
        this.finished = true;
        notifyAll();
    }
}
