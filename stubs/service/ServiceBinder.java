// Stand-in for the binder to the Play Store's review service (renamed). No Play Store runs
// here, so nothing implements it.
package service;

import tasks.TaskSource;

public interface ServiceBinder {
    void execute(ServiceTask task, TaskSource source);
}
