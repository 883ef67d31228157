/*
 * Builds information cards through a Compose-style composer. PainterInfoCard, ImageUrlInfoCard and
 * IconInfoCard each take one kind of leading visual, resolve any omitted arguments and pass
 * everything to InfoCard, which draws the card for all three. HorizontalInfoCard builds its own
 * row-and-column layout. Every function receives per-parameter change fields in changed/changed1
 * and a defaults bitmask in which parameter n is marked omitted by bit value 2^(n-1). Each
 * function ends by storing a restart lambda on the scope from X(); that lambda calls the same
 * function again with bit 0 of changed set.
 */
package app.cards

import androidx.appcompat.widget.j0_2
import com.google.android.gms.internal.ads.cm_2
import com.google.android.gms.internal.ads.d8_2
import com.google.android.gms.internal.ads.nd_2
import com.google.android.gms.internal.ads.ug0
import com.velrobex.thailandcalendar.R
import e1.a0_2
import e1.s0_2
import e2.z_2
import m0.d0_2
import m0.e1_2
import m0.g0_2
import m0.l0_2
import m0.l3_2
import m0.m0_2
import m0.m3_2
import m0.p5_2
import m0.q0_2
import m0.v5_2
import m0.w5_2
import o0.h2_2
import r1.c0_2
import r2.x_2
import app.ui.home.UiText
import app.ui.theme.AppTheme
import v.q1_2
import v.v_2
import z.c2_2

/**
 * Resolves defaults for padding, colors, border, elevation and onImageClick, then calls InfoCard
 * with the painter as image and null for imageUrl, icon and tint. It computes no change fields of
 * its own: the caller's changed and changed1 bits are moved into InfoCard's slot layout as they
 * are. Example: defaults = 0x6 gives padding 8f and colors built from R.color.card_bg_day_night,
 * while border and elevation come from the arguments.
 */
fun PainterInfoCard(
    modifier: z0.f_2,
    padding: Float,
    colors: d0_2?,
    border: s0_2?,
    elevation: g0_2?,
    onClick: () -> Unit,
    painter: h1.c_2,
    onImageClick: (() -> Unit)?,
    title: UiText?,
    titleModifier: UiText?,
    subtitle: UiText?,
    caption: UiText?,
    composer: o0.i_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composerImpl: o0.j_2 = composer.i(366400439)
    // Bit 0x2 of defaults marks padding as omitted. In that case 8f is used and the padding
    // argument is ignored.
    val cardPadding = if (defaults and 2 != 0) 8f else padding
    val cardColors: d0_2?
    var dirty: Int
    if (defaults and 4 != 0) {
        cardColors = c7.b_2.j(w1.b_2.a(R.color.card_bg_day_night, composerImpl), 0L, composerImpl, 0, 14)
        // Clears the colors slot (bits 7–9, mask 0x380), because the caller's bits describe the
        // omitted argument and not the color set built here. Border (0x1c00) and elevation
        // (0xe000) are cleared the same way when they are defaulted.
        dirty = changed and 0x380.inv()
    } else {
        cardColors = colors
        dirty = changed
    }
    val cardBorder: s0_2?
    if (defaults and 8 != 0) {
        // The default border is field b of the l3_2 value read for m3_2.a_5. HorizontalInfoCard
        // passes the same field to de.x_2.e for its image modifier.
        cardBorder = (composerImpl.l(m3_2.a_5) as l3_2).b
        dirty = dirty and 0x1c00.inv()
    } else {
        cardBorder = border
    }
    val cardElevation: g0_2?
    if (defaults and 0x10 != 0) {
        // The default elevation is derived from AppTheme.elevationHigh read through this composer.
        cardElevation = c7.b_2.k(AppTheme.elevationHigh(composerImpl), composerImpl, 62)
        dirty = dirty and 0xe000.inv()
    } else {
        cardElevation = elevation
    }
    // Bit 0x80 marks onImageClick as omitted. The image then gets null as its click handler rather
    // than an empty lambda.
    val imageClick: (() -> Unit)? = if (defaults and 0x80 != 0) null else onImageClick
    // Moves title (bits 25–27) and titleModifier (bits 28–30) down 21 bits into InfoCard's
    // second-word slots 0x70 and 0x380. For example, a title field of 0x4000000 becomes 0x20.
    val shifted = dirty shr 21
    // Moves subtitle (0xe) and caption (0x70) up nine bits into InfoCard's 0x1c00 and 0xe000
    // slots.
    val shifted1 = changed1 shl 9
    // Slots 0–5 stay in place. onImageClick is shifted left by 3 into InfoCard's 0xe000000 slot,
    // because InfoCard has an imageUrl parameter between the image and its click handler. In the
    // second word, "or 6" fills the iconTintColor slot, which receives a null literal.
    InfoCard(
        modifier, cardPadding, cardColors, cardBorder, cardElevation, onClick, painter, null, imageClick, null, null,
        title, titleModifier, subtitle, caption, composerImpl,
        0x30e00000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
            (dirty and 0xe000) or (0x70000 and dirty) or (0xe000000 and (dirty shl 3)),
        (shifted and 0x380) or ((shifted and 0x70) or 6) or (shifted1 and 0x1c00) or (shifted1 and 0xe000),
        0
    )
    // The restart lambda is set only when X() returns a scope. When it returns null, nothing is
    // stored.
    val scope: h2_2? = composerImpl.X()
    if (scope != null) {
        // The lambda captures the resolved values but passes the original defaults, so the
        // defaulted slots are recomputed on the rerun rather than taken from the capture. changed
        // is passed with bit 0 set, through d8_2.r.
        scope.d = { restartComposer: o0.i_2, _: Int ->
            PainterInfoCard(
                modifier, cardPadding, cardColors, cardBorder, cardElevation, onClick, painter, imageClick,
                title, titleModifier, subtitle, caption, restartComposer,
                d8_2.r(changed or 1), d8_2.r(changed1), defaults
            )
        }
    }
}

/**
 * Unlike PainterInfoCard, this function builds its own change fields. Each parameter has a
 * three-bit slot in dirty (the first ten parameters) or dirty1 (subtitle, caption), filled only
 * when the caller left that slot at zero. A true J, b or y check writes 4 and a false one writes
 * 2, shifted to the slot. A defaulted argument writes 6, except colors, border and elevation,
 * which then record the same value as a false check.
 */
fun ImageUrlInfoCard(
    modifier: z0.f_2,
    padding: Float,
    colors: d0_2?,
    border: s0_2?,
    elevation: g0_2?,
    onClick: () -> Unit,
    imageUrl: String,
    onImageClick: (() -> Unit)?,
    title: UiText?,
    titleModifier: UiText?,
    subtitle: UiText?,
    caption: UiText?,
    composer: o0.i_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var dirty = changed
    val composerImpl: o0.j_2 = composer.i(-502492539)
    // A defaulted modifier sets slot 0 to 6. Otherwise composerImpl.J(modifier) fills it, but only
    // when bits 0xe of changed are zero.
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (composerImpl.J(modifier)) 4 else 2) or changed
    }
    val paddingDefault = defaults and 2
    if (paddingDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.b(padding)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        // For colors, a set default bit skips the J check and records 128, the same as a false
        // check.
        dirty = dirty or (if (defaults and 4 == 0 && composerImpl.J(colors)) 256 else 128)
    }
    if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (defaults and 8 == 0 && composerImpl.J(border)) 2048 else 1024)
    }
    if (changed and 0xe000 == 0) {
        dirty = dirty or (if (defaults and 0x10 == 0 && composerImpl.J(elevation)) 16384 else 8192)
    }
    // 196608 is 0x30000, which is the value 6 placed in onClick's slot (bits 16–18).
    if (defaults and 0x20 != 0) {
        dirty = dirty or 196608
    } else if (changed and 0x70000 == 0) {
        dirty = dirty or (if (composerImpl.y(onClick)) 131072 else 65536)
    }
    if (defaults and 0x40 != 0) {
        dirty = dirty or 1572864
    } else if (changed and 0x380000 == 0) {
        // imageUrl occupies mask 0x380000. A true J check writes 1048576 (4 << 18) and a false one
        // writes 524288 (2 << 18).
        dirty = dirty or (if (composerImpl.J(imageUrl)) 1048576 else 524288)
    }
    val imageClickDefault = defaults and 0x80
    if (imageClickDefault != 0) {
        dirty = dirty or 0xc00000
    } else if (changed and 0x1c00000 == 0) {
        dirty = dirty or (if (composerImpl.y(onImageClick)) 8388608 else 4194304)
    }
    if (defaults and 0x100 != 0) {
        dirty = dirty or 0x6000000
    } else if (changed and 0xe000000 == 0) {
        dirty = dirty or (if (composerImpl.J(title)) 67108864 else 33554432)
    }
    if (defaults and 0x200 != 0) {
        dirty = dirty or 0x30000000
    } else if (0x70000000 and changed == 0) {
        dirty = dirty or (if (composerImpl.J(titleModifier)) 536870912 else 268435456)
    }
    // dirty1 holds the parameters after the tenth: subtitle in 0xe and caption in 0x70, filled by
    // the same rules.
    var dirty1: Int
    if (defaults and 0x400 != 0) {
        dirty1 = changed1 or 6
    } else if (changed1 and 0xe == 0) {
        dirty1 = changed1 or (if (composerImpl.J(subtitle)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if (defaults and 0x800 != 0) {
        dirty1 = dirty1 or 0x30
    } else if (changed1 and 0x70 == 0) {
        dirty1 = dirty1 or (if (composerImpl.J(caption)) 32 else 16)
    }
    val cardPadding: Float
    val cardColors: d0_2?
    val cardBorder: s0_2?
    val cardElevation: g0_2?
    val imageClick: (() -> Unit)?
    // Skip when nothing changed and the composer allows skipping
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && composerImpl.j()) {
        // On this path InfoCard is not called. The raw arguments are kept so the restart lambda
        // below has values to capture.
        composerImpl.D()
        cardPadding = padding
        cardColors = colors
        cardBorder = border
        cardElevation = elevation
        imageClick = onImageClick
    } else {
        // Defaults are resolved between x0() and V(), and the InfoCard call comes after V().
        composerImpl.x0()
        // The restart lambda sets bit 0 of changed. With that bit set and b0() false, the
        // arguments are used as given; on a restart these are the values resolved earlier. Only
        // the slots of defaulted colors, border and elevation are cleared.
        if (changed and 1 != 0 && !composerImpl.b0()) {
            composerImpl.D()
            if (defaults and 4 != 0) {
                dirty = dirty and 0x380.inv()
            }
            if (defaults and 8 != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if (defaults and 0x10 != 0) {
                dirty = dirty and 0xe000.inv()
            }
            cardPadding = padding
            cardColors = colors
            cardBorder = border
            cardElevation = elevation
            imageClick = onImageClick
        } else {
            // Otherwise each omitted parameter is rebuilt, using the same defaults as
            // PainterInfoCard and InfoCard.
            cardPadding = if (paddingDefault != 0) 8f else padding
            if (defaults and 4 != 0) {
                cardColors = c7.b_2.j(w1.b_2.a(R.color.card_bg_day_night, composerImpl), 0L, composerImpl, 0, 14)
                dirty = dirty and 0x380.inv()
            } else {
                cardColors = colors
            }
            if (defaults and 8 != 0) {
                cardBorder = (composerImpl.l(m3_2.a_5) as l3_2).b
                dirty = dirty and 0x1c00.inv()
            } else {
                cardBorder = border
            }
            if (defaults and 0x10 != 0) {
                cardElevation = c7.b_2.k(AppTheme.elevationHigh(composerImpl), composerImpl, 62)
                dirty = dirty and 0xe000.inv()
            } else {
                cardElevation = elevation
            }
            imageClick = if (imageClickDefault != 0) null else onImageClick
        }
        composerImpl.V()
        // Shifting left by 3 moves imageUrl (0x380000) into InfoCard's 0x1c00000 slot and
        // onImageClick (0x1c00000) into 0xe000000. This is needed because InfoCard's image
        // parameter comes first and is passed null here.
        val shifted = dirty shl 3
        // Same remap as in PainterInfoCard: title and titleModifier move down 21 bits, and
        // subtitle and caption move up 9 bits into InfoCard's second word.
        val shifted1 = dirty shr 21
        val shifted2 = dirty1 shl 9
        InfoCard(
            modifier, cardPadding, cardColors, cardBorder, cardElevation, onClick, null, imageUrl, imageClick, null, null,
            title, titleModifier, subtitle, caption, composerImpl,
            0x30180000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                (dirty and 0xe000) or (dirty and 0x70000) or (shifted and 0x1c00000) or (shifted and 0xe000000),
            (shifted1 and 0x380) or ((shifted1 and 0x70) or 6) or (shifted2 and 0x1c00) or (shifted2 and 0xe000),
            0
        )
    }
    val scope: h2_2? = composerImpl.X()
    if (scope != null) {
        // The lambda passes the values in use, with bit 0 of changed set. On the rerun, the branch
        // above keeps them unless b0() returns true.
        scope.d = { restartComposer: o0.i_2, _: Int ->
            ImageUrlInfoCard(
                modifier, cardPadding, cardColors, cardBorder, cardElevation, onClick, imageUrl, imageClick,
                title, titleModifier, subtitle, caption, restartComposer,
                d8_2.r(changed or 1), d8_2.r(changed1), defaults
            )
        }
    }
}

/**
 * Uses the same change-field and default handling as ImageUrlInfoCard, but the leading visual is
 * an icon with a Long tint, and there is no onImageClick parameter. InfoCard therefore receives
 * null image, imageUrl and click handler. The tint's slot is filled with composerImpl.e instead of
 * J.
 */
fun IconInfoCard(
    modifier: z0.f_2,
    padding: Float,
    colors: d0_2?,
    border: s0_2?,
    elevation: g0_2?,
    onClick: () -> Unit,
    icon: i1.c_2,
    iconTint: Long,
    title: UiText?,
    titleModifier: UiText?,
    subtitle: UiText?,
    caption: UiText?,
    composer: o0.i_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var dirty = changed
    val composerImpl: o0.j_2 = composer.i(-1062385479)
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (composerImpl.J(modifier)) 4 else 2) or changed
    }
    val paddingDefault = defaults and 2
    if (paddingDefault != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.b(padding)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (defaults and 4 == 0 && composerImpl.J(colors)) 256 else 128)
    }
    if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (defaults and 8 == 0 && composerImpl.J(border)) 2048 else 1024)
    }
    if (changed and 0xe000 == 0) {
        dirty = dirty or (if (defaults and 0x10 == 0 && composerImpl.J(elevation)) 16384 else 8192)
    }
    if (defaults and 0x20 != 0) {
        dirty = dirty or 196608
    } else if (changed and 0x70000 == 0) {
        dirty = dirty or (if (composerImpl.y(onClick)) 131072 else 65536)
    }
    if (defaults and 0x40 != 0) {
        dirty = dirty or 1572864
    } else if (changed and 0x380000 == 0) {
        dirty = dirty or (if (composerImpl.J(icon)) 1048576 else 524288)
    }
    // iconTint's slot is 0x1c00000, and the defaulted value 12582912 equals 6 << 21. The iconTint
    // argument is still used as given, because no default tint is built here.
    if (defaults and 0x80 != 0) {
        dirty = dirty or 12582912
    } else if (0x1c00000 and changed == 0) {
        dirty = dirty or (if (composerImpl.e(iconTint)) 8388608 else 4194304)
    }
    if (defaults and 0x100 != 0) {
        dirty = dirty or 0x6000000
    } else if (0xe000000 and changed == 0) {
        dirty = dirty or (if (composerImpl.J(title)) 67108864 else 33554432)
    }
    if (defaults and 0x200 != 0) {
        dirty = dirty or 0x30000000
    } else if (changed and 0x70000000 == 0) {
        dirty = dirty or (if (composerImpl.J(titleModifier)) 536870912 else 268435456)
    }
    var dirty1: Int
    if (defaults and 0x400 != 0) {
        dirty1 = changed1 or 6
    } else if (changed1 and 0xe == 0) {
        dirty1 = changed1 or (if (composerImpl.J(subtitle)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if (defaults and 0x800 != 0) {
        dirty1 = dirty1 or 0x30
    } else if (changed1 and 0x70 == 0) {
        dirty1 = dirty1 or (if (composerImpl.J(caption)) 32 else 16)
    }
    val cardPadding: Float
    val cardColors: d0_2?
    val cardBorder: s0_2?
    val cardElevation: g0_2?
    // Skip when nothing changed and the composer allows skipping
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && composerImpl.j()) {
        composerImpl.D()
        cardPadding = padding
        cardColors = colors
        cardElevation = elevation
        cardBorder = border
    } else {
        composerImpl.x0()
        if (changed and 1 != 0 && !composerImpl.b0()) {
            composerImpl.D()
            if (defaults and 4 != 0) {
                dirty = dirty and 0x380.inv()
            }
            if (defaults and 8 != 0) {
                dirty = dirty and 0x1c00.inv()
            }
            if (defaults and 0x10 != 0) {
                dirty = dirty and 0xe000.inv()
            }
            cardPadding = padding
            cardColors = colors
            cardBorder = border
            cardElevation = elevation
        } else {
            cardPadding = if (paddingDefault != 0) 8f else padding
            if (defaults and 4 != 0) {
                cardColors = c7.b_2.j(w1.b_2.a(R.color.card_bg_day_night, composerImpl), 0L, composerImpl, 0, 14)
                dirty = dirty and 0x380.inv()
            } else {
                cardColors = colors
            }
            if (defaults and 8 != 0) {
                cardBorder = (composerImpl.l(m3_2.a_5) as l3_2).b
                dirty = dirty and 0x1c00.inv()
            } else {
                cardBorder = border
            }
            if (defaults and 0x10 != 0) {
                cardElevation = c7.b_2.k(AppTheme.elevationHigh(composerImpl), composerImpl, 62)
                dirty = dirty and 0xe000.inv()
            } else {
                cardElevation = elevation
            }
        }
        composerImpl.V()
        // iconTint is wrapped in a0_2 on every path, so InfoCard's nullable iconTintColor
        // parameter never receives null from this function.
        val tintColor = a0_2(iconTint)
        // Moves iconTint (0x1c00000) into InfoCard's iconTintColor slot 0xe, title (0xe000000)
        // into 0x70 and titleModifier into 0x380.
        val shifted = dirty shr 21
        val shifted1 = dirty1 shl 9
        // The expression (dirty shl 9) and 0x70000000 moves icon from 0x380000 into InfoCard's
        // icon slot. Unlike the other wrappers, the second word takes iconTint's slot from dirty
        // instead of using the constant 6.
        InfoCard(
            modifier, cardPadding, cardColors, cardBorder, cardElevation, onClick, null, null, null, icon, tintColor,
            title, titleModifier, subtitle, caption, composerImpl,
            0x6d80000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                (dirty and 0xe000) or (dirty and 0x70000) or ((dirty shl 9) and 0x70000000),
            (shifted and 0x380) or ((shifted and 0xe) or (shifted and 0x70)) or (shifted1 and 0x1c00) or
                (shifted1 and 0xe000),
            0
        )
    }
    val scope: h2_2? = composerImpl.X()
    if (scope != null) {
        // The lambda passes the raw Long iconTint and the values in use, with bit 0 of changed
        // set.
        scope.d = { restartComposer: o0.i_2, _: Int ->
            IconInfoCard(
                modifier, cardPadding, cardColors, cardBorder, cardElevation, onClick, icon, iconTint,
                title, titleModifier, subtitle, caption, restartComposer,
                d8_2.r(changed or 1), d8_2.r(changed1), defaults
            )
        }
    }
}

/**
 * Draws the card for every variant. It resolves defaults the same way as the wrappers, then passes
 * onClick, modifier, border, colors and elevation to m0.h0_2.a together with a content lambda.
 * That lambda applies padding and lays out CardLayoutContent using a measurer and a layout-scope
 * object kept in composer slots. Padding reaches the layout only through the lambda's capture, not
 * through the change fields.
 */
fun InfoCard(
    modifier: z0.f_2,
    padding: Float,
    colors: d0_2?,
    border: s0_2?,
    elevation: g0_2?,
    onClick: () -> Unit,
    image: h1.c_2?,
    imageUrl: String?,
    onImageClick: (() -> Unit)?,
    icon: i1.c_2?,
    iconTintColor: a0_2?,
    title: UiText?,
    titleModifier: UiText?,
    subtitle: UiText?,
    caption: UiText?,
    composer: o0.i_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composerImpl: o0.j_2 = composer.i(2058496859)
    // Padding is parameter 2, so bit 0x2 selects 8f. The same default is used in all five
    // functions.
    val cardPadding = if (defaults and 2 != 0) 8f else padding
    var dirty: Int
    val cardColors: d0_2?
    if (defaults and 4 != 0) {
        cardColors = c7.b_2.j(w1.b_2.a(R.color.card_bg_day_night, composerImpl), 0L, composerImpl, 0, 14)
        dirty = changed and 0x380.inv()
    } else {
        cardColors = colors
        dirty = changed
    }
    val cardBorder: s0_2?
    if (defaults and 8 != 0) {
        cardBorder = (composerImpl.l(m3_2.a_5) as l3_2).b
        dirty = dirty and 0x1c00.inv()
    } else {
        cardBorder = border
    }
    val cardElevation: g0_2?
    if (defaults and 0x10 != 0) {
        cardElevation = c7.b_2.k(AppTheme.elevationHigh(composerImpl), composerImpl, 62)
        dirty = dirty and 0xe000.inv()
    } else {
        cardElevation = elevation
    }
    // onImageClick is parameter 9, so its default bit is 0x100. When it is omitted, the click
    // handler is null.
    val imageClick: (() -> Unit)? = if (defaults and 0x100 != 0) null else onImageClick
    // The image size comes from R.dimen.information_list_item_card_image_size through m1.c_2.m and
    // is forwarded to CardLayoutContent.
    val imageSize = m1.c_2.m(R.dimen.information_list_item_card_image_size, composerImpl)
    // dirty is a var, so it is copied into a val to give the lambda a fixed value taken after the
    // default slots were cleared.
    val contentDirty = dirty
    val content = v0.b_2.b(composerImpl, 1841102982, { _: z.u_2, contentComposer: o0.i_2, contentChanged: Int ->
        if ((contentChanged and 0x51) == 16 && contentComposer.j()) {
            contentComposer.D()
        } else {
            // The inner layout takes the chain c2_2.r(c2_2.h(...)) and adds cardPadding through
            // s_2.C.
            val layoutModifier = androidx.activity.s_2.C(c2_2.r(c2_2.h(z0.f_2.a_2.a)), cardPadding)
            // The measurer, layout scope and remeasure state all follow one pattern. The slot is
            // read, and only if it holds the o0.i_2.a_2.a sentinel is a new object created and
            // stored with p. Later passes read the stored instance back.
            var measurerState: Any? = j0_2.b(contentComposer, -270267499, -3687241)
            val empty = o0.i_2.a_2.a
            if (measurerState === empty) {
                measurerState = x_2()
                contentComposer.p(measurerState)
            }
            contentComposer.I()
            val measurer = measurerState as x_2
            contentComposer.v(-3687241)
            var layoutScopeState: Any? = contentComposer.w()
            if (layoutScopeState === empty) {
                layoutScopeState = r2.m_2()
                contentComposer.p(layoutScopeState)
            }
            contentComposer.I()
            val layoutScope = layoutScopeState as r2.m_2
            contentComposer.v(-3687241)
            var remeasureState: Any? = contentComposer.w()
            if (remeasureState === empty) {
                remeasureState = ug0.k(false)
                contentComposer.p(remeasureState)
            }
            contentComposer.I()
            // ug0.m returns a pair. The first item is used as the c0_2 measure policy for
            // r1.r_2.a, and the second is a callback passed to CardLayoutContent.
            val measurePolicyAndHelpers = ug0.m(layoutScope, remeasureState as o0.r1_2, measurer, contentComposer)
            val measurePolicy = measurePolicyAndHelpers.first as c0_2
            @Suppress("UNCHECKED_CAST")
            val onHelpersChanged = measurePolicyAndHelpers.second as () -> Unit
            // The modifier is wrapped by nd_2.r with a MeasurerSemantics built from the same
            // measurer that ug0.m received, so both use one stored instance. contentDirty and
            // changed1 are passed on to CardLayoutContent.
            r1.r_2.a(
                nd_2.r(layoutModifier, false, MeasurerSemantics(measurer)),
                v0.b_2.b(
                    contentComposer, -819893854,
                    CardLayoutContent(
                        layoutScope, onHelpersChanged, imageUrl, image, icon, imageSize, imageClick, contentDirty,
                        iconTintColor, title, changed1, titleModifier, subtitle, caption
                    )
                ),
                measurePolicy, contentComposer, 48, 0
            )
            contentComposer.I()
        }
        Unit
    })
    // Remaps InfoCard's fields into the callee's order: onClick 0x70000 >> 15 gives 0xe, modifier
    // 0xe << 3 gives 0x70, border stays at 0x1c00, colors 0x380 << 6 gives 0xe000, and elevation
    // 0xe000 << 3 gives 0x70000.
    val shifted = dirty shl 3
    m0.h0_2.a(
        onClick, modifier, false, cardBorder, cardColors, cardElevation, null, null, content, composerImpl,
        0x6000000 or ((dirty shr 15) and 0xe) or (shifted and 0x70) or (dirty and 0x1c00) or ((dirty shl 6) and 0xe000) or
            (0x70000 and shifted),
        196
    )
    // The lambda reruns InfoCard with bit 0 of changed set and the original defaults, so omitted
    // values are rebuilt again.
    val scope: h2_2? = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: o0.i_2, _: Int ->
            InfoCard(
                modifier, cardPadding, cardColors, cardBorder, cardElevation, onClick, image, imageUrl, imageClick,
                icon, iconTintColor, title, titleModifier, subtitle, caption, restartComposer,
                d8_2.r(changed or 1), d8_2.r(changed1), defaults
            )
        }
    }
}

/**
 * Lays out a card as a row built inline: at most one leading visual, then a column with optional
 * title and subtitle text. It accepts a nullable modifier with its own default and an iconModifier
 * for the icon. It has no caption or titleModifier, and changed1 is used only in the restart
 * lambda.
 */
fun HorizontalInfoCard(
    modifier: z0.f_2?,
    padding: Float,
    colors: d0_2?,
    border: s0_2?,
    elevation: g0_2?,
    onClick: () -> Unit,
    image: h1.c_2?,
    imageUrl: String?,
    onImageClick: (() -> Unit)?,
    icon: i1.c_2?,
    iconModifier: z0.f_2?,
    iconTintColor: a0_2?,
    title: UiText?,
    subtitle: UiText?,
    composer: o0.i_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composerImpl: o0.j_2 = composer.i(-1517801038)
    // Bit 0x1 defaults the modifier to c2_2.r(c2_2.h(z0.f_2.a_2.a)), the same chain the inner row
    // and column start from.
    val cardModifier: z0.f_2? = if (defaults and 1 != 0) c2_2.r(c2_2.h(z0.f_2.a_2.a)) else modifier
    val cardPadding = if (defaults and 2 != 0) 8f else padding
    var dirty: Int
    val cardColors: d0_2?
    if (defaults and 4 != 0) {
        val containerColor = w1.b_2.a(R.color.card_bg_day_night, composerImpl)
        // Here the default colors pass g() of the l0_2 value read for m0_2.a_5 as the second
        // argument, with flag 12. InfoCard passes 0L with flag 14 instead.
        cardColors = c7.b_2.j(containerColor, (composerImpl.l(m0_2.a_5) as l0_2).g(), composerImpl, 0, 12)
        dirty = changed and 0x380.inv()
    } else {
        cardColors = colors
        dirty = changed
    }
    val cardBorder: s0_2?
    if (defaults and 8 != 0) {
        cardBorder = (composerImpl.l(m3_2.a_5) as l3_2).b
        dirty = dirty and 0x1c00.inv()
    } else {
        cardBorder = border
    }
    val cardElevation: g0_2?
    if (defaults and 0x10 != 0) {
        cardElevation = c7.b_2.k(AppTheme.elevationHigh(composerImpl), composerImpl, 62)
        dirty = dirty and 0xe000.inv()
    } else {
        cardElevation = elevation
    }
    val imageClick: (() -> Unit)? = if (defaults and 0x100 != 0) null else onImageClick
    // iconModifier is parameter 11, with default bit 0x400. When it is omitted, the value becomes
    // null and the icon branch falls back to the bare modifier.
    val iconLayoutModifier: z0.f_2? = if (defaults and 0x400 != 0) null else iconModifier
    val imageSize = m1.c_2.m(R.dimen.information_list_item_card_image_size, composerImpl)
    val contentDirty = dirty
    // This content lambda uses the same skip test as InfoCard's. Otherwise it emits a row node,
    // then a column node inside it.
    val content = v0.b_2.b(composerImpl, 332923367, { _: z.u_2, contentComposer: o0.i_2, contentChanged: Int ->
        if ((contentChanged and 0x51) == 16 && contentComposer.j()) {
            contentComposer.D()
        } else {
            val companion = z0.f_2.a_2.a
            val rowModifier = androidx.activity.s_2.C(c2_2.r(c2_2.h(companion)), cardPadding)
            val verticalAlignment = z0.a_2.a_3.j
            contentComposer.v(693286680)
            val rowMeasurePolicy: c0_2 = z.v1_2.a(z.e_2.a, verticalAlignment, contentComposer)
            contentComposer.v(-1323940314)
            val localDensity = androidx.compose.ui.platform.r1_2.e_4
            val density = contentComposer.l(localDensity) as o2.d_2
            val localLayoutDirection = androidx.compose.ui.platform.r1_2.k_3
            val layoutDirection = contentComposer.l(localLayoutDirection) as o2.m_2
            val localViewConfiguration = androidx.compose.ui.platform.r1_2.p_3
            val viewConfiguration = contentComposer.l(localViewConfiguration) as androidx.compose.ui.platform.l3_2
            val nodeConstructor = t1.g_2.a_2.b_4
            val rowContent = r1.r_2.b(rowModifier)
            // The node is emitted only when k() is an o0.d_2. Any other value ends in a throw
            // after s_2.v().
            if (contentComposer.k() !is o0.d_2) {
                androidx.activity.s_2.v()
                throw NullPointerException()
            }
            contentComposer.B()
            // nodeConstructor is passed to g when f() is true; otherwise o() is called. After C(),
            // the measure policy, density, layout direction and view configuration are applied in
            // that order.
            if (contentComposer.f()) {
                contentComposer.g(nodeConstructor)
            } else {
                contentComposer.o()
            }
            contentComposer.C()
            val setMeasurePolicy = t1.g_2.a_2.e_4
            gi.b_2.f(contentComposer, rowMeasurePolicy, setMeasurePolicy)
            val setDensity = t1.g_2.a_2.d_4
            gi.b_2.f(contentComposer, density, setDensity)
            val setLayoutDirection = t1.g_2.a_2.f_4
            gi.b_2.f(contentComposer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = t1.g_2.a_2.g
            cm_2.b(
                0, rowContent,
                androidx.recyclerview.widget.b_2.b(contentComposer, viewConfiguration, setViewConfiguration, contentComposer),
                contentComposer, 2058660585
            )
            // Leading visual: painter first, then image URL, then icon
            if (image != null) {
                contentComposer.v(-367179655)
                // The painter and URL branches build the same modifier: size imageSize through
                // c2_2.m, then de.x_2.e with field b of the m3_2.a_5 value.
                val imageModifier = de.x_2.e(c2_2.m(companion, imageSize), (contentComposer.l(m3_2.a_5) as l3_2).b)
                contentComposer.v(1157296644)
                // The click lambda is rebuilt when J(imageClick) is true or the slot still holds
                // the sentinel; otherwise the stored lambda is reused. With imageClick null,
                // invoking the lambda does nothing, but v_2.d is still applied to the modifier.
                val clickChanged = contentComposer.J(imageClick)
                var clickAction: Any? = contentComposer.w()
                if (clickChanged || clickAction === o0.i_2.a_2.a) {
                    clickAction = { imageClick?.invoke(); Unit }
                    contentComposer.p(clickAction)
                }
                contentComposer.I()
                @Suppress("UNCHECKED_CAST")
                q1_2.a(
                    image, null, v_2.d(imageModifier, clickAction as () -> Unit), null, r1.f_2.a_2.a, 0.0f, null,
                    contentComposer, 24632, 104
                )
                // Each visual branch is followed by this ug0.a call with 8f before the column.
                ug0.a(c2_2.p(companion, 8f), contentComposer, 6)
                contentComposer.I()
            } else if (!imageUrl.isNullOrBlank()) {
                contentComposer.v(-367179031)
                val imageModifier = de.x_2.e(c2_2.m(companion, imageSize), (contentComposer.l(m3_2.a_5) as l3_2).b)
                contentComposer.v(1157296644)
                val clickChanged = contentComposer.J(imageClick)
                var clickAction: Any? = contentComposer.w()
                if (clickChanged || clickAction === o0.i_2.a_2.a) {
                    clickAction = { imageClick?.invoke(); Unit }
                    contentComposer.p(clickAction)
                }
                contentComposer.I()
                // The expression (contentDirty shr 21) and 0xe moves imageUrl's field (0x1c00000)
                // into slot 0 for y7.n.a, whose first argument is the URL.
                @Suppress("UNCHECKED_CAST")
                y7.n.a(
                    imageUrl, null, v_2.d(imageModifier, clickAction as () -> Unit), null, null, null,
                    r1.f_2.a_2.a, 0.0f, null, 0, contentComposer, ((contentDirty shr 21) and 0xe) or 0x180030, 952
                )
                ug0.a(c2_2.p(companion, 8f), contentComposer, 6)
                contentComposer.I()
            } else if (icon != null) {
                contentComposer.v(-367178416)
                // Without an iconModifier the bare modifier is used, and this branch applies no
                // size to the icon.
                val iconSizeModifier: z0.f_2 = iconLayoutModifier ?: companion
                contentComposer.v(-367178268)
                // A null iconTintColor falls back to field a of the a0_2 value read for q0_2.a_5.
                // A given color uses its own field a.
                val tint: Long = if (iconTintColor == null) {
                    (contentComposer.l(q0_2.a_5) as a0_2).a
                } else {
                    iconTintColor.a
                }
                contentComposer.I()
                // The expression (contentDirty shr 27) and 0xe moves icon's field (0x70000000)
                // into slot 0 for e1_2.b.
                e1_2.b(icon, null, iconSizeModifier, tint, contentComposer, ((contentDirty shr 27) and 0xe) or 0x30, 0)
                ug0.a(c2_2.p(companion, 8f), contentComposer, 6)
                contentComposer.I()
            } else {
                // When none of the three visuals is present, an empty group is opened and closed,
                // and no 8f ug0.a call follows.
                contentComposer.v(-367178096)
                contentComposer.I()
            }
            val columnModifier = c2_2.r(c2_2.h(companion))
            contentComposer.v(-483455358)
            val columnMeasurePolicy: c0_2 = z.s_2.a(z.e_2.c, z0.a_2.a_3.l, contentComposer)
            contentComposer.v(-1323940314)
            val columnDensity = contentComposer.l(localDensity) as o2.d_2
            val columnLayoutDirection = contentComposer.l(localLayoutDirection) as o2.m_2
            val columnViewConfiguration =
                contentComposer.l(localViewConfiguration) as androidx.compose.ui.platform.l3_2
            val columnContent = r1.r_2.b(columnModifier)
            if (contentComposer.k() !is o0.d_2) {
                androidx.activity.s_2.v()
                throw NullPointerException()
            }
            contentComposer.B()
            if (contentComposer.f()) {
                contentComposer.g(nodeConstructor)
            } else {
                contentComposer.o()
            }
            androidx.fragment.app.m_2.e(
                0, columnContent,
                androidx.recyclerview.widget.b_2.c(
                    contentComposer, contentComposer, columnMeasurePolicy, setMeasurePolicy, contentComposer,
                    columnDensity, setDensity, contentComposer, columnLayoutDirection, setLayoutDirection,
                    contentComposer, columnViewConfiguration, setViewConfiguration, contentComposer
                ),
                contentComposer, 2058660585, 1056933976
            )
            // The title and subtitle blocks differ only in z_2.j versus z_2.g and in the v5_2
            // field used (i versus l). Each text is obtained with UiText.resolve on this composer,
            // and a null one is left out.
            if (title != null) {
                val titleTextModifier = c2_2.r(c2_2.h(androidx.activity.s_2.E(companion, 0.0f, 2f, 1)))
                p5_2.b(
                    title.resolve(contentComposer), titleTextModifier, 0L, 0L, null, z_2.j, null, 0L, null, null, 0L,
                    0, false, 0, null,
                    z1.z_2.a((contentComposer.l(w5_2.a_5) as v5_2).i, 0L, null, null, z1.q(), 3932159),
                    contentComposer, 196656, 0, 32732
                )
            }
            contentComposer.I()
            if (subtitle != null) {
                val subtitleTextModifier = c2_2.r(c2_2.h(androidx.activity.s_2.E(companion, 0.0f, 2f, 1)))
                p5_2.b(
                    subtitle.resolve(contentComposer), subtitleTextModifier, 0L, 0L, null, z_2.g, null, 0L, null,
                    null, 0L, 0, false, 0, null,
                    z1.z_2.a((contentComposer.l(w5_2.a_5) as v5_2).l, 0L, null, null, z1.q(), 3932159),
                    contentComposer, 196656, 0, 32732
                )
            }
            contentComposer.I()
            contentComposer.r()
            contentComposer.I()
            contentComposer.I()
            contentComposer.I()
            contentComposer.r()
            contentComposer.I()
            contentComposer.I()
        }
        Unit
    })
    // Same remap as in InfoCard, applied to cardModifier, which may be the default built above.
    val shifted = dirty shl 3
    m0.h0_2.a(
        onClick, cardModifier, false, cardBorder, cardColors, cardElevation, null, null, content, composerImpl,
        0x6000000 or ((dirty shr 15) and 0xe) or (shifted and 0x70) or (dirty and 0x1c00) or ((dirty shl 6) and 0xe000) or
            (0x70000 and shifted),
        196
    )
    // The lambda passes cardModifier and iconLayoutModifier as resolved. Because defaults still
    // marks them as omitted, they are rebuilt on the rerun.
    val scope: h2_2? = composerImpl.X()
    if (scope != null) {
        scope.d = { restartComposer: o0.i_2, _: Int ->
            HorizontalInfoCard(
                cardModifier, cardPadding, cardColors, cardBorder, cardElevation, onClick, image, imageUrl,
                imageClick, icon, iconLayoutModifier, iconTintColor, title, subtitle, restartComposer,
                d8_2.r(changed or 1), d8_2.r(changed1), defaults
            )
        }
    }
}
