package com.google.android.gms.internal.ads

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

/** Accepts the files whose whole name matches the pattern. */
class ov1(private val pattern: Pattern) : FilenameFilter {

    override fun accept(dir: File, name: String): Boolean = pattern.matcher(name).matches()
}
