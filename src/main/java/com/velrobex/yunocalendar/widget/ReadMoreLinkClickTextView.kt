/*
 * A text view that turns URLs into link spans and cuts long text down to a set number of lines,
 * ending with a coloured "read more" suffix. setText adds the spans and installs a movement
 * method. After layout, ReadMoreLayoutRunnable saves the full text and builds the shortened one. A
 * tap on a link goes to LinkClickListener; any other tap switches between the full and shortened
 * text through applyState, which calls setText again.
 */
package com.velrobex.yunocalendar.widget

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.velrobex.thailandcalendar.R
import java.util.regex.Pattern

class ReadMoreLinkClickTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    val URL_PATTERN: Pattern = Pattern.compile(
            "(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})"
    )
    /**
     * Line count above which text is shortened; it defaults to 4 and can be overridden by
     * styleable index 1.
     */
    private var maxLines: Int
    /**
     * init always adds a leading space, so a suffix of "more" is appended as " more".
     */
    private var readMoreText: String = ""
    private var readMoreColor: Int
    var state: ReadMoreState
        private set
    /**
     * Despite its name, this holds the full, unshortened text that ReadMoreLayoutRunnable
     * captures.
     */
    private var collapsedText: CharSequence = ""
    /**
     * Despite its name, this holds the shortened text with the coloured suffix.
     */
    private var expandedText: CharSequence = ""
    private var linkClickListener: LinkClickListener? = null

    init {

        maxLines = DEFAULT_MAX_LINES
        readMoreText = context.getString(R.string.read_more)
        readMoreColor = ContextCompat.getColor(context, R.color.read_more)
        this.state = ReadMoreState.COLLAPSED

        val a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreLinkClickTextView, 0, 0)

        maxLines = a.getInt(1, maxLines)
        readMoreText = " " + (a.getString(2) ?: readMoreText)
        readMoreColor = a.getColor(0, readMoreColor)

        a.recycle()

    }

    /**
     * Tap handling is installed internally through super.setOnClickListener, so outside listeners
     * are refused.
     */
    override fun setOnClickListener(l: View.OnClickListener?): Unit =
            throw UnsupportedOperationException("You can not use OnClickListener in ReadMoreLinkClickTextView") // Prevent outter onClick


    /**
     * Set this before setText, because the click handler is installed only in setText and only
     * when a listener exists.
     */
    fun setOnLinkClickListener(l: LinkClickListener) {
        linkClickListener = l
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null or empty text is ignored, and the current text stays.
        if (text.isNullOrEmpty()) {
            return
        }
        if (URL_PATTERN == null) {
            super.setText(text, type)
            return
        }
        val spannableString = SpannableString(text)
        val matcher = URL_PATTERN.matcher(text)
        // Each match gets a SensibleUrlSpan that carries the pattern, so the movement method can
        // check the URL again at tap time.
        while (matcher.find()) {
            spannableString.setSpan(
                    SensibleUrlSpan(matcher.group(1), URL_PATTERN),
                    matcher.start(1),
                    matcher.end(1),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        super.setText(spannableString, TextView.BufferType.SPANNABLE)

        // A new movement method is created on each call, and the click handler below reads matched
        // and url from this same instance.
        val newMovementMethod = SensibleLinkMovementMethod()
        movementMethod = newMovementMethod
        // Without a listener no click handler exists, so taps never toggle the text and matching
        // links open through the span's own onClick.
        if (linkClickListener != null) {
            // Set our own listener, but wrap that with the sensible one that handles our LinkMovementMethods
            super.setOnClickListener { onLinkTouched(newMovementMethod, this@ReadMoreLinkClickTextView) }
        }

        // If the view is already laid out, shortening is posted at once. Otherwise it waits for
        // the next layout, and the listener removes itself so it fires only once.
        if (isLaidOut && !this.isLayoutRequested) {
            post(ReadMoreLayoutRunnable(this@ReadMoreLinkClickTextView))
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    post(ReadMoreLayoutRunnable(this@ReadMoreLinkClickTextView))
                }
            })
        }
    }

    fun getChangeListener(): ChangeListener? = null

    fun setChangeListener(listener: ChangeListener?) {}

    /**
     * EXPANDED shows the full text and COLLAPSED the shortened text. Each goes back through
     * setText, which re-adds the link spans.
     */
    private fun applyState(state: ReadMoreState) {
        this.state = state

        var text: CharSequence? = null
        when (state) {
            ReadMoreState.EXPANDED -> text = collapsedText
            ReadMoreState.COLLAPSED -> text = expandedText
        }
        setText(text)
    }

    enum class ReadMoreState {
        EXPANDED,
        COLLAPSED
    }

    private class ReadMoreLayoutRunnable(
            private val textView: ReadMoreLinkClickTextView) : Runnable {
        override fun run() {
            // The runnable returns early when the text already fits, is expanded, or already shows
            // the shortened text.
            if (textView.visibility == View.INVISIBLE || textView.lineCount <= textView.maxLines || textView.state == ReadMoreState.EXPANDED || textView.text == null || textView.text == textView.expandedText) {
                return
            }
            textView.collapsedText = textView.text

            val lines = textView.maxLines
            val readMoreText = textView.readMoreText
            // start is one past the visible end of line maxLines-2 and end is the visible end of
            // line maxLines-1, so sub is the last visible line. With 4 lines, these are the ends
            // of line indexes 2 and 3.
            val start = textView.layout.getLineVisibleEnd(lines - 2) + 1
            val end = textView.layout.getLineVisibleEnd(lines - 1)
            val sub = textView.text.subSequence(start, end).toString()
            val bounds = Rect()
            textView.paint.getTextBounds(sub, 0, sub.length, bounds)
            var adjust = -1
            // One character is removed from sub per pass until sub plus the suffix fits the view
            // width; adjust counts the removed characters. If a 10-character sub fits only after
            // losing 3, adjust ends at 3.
            do {
                adjust += 1
                val shortened = sub.substring(0, sub.length - adjust)

                val newTxt = shortened + readMoreText
                textView.paint.getTextBounds(newTxt, 0, newTxt.length, bounds)
            } while (bounds.width() > textView.width)
            val newEnd = textView.layout.getLineVisibleEnd(textView.maxLines - 1)

            // For example, with newEnd 120 and adjust 3, the first 116 characters are kept.
            // toString drops the link spans here, and setText re-adds them later.
            val final = textView.collapsedText.subSequence(0, newEnd - 1 - adjust).toString()

            val ssb = SpannableStringBuilder()
            ssb.append(final)

            val colorSpan = ForegroundColorSpan(textView.readMoreColor)
            val textStart = ssb.length
            ssb.append(textView.readMoreText)
            // The colour covers only the appended suffix.
            ssb.setSpan(colorSpan, textStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            textView.expandedText = SpannedString(ssb)
            // This assignment goes through the overridden setText, which rescans for links and
            // schedules another layout pass.
            textView.text = textView.expandedText
        }
    }

    private class SensibleUrlSpan// Presume this came from the same pattern
    internal constructor(url: String?, val pattern: Pattern?) : URLSpan(url)
    // For link movement
    private class SensibleLinkMovementMethod : LinkMovementMethod() {

        var matched: Boolean = false
            private set
        var url: String? = null
            private set

        // On ACTION_UP the touch point is shifted by padding and scroll, turned into a text
        // offset, and checked for a span there. The method returns matched, so it consumes the
        // event only for a URL that still matches its pattern; every other event goes to
        // LinkMovementMethod and returns false.
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action

            if (action == MotionEvent.ACTION_UP) {
                matched = false
                url = null

                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    val urlSpan = links[0] as SensibleUrlSpan

                    matched = urlSpan.pattern!!.matcher(urlSpan.url).matches()
                    if (matched && !widget.hasOnClickListeners()) {
                        // This (as well as the check above) checks that the
                        // URL hasn't been tampered with since it was linkify'd
                        urlSpan.onClick(widget)
                    }
                    url = urlSpan.url

                    return matched
                }
            }

            super.onTouchEvent(widget, buffer, event)
            return false
        }
    }

    /**
     * Receives the tapped span's URL string.
     */
    interface LinkClickListener {
        fun onLinkClick(url: String)
    }

    interface ChangeListener {
        fun onChange()
    }

    companion object {
        private const val DEFAULT_MAX_LINES = 4

        /**
         * A tap on a matching link sends its URL to the listener, which is non-null because this
         * handler exists only when a listener was set. Any other tap toggles the state, but only
         * when the target text is non-empty. Text that never needed shortening therefore ignores
         * taps.
         */
        private fun ReadMoreLinkClickTextView.onLinkTouched(movementMethod: SensibleLinkMovementMethod, v: ReadMoreLinkClickTextView) {
            if (movementMethod.matched) {
                v.linkClickListener!!.onLinkClick(movementMethod.url!!)
            } else {
                when (v.state) {
                    ReadMoreState.EXPANDED -> {
                        if (v.state !== ReadMoreState.COLLAPSED && v.expandedText.isNotEmpty())
                            v.applyState(ReadMoreState.COLLAPSED)
                    }
                    ReadMoreState.COLLAPSED -> {
                        if (v.state !== ReadMoreState.EXPANDED && v.collapsedText.isNotEmpty()) {
                            v.applyState(ReadMoreState.EXPANDED)

                        }
                    }
                }
            }
        }
    }
}
