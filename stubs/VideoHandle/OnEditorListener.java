package VideoHandle;

/**
 * Part of the small replacement of EpMedia's VideoHandle (not served): the listener of an
 * EpEditor job.
 */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
