package com.example.garterio.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.garterio.helper.SingleLiveEvent;

public final class MainViewModel extends ViewModel {

    /**
     * Flags start at false and are set from any thread with postValue; the SingleLiveEvent fields
     * deliver each value once instead of replaying it.
     */
    public final MutableLiveData forceUpdateFiles = new MutableLiveData(false);
    public final MutableLiveData forceRefreshLastPath= new MutableLiveData(false);
    public final MutableLiveData foldersFragmentVisible = new MutableLiveData(false);
    public final MutableLiveData updateSettings = new MutableLiveData(false);
    public final SingleLiveEvent updateBrowserIcon = new SingleLiveEvent();
    public final MutableLiveData foldersGoBack = new MutableLiveData(false);
    public final SingleLiveEvent isSubscribed = new SingleLiveEvent();
    public final MutableLiveData notificationPermissionAllowed = new MutableLiveData(false);
    public final SingleLiveEvent sharedLink = new SingleLiveEvent();
    public final MutableLiveData hideTrash = new MutableLiveData(false);
    public final MutableLiveData isUmpAvailable = new MutableLiveData(false);
    public final MutableLiveData canLoadAds = new MutableLiveData(false);
    /**
     * Plain fields, not LiveData, so observers get no notice when they change.
     */
    public int lastFragmentShowedPosition;
    public boolean shouldCloseAppWhenClickBackPress;



    public final void forceRefreshLastPath() {
        // postValue is safe off the main thread, but several posts before the main thread runs
        // collapse into one delivered value.
        this.forceRefreshLastPath.postValue(true);
    }

}
