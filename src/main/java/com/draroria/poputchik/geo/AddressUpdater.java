/*
 * Writes a route's place names into RouteDescriptionTask's views and must run on the UI thread,
 * where that task posts it. fromView gets "fromTitle - toTitle" underlined over its whole length,
 * and toView, if present, gets the subtitles in the same form.
 */
package com.draroria.poputchik.geo;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

class AddressUpdater implements Runnable {
    final String fromTitle;
    final String toTitle;
    final String fromSubtitle;
    final String toSubtitle;
    final RouteDescriptionTask task;

    AddressUpdater(RouteDescriptionTask task, String fromTitle, String toTitle, String fromSubtitle, String toSubtitle) {
        this.task = task;
        this.fromTitle = fromTitle;
        this.toTitle = toTitle;
        this.fromSubtitle = fromSubtitle;
        this.toSubtitle = toSubtitle;
    }

    @Override
    public void run() {
        SpannableString spanFrom = new SpannableString(String.format("%s - %s", fromTitle, toTitle));
        spanFrom.setSpan(new UnderlineSpan(), 0, spanFrom.length(), 0);
        task.fromView.setText(spanFrom);

        if (task.toView != null) {
            task.toView.setText(String.format("%s - %s", fromSubtitle, toSubtitle));
        }
    }
}
