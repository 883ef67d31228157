package com.velrobex.yunocalendar.eventbus

/** Asks the photo pager to play its zoom hint animation. */
class ShowZoomImageAnimation
