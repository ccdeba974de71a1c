/*
 * Callbacks that bracket a unit of work, with onStart before it and onFinish after it.
 */
package app.download.callback;

public interface LifecycleCallback {

    void onStart();

    void onFinish();

}
