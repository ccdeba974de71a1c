package VideoHandle;

/**
 * Part of the small replacement of EpMedia's VideoHandle (not served): a video file given to
 * EpEditor.merge.
 */
public class EpVideo {

    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
