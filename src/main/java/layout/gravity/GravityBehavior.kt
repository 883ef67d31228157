package layout.gravity

import android.annotation.SuppressLint
import android.view.Gravity
import app.zoom.render.AnchorResolver
import app.zoom.render.LayoutEngine
import app.zoom.render.Point2
import com.google.android.gms.internal.ads.vq0
import layout.behavior.BehaviorParams
import layout.behavior.ViewBehavior

/**
 * [ViewBehavior] that keeps the content inside the container bounds, aligns it by
 * [gravity] when it is smaller than the container and allows slack from [anchorResolver].
 */
class GravityBehavior(
    val engine: LayoutEngine,
    params: BehaviorParams,
) : ViewBehavior(params) {

    // ===== Per-axis slack =====

    var horizontalAllowed = true

    var verticalAllowed = true

    var horizontalSnap = true

    var verticalSnap = true

    // ===== Gravity & alignment =====

    /**
     * Alignment used when the content is smaller than the container.
     *
     * The horizontal alignment is kept in the high nibble (16 = left, 32 = right, 48 = centre),
     * the vertical alignment in the low nibble (1 = top, 2 = bottom, 3 = centre).
     *
     * Default: centred on both axes.
     */
    var gravity: Int = 51

    /**
     * Supplies the slack allowed past the content bounds.
     * Default: [AnchorResolver.TOP_LEFT].
     */
    var anchorResolver: AnchorResolver = AnchorResolver.TOP_LEFT

    // ===== Offset snapshot =====

    /**
     * Scroll range of one axis, filled by [computeInsets].
     */
    class Offsets {
        @JvmField var start: Int = 0
        @JvmField var base: Int = 0
        @JvmField var end: Int = 0
        @JvmField var hasOffset: Boolean = false
    }

    // ===== Computed offset =====

    /**
     * Compute the correction needed to bring the content back into its allowed range, combining:
     * - Slack from the resolver (only on axes where it is allowed)
     * - Gravity alignment when the content is smaller than the container
     *
     * @param horizontal true for horizontal axis, false for vertical
     * @param applySlack when true, apply slack; when false, slack=0
     */
    @SuppressLint("RtlHardcoded")
    fun computeOffset(horizontal: Boolean, applySlack: Boolean): Float {
        val s = transformState()
        val pos = if (horizontal) s.contentRect.left else s.contentRect.top
        val viewport = if (horizontal) s.containerWidth else s.containerHeight
        val scrollExtent = if (horizontal) s.contentRect.width() else s.contentRect.height()

        // Slack is only used on axes where it is allowed
        val allowed = if (horizontal) horizontalAllowed else verticalAllowed
        val slack = if (allowed && applySlack) {
            if (horizontal) getHorizontalSlack() else getVerticalSlack()
        } else 0f

        // Translate the packed alignment into Android gravity for this axis
        val resolvedGravity = if (horizontal) {
            // The high nibble picks the horizontal alignment. With the default 51 it is 48, which
            // means centre. Any other value maps to 0, which leaves the axis unpinned.
            when (gravity and 0xF0) {
                16 -> Gravity.LEFT
                32 -> Gravity.RIGHT
                48 -> Gravity.CENTER_HORIZONTAL
                else -> 0
            }
        } else {
            // This mask keeps every bit outside the high nibble. With 51 it gives 3, which means
            // centre; any other value leaves the axis unpinned.
            when (gravity and 0xF0.inv()) {
                1 -> Gravity.TOP
                2 -> Gravity.BOTTOM
                3 -> Gravity.CENTER_VERTICAL
                else -> 0
            }
        }

        var minOffset = 0f
        var maxOffset: Float
        // Content that fits may sit anywhere in the spare room unless gravity pins it. Example:
        // viewport 1000, extent 600 gives range 0..400; centre gravity makes it 200..200.
        if (scrollExtent <= viewport) {
            // Content fits: free within the spare room, or pinned by gravity
            maxOffset = viewport - scrollExtent
            if (resolvedGravity != 0) {
                minOffset = adjustForGravity(maxOffset, resolvedGravity, horizontal)
                maxOffset = minOffset
            }
        } else {
            // Content overflows: it may scroll between the two edges
            minOffset = viewport - scrollExtent
            maxOffset = 0f
        }

        // Slack widens both ends of the range equally. The result is a delta from pos, not an
        // absolute position.
        return vq0.g(pos, minOffset - slack, maxOffset + slack) - pos
    }

    /**
     * Fills [into] with the scroll range of the given axis.
     */
    fun computeInsets(horizontal: Boolean, into: Offsets) {
        val s = transformState()
        val pos = (if (horizontal) s.contentRect.left else s.contentRect.top).toInt()
        val size = (if (horizontal) s.containerWidth else s.containerHeight).toInt()
        val dynamicWidth = (if (horizontal) s.contentRect.width() else s.contentRect.height()).toInt()
        // Insets ignore slack, so they describe only the strict range.
        val offset = computeOffset(horizontal, false).toInt()
        val detectedGravity = if (horizontal) gravity and 0xF0 else gravity and 0xF0.inv()

        // start and end bound the position range of this axis. They are equal when gravity pins
        // the content.
        when {
            dynamicWidth > size -> {
                into.start = -(dynamicWidth - size)
                into.end = 0
            }
            // With no mapped gravity, the range covers the whole spare room, from 0 to size minus
            // content.
            detectedGravity == 0x44 || detectedGravity == 0 || detectedGravity == 0x40 || detectedGravity == 0x4 -> {
                into.start = 0
                into.end = size - dynamicWidth
            }
            else -> {
                // pos plus the correction is the position the content is moved to. Each value is
                // truncated to Int separately, so it can be one pixel off the float result.
                into.start = pos + offset
                into.end = into.start
            }
        }
        into.base = pos
        // A correction below one pixel truncates to 0 and counts as no offset.
        into.hasOffset = offset != 0
    }

    // ===== LayoutEngine =====

    /**
     * Returns a reusable [Point2] holding the current horizontal and vertical corrections.
     */
    private val _position = Point2(0f, 0f)
    /**
     * The same Point2 is overwritten on every read, so a kept reference changes after the next
     * read.
     */
    val position: Point2
        get() {
            _position.x = computeOffset(horizontal = true, applySlack = false)
            _position.y = computeOffset(horizontal = false, applySlack = false)
            return _position
        }

    fun getHorizontalSlack(): Float {
        val slack = anchorResolver.slack(engine, true)
        // Negative slack is treated as 0, so slack can only widen the range.
        return if (slack < 0f) {
            if (slack < 0f || slack < 0f) 0f else slack
        } else slack
    }

    fun getVerticalSlack(): Float {
        val slack = anchorResolver.slack(engine, false)
        return if (slack < 0f) {
            if (slack < 0f || slack < 0f) 0f else slack
        } else slack
    }

    companion object {
        /**
         * Adjust an offset based on gravity alignment.
         */
        @SuppressLint("RtlHardcoded")
        @JvmStatic
        fun adjustForGravity(offset: Float, gravityBits: Int, horizontal: Boolean): Float {
            // These masks keep only the Android horizontal or vertical gravity bits. This lets
            // LEFT and RIGHT be told apart from TOP and BOTTOM.
            val gravity = if (horizontal) {
                gravityBits and 0x7  // mask to lower 3 bits (LEFT/CENTER_H/RIGHT)
            } else {
                gravityBits and 0x70  // mask to upper 3 bits (TOP/CENTER_V/BOTTOM)
            }
            // Any gravity that is not listed yields 0, the same as LEFT or TOP. Example: offset
            // 400 gives 200 for centre and 400 for RIGHT or BOTTOM.
            return when (gravity) {
                Gravity.LEFT -> 0f
                Gravity.CENTER_HORIZONTAL -> offset * 0.5f
                Gravity.RIGHT -> offset
                Gravity.TOP -> 0f
                Gravity.CENTER_VERTICAL -> offset * 0.5f
                Gravity.BOTTOM -> offset
                else -> 0f
            }
        }
    }
}
