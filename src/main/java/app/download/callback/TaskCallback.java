/*
 * Adds success, failure and progress reports to the start and finish hooks, each passing one Param
 * value.
 */
package app.download.callback;

public interface TaskCallback<Param> extends LifecycleCallback{

    void onSuccess(Param param);

    void onFailure(Param param);

    void onProgress(Param param);

}
