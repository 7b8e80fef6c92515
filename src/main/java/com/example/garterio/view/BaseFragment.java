/*
 * Base for fragments that attach with a context wrapped by LocalizationHandler, and that apply it
 * again to the host activity whenever the configuration changes.
 */
package com.example.garterio.view;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import com.example.garterio.helper.LocalizationHandler;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity at this point.
        LocalizationHandler.onAttach(this.requireActivity());

    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(LocalizationHandler.onAttach(context));
    }


}
