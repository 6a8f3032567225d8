// Stand-in for the kbeanie image chooser library's ChosenImage (shrunk name b_2): the file the
// chosen picture was saved to.
package com.b.a.a;

public class b_2 {

    private final String path;

    b_2(String path) {
        this.path = path;
    }

    /** getFilePathOriginal(). */
    public String a() {
        return path;
    }

    @Override
    public String toString() {
        return "ChosenImage [path=" + path + "]";
    }
}
