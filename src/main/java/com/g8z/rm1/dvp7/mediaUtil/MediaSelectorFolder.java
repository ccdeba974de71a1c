package com.g8z.rm1.dvp7.mediaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device's media: its name, its path and its files.
 */
public class MediaSelectorFolder {
    public String folderName;
    public String folderPath;
    /**
     * Never null; it starts empty.
     */
    public List<MediaSelectorFile> fileData = new ArrayList<>();
}
