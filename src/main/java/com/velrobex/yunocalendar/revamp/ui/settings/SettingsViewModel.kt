/*
 * Holds settings-screen state and runs the screen's actions for account, ads, note backup and
 * restore, calendar data and errors. Each state change copies settingsUiState into new
 * SettingsUiData and then publishes it through mutableUiState, wrapped as Success, or as Loading
 * while the ads category is not yet loaded; settingsState is the read-only side of that flow.
 * Backup, migration, restore and calendar-data work runs in viewModelScope coroutines, reports
 * through the nullable view, and sends failures to handleError. handleError clears the session and
 * posts EventBus events for authentication failures and two error codes.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.lifecycle.viewModelScope
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.data.localdata.LocalCalendarData
import com.velrobex.yunocalendar.eventbus.SettingsScreenAdsButtonUiValues
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.job.CheckCalendarDataVersionWorker
import com.velrobex.yunocalendar.model.CalendarNotes
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import app.datamanager.DataManager
import app.ui.base.BaseIapAdsViewModel
import logging.AppLogger
import ads.AdsDecision
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import app.settings2.SettingsUiData
import app.settings2.SettingsView

class SettingsViewModel(dataManager: DataManager) : BaseIapAdsViewModel<SettingsView>(dataManager) {
  /**
   * Latest UI data. Callers copy it and then push it into mutableUiState, because changing this
   * field alone reaches no collector.
   */
  var settingsUiState = SettingsUiData()
  /**
   * Starts as Loading with default data until one of the update methods below publishes Success.
   */
  val mutableUiState = MutableStateFlow<SettingsUiState>(SettingsUiState.Loading(SettingsUiData()))
  var lastBackupTime = 0L
  var isAccountSettingsLoaded = false
  var accountSettings = ""
  var backupFolderPath: String? = null
  var restoreFilePath: String? = null
  private var isBackupInProgress: Boolean = false
  /**
   * Read-only view for collectors; every write goes through mutableUiState.
   */
  val settingsState: StateFlow<SettingsUiState> = mutableUiState.asStateFlow()
  var currentFolderPath: String = ""

  /**
   * mapLatest cancels an unfinished JSON conversion when newer account settings arrive, so only
   * the newest value is emitted.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  val accountSettingsJsonFlow: Flow<String> =
    dataManager.observeAccountSettings().mapLatest {
      dataManager.preferenceStore.toJson(it)
    }

  val userProfileFlow: Flow<UserProfile> =
    dataManager.observeUserProfile()

  override fun setShouldShowAds(shouldShowAds: AdsDecision) {
    // The decision is stored first because updateAdsButtonState reads shouldShowAds through
    // getAdsButtonUiValues.
    this.shouldShowAds = shouldShowAds
    updateAdsButtonState()
  }

  /**
   * Backs up the calendar notes stored in Room to a folder.
   *
   * @param folderPath the destination folder path.
   */
  fun createCalendarNotesRoomBackup(folderPath: String) {
    viewModelScope.launch {
      try {
        // On success the returned directory is passed to showRegionName; any exception is logged
        // and routed to handleError.
        val resultingDirectory = dataManager.backupCalendarNotes(folderPath)
        view?.showRegionName(resultingDirectory)
      } catch (ex: Exception) {
        AppLogger.error("Backup Error: $ex")
        handleError(ex)
      }
    }
  }

  /**
   * Migrates legacy calendar notes into Room and proceeds with backup.
   *
   * @param folderPath destination folder path for backup file.
   */
  fun migrateCalendarNotesToRoomThenBackup(folderPath: String) {
    val calendarNotesList = CalendarNotes().getAll()
    // A null list takes the short path: the notes are marked migrated and the backup starts with
    // nothing inserted.
    if (calendarNotesList == null) {
      LocalCalendarData.markNotesMigrated(
        dataManager.context
      )
      createCalendarNotesRoomBackup(folderPath)
      return
    }

    // Each legacy note becomes a CalendarNotesRoom whose id is the note's uuid and whose notes
    // text is copied over; an empty list yields an empty array that is still inserted.
    val convertedCalendarNotesRoomArray = calendarNotesList.mapTo(ArrayList<CalendarNotesRoom>()) { cn ->
      CalendarNotesRoom().apply {
        id = cn.getUuid()
        notes = cn.getNotes()
      }
    }

    viewModelScope.launch {
      try {
        // The insert comes before marking migrated, so a failed insert skips the flag.
        // createCalendarNotesRoomBackup launches its own coroutine, so its errors are handled
        // there and not here.
        dataManager.insertCalendarNotes(
          convertedCalendarNotesRoomArray
        )
        LocalCalendarData.markNotesMigrated(
          dataManager.context
        )

        createCalendarNotesRoomBackup(folderPath)
      } catch (ex: Exception) {
        AppLogger.error("Backup Error: $ex")
        handleError(ex)
      }
    }
  }

  /**
   * Restores calendar notes in Room from an existing backup file.
   *
   * @param filePath path to the backup file.
   */
  fun restoreCalendarNotesRoomFromBackupFile(filePath: String) {
    viewModelScope.launch {
      try {
        // dismissNotice receives the backup path; the view refreshes its settings only if that
        // call returns without throwing, and a failure hides loading before handleError.
        dataManager.dismissNotice(filePath)
        view?.refreshSettings()
      } catch (ex: Exception) {
        view?.hideLoading()
        handleError(ex)
      }
    }
  }

  /**
   * The "Calendar data" row: installs the latest calendar data as home's version check does, then
   * restarts the app on it, or says that the installed data is the latest.
   */
  fun onCalendarDataClicked(settingsUiData: SettingsUiData) {
    // Loading is shown before the coroutine starts and hidden on every outcome, including failure.
    view?.showLoading()
    viewModelScope.launch {
      try {
        // installLatest runs on the IO dispatcher; its Boolean picks between the updated callback
        // and the dialog saying no newer data exists.
        val installed = withContext(Dispatchers.IO) { CheckCalendarDataVersionWorker.installLatest(dataManager.context, dataManager) }
        view?.hideLoading()
        if (installed) {
          view?.onCalendarDataUpdated()
        } else {
          view?.showMessageDialog(
            getString(com.velrobex.thailandcalendar.R.string.calendar_data),
            getString(com.velrobex.thailandcalendar.R.string.calendar_data_new_data_not_available),
            null
          )
        }
      } catch (ex: Exception) {
        view?.hideLoading()
        handleError(ex)
      }
    }
  }

  /**
   * Goes straight to the view and skips the session-clearing logic in handleError.
   */
  fun showError(throwable: Throwable) {
    view?.handleError(throwable)
  }

  /**
   * With shouldShowAds NO the title is ads_removed and the button is disabled with restore hidden;
   * any other decision enables remove ads and shows restore. The referral button stays hidden
   * either way.
   */
  fun getAdsButtonUiValues(): SettingsScreenAdsButtonUiValues {
    return SettingsScreenAdsButtonUiValues().apply {
      if (shouldShowAds == AdsDecision.NO) {
        removeAdsButtonTitle = getString(com.velrobex.thailandcalendar.R.string.ads_removed)
        isRemoveAdsButtonEnabled = false
        isRestoreAdsButtonVisible = false
        isReferralButtonVisible = false
      } else {
        removeAdsButtonTitle = getString(com.velrobex.thailandcalendar.R.string.remove_ads)
        isRemoveAdsButtonEnabled = true
        isRestoreAdsButtonVisible = true
        isReferralButtonVisible = false
      }
    }
  }

  fun updateAdsButtonState() {
    val uiValues = getAdsButtonUiValues()
    settingsUiState = settingsUiState.copy(
      removeAdsLabel = uiValues.removeAdsButtonTitle,
      isRemoveAdsEnabled = uiValues.isRemoveAdsButtonEnabled,
      isRestorePurchaseVisible = uiValues.isRestoreAdsButtonVisible,
      isReferralButtonVisible = uiValues.isReferralButtonVisible,
      isAdsCategoryLoaded = true
    )
    // Sets isAdsCategoryLoaded, so later publishes from onUserChanged carry Success instead of
    // Loading.
    mutableUiState.update { SettingsUiState.Success(settingsUiState) }
  }

  fun refreshLocalizedState() {
    // Only the birthday text is re-read from dataManager; every other field keeps its value.
    settingsUiState = settingsUiState.copy(
      birthdayText = dataManager.getBirthdayLabel()
    )
    mutableUiState.update { SettingsUiState.Success(settingsUiState) }
  }

  fun setUserName(name: String?) {
    // A null name becomes an empty string and is stored in languageText.
    settingsUiState = settingsUiState.copy(languageText = name.orEmpty())
    mutableUiState.update { SettingsUiState.Success(settingsUiState) }
  }

  fun setAvatarUrl(url: String?) {
    // A null url becomes an empty string and is stored in themeText.
    settingsUiState = settingsUiState.copy(themeText = url.orEmpty())
    mutableUiState.update { SettingsUiState.Success(settingsUiState) }
  }

  fun onUserChanged(user: YunoUser?) {
    // Null user: the ads values are rebuilt, the account header and the birthday and region rows
    // are hidden, the logout message is shown and a drawer-header update is posted.
    if (user == null) {
      val uiValues = getAdsButtonUiValues()
      settingsUiState = settingsUiState.copy(
        removeAdsLabel = uiValues.removeAdsButtonTitle,
        isRemoveAdsEnabled = uiValues.isRemoveAdsButtonEnabled,
        isRestorePurchaseVisible = uiValues.isRestoreAdsButtonVisible,
        isReferralButtonVisible = uiValues.isReferralButtonVisible,
        isAccountHeaderVisible = false,
        isBirthdayButtonVisible = false,
        isRegionButtonVisible = false
      )
      view?.showMessageRes(com.velrobex.thailandcalendar.R.string.logout_success)
      EventBus.getDefault().post(UpdateDrawerHeaderEvent())
    } else {
      // Non-null user: the birthday label is read inside a coroutine, and the account, birthday
      // and region rows become visible with fresh ads values.
      viewModelScope.launch {
        val uiValues = getAdsButtonUiValues()
        settingsUiState = settingsUiState.copy(
          removeAdsLabel = uiValues.removeAdsButtonTitle,
          isRemoveAdsEnabled = uiValues.isRemoveAdsButtonEnabled,
          isRestorePurchaseVisible = uiValues.isRestoreAdsButtonVisible,
          isReferralButtonVisible = uiValues.isReferralButtonVisible,
          birthdayText = dataManager.getBirthdayLabel(),
          isAccountHeaderVisible = true,
          isBirthdayButtonVisible = true,
          isRegionButtonVisible = true
        )
      }
    }
    // Publishes Loading until updateAdsButtonState has set isAdsCategoryLoaded, then Success; the
    // flag survives each copy of settingsUiState.
    mutableUiState.update {
      if (!settingsUiState.isAdsCategoryLoaded) {
        SettingsUiState.Loading(settingsUiState)
      } else {
        SettingsUiState.Success(settingsUiState)
      }
    }
  }

  /**
   * Branch order matters: AuthenticationThrowable first, then YunoCalendarThrowable and
   * MyClientRequestException by error code, then the host-resolution AuthorisationException;
   * anything else only gets the error dialog.
   */
  override fun handleError(e: Throwable) {
    if (e is AuthenticationThrowable) {
      viewModelScope.launch {
        // Session clearing is launched asynchronously, so the dialog can appear before it
        // finishes.
        dataManager.clearUserSession()
      }
      view?.showErrorDialog(e) {}
    } else if (e is YunoCalendarThrowable) {
      // These error codes log the user out.
      if (e.errorCode == 7 ||
        e.errorCode == 12
      ) {
        viewModelScope.launch {
          dataManager.clearUserSession()
        }
        // Besides the dialog, a drawer-header refresh and a login-state event carrying the logout
        // message go out on the default EventBus.
        EventBus.getDefault().post(UpdateDrawerHeaderEvent())
        EventBus.getDefault().post(
          ShowLoginStateEvent(getString(com.velrobex.thailandcalendar.R.string.home_screen_logout_message))
        )
        view?.showErrorDialog(e) {}
      } else {
        view?.showErrorDialog(e) {}
      }
    } else if (e is MyClientRequestException) {
      // Same codes and steps as the YunoCalendarThrowable branch: errorCode 12 clears the session
      // and posts both events, while errorCode 5 only shows the dialog.
      if (e.errorCode == 7 ||
        e.errorCode == 12
      ) {
        viewModelScope.launch {
          dataManager.clearUserSession()
        }
        EventBus.getDefault().post(UpdateDrawerHeaderEvent())
        EventBus.getDefault().post(
          ShowLoginStateEvent(getString(com.velrobex.thailandcalendar.R.string.home_screen_logout_message))
        )
        view?.showErrorDialog(e) {}
      } else {
        view?.showErrorDialog(e) {}
      }
    } else if (e is AuthorisationException && e.message!!.startsWith("Unable to resolve host")) {
      // A host-resolution failure reaches the view as a NetworkConnectionException built from the
      // context, not as the original exception.
      view?.handleError(
        NetworkConnectionException(
          dataManager.context
        )
      )
    } else {
      view?.showErrorDialog(e) {}
    }
  }
}
