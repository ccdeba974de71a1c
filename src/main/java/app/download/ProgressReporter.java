package app.download;

/**
 * Hears a FileFetcher's progress, in percent.
 */
public interface ProgressReporter {

    /**
     * Called on the thread running FileFetcher.start(), with values from 1 to 100.
     */
    void onProgressChanged(int progress);
}
