/*
 * Sits between the app component and the per-activity and per-view-model components: it keeps the
 * AppComponent and passes it, with itself, into every ActivityComponent and ViewModelFactories it
 * builds. Each builder is an anonymous class that stores one argument and then uses it in build().
 * The last value set before build() is the one used, and a build() with nothing set passes null.
 * Hilt's ActivityRetainedComponentManager gets this component through the nested Builder.
 */
package app.di;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component kept across an activity's configuration changes. It builds the activity's
 * component and, for each view model, a ViewModelFactories.
 */
public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final AppComponent appComponent;
    /**
     * Created once per retained component; getActivityRetainedLifecycle answers this same object
     * on every call.
     */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                // Passing ActivityRetainedComponent.this lets the activity component call
                // viewModelComponentBuilder, which its getHiltInternalFactoryFactory needs.
                return new ActivityComponent(appComponent, ActivityRetainedComponent.this, activity);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    /**
     * Builds a ViewModelFactories around the saved state handle of the view model being created.
     */
    public ViewModelComponentBuilder viewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                // The lifecycle is dropped; ViewModelFactories is built only from the app
                // component, this component and the handle.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // If savedStateHandle(...) was never called, the handle here is null, as when
                // ActivityComponent builds a ViewModelFactories only to read its map's keys.
                return new ViewModelFactories(appComponent, ActivityRetainedComponent.this, savedStateHandle);
            }
        };
    }

    /**
     * What the app component hands to ActivityRetainedComponentManager.
     */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final AppComponent appComponent;

        public Builder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // The holder is dropped, because build() needs only the app component.
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(appComponent);
        }
    }
}
