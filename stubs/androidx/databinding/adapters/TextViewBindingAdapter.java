// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters library, not served
// on Maven Central): the android:text binding adapter of the generated bindings.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows the same characters (so a cursor or selection is kept). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && (text instanceof Spanned ? text.equals(old) : TextUtils.equals(text, old))) return;
        view.setText(text);
    }
}
