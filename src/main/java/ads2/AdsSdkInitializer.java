/*
 * Runs once the Mobile Ads SDK reports that initialization has finished. It logs that event, sets
 * a global request configuration that marks six device ids as test devices, and then silences ad
 * audio for the whole app.
 */
package ads2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

import logging.AppLogger;

public final class AdsSdkInitializer implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        AppLogger.log("initSdk: onInitializationComplete");
        List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB",
                "CE865E7A0916D5ECB9EFFAB58D08DBB3",
                "894AE43DCB0C543735C4729DFF7A1356",
                "13213F254A51A9BF925114689B0E7B60",
                "67F54D036F6FF0CFFEFF7E9C69877DD6",
                "9749226C9478711EEA1708F368831B93");
        RequestConfiguration configuration = (new RequestConfiguration.Builder()).setTestDeviceIds(testDeviceIds).build();
        // Only requests made after this callback runs pick up the test-device configuration.
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.setAppVolume(0.0F);
        // Setting volume 0.0 and muted together keeps ad audio silent.
        MobileAds.setAppMuted(true);
    }
}
