// STAND-IN for com.xiaofeng.flowlayoutmanager.Alignment of the FlowLayoutManager library
// (github xiaofeng-han/AndroidLibs), which no served Maven repository holds.
package com.xiaofeng.flowlayoutmanager

/** Where a row's items sit: from the left edge or the right edge. */
enum class Alignment { LEFT, RIGHT }
