/*
 * The one query, isActive, that a dialog's task must answer.
 */
package state;

/**
 * A task that a progress dialog stands for; the dialog stays while the task is active.
 */
public interface ProgressTask {
    boolean isActive();
}
