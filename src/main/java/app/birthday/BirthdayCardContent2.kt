package app.birthday

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R
import `j$`.time.LocalDate
import `j$`.time.Period
import `j$`.time.format.DateTimeFormatter
import kotlin.jvm.internal.Lambda

// Lazily built vector for the filled account-circle icon.
private var accountCircleIcon: ImageVector? = null

class BirthdayCardContent2(
    val header: ConstraintLayoutScope,
    val onClick: () -> Unit,
    val onEdit: (Birthday) -> Unit,
    val birthday: Birthday
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            header.reset()
            val (iconRef, detailsRef, buttonRef) = header.createRefs()
            val iconModifier = with(header) { Modifier.size(48.dp).constrainAs(iconRef, AvatarConstraints) }
            var icon = accountCircleIcon
            if (icon == null) {
                val builder = ImageVector.Builder(
                    name = "Filled.AccountCircle",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                )
                val path = PathBuilder()
                path.moveTo(12f, 2f)
                path.curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                path.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                path.reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                path.reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                path.close()
                path.moveTo(12f, 6f)
                path.curveToRelative(1.93f, 0f, 3.5f, 1.57f, 3.5f, 3.5f)
                path.reflectiveCurveTo(13.93f, 13f, 12f, 13f)
                path.reflectiveCurveToRelative(-3.5f, -1.57f, -3.5f, -3.5f)
                path.reflectiveCurveTo(10.07f, 6f, 12f, 6f)
                path.close()
                path.moveTo(12f, 20f)
                path.curveToRelative(-2.03f, 0f, -4.43f, -0.82f, -6.14f, -2.88f)
                path.curveTo(7.55f, 15.8f, 9.68f, 15f, 12f, 15f)
                path.reflectiveCurveToRelative(4.45f, 0.8f, 6.14f, 2.12f)
                path.curveTo(16.43f, 19.18f, 14.03f, 20f, 12f, 20f)
                path.close()
                builder.addPath(
                    pathData = path.nodes,
                    pathFillType = DefaultFillType,
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1f,
                    strokeAlpha = 1f,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f
                )
                icon = builder.build()
                accountCircleIcon = icon
            }
            val textColor = e1.a0_2.e
            Icon(icon, null, iconModifier, textColor, composer, 3120, 0)
            val buttonModifier = with(header) { Modifier.size(32.dp).constrainAs(buttonRef, ButtonConstraints) }
            IconButton(
                ButtonClickHandler(onEdit, this.birthday), buttonModifier, false, null, null,
                BirthdayComposableSingletons.buttonContent, composer, 196608, 28
            )
            val detailsBaseModifier = z.c2_2.r(Modifier)
            // Remembers the details constraints while the icon and button references stay the same.
            composer.startReplaceableGroup(511388516)
            val invalid = composer.changed(iconRef) or composer.changed(buttonRef)
            var detailsConstraints = composer.rememberedValue()
            if (invalid || detailsConstraints == Composer.Empty) {
                detailsConstraints = DetailsConstraints(iconRef, buttonRef)
                composer.updateRememberedValue(detailsConstraints)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val detailsModifier = with(header) {
                detailsBaseModifier.constrainAs(detailsRef, detailsConstraints as (ConstrainScope) -> Unit)
            }.padding(8.dp)

            // Column node set-up
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity) as Density
            val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
            val viewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
            val factory = ComposeUiNode.Constructor
            val skippableContent = materializerOf(detailsModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            skippableContent(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            val content = this.birthday.content
            val typographyLocal = m0.w5_2.a_5
            Text(
                content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                (composer.consume(typographyLocal) as m0.v5_2).i.copy(color = textColor), composer, 0, 0, 32766
            )

            // Age text built from the years, months and days since the birthday.
            val context = composer.consume(LocalContext) as Context
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            val period = Period.between(LocalDate.parse(this.birthday.dateKey, formatter), LocalDate.now())
            val years = period.years
            var age = ""
            if (years > 0) {
                age = if (period.years == 1) {
                    age + context.getString(R.string.birthday_age_year, period.years)
                } else {
                    age + context.getString(R.string.birthday_age_years, period.years)
                }
            }
            if (period.months > 0) {
                if (!age.isBlank()) {
                    age = age + ", "
                }
                age = if (period.months == 1) {
                    age + context.getString(R.string.birthday_age_month, period.months)
                } else {
                    age + context.getString(R.string.birthday_age_months, period.months)
                }
            }
            if (period.days > 0) {
                if (!age.isBlank()) {
                    age = age + ", "
                }
                age = if (period.days == 1) {
                    age + context.getString(R.string.birthday_age_day, period.days)
                } else {
                    age + context.getString(R.string.birthday_age_days, period.days)
                }
            }
            if (age.isBlank()) {
                age = context.getString(R.string.birthday_age_day, period.days)
            }
            Text(
                age, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                (composer.consume(typographyLocal) as m0.v5_2).k.copy(color = textColor), composer, 0, 0, 32766
            )

            val bornInContext = composer.consume(LocalContext) as Context
            val bornIn = bornInContext.getString(R.string.birthday_born_in, this.birthday.dateKey.substring(0, 4))
            Text(
                bornIn, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                (composer.consume(typographyLocal) as m0.v5_2).k.copy(color = textColor), composer, 0, 0, 32766
            )

            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
