// Stand-in for a task-runner library's task type (library code under a renamed package, not served
// here): a running task is also the callback its progress goes through.
package task;

import runner.TaskRunner;

public interface Task extends TaskRunner.TaskCallback {
}
