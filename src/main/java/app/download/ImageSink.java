package app.download;

/**
 * The frame source a FileFetcher encodes: prepare() before the first frame, next() for each of
 * the size() frames while hasNext(), finishItem(frame) once a frame is encoded, finish() at the
 * end.
 */
public interface ImageSink<T> {

    /**
     * FileFetcher stops taking frames once this turns false, and still finishes the video.
     */
    boolean hasNext();

    int size();

    T next();

    void prepare();

    void finish();

    void finishItem(T item);
}
