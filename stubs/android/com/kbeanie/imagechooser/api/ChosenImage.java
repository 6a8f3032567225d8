// Stand-in for the kbeanie image chooser library's ChosenImage: the file the chosen picture was
// saved to.
package com.kbeanie.imagechooser.api;

public class ChosenImage {

    private final String path;

    ChosenImage(String path) {
        this.path = path;
    }

    public String getFilePathOriginal() {
        return path;
    }

    @Override
    public String toString() {
        return "ChosenImage [path=" + path + "]";
    }
}
