/*
 * Shared view model holding observable flags and events that screens use to signal each other,
 * such as refresh requests, subscription and ad-consent state, and browser UI updates. Most fields
 * are MutableLiveData starting at false, so a new observer receives false at once. isSubscribed
 * and the two SingleLiveEvent fields start with no value.
 */
package com.example.garterio.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.garterio.helper.SingleLiveEvent;

public final class MainViewModel extends ViewModel {

    public final MutableLiveData<Boolean> forceUpdateFiles = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> forceRefreshLastPath= new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> foldersFragmentVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> updateSettings = new MutableLiveData<>(false);
    public final SingleLiveEvent<String> updateBrowserIcon = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> foldersGoBack = new MutableLiveData<>(false);
    /**
     * There is no initial value, so observers are not called until a subscription state is set or
     * posted.
     */
    public final MutableLiveData<Boolean> isSubscribed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notificationPermissionAllowed = new MutableLiveData<>(false);
    public final SingleLiveEvent<Boolean> sharedLink = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> hideTrash = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isUmpAvailable = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> canLoadAds = new MutableLiveData<>(false);
    /**
     * Text for the search tab, set by SearchFragment from a search result; no value until then.
     */
    public final MutableLiveData<String> tabLabel = new MutableLiveData<>();
    public int lastFragmentShowedPosition;
    public boolean shouldCloseAppWhenClickBackPress;



    public final void forceRefreshLastPath() {
        // postValue can be called from a background thread. The value reaches observers later on
        // the main thread, and several posts made before then collapse into the last one.
        this.forceRefreshLastPath.postValue(true);
    }

}
