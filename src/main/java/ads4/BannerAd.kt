package ads4

import ads.AdsDecision
import android.view.View
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Banner ad
 * [modifier] the modifier to be used for this Composable
 * [shouldShowAds] toggle for if you want ads to show
 * [bannerAdUnitId] string for the unit ID of the ad
 * [view] the view that shows the ad
 * Note: when shown, this composable is at least 64dp tall. Nothing is composed when [shouldShowAds] is NO or [bannerAdUnitId] is blank.
 */

@Composable
fun BannerAd(
    modifier:Modifier = Modifier,
    shouldShowAds:AdsDecision,
    bannerAdUnitId:String,
    view:View
){
    // Any decision other than NO composes the view, but only YES makes it visible.
    if(shouldShowAds != AdsDecision.NO && bannerAdUnitId.isNotBlank()){
        // factory hands back the caller's view as is, so that view must not already have a parent.
        AndroidView(
            modifier = modifier.heightIn(min = 64.dp),
            factory = {view},
            update = {
                if(shouldShowAds == AdsDecision.YES){
                    // Visibility is never set to hidden here; a view hidden elsewhere stays hidden
                    // unless the decision is YES.
                    view.visibility = View.VISIBLE
                }
            }
        )
    }
}
