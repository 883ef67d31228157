package notification

import app.ui.base.ErrorView

/** The announcement dialog as its view model sees it. */
interface NotificationView : ErrorView
