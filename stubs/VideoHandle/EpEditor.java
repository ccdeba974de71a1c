package VideoHandle;

import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.ChangeTimeScaleTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ESDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ObjectDescriptorFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small replacement of EpMedia's EpEditor (VideoHandle; not served), handing on to isoparser
 * instead of ffmpeg. Each job runs on its own background thread and tells the listener
 * onProgress, then onSuccess or onFailure, on that thread.
 * <ul>
 * <li>merge appends the clips' video tracks, in the listed order, into the output file (and their
 * audio tracks when every clip has one). The clips are not re-encoded, so they must share the
 * picture size and H.264 settings (else the job fails) and the width/height options are not
 * applied; differing time scales are brought to a common one.</li>
 * <li>music keeps the video track of the video and adds the audio file as its sound track (AAC
 * in an mp4/m4a, ADTS AAC, or MP3), cut to the video's length. The audio is not re-encoded, so
 * the volume factors are not applied and the video's own sound is not mixed in.</li>
 * </ul>
 */
public class EpEditor {

    private static final String TAG = "EpEditor";

    /** Output options of merge. */
    public static class OutputOption {
        final String outPath;
        /**
         * frameRate and bitRate are never read in this stub, unlike EpMedia, whose ffmpeg command
         * uses them for the output.
         */
        public int frameRate = 0;
        public int bitRate = 0;
        private int width = 0;
        private int height = 0;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    private interface Job {
        void run() throws Exception;
    }

    public static void merge(final List<EpVideo> epVideos, final OutputOption outputOption, OnEditorListener listener) {
        start(listener, () -> {
            List<Track> videoTracks = new ArrayList<>();
            List<Track> audioTracks = new ArrayList<>();
            for (EpVideo video : epVideos) {
                Movie movie = MovieCreator.build(video.getVideoPath());
                Track videoTrack = firstTrack(movie, "vide");
                if (videoTrack == null) {
                    throw new IOException("no video track in " + video.getVideoPath());
                }
                if (!videoTracks.isEmpty() && !Arrays.equals(sampleEntry(videoTracks.get(0)), sampleEntry(videoTrack))) {
                    throw new IOException(video.getVideoPath() + " differs from the first clip in picture size or"
                            + " H.264 settings; clips are appended without re-encoding");
                }
                videoTracks.add(videoTrack);
                Track audioTrack = firstTrack(movie, "soun");
                if (audioTrack != null) {
                    audioTracks.add(audioTrack);
                }
            }
            Movie out = new Movie();
            out.addTrack(new AppendTrack(sameTimeScale(videoTracks)));
            if (audioTracks.size() == videoTracks.size()) {
                out.addTrack(new AppendTrack(sameTimeScale(audioTracks)));
            }
            write(out, outputOption.outPath);
        });
    }

    public static void music(final String videoin, final String audioin, final String output,
                             float videoVolume, float audioVolume, OnEditorListener listener) {
        start(listener, () -> {
            Track videoTrack = firstTrack(MovieCreator.build(videoin), "vide");
            if (videoTrack == null) {
                throw new IOException("no video track in " + videoin);
            }
            Track audioTrack = audioTrack(audioin);
            if (audioTrack == null) {
                throw new IOException("no audio in " + audioin);
            }
            // Cut the sound to the video's length.
            double videoSeconds = (double) videoTrack.getDuration() / videoTrack.getTrackMetaData().getTimescale();
            long limit = (long) (videoSeconds * audioTrack.getTrackMetaData().getTimescale());
            long[] durations = audioTrack.getSampleDurations();
            long time = 0;
            int samples = 0;
            while (samples < durations.length && time < limit) {
                time += durations[samples++];
            }
            Movie out = new Movie();
            out.addTrack(videoTrack);
            out.addTrack(samples < durations.length ? new CroppedTrack(audioTrack, 0, samples) : audioTrack);
            write(out, output);
        });
    }

    private static void start(final OnEditorListener listener, final Job job) {
        new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                Log.e(TAG, "job failed", e);
                listener.onFailure();
                return;
            }
            // onProgress comes only once, with 1, after the file is written. EpMedia reports
            // progress while ffmpeg runs.
            listener.onProgress(1f);
            listener.onSuccess();
        }, "EpEditor").start();
    }

    private static Track firstTrack(Movie movie, String handler) {
        for (Track track : movie.getTracks()) {
            if (handler.equals(track.getHandler())) {
                return track;
            }
        }
        return null;
    }

    private static byte[] sampleEntry(Track track) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        track.getSampleDescriptionBox().getSampleEntry().getBox(Channels.newChannel(bytes));
        return bytes.toByteArray();
    }

    /** The tracks, each brought to the least common multiple of their time scales. */
    private static Track[] sameTimeScale(List<Track> tracks) {
        long timeScale = 1;
        for (Track track : tracks) {
            long t = track.getTrackMetaData().getTimescale();
            timeScale = timeScale / gcd(timeScale, t) * t;
        }
        Track[] result = new Track[tracks.size()];
        for (int i = 0; i < result.length; i++) {
            Track track = tracks.get(i);
            result[i] = track.getTrackMetaData().getTimescale() == timeScale ? track
                    : new ChangeTimeScaleTrack(track, timeScale, track.getSyncSamples());
        }
        return result;
    }

    private static long gcd(long a, long b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /** The sound track of an mp4/m4a file, an ADTS AAC stream or an MP3 file. */
    private static Track audioTrack(String path) throws IOException {
        byte[] head = new byte[10];
        try (FileInputStream in = new FileInputStream(path)) {
            if (in.read(head) < head.length) {
                return null;
            }
        }
        if (head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') {
            return firstTrack(MovieCreator.build(path), "soun");
        }
        if ((head[0] & 0xff) == 0xff && (head[1] & 0xf6) == 0xf0) {
            return new AACTrackImpl(new FileDataSourceImpl(path));
        }
        FileDataSourceImpl source = new FileDataSourceImpl(path);
        if (head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
            // Skip the ID3v2 tag (its size is a 28-bit "syncsafe" number).
            source.position(10 + (((head[6] & 0x7f) << 21) | ((head[7] & 0x7f) << 14)
                    | ((head[8] & 0x7f) << 7) | (head[9] & 0x7f)));
        }
        Track track = new MP3TrackImpl(source);
        // isoparser 1.1.21 keeps the MP3 descriptor only as raw data, which is not written out:
        // set it as the box's descriptor so the output names its codec.
        ESDescriptorBox esds = track.getSampleDescriptionBox().getSampleEntry()
                .getBoxes(ESDescriptorBox.class).get(0);
        esds.setEsDescriptor((ESDescriptor) ObjectDescriptorFactory.createFrom(-1, (ByteBuffer) esds.getData().rewind()));
        return track;
    }

    private static void write(Movie movie, String outPath) throws IOException {
        Container container = new DefaultMp4Builder().build(movie);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            container.writeContainer(out.getChannel());
        }
        for (Track track : movie.getTracks()) {
            track.close();
        }
    }
}
