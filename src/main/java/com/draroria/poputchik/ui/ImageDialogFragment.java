/*
 * Shows an image fetched from a URL in an alert dialog with a close button. newInstance stores the
 * URL in the fragment arguments. onCreateDialog reads it back, inflates the layout and asks
 * Universal Image Loader for the bitmap. ImageLoadListener puts the bitmap into the ImageView once
 * loading completes.
 */
package com.draroria.poputchik.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.draroria.poputchik.R;

public class ImageDialogFragment extends DialogFragment {

    public static ImageDialogFragment newInstance(String url){
        Log.v("ImageDialogFragment", "getInstance(url=" + url + ")");
        ImageDialogFragment f = new ImageDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("url", url);
        // Arguments are kept by the framework when it rebuilds the fragment, which a plain field
        // would not survive.
        f.setArguments(arg);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater i = getActivity().getLayoutInflater();
        View v = i.inflate(R.layout.dialog_show_image, null);
        String url = getArguments().getString("url");
        Log.v("ImageDialogFragment", "URL=" + url);
        final ImageView imageView = (ImageView)v.findViewById(R.id.imageView);
        // The load is asynchronous, so the dialog is returned and shown before the image arrives.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, new ImageLoadListener(this,imageView));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        // With a null listener the button only dismisses the dialog.
        builder.setNegativeButton("Close", null);
        return builder.create();
    }
}
