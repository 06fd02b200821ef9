package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for AndroidX AppCompat's AppCompatTextView, which no registry here serves as a jar:
 * a plain TextView with the three constructors that AdsTextFont calls.
 */
public class AppCompatTextView extends TextView {
    /**
     * Unlike AppCompat's class, this applies no background tint, auto-size or other AppCompat
     * attributes.
     */
    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatTextView(Context context) {
        super(context);
    }
}
