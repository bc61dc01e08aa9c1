// Stand-in for EasyImage (pl.aprilapps.easyphotopicker): a picked file, copied into the app's cache.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public class MediaFile {
    private final File file;

    MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
