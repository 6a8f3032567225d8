// Stand-in for the kbeanie image chooser library's ImageChooserListener.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {

    /** Called off the UI thread. */
    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
