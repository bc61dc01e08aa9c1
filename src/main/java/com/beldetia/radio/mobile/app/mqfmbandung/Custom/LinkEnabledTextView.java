/*
 * Builds clickable text by cutting a string into pieces that follow each other, one for each list
 * entry plus a trailing remainder. gatherLinksForText wraps each piece in an InternalURLSpan and
 * sets the result as the view's text. Tapping any piece forwards its substring to the listener
 * given to setOnTextLinkClickListener. The model and activity passed to setModel are only stored,
 * and getModel returns the model.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkEnabledTextView extends TextView {
    private ModelWithAction model;
    private BaseActivity activity;

    /**
     * A custom implementation of ClickableSpan
     **/
    public class InternalURLSpan extends ClickableSpan {
        /**
         * Substring handed to the listener on click; mIslink only decides whether the link color
         * is painted.
         */
        private String clickedSpan;
        private boolean mIslink;

        public InternalURLSpan(String clickedString, boolean flag) {
            clickedSpan = clickedString;
            mIslink = flag;
        }

        @Override
        public void onClick(View widget) {
            // Every span, whether link-colored or not, reports taps through mListener, which is
            // read at click time rather than when the span is created.
            mListener.onTextLinkClick(widget, clickedSpan);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only list-entry spans take the paint's link color; the trailing remainder keeps the
            // normal text color, and no span is underlined.
            if (mIslink) {
                ds.setColor(ds.linkColor);
            }
            ds.setLinearText(true);
            ds.setUnderlineText(false);
        }
    }

    class Hyperlink {

        CharSequence textSpan;
        InternalURLSpan span;
        int start;
        int end;

    }

    /**
     * Reused across calls and cleared at the start of each gatherLinksForText, so spans from an
     * earlier text are not applied again.
     */
    private ArrayList<Hyperlink> listOfLinks = new ArrayList<Hyperlink>();
    private List<String> stringList;

    /**
     * Interface to handle link click event
     **/
    public interface TextLinkClickListener {
        public void onTextLinkClick(View textView, String clickedString);
    }

    // To whom the event is to be delegated
    TextLinkClickListener mListener;

    public ModelWithAction getModel() {
        return model;
    }

    public void setModel(ModelWithAction model, BaseActivity activity) {
        this.model = model;
        this.activity = activity;
    }

    // Constructor
    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The list entries are used only for their lengths, laid end to end from index 0, and their
     * total length must not exceed text.length(), or subSequence throws IndexOutOfBoundsException.
     * Example: "Hi Bob!" with ["Hi ","Bob"] gives linked spans [0,3) and [3,6), then a plain span
     * [6,7) for "!".
     */
    public void gatherLinksForText(String text, List<String> url) {

        Spannable spannable = new SpannableString(text);

        listOfLinks.clear();
        gatherLINK(listOfLinks, spannable, url, text.length());

        for (int i = 0; i < listOfLinks.size(); i++) {
            Hyperlink linkSpec = listOfLinks.get(i);
            System.out.println("...." + linkSpec.textSpan + "....");
            int position = linkSpec.end;

            while (position < linkSpec.textSpan.length()) {
                position -= 1;
            }

            spannable.setSpan(linkSpec.span, linkSpec.start,
                    position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }

    /**
     * Register a callback to be invoked when a TextLink is clicked
     *
     * @param newListener
     */
    public void setOnTextLinkClickListener(TextLinkClickListener newListener) {
        mListener = newListener;
    }

    private final void gatherLinks(ArrayList<Hyperlink> links,
                                   Spannable s, Pattern pattern) {

        // Matches each occurrence of the pattern in the text and adds the link information
        // as a Hyperlink to links ArrayList.
        Matcher m = pattern.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            Hyperlink spec = new Hyperlink();
            spec.textSpan = s.subSequence(start, end);
            spec.span = new InternalURLSpan(spec.textSpan.toString(), true);
            spec.start = start;
            spec.end = end;
            links.add(spec);
        }
    }


    /**
     * A running offset poslist makes each entry's span start where the previous one ended; an
     * empty list yields one plain span over the whole text [0, lent).
     */
    private final void gatherLINK(ArrayList<Hyperlink> links,
                                  Spannable s, List<String> lista, int lent) {

        // Adds a link Hyperlink for each string of the list, then a plain
        // Hyperlink for the rest of the text up to lent.

        int poslist = 0;
        Iterator<String> it = lista.iterator();

        //using while with iterator

        while (it.hasNext()) {
            String value = it.next(); //move to next element

            int start = poslist;
            int end = value.length() + poslist;

            Hyperlink spec = new Hyperlink();
            spec.textSpan = s.subSequence(start, end);
            spec.span = new InternalURLSpan(spec.textSpan.toString(), true);
            spec.start = start;
            spec.end = end;
            links.add(spec);

            poslist = end;

        }

        // The remainder span is added even when the entries cover the whole text, in which case
        // poslist equals lent and the span is empty.
        Hyperlink spec = new Hyperlink();
        spec.textSpan = s.subSequence(poslist, lent);
        spec.span = new InternalURLSpan(spec.textSpan.toString(), false);
        spec.start = poslist;
        spec.end = lent;

        links.add(spec);

    }
}
