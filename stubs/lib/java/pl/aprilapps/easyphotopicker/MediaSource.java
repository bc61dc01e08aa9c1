// Stand-in for EasyImage (pl.aprilapps.easyphotopicker): where the picked files came from.
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    CHOOSER
}
