/*
 * Text view that switches to a bundled asset font when it is inflated from XML.
 */
package black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import black.makkahmadina.photoeditor.R;

public class AdsTextFont extends AppCompatTextView {
    public AdsTextFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AdsTextFont(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Only XML inflation passes attributes, so a view built in code keeps the default
        // typeface.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            // The font is loaded from assets on each construction; a missing file makes
            // createFromAsset throw a RuntimeException.
            Typeface customTypeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(customTypeface);
            a.recycle();
        }
    }
}
