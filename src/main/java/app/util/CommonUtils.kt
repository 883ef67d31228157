/*
 * Gathers unrelated helpers, almost all static on the companion object: precondition checks,
 * Material shape elevation updates, date, weekday and number formatting, region-name and ad-slot
 * lookups, CPU architecture detection from native library headers, URL parsing into a ktor
 * URLBuilder, ktor buffer writes, and Kotlin reflection descriptor helpers. Within this code only
 * getInstance reads or writes shared state, the lazily created instance, and it does so under the
 * class lock. A few helpers form chains: parseUrl wraps parseUrlInternal, which relies on
 * indexOfColonOutsideBrackets and the character lists; findEffectiveAdUnitId calls hasRegexMatch
 * per slot; detectCpuArchitecture reports through logArchInfo; writeRemaining and append hand off
 * to writeFully and appendRange. parseUrlInternal depends on earlier state, because it resolves
 * slash-less input against the builder's current path.
 */
@file:OptIn(DangerousInternalIoApi::class)

package app.util

import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.util.Log
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.ads.lo1
import com.google.android.gms.internal.ads.ov1
import com.google.android.gms.internal.ads.se0
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.velrobex.calendardatamodel.model.Label
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.decodeURLPart
import io.ktor.http.parseQueryStringTo
import io.ktor.http.URLDecodeException
import io.ktor.http.URLParserException
import io.ktor.utils.io.charsets.encode
import io.ktor.utils.io.core.Buffer
import io.ktor.utils.io.core.BufferLimitExceededException
import io.ktor.utils.io.core.BytePacketBuilder
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.core.internal.afterHeadWrite
import io.ktor.utils.io.core.append
import io.ktor.utils.io.core.internal.DangerousInternalIoApi
import io.ktor.utils.io.core.internal.prepareWriteHead
import io.ktor.utils.io.core.isNotEmpty
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.core.writeFully
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * An instance has no fields of its own, so every instance behaves the same; only the two methods
 * at the end of the class need one.
 */
class CommonUtils() {

    /**
     * Takes an Int, discards it and delegates to the no-argument constructor, so both constructors
     * build the same empty object.
     */
    constructor(ignored: Int) : this()

    companion object {
        // Backing field for getInstance. Because it is a public JvmField it can also be assigned
        // directly, and getInstance then returns whatever was stored there.
        @JvmField
        var instance: CommonUtils? = null
        @JvmField
        var sharedConfig: Painter? = null
        // The three LoadingWrapper fields are separate instances created when the class loads, so
        // they are unequal by identity even though they behave alike.
        @JvmField
        val LoadingWrapperPrimary = CommonUtils()
        @JvmField
        val LoadingWrapperSecondary = CommonUtils()
        @JvmField
        val LoadingWrapperTertiary = CommonUtils()

        // Characters the path encoder copies unchanged: ASCII letters and digits only, so letters
        // outside ASCII get percent-encoded. Each of these character sets is a List, so contains
        // scans it linearly for every path character.
        private val URL_ALPHABET_CHARS = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        // Together with '/' and URL_ALPHABET_CHARS, this list decides which path characters stay
        // literal; space, '"' and '%' are absent, so they are encoded, '%' only when it does not
        // start a valid escape.
        private val VALID_PATH_PART = listOf(':', '@', '!', '$', '&', '\'', '(', ')', '*', '+', ',', ';', '=', '-', '.', '_', '~')
        // Accepts hex digits in either case, so both "%2f" and "%2F" count as existing escapes and
        // are kept exactly as written.
        private val HEX_ALPHABET = ('a'..'f') + ('A'..'F') + ('0'..'9')

        /**
         * Returns the earlier of the first '.' or '$' at or after [startIndex], or -1 if there is none.
         */
        @JvmStatic
        fun indexOfDotOrDollar(startIndex: Int, name: String): Int {
            val dotIndex = name.indexOf('.', startIndex)
            val dollarIndex = name.indexOf('$', startIndex)
            if (dotIndex == -1 && dollarIndex == -1) {
                return -1
            }
            if (dotIndex == -1) {
                return dollarIndex
            }
            if (dollarIndex == -1) {
                return dotIndex
            }
            // The two indexes can't be equal since they hold different characters. For "a.b$c"
            // from 0, dot is 1 and dollar is 3, so 1 is returned.
            return if (dotIndex >= dollarIndex) dollarIndex else dotIndex
        }

        @JvmStatic
        fun setElevation(view: View, elevation: Float) {
            val background = view.background
            // Only a MaterialShapeDrawable background takes the value; any other background, or
            // none, makes the call do nothing.
            if (background is MaterialShapeDrawable) {
                background.elevation = elevation
            }
        }

        @JvmStatic
        fun refreshDrawable(view: View) {
            val drawable = view.background
            // Hands a MaterialShapeDrawable background to updateScrollOffset, which recomputes the
            // ancestors' summed elevation; other backgrounds are ignored.
            if (drawable is MaterialShapeDrawable) {
                updateScrollOffset(view, drawable)
            }
        }

        @JvmStatic
        fun updateScrollOffset(view: View, drawable: MaterialShapeDrawable) {
            // With the elevation overlay off, the parent chain is not walked at all and the
            // drawable keeps its previous parent elevation.
            if (drawable.isElevationOverlayEnabled) {
                // Sum up the elevation of all parent views
                var parentElevation = 0.0f
                var parent: ViewParent? = view.parent
                // The walk stops at the first parent that is not a View, such as the root of the
                // window; parents at elevations 4 and 2 give a total of 6.
                while (parent is View) {
                    parentElevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                // The drawable is updated only when the summed elevation changed.
                if (drawable.parentAbsoluteElevation != parentElevation) {
                    drawable.setParentAbsoluteElevation(parentElevation)
                }
            }
        }

        /**
         * Creates an appropriate DateFormat instance for the given styles.
         */
        @JvmStatic
        fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            // Style codes 0 to 3 follow java.text.DateFormat's FULL, LONG, MEDIUM and SHORT; any
            // other value throws before a pattern is built.
            val datePattern = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }

            val timePattern = when (timeStyle) {
                // FULL and LONG times share one pattern that includes the zone name, so they
                // format identically.
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }

            val fullPattern = "$datePattern $timePattern"
            // The patterns are fixed and paired with Locale.US, so month and day names stay
            // English whatever the device locale; styles 2 and 3 give "MMM d, yyyy h:mm a".
            return SimpleDateFormat(fullPattern, Locale.US)
        }

        @JvmStatic
        fun getViewModelScope(viewModel: ViewModel): CoroutineScope {
            // The view model's own scope: a SupervisorJob plus Dispatchers.Main.immediate, made
            // once and kept under its key until the view model is cleared.
            return viewModel.viewModelScope
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // A toIndex equal to size passes, since it is an exclusive end; only a larger value
            // throws.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun modeToString(mode: Int): String {
            // Unknown codes don't throw; 5 gives "Invalid(value=5)".
            return when (mode) {
                0 -> "Blocking"
                1 -> "Optional"
                2 -> "Async"
                else -> "Invalid(value=$mode)"
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            // Throws IllegalArgumentException with no message; the overload below carries a
            // message.
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            // Same shape as checkArgument, but a false expression signals bad object state and
            // throws IllegalStateException instead.
            if (!expression) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkState(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun addIfNotNull(element: Any?, collection: AbstractCollection<Any?>) {
            // Null elements are dropped. A non-null duplicate is handled by the collection's own
            // add, so a set keeps one copy and a list keeps two.
            if (element != null) {
                collection.add(element)
            }
        }

        @JvmStatic
        fun joinRegionNames(
            customRegionNames: String,
            locale: String?,
            availableRegions: List<com.velrobex.calendardatamodel.model.Region>,
        ): String {
            var result = ""
            // Spaces are removed before splitting on commas, and trailing empty pieces are
            // dropped, so "a, b," gives the ids a and b.
            val originalList =
                ArrayList(Arrays.asList(*customRegionNames.replace(" ", "").split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()))

            if (originalList.isNotEmpty()) {
                for (i in originalList.indices) {
                    for (j in availableRegions.indices) {
                        val region = availableRegions[j]
                        // Ids match case-insensitively and the first matching region wins. An id
                        // with no region adds no text but still gets its separator.
                        if (region.id.equals(originalList[i], ignoreCase = true)) {
                            var temp = result
                            var regionTitle = ""
                            for (k in region.regionNames.indices) {
                                // The title comes from the first label whose localeName equals
                                // locale ignoring case; without such a label the region adds no
                                // text.
                                if ((region.regionNames[k] as Label).localeName.equals(locale,
                                        ignoreCase = true)
                                ) {
                                    regionTitle = (region.regionNames[k] as Label).title
                                    break
                                }
                            }
                            temp += regionTitle
                            result = temp
                            break
                        }
                    }
                    // The separator depends only on position. For ids "x,y" where only y is known
                    // and titled "Why", the result is ", Why".
                    if (i < originalList.size - 1) {
                        result += ", "
                    }
                }
            }

            return result
        }

        @JvmStatic
        fun hasRegexMatch(regexArray: JSONArray?, target: String?): Boolean {
            // A missing array or target counts as no match, and an empty array also returns false.
            if (regexArray == null || target == null) return false

            for (i in 0 until regexArray.length()) {
                // optString gives the string form of a non-string entry, so a number 12 is
                // compiled as the pattern "12".
                val regex = regexArray.optString(i)
                try {
                    val pattern = Pattern.compile(regex)
                    // lookingAt anchors only at the start, so "ab" matches "abc". An invalid
                    // pattern is logged and skipped.
                    if (pattern.matcher(target).lookingAt()) {
                        return true
                    }
                } catch (e: PatternSyntaxException) {
                    Log.w("RtbAdapterMap", "hasAtleastOneRegexMatch", e)
                }
            }

            return false
        }

        /**
         * Try to match the location against included and excluded regexes. If an included regex matched, but an
         * excluded one did not, return the effective ad unit id for the given slot
         */
        @JvmStatic
        fun findEffectiveAdUnitId(
            slots: JSONObject?,
            location: String?,
            slotName: String?,
        ): String {
            if (slots == null) {
                return ""
            }
            // Slots are tried in array order, and the first one that passes both checks supplies
            // the result.
            val array = slots.optJSONArray(slotName)
            if (array != null) {
                var b = 0
                while (b < array.length()) {
                    val slot = array.optJSONObject(b)
                    // A slot with no "including" array never passes, because hasRegexMatch returns
                    // false for null. A missing "excluding" array excludes nothing. The !! below
                    // holds because a null slot fails the including check first.
                    val included = if (slot == null) null else slot.optJSONArray("including")
                    val excluded = if (slot == null) null else slot.optJSONArray("excluding")
                    if (hasRegexMatch(included, location) && !hasRegexMatch(excluded, location)) {
                        return slot!!.optString("effective_ad_unit_id", "")
                    }
                    b++
                }
            }
            return ""
        }

        @JvmStatic
        fun getJvmSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
            val fqName = DescriptorUtilsKt.getFqNameSafe(classDescriptor).toUnsafe()
            // Classes with a Java counterpart, such as kotlin.Any, take that class's internal
            // name; others get one computed from the descriptor. Name and member are joined with a
            // dot, e.g. "java/lang/Object.hashCode()I".
            val classId = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(fqName)
            val internalName = if (classId != null) {
                JvmClassName.byClassId(classId).internalName
            } else {
                DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDescriptor, TypeMappingConfigurationImpl.INSTANCE)
            }
            return "$internalName.$jvmDescriptor"
        }

        // Returns an architecture code by reading the ELF header of a native library in the app's
        // lib directory, and falls back to the device's ABI names when no library is read. Results
        // are 1, 3, 5, 6 or 7, which the table at the end labels UNSUPPORTED, ARM7, X86, ARM64 and
        // X86_64. Each outcome is passed to logger.b, and several unsupported cases also produce a
        // logArchInfo report.
        @JvmStatic
        fun detectCpuArchitecture(context: Context, logger: lo1): Int {
            var arch: Int
            val libPath = File(File(context.applicationInfo.dataDir), "lib")
            if (!libPath.exists()) {
                logger.b(5017, "No lib/")
                // 1000 marks that no library was read; the device-ABI lookup below always replaces
                // it.
                arch = 1000
            } else {
                // The pattern matches names ending in ".so" in any case; it is wrapped in ov1,
                // which listFiles takes as its filter.
                val soFiles = libPath.listFiles(
                    ov1(
                        Pattern.compile(
                            ".*\\.so\$",
                            Pattern.CASE_INSENSITIVE
                        )
                    )
                )
                if (soFiles != null && soFiles.isNotEmpty()) {
                    arch = try {
                        // Only the first file listFiles returns is read, and File.listFiles
                        // guarantees no order, so with several libraries any one of them may
                        // decide. use closes the stream on every path.
                        FileInputStream(soFiles[0]).use { fileInputStream ->
                            val elfHeader = ByteArray(20)
                            // A read of fewer than 20 bytes is treated as unsupported without a
                            // logArchInfo report.
                            if (fileInputStream.read(elfHeader) != 20) {
                                1
                            } else {
                                val machine = byteArrayOf(0, 0)
                                if (elfHeader[5].toInt() == 2) {
                                    // Big-endian ELF
                                    logArchInfo(elfHeader, null, logger)
                                    1
                                } else {
                                    // e_machine is stored little endian at offset 18
                                    machine[0] = elfHeader[19]
                                    machine[1] = elfHeader[18]
                                    // ByteBuffer reads big-endian by default, hence byte 19 goes
                                    // first: header bytes B7 00 at 18 and 19 become 00 B7, the
                                    // short 183, returned as 6. Machine values 3, 40, 62 and 183
                                    // give the codes the closing table labels X86, ARM7, X86_64
                                    // and ARM64; any other value is unsupported.
                                    when (ByteBuffer.wrap(machine).short.toInt()) {
                                        3 -> 5
                                        40 -> 3
                                        62 -> 7
                                        183 -> 6
                                        else -> {
                                            logArchInfo(elfHeader, null, logger)
                                            1 // unsupported
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A read failure yields 1, with the exception text in the report.
                        logArchInfo(null, e.toString(), logger)
                        1
                    }
                } else {
                    logger.b(5017, "No .so")
                    arch = 1000
                }
            }
            if (arch == 1000) {
                val odd = HashSet<String?>(Arrays.asList("i686", "armv71"))
                var devArch: String? = null // af0.b(21), a hidden property name, is not decoded
                if (TextUtils.isEmpty(devArch) || !odd.contains(devArch)) {
                    var found = false
                    try {
                        // Build.SUPPORTED_ABIS is fetched through reflection and its first entry
                        // used. If the field is missing, inaccessible or empty, Build.CPU_ABI is
                        // tried, then CPU_ABI2 when that is null.
                        val supportedABIs = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>?
                        if (supportedABIs != null && supportedABIs.isNotEmpty()) {
                            devArch = supportedABIs[0]
                            found = true
                        }
                    } catch (e: NoSuchFieldException) {
                        logger.c(2024, 0L, e)
                    } catch (e: IllegalAccessException) {
                        logger.c(2024, 0L, e)
                    }
                    if (!found) {
                        devArch = Build.CPU_ABI
                        if (devArch == null) {
                            devArch = Build.CPU_ABI2
                        }
                    }
                }
                // Names compare case-insensitively: i686 and x86 both give 5, armeabi-v7a and
                // armv71 give 3, and an empty or unknown name gives 1 with a report.
                arch = when {
                    TextUtils.isEmpty(devArch) -> {
                        logArchInfo(null, "Empty dev arch", logger)
                        1 // unsupported
                    }

                    devArch.equals("i686", ignoreCase = true) ||
                            devArch.equals("x86", ignoreCase = true) -> {
                        5
                    }

                    devArch.equals("x86_64", ignoreCase = true) -> {
                        7
                    }

                    devArch.equals("arm64-v8a", ignoreCase = true) -> {
                        6
                    }

                    devArch.equals("armeabi-v7a", ignoreCase = true) ||
                            devArch.equals("armv71", ignoreCase = true) -> {
                        3
                    }

                    else -> {
                        logArchInfo(null, devArch, logger)
                        1 // unsupported
                    }
                }
            }

            // The label is built only for the log message; callers get the numeric code.
            when (arch) {
                1 -> "UNSUPPORTED"
                3 -> "ARM7"
                6 -> "ARM64"
                5 -> "X86"
                7 -> "X86_64"
                else -> "null"
            }.also { logger.b(5018, it) }

            return arch
        }

        // Builds one semicolon-separated line of key:value pairs, for example
        // "...CPU_ABI:x86;CPU_ABI2:...;", and passes it to logger.b with 4007.
        @JvmStatic
        fun logArchInfo(elfHeader: ByteArray?, debugInfo: String?, logger: lo1) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("os.arch:").append(null as String?).append(";") // af0.b(21) is not decoded
            // A reflection failure silently leaves out the supported_abis part. CPU_ABI and
            // CPU_ABI2 are always appended, and the ELF bytes and debug text only when they are
            // given.
            try {
                val supportedABIs = Build::class.java.getField("SUPPORTED_ABIS")
                    .get(null) as Array<String>?
                if (supportedABIs != null) {
                    stringBuilder
                        .append("supported_abis:")
                        .append(Arrays.toString(supportedABIs))
                        .append(";")
                }
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalAccessException) {
            }
            stringBuilder.append("CPU_ABI:").append(Build.CPU_ABI)
                .append(";CPU_ABI2:").append(Build.CPU_ABI2)
                .append(";")
            // Arrays.toString prints the header bytes as signed decimals, so 0xB7 shows as -73.
            if (elfHeader != null) {
                stringBuilder.append("ELF:").append(Arrays.toString(elfHeader)).append(";")
            }
            if (debugInfo != null) {
                stringBuilder.append("dbg:").append(debugInfo).append(";")
            }
            logger.b(4007, stringBuilder.toString())
        }

        @JvmStatic
        fun wrapText(inputStr: String?): String {
            val wordsPerLine = 3
            if (inputStr == null || TextUtils.isEmpty(inputStr)) return ""
            val delimiter = " "
            // Runs of spaces produce empty tokens inside the list, and these count as words;
            // trailing empty tokens are dropped.
            val tokens = inputStr.split(delimiter.toRegex()).dropLastWhile { it.isEmpty() }
            val sb = StringBuilder()
            var i = 0
            while (i < tokens.size) {
                // A group of three ends in a newline only while more than three tokens remain from
                // i, so the last group, of up to three words, never does: "a b c d e" gives "a b
                // c\nd e", six words give "a b c\nd e f", and three words give "a b c".
                if (i < tokens.size - wordsPerLine) {
                    for (j in i until i + wordsPerLine - 1) {
                        sb.append(tokens[j] + delimiter)
                    }
                    sb.append(tokens[i + wordsPerLine - 1] + "\n")
                } else {
                    for (k in i until tokens.size) {
                        sb.append(tokens[k] + delimiter)
                    }
                }
                i += wordsPerLine
            }
            // trim removes the space after the last word, along with any leading or trailing
            // whitespace or control characters at or below a space.
            return sb.toString().trim { it <= ' ' }
        }

        @JvmStatic
        fun createAllRegion(): Region {
            return Region(0, R.string.region_all, "ALL")
        }

        @JvmStatic
        fun formatRounded(value: Float): String {
            val decimalPlaceLimit = 1
            // The coefficient is 10 for one decimal place, and the scaled value is rounded half
            // up: 2.36 scales to 23.6, rounds to 24 and gives "2.4", while 2.34 gives "2.3".
            // Float.toString keeps one decimal, so 3 gives "3.0".
            val coefficient = 10.0.pow(decimalPlaceLimit.toDouble()).toFloat()
            var newValue = value * coefficient
            val i = newValue.toInt()
            val ip = (if (newValue - i >= 0.5f) i + 1 else i)
            newValue = ip.toFloat() / coefficient

            return if (decimalPlaceLimit > 0) newValue.toString()
            else newValue.toInt().toString()
        }

        @JvmStatic
        fun rectToFloats(rect: RectF): FloatArray {
            // Lists the four corners as x,y pairs clockwise on screen: top-left, top-right,
            // bottom-right, bottom-left. rectFromFloats turns such a list back into a bounding
            // box.
            val result = FloatArray(8)
            result[0] = rect.left
            result[1] = rect.top
            result[2] = rect.right
            result[3] = rect.top
            result[4] = rect.right
            result[5] = rect.bottom
            result[6] = rect.left
            result[7] = rect.bottom
            return result
        }

        @JvmStatic
        fun rectFromFloats(points: FloatArray): RectF {
            // Starting from +infinity and -infinity lets the first point set every edge.
            val result = RectF(
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
            )

            // Round each coordinate to the nearest 0.1.
            var i = 1
            // Each pass reads one x,y pair, and an odd trailing value is ignored. For 1.04, 2.0,
            // 3.06, 0.5 the box is left 1.0, top 0.5, right 3.1, bottom 2.0.
            while (i < points.size) {
                val x = Math.round(points[i - 1] * 10.0F) / 10.0F
                val y = Math.round(points[i] * 10.0F) / 10.0F
                result.left = if (x < result.left) x else result.left
                result.top = if (y < result.top) y else result.top
                result.right = if (x > result.right) x else result.right
                result.bottom = if (y > result.bottom) y else result.bottom
                i += 2
            }

            // sort swaps flipped edges. With no points the untouched infinities are flipped, so
            // they get swapped and the box spans from -infinity to +infinity.
            result.sort()
            return result
        }

        @JvmStatic
        fun getShortWeekday(index: Int, currentLang: String): String {
            // The checks are case-sensitive substring tests: "zh-tw" picks Taiwan, "zh-hk" picks
            // zh_HK, any other string containing "zh" picks plain Chinese, and everything else
            // uses the Locale returned by se0.m.
            val symbols: DateFormatSymbols = if (currentLang.contains("zh")) {
                if (currentLang.contains("tw")) {
                    DateFormatSymbols(Locale.TAIWAN)
                } else if (currentLang.contains("hk")) {
                    DateFormatSymbols(Locale("zh", "HK"))
                } else {
                    DateFormatSymbols(Locale.CHINESE)
                }
            } else {
                DateFormatSymbols(se0.m(currentLang))
            }

            // shortWeekdays is indexed by java.util.Calendar day constants, Sunday 1 through
            // Saturday 7; an index of 8 or more throws ArrayIndexOutOfBoundsException.
            return symbols.shortWeekdays[index]
        }

        /**
         * Converts seconds since 1904-01-01 into a [Date].
         */
        @JvmStatic
        fun dateFromTimestamp(time: Long): Date {
            // The offset shifts the count to the Unix epoch in seconds, and the product turns
            // seconds into milliseconds; an input of 2082844800 gives Date(0).
            return Date((time + -2082844800L) * 1000L)
        }

        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean {
            // The identity check covers two nulls. A null a against a non-null b gives false, and
            // otherwise a's equals decides.
            if (a === b) return true
            if (a == null) return false
            return a == b
        }

        @JvmStatic
        fun toReadOnlyList(result: ArrayList<Any?>): List<Any?> {
            // An empty list gives the shared empty list. Larger lists are trimmed and returned as
            // the same instance, so later changes to result show through.
            return when (result.size) {
                0 -> return emptyList()
                // A single element is copied into a new one-element list, so later changes to
                // result don't reach it.
                1 -> listOf(result.first())
                else -> {
                    result.trimToSize()
                    result
                }
            }
        }

        @JvmStatic
        fun cancelJob(call: HttpResponse) {
            // Completes the Job in the response's coroutine context rather than cancelling it, so
            // its children may finish first. The !! requires a Job to be present and the cast
            // requires a CompletableJob; otherwise this throws.
            val job = call.coroutineContext[Job]
            (job!! as CompletableJob).complete()
        }

        @JvmStatic
        fun indexOfColonOutsideBrackets(startIndex: Int, endIndex: Int, text: String): Int {
            // Brackets don't nest, and any ']' closes them. For "[::1]:80" from 0 to 8, the colons
            // inside the brackets are skipped and 5 is returned; -1 means no such colon before
            // endIndex.
            var insideBrackets = false
            var i = startIndex
            while (i < endIndex) {
                when (text[i++]) {
                    '[' -> insideBrackets = true
                    ']' -> insideBrackets = false
                    ':' -> if (!insideBrackets) return i - 1
                }
            }
            return -1
        }

        @JvmStatic
        fun parseUrl(urlBuilder: URLBuilder, urlString: String) {
            // Any failure inside, such as a NumberFormatException from a bad port or an index
            // error, reaches the caller as a URLParserException holding the input string and the
            // original exception as its cause.
            try {
                parseUrlInternal(urlBuilder, urlString)
            } catch (cause: Throwable) {
                throw URLParserException(urlString, cause)
            }
        }

        // Fills urlBuilder in place from urlString. It reads the protocol, then either a file or
        // mailto address, or else user, password, host and port followed by a percent-encoded
        // path, query parameters and a fragment. Protocol, user, password, query and fragment are
        // written only when present, so earlier values survive otherwise, and parameters are added
        // to those already in the builder.
        @JvmStatic
        @Throws(URLDecodeException::class)
        fun parseUrlInternal(urlBuilder: URLBuilder, urlString: String) {
            val length = urlString.length
            var start = 0
            // Leading whitespace characters are skipped, and trailing ones are
            // trimmed from the other end below. After the increment on the trim loop, end is
            // exclusive: it points one past the last kept character.
            while (start < length && urlString[start].isWhitespace()) {
                start++
            }
            if (start == length) {
                start = -1
            }

            var end = urlString.length - 1
            while (end >= 0 && urlString[end].isWhitespace()) {
                end--
            }
            end++

            val first = urlString[start]
            // A scheme must start with a letter. If it doesn't, the start is recorded as the bad
            // position, and the error is raised only if a ':' then ends the scheme.
            var invalidSchemeIndex: Int
            var schemeIndex: Int
            if (first !in 'a'..'z' && first !in 'A'..'Z') {
                invalidSchemeIndex = start
                schemeIndex = start
            } else {
                invalidSchemeIndex = -1
                schemeIndex = start
            }

            var schemeLength = -1
            // The scan ends at ':' to close a scheme, or at '/', '?' or '#', which mean there is
            // no scheme: "a/b:c" is read as a relative path, while "1x:y" throws for position 0.
            while (schemeIndex < end) {
                val ch = urlString[schemeIndex]
                if (ch == ':') {
                    if (invalidSchemeIndex != -1) {
                        throw IllegalArgumentException("Illegal character in scheme at position $invalidSchemeIndex")
                    }
                    schemeLength = schemeIndex - start
                    break
                }
                if (ch == '/' || ch == '?' || ch == '#') break
                if (invalidSchemeIndex == -1 && ch !in 'a'..'z' && ch !in 'A'..'Z' && ch !in '0'..'9' &&
                    ch != '.' && ch != '+' && ch != '-'
                ) {
                    invalidSchemeIndex = schemeIndex
                }
                schemeIndex++
            }
            if (schemeLength > 0) { // scheme found
                val schemeName = urlString.substring(start, start + schemeLength)
                urlBuilder.protocol = URLProtocol.createOrDefault(schemeName)
                start += schemeLength + 1
            }

            // The number of leading slashes selects the branch below: exactly 2 or 3 for file,
            // none for mailto, 2 or more for an authority, and none for a path resolved against
            // the builder's current path.
            var slashCount = 0
            while (start + slashCount < end && urlString[start + slashCount] == '/') {
                slashCount++
            }
            var hostStart = start + slashCount

            if (urlBuilder.protocol.name == "file") {
                if (slashCount != 2) {
                    if (slashCount != 3) {
                        throw IllegalArgumentException("Invalid file url: $urlString")
                    }
                    urlBuilder.host = ""
                    val path = urlString.substring(hostStart, end)
                    urlBuilder.encodedPath = "/$path"
                } else {
                    val slashIndex = urlString.indexOf('/', hostStart)
                    if (slashIndex != -1 && slashIndex != end) {
                        urlBuilder.host = urlString.substring(hostStart, slashIndex)
                        urlBuilder.encodedPath = urlString.substring(slashIndex, end)
                    } else {
                        urlBuilder.host = urlString.substring(hostStart, end)
                    }
                }
                return
            }

            if (urlBuilder.protocol.name == "mailto") {
                // mailto takes no slashes. The text before the first '@' becomes the user, decoded
                // by decodeURLPart, and the rest is the host.
                require(slashCount == 0)
                val atIndex = urlString.indexOf("@", hostStart)
                if (atIndex == -1) {
                    throw IllegalArgumentException("Invalid mailto url: $urlString, it should contain '@'.")
                }
                urlBuilder.user = urlString.substring(hostStart, atIndex).decodeURLPart()
                urlBuilder.host = urlString.substring(atIndex + 1, end)
                return
            }

            if (slashCount >= 2) {
                var hostEnd = end
                while (true) {
                    // A backslash also ends the host. With several '@' characters each one in turn
                    // ends a user part, so the last user text before the host wins.
                    hostEnd = urlString.indexOfAny("@/\\?#".toCharArray(), hostStart)
                        .takeIf { it > 0 } ?: end
                    if (hostEnd >= end || urlString[hostEnd] != '@') {
                        break
                    }
                    // auth found
                    val colonIndex = indexOfColonOutsideBrackets(hostStart, hostEnd, urlString)
                    if (colonIndex != -1) {
                        urlBuilder.user = urlString.substring(hostStart, colonIndex).decodeURLPart()
                        urlBuilder.password = urlString.substring(colonIndex + 1, hostEnd).decodeURLPart()
                    } else {
                        urlBuilder.user = urlString.substring(hostStart, hostEnd).decodeURLPart()
                    }
                    hostStart = hostEnd + 1
                }
                // With no colon the host runs to hostEnd and port becomes 0, as it does for an
                // empty port after a colon; port text that is not a number makes toInt throw.
                val portColon = indexOfColonOutsideBrackets(hostStart, hostEnd, urlString)
                    .takeIf { it > 0 } ?: hostEnd
                urlBuilder.host = urlString.substring(hostStart, portColon)
                val portStart = portColon + 1
                if (portStart < hostEnd) {
                    urlBuilder.port = urlString.substring(portStart, hostEnd).toInt()
                } else {
                    urlBuilder.port = 0
                }
                hostStart = hostEnd
            }

            if (hostStart >= end) {
                urlBuilder.encodedPath = if (urlString[end - 1] != '/') "" else "/"
                return
            }

            // Input with no leading slash replaces only the last segment of the builder's current
            // path: "/a/b" with input "c" keeps "/a/" and gives "/a/c", while "/a/" is kept whole.
            // A current path with no slash at all is replaced by "/". When the input has slashes,
            // the base is empty.
            var basePath = "/"
            if (slashCount == 0) {
                val lastSlash = urlBuilder.encodedPath.lastIndexOf('/')
                if (lastSlash != urlBuilder.encodedPath.length - 1) {
                    if (lastSlash != -1) {
                        basePath = urlBuilder.encodedPath.substring(0, lastSlash + 1)
                    }
                } else {
                    basePath = urlBuilder.encodedPath
                }
            } else {
                basePath = ""
            }
            urlBuilder.encodedPath = basePath

            // The path runs to the first '?' or '#' after hostStart, or to end.
            val pathEnd = urlString.indexOfAny("?#".toCharArray(), hostStart).takeIf { it > 0 } ?: end
            val rawPath = urlString.substring(hostStart, pathEnd)
            // This is read after the base path is set, so the encoded path is appended to it.
            val currentPath = urlBuilder.encodedPath

            // Percent-encode the path, keeping already valid escape sequences
            val encoded = StringBuilder()
            val charset = Charsets.UTF_8
            var index = 0
            while (index < rawPath.length) {
                val ch = rawPath[index]
                if (ch == '/' || URL_ALPHABET_CHARS.contains(ch) || VALID_PATH_PART.contains(ch)) {
                    encoded.append(ch)
                    index++
                    continue
                }
                // A '%' is kept only when two hex digits follow it. "%2F" survives
                // unchanged, while a lone "%" or "%G1" is encoded like any other character.
                if (ch == '%') {
                    val secondDigit = index + 2
                    if (secondDigit < rawPath.length) {
                        val hexDigits = HEX_ALPHABET
                        val firstDigit = index + 1
                        if (hexDigits.contains(rawPath[firstDigit]) && hexDigits.contains(rawPath[secondDigit])) {
                            encoded.append(ch)
                            encoded.append(rawPath[firstDigit])
                            encoded.append(rawPath[secondDigit])
                            index += 3
                            continue
                        }
                    }
                }
                // Any other character is UTF-8 encoded, and each byte is written as '%' plus two
                // uppercase hex digits: a space becomes "%20" and 'é' becomes "%C3%A9". The
                // surrogate range starts at 55296, and a character from it takes two chars, so a
                // surrogate pair is encoded as one code point of four bytes.
                val surrogates = '\ud800'..'\udfff'
                val width = if (55296 <= ch.code && ch <= surrogates.last) 2 else 1
                val encoder = charset.newEncoder()
                val chunkEnd = width + index
                val packetBuilder = BytePacketBuilder(0)
                // The packet builder is closed only on failure; on success build hands its bytes
                // to the packet, and readBytes below reads all of them.
                val packet = try {
                    encoder.encode(rawPath, index, chunkEnd, packetBuilder)
                    packetBuilder.build()
                } catch (e: Throwable) {
                    packetBuilder.close()
                    throw e
                }
                // The mask turns the signed byte into 0 to 255, so -61 prints as C3.
                packet.readBytes().forEach { encoded.append("%%%02X".format(it.toInt() and 0xff)) }
                index = chunkEnd
            }
            val encodedPath = encoded.toString()
            urlBuilder.encodedPath = currentPath + encodedPath

            var cursor = pathEnd
            if (cursor < end && urlString[cursor] == '?') {
                // query found
                cursor++
                if (cursor == end) {
                    // A '?' with nothing after it sets trailingQuery instead of adding any parameter.
                    urlBuilder.trailingQuery = true
                    cursor = end
                } else {
                    // The query stops at the first '#' after the '?', or at end.
                    val queryEnd = urlString.indexOf('#', cursor).takeIf { it > 0 } ?: end
                    val parameters = urlBuilder.parameters
                    val query = urlString.substring(cursor, queryEnd)
                    val lastIndex = query.lastIndex
                    if (lastIndex >= 0) {
                        // At most 1000 parameters are parsed
                        var count = 0
                        var nameStart = 0
                        var equalsIndex = -1
                        var position = 0
                        // Pairs are split on '&' and each is added whole, split at its first '='
                        // (-1 means the pair has no '='). For "a=1&b" this adds "a=1" and then
                        // "b". Once 1000 pairs are handed on, the scan stops
                        // and the rest of the query is dropped.
                        while (count != 1000) {
                            val queryChar = query[position]
                            if (queryChar == '&') {
                                parseQueryStringTo(parameters, query.substring(nameStart, position))
                                count++
                                equalsIndex = -1
                                nameStart = position + 1
                            } else if (queryChar == '=' && equalsIndex == -1) {
                                equalsIndex = position
                            }
                            if (position == lastIndex) {
                                break
                            }
                            position++
                        }
                        // With 1001 pairs, the 1000th '&' hands on pair 1000 and ends the loop, so
                        // this skips pair 1001.
                        if (count != 1000) {
                            parseQueryStringTo(parameters, query.substring(nameStart, query.length))
                        }
                    }
                    cursor = queryEnd
                }
            }
            // The fragment is everything after the '#' up to end, stored without decoding or
            // encoding.
            if (cursor < end && urlString[cursor] == '#') {
                // fragment found
                urlBuilder.fragment = urlString.substring(cursor + 1, end)
            }
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // A successful Result, or any value that is not a Result, returns normally; a failure
            // rethrows its own exception unchanged.
            if (result is Result<*> && result.isFailure) {
                throw result.exceptionOrNull()!!
            }
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Result<Any?> {
            // Pairs with throwOnFailure: passing the returned value there rethrows exception.
            return Result.failure(exception)
        }

        @JvmStatic
        fun withOriginOf(t1: UnwrappedType, origin: KotlinType): UnwrappedType {
            // Only origin's enhancement is used. When origin is a TypeWithEnhancement, t1 is
            // wrapped with that enhancement; otherwise getOrigin gives null and t1 comes back
            // unchanged, except that an enhanced t1 is first unwrapped to its origin.
            return wrapWithOrigin(t1, origin.getOrigin())
        }

        @JvmStatic
        fun wrapWithOrigin(t1: UnwrappedType, origin: KotlinType?): UnwrappedType = when {
            // A TypeWithEnhancement is unwrapped to its origin before the enhancement is applied.
            // An enhancement equal to t1 leaves t1 unchanged.
            t1 is TypeWithEnhancement -> wrapWithOrigin(t1.origin, origin)
            origin == null || origin == t1 -> t1
            // The wrapper keeps t1's kind, so a SimpleType stays simple and a FlexibleType stays
            // flexible, with origin stored as the enhancement.
            t1 is SimpleType -> SimpleTypeWithEnhancement(t1, origin)
            t1 is FlexibleType -> FlexibleTypeWithEnhancement(t1, origin)
            else -> throw NoWhenBranchMatchedException()
        }

        // Returns the enhancement, not the origin property, of a TypeWithEnhancement; any other
        // type gives null.
        @JvmStatic
        fun KotlinType.getOrigin(): KotlinType? = when (this) {
            is TypeWithEnhancement -> enhancement
            else -> null
        }

        @JvmStatic
        fun writeFully(output: Output, src: Buffer, length: Int) {
            var remaining = length
            // For a length of 10 with 4 bytes free in the first segment, the first pass writes 4
            // and the next segment receives the remaining 6. Each writeFully call takes count
            // bytes from src, so src advances as the loop goes on.
            var current: ChunkBuffer = output.prepareWriteHead(1, null)
            try {
                while (true) {
                    val state = current
                    // Each pass writes at most the current segment's free space, limit -
                    // writePosition, then asks prepareWriteHead for the next segment. The finally
                    // hands the last segment to afterHeadWrite even when a write throws. A length
                    // of 0 still makes one pass with count 0.
                    val count = Math.min(remaining, state.limit - state.writePosition)
                    current.writeFully(src, count)
                    remaining -= count
                    if (remaining <= 0) {
                        return
                    }
                    current = output.prepareWriteHead(1, current)
                }
            } finally {
                output.afterHeadWrite(current)
            }
        }

        @JvmStatic
        fun writeRemaining(output: Output, src: Buffer) {
            val state = src
            // Writes writePosition - readPosition bytes, for example 10 - 4 = 6.
            writeFully(output, src, state.writePosition - state.readPosition)
        }

        @JvmStatic
        fun append(buffer: Buffer, text: CharSequence?): Buffer {
            // A null text appends the four characters "null", as StringBuilder does.
            if (text == null) {
                return append(buffer, "null")
            }
            // The whole text goes through appendRange, so text that doesn't fit throws
            // BufferLimitExceededException.
            return appendRange(buffer, text, 0, text.length)
        }

        @JvmStatic
        fun appendRange(buffer: Buffer, text: CharSequence?, start: Int, end: Int): Buffer {
            if (text == null) {
                // For null, start and end then index into "null", so only values from 0 to 4 are
                // in range.
                return appendRange(buffer, "null", start, end)
            }
            // append encodes as much as fits and commits those bytes, and fails when not all the
            // characters fit. The partial text then stays in the buffer and the message reports
            // the full requested length.
            val result = try { buffer.append(text, start, end); end } catch (e: IllegalStateException) { -1 }
            if (result != end) {
                throw BufferLimitExceededException(
                    "Not enough free space available to write ${end - start} character(s)."
                )
            }
            // Returns the same buffer, so appends can be chained.
            return buffer
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(appendable: Appendable, element: Any?, transform: ((Any?) -> Any?)?) {
            // A transform's result must be a CharSequence or null, or the cast throws. A Char is
            // appended as a char, and any other object through toString. A null element, or a null
            // transform result, goes to Appendable.append(null), which writes "null".
            if (transform != null) {
                appendable.append(transform.invoke(element) as CharSequence?)
            } else if (element == null || element is CharSequence) {
                appendable.append(element as CharSequence?)
            } else if (element is Char) {
                appendable.append(element)
            } else {
                appendable.append(element.toString())
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable is skipped. The cause itself is never thrown here; it can only gain
            // a suppressed exception.
            if (closeable != null) {
                // With no pending cause, a close failure propagates. With one, the close failure
                // is not thrown; it is added to the cause as a suppressed exception.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun defaultColors(): CheckboxColors {
            // Reads MaterialTheme.colorScheme, so this must run in composition, and it builds new
            // colors from the current theme on each call.
            val localColorScheme: ColorScheme = MaterialTheme.colorScheme
            val firstColor = localColorScheme.primary
            val secondColor = localColorScheme.onSurfaceVariant
            val thirdColor = localColorScheme.onPrimary
            // Every disabled slot uses onSurface at 0.38 alpha, and the zero-alpha copies keep
            // their hue but draw nothing wherever they are used.
            val disabledColor = localColorScheme.onSurface.copy(alpha = 0.38f)
            val disabledSecondColor = localColorScheme.onSurface.copy(alpha = 0.38f)
            val transparentThird = thirdColor.copy(alpha = 0.0f)
            val transparentFirst = firstColor.copy(alpha = 0.0f)
            val transparentDisabled = disabledSecondColor.copy(alpha = 0.0f)
            // Arguments follow the constructor's positional order: check mark, box and border
            // colors. A checked box is primary with an onPrimary mark and primary border, an
            // unchecked box is transparent with an onSurfaceVariant border, and disabled parts use
            // the faded onSurface.
            val colors = CheckboxColors(
                thirdColor, transparentThird, firstColor, transparentFirst, disabledColor,
                transparentDisabled, disabledColor, firstColor, secondColor, disabledColor, disabledSecondColor, disabledColor
            )
            return colors
        }

        @JvmStatic
        fun copyValueParameters(
            newValueParameterTypes: ArrayList<*>,
            oldValueParameters: List<*>,
            newOwner: CallableDescriptor,
        ): ArrayList<ValueParameterDescriptorImpl> {
            // zip stops at the shorter list, so surplus types or parameters are dropped without
            // error.
            val pairs = newValueParameterTypes.zip(oldValueParameters)
            val result = ArrayList<ValueParameterDescriptorImpl>(pairs.size)
            for (item in pairs) {
                val pair = item as Pair<*, *>
                val type = pair.first as KotlinType
                val oldParameter = pair.second as ValueParameterDescriptor
                val index = oldParameter.index
                val annotations = oldParameter.annotations
                val name = oldParameter.name
                val declaresDefault = oldParameter.declaresDefaultValue()
                val isCrossinline = oldParameter.isCrossinline
                val isNoinline = oldParameter.isNoinline
                // The vararg element type is recomputed from the new array type so it matches the
                // new parameter type; non-vararg parameters get null.
                val varargElementType = if (oldParameter.varargElementType != null) DescriptorUtilsKt.getModule(newOwner).builtIns.getArrayElementType(type) else null
                val source = oldParameter.source
                // Index, annotations, name, default flag, crossinline, noinline and source come
                // from the old parameter; only owner and type change, and null is passed as the
                // original descriptor.
                result.add(
                    ValueParameterDescriptorImpl(
                        newOwner, null, index, annotations, name, type, declaresDefault,
                        isCrossinline, isNoinline, varargElementType, source
                    )
                )
            }
            return result
        }

        @JvmStatic
        fun findParentStaticScope(classDescriptor: ClassDescriptor): LazyJavaStaticClassScope? {
            var superClass: ClassDescriptor? = null
            // Only the first supertype that is a class or enum class is followed; interfaces and
            // Any are skipped.
            for (supertype in classDescriptor.defaultType.constructor.supertypes) {
                if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
                    continue
                }
                val declaration = supertype.constructor.declarationDescriptor
                if (DescriptorUtils.isClassOrEnumClass(declaration)) {
                    superClass = declaration as ClassDescriptor
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            val scope = superClass.staticScope
            val staticScope = if (scope is LazyJavaStaticClassScope) scope else null
            // If that class's static scope is not a LazyJavaStaticClassScope, the search climbs to
            // its own superclass, so the nearest such scope wins, and null means the chain ran
            // out.
            return staticScope ?: findParentStaticScope(superClass)
        }

        @JvmStatic
        fun decodePolymorphic(
            json: Json,
            discriminator: String,
            `object`: JsonObject,
            deserializer: DeserializationStrategy<*>,
        ): Any? {
            // Decodes the whole object with the given deserializer under json's settings and
            // returns the result untyped.
            return json.decodeFromJsonElement(deserializer, `object`)
        }

        @JvmStatic
        fun resolveEnumValue(actual: Set<Any?>, first: Enum<*>?, second: Enum<*>?, v: Any?, isStartUp: Boolean): Any? {
            // At startup the preferred value is first if actual holds it, else second, else null.
            // A v equal to second is dropped when first was preferred, a null v takes the
            // preferred value, and any other v is kept: actual {first} with v second gives null.
            if (isStartUp) {
                val s0 = when {
                    first in actual -> first
                    second in actual -> second
                    else -> null
                }

                val v1 = when {
                    s0 == first && v == second -> null
                    v == null         -> s0
                    else              -> v
                }

                return v1
            } else {
                // Otherwise v joins actual, and a value is returned only when the union has
                // exactly one element: actual {A} with v A gives A, while v B gives null.
                val remaining = when (v) {
                    null -> actual
                    else -> (actual + v).toSet()
                }
                return remaining.singleOrNull()
            }
        }

        @JvmStatic
        fun getName(nameResolver: NameResolver, index: Int): Name {
            // guessByFirstCharacter makes a special name when the string starts with '<', such as
            // "<init>", and an ordinary identifier otherwise.
            return Name.guessByFirstCharacter(nameResolver.getString(index))
        }

        @JvmStatic
        fun getClassId(nameResolver: NameResolver, index: Int): ClassId {
            return NameResolverUtilKt.getClassId(nameResolver, index)
        }

        // c1.cast throws ClassCastException when the generated component is not an instance of c1.
        // A holder of neither kind gets an IllegalStateException naming its class.
        @JvmStatic
        fun castComponent(c1: Class<*>, from: Any?): Any? {
            // Component managers are unwrapped through generatedComponent() repeatedly until a
            // generated component is reached.
            return when (from) {
                is GeneratedComponent -> c1.cast(from)
                is GeneratedComponentManager<*> -> castComponent(c1, from.generatedComponent())
                else -> {
                    throw IllegalStateException(
                        String.format(
                            "Given component holder %s does not implement %s or %s",
                            from!!.javaClass, GeneratedComponent::class.java, GeneratedComponentManager::class.java
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> {
            // Keeps array order and sizes the list to match, so indexes line up with the input.
            val result = ArrayList<ReflectJavaAnnotation>(annotations.size)
            for (annotation in annotations) {
                result.add(ReflectJavaAnnotation(annotation))
            }
            return result
        }

        // Compares fully qualified class names, and the first matching annotation wins; only that
        // one is wrapped, and null means none matched.
        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): ReflectJavaAnnotation? =
            annotations.firstOrNull { ReflectClassUtilKt.getClassId(it.annotationClass.java).asSingleFqName() == fqName }?.let { ReflectJavaAnnotation(it) }

        @JvmStatic
        fun createDrawable(i: Int): CornerTreatment {
            // Any value other than 1 gives a rounded corner; 1 gives a cut corner.
            return when (i) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        @JvmStatic
        fun getInstance(): CommonUtils {
            // Locks on the class object, so threads racing on first use all receive the same
            // instance.
            synchronized(CommonUtils::class.java) {
                if (instance == null) {
                    instance = CommonUtils()
                }
                return instance!!
            }
        }
    }

    /**
     * Adds the scroll deltas of every pointer change in the event and scales the sum by minus 64
     * dp in pixels, which flips its sign. One change with delta (0, 1) at density 2 gives (0,
     * -128).
     */
    fun a(density: Density, event: PointerEvent): Offset {
        val changes: List<PointerInputChange> = event.changes
        var offset = Offset.Zero
        for (i in 0 until changes.size) {
            val change = changes[i]
            offset = offset + change.scrollDelta
        }
        return offset * -with(density) { 64.dp.toPx() }
    }

    /**
     * Each call makes a new empty insertion-ordered map, so nothing is shared between calls.
     */
    fun d(): Any? {
        return LinkedHashMap<Any?, Any?>()
    }

}
