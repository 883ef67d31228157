package com.velrobex.yunocalendar.revamp.ui.exhibition;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the exhibition details screen once, through its activity component. */
public final class ExhibitionDetailsInjector implements OnContextAvailableListener {

    /** The activity component's injection of the exhibition details screen. */
    public interface Component {
        void injectExhibitionDetailsActivity(ExhibitionDetailsActivity activity);
    }

    private final Hilt_ExhibitionDetailsActivity activity;

    public ExhibitionDetailsInjector(Hilt_ExhibitionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((Component) activity.generatedComponent()).injectExhibitionDetailsActivity((ExhibitionDetailsActivity) activity);
        }
    }
}
