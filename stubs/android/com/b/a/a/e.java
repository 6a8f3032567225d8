// Stand-in for the kbeanie image chooser library's ImageChooserListener (shrunk name e).
package com.b.a.a;

public interface e {

    /** onImageChosen(ChosenImage), called off the UI thread. */
    void a(b_2 image);

    /** onError(String). */
    void b(String reason);
}
