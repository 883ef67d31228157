/*
 * Formats one log message with a level character, process marker and version, then keeps a single
 * randomly sampled entry in shared preferences. run first requires the persisted config to be
 * initialized; otherwise it only writes a line to the Android log. Next it fills in the logger's
 * process type and version when unset, builds and truncates the prefixed text, and updates the
 * store's count and kept value.
 */
package app.log;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import androidx.activity.l_2;
import process.ProcessNameProvider;

public final class LogWriteTask implements Runnable {

    public final Logger logger;
    /**
     * Index into "01VDIWEA?", so it must lie in 0..8; for example 5 selects 'W'.
     */
    public final int codeIndex;
    public final String message;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    @Override
    public void run() {
        final PersistedConfig persistedConfig = logger.app.getPersistedConfig();
        if (persistedConfig.initialized) {
            /* Be sure default values are set. */
            if (logger.processType == '\0') {
                final AppConfig config = logger.app.config;
                // Lazily determine whether this runs in the app's main process.
                if (config.isMainProcess == null) {
                    // Double-checked locking on config: only one thread computes the flag, and the
                    // inner check stops a second computation after waiting for the lock.
                    synchronized (config) {
                        if (config.isMainProcess == null) {
                            ApplicationInfo applicationInfo = config.app.context.getApplicationInfo();
                            String currentProcessName = ProcessNameProvider.getProcessName();
                            if (applicationInfo != null) {
                                String processName = applicationInfo.processName;
                                // A null declared process name yields false rather than a match.
                                config.isMainProcess = processName != null && processName.equals(currentProcessName);
                            }
                            // Still null only when getApplicationInfo returned null; the task then
                            // assumes the main process and logs a warning.
                            if (config.isMainProcess == null) {
                                config.isMainProcess = Boolean.TRUE;
                                config.app.getLogger().warning.log("My process not in the list of running processes");
                            }
                        }
                    }
                }
                // Process type is '\0' only before this block runs, so each logger computes it
                // once: 'C' for the main process, 'c' otherwise.
                if (config.isMainProcess) {
                    logger.processType = 'C';
                } else {
                    logger.processType = 'c';
                }
            }
            if (logger.version < 0) {
                logger.app.config.getAppVersion();
                logger.version = 73000;
            }
            final char levelChar = "01VDIWEA?".charAt(codeIndex);
            final char type = logger.processType;
            final long version = logger.version;
            final String formattedString = Logger.formatMessage(true, message, firstArg, secondArg, thirdArg);
            // With level 'W', type 'C' and version 73000, the builder holds "2WC73000".
            final String value = l_2.c(new StringBuilder().append("2").append(levelChar).append(type).append(version), ":",
                    formattedString);

            // Caps the stored text at 1024 characters.
            String newVal = value.length() > 1024 ? value.substring(0, 1024) : value;
            final SampledLogStore sampledLogStore = persistedConfig.sampledLogStore;
            if (null != sampledLogStore) {
                sampledLogStore.storage.checkThread();
                // A zero start value means none is recorded yet, so resetStart runs first.
                if (sampledLogStore.storage.getPreferences().getLong(sampledLogStore.startKey, 0L) == 0L) {
                    sampledLogStore.resetStart();
                }
                final long tail = sampledLogStore.storage.getPreferences().getLong(sampledLogStore.countKey, 0L);
                // No count yet: the first entry is stored outright and the count becomes 1.
                if (tail <= 0) {
                    final SharedPreferences.Editor editor = sampledLogStore.storage.getPreferences().edit();
                    editor.putString(sampledLogStore.valueKey, newVal != null ? newVal : "");
                    editor.putLong(sampledLogStore.countKey, 1L);
                    editor.apply();
                } else {
                    // Reservoir sampling: the new entry replaces the stored one with probability 1 / (count + 1).
                    long randomValue = sampledLogStore.storage.app.getUtils().getRandom().nextLong();
                    long z = tail + 1;
                    // With tail 3, z is 4 and max is Long.MAX_VALUE / 4; masking off the sign bit
                    // gives a non-negative value that falls below max about a quarter of the time.
                    long max = Long.MAX_VALUE / z;
                    final SharedPreferences.Editor editor = sampledLogStore.storage.getPreferences().edit();
                    if ((randomValue & Long.MAX_VALUE) < max) {
                        editor.putString(sampledLogStore.valueKey, newVal != null ? newVal : "");
                    }
                    // The count grows whether or not the kept value was replaced.
                    editor.putLong(sampledLogStore.countKey, z);
                    editor.apply();
                }
            }
        } else {
            // Priority 6 is Log.ERROR.
            Log.println(6, logger.getTag(), "Persisted config not initialized. Not logging error/warn");
        }
    }

    public LogWriteTask(Logger logger, int codeIndex, String message, Object firstArg, Object secondArg, Object thirdArg) {
        this.logger = logger;
        this.codeIndex = codeIndex;
        this.message = message;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
}
