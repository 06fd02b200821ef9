/*
 * Checks UnderlineTextView and AdsTextFont built in two ways. Built from an attribute set, as
 * layout inflation does, both take the asset font and the underline view underlines all its text.
 * Built from code, both keep the default typeface and add no underline.
 */
package black.makkahmadina.photoeditor.MitUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils.AdsTextFont;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns null when no typeface is set. Otherwise it returns the family name Robolectric
     * records for the typeface, which for an asset font is its file name.
     */
    private static String font(TextView view) {
        return view.getTypeface() == null ? null : shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void fromXmlTheyUseTheAssetFontAndUnderlineTheWholeText() {
        // One text attribute is enough to reach the attribute-set constructors.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Frames").build();
        UnderlineTextView underline = new UnderlineTextView(activity, attrs);
        AdsTextFont adsText = new AdsTextFont(activity, attrs);

        assertEquals("Typo Quik Bold_Demo.otf", font(underline));
        assertEquals("Typo Quik Bold_Demo.otf", font(adsText));
        Spanned text = (Spanned) underline.getText();
        UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        // End 6 is the length of "Frames", so the span covers the whole text.
        assertEquals(6, text.getSpanEnd(spans[0]));
    }

    @Test
    public void fromCodeTheyKeepTheDefaultStyle() {
        UnderlineTextView underline = new UnderlineTextView(activity);
        AdsTextFont adsText = new AdsTextFont(activity);
        // Text set on a view built from code gets no underline.
        underline.setText("Frames");

        assertNotEquals("Typo Quik Bold_Demo.otf", font(underline));
        assertNotEquals("Typo Quik Bold_Demo.otf", font(adsText));
        assertEquals(0, SpannableString.valueOf(underline.getText()).getSpans(0, 6, UnderlineSpan.class).length);
    }
}
