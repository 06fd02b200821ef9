/*
 * Text view that, when inflated from XML, applies a bundled asset font and underlines the text it
 * starts with.
 */
package black.makkahmadina.photoeditor.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import black.makkahmadina.photoeditor.R;

public class UnderlineTextView extends TextView {
    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public UnderlineTextView(Context context) {
        super(context);
        init(null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Views built in code get neither the font nor the underline, because no attributes are
        // passed.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            Typeface customTypeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(customTypeface);
            // Runs once, on the text from XML; text set later through setText is not underlined.
            underlineText();

            a.recycle();
        }
    }

    private void underlineText() {
        SpannableString content = new SpannableString(getText());
        // The span covers the whole string, from 0 to its length; an empty text gets an empty
        // span.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        setText(content);
    }

}
