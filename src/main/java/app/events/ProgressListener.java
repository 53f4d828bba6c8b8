/*
 * Callbacks for reporting a task's start, progress, and its end by finishing, cancelling or
 * failing.
 */
package app.events;

public interface ProgressListener {
    void onStart();
    void onProgress(int progress);
    void onFinish();
    void onCancel();
    /**
     * Takes no argument, so no error detail reaches the listener.
     */
    void onError();
}
