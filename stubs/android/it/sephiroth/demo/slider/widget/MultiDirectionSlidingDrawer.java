// Stand-in for it.sephiroth's MultiDirectionSlidingDrawer: the framework SlidingDrawer (so it
// slides bottom-up or right-to-left only), taking its handle and content children from the
// framework attributes android:handle and android:content. The app calls animateToggle(),
// unlock() (the handle opens it; the button in its content closes it through animateToggle())
// and its own close-listener type.
package it.sephiroth.demo.slider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

public class MultiDirectionSlidingDrawer extends SlidingDrawer {

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        super.setOnDrawerCloseListener(listener::onDrawerClosed);
    }
}
