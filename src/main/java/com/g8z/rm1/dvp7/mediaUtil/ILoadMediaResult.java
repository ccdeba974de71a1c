package com.g8z.rm1.dvp7.mediaUtil;

import java.util.List;

/**
 * Result of MediaHelper.loadMedia, on the main thread: the folders, the "all" folder first.
 */
public interface ILoadMediaResult {
    /**
     * Never null; the list is empty when the device has no media.
     */
    void mediaResult(List<MediaSelectorFolder> folders);
}
