package com.valtavo.ultra.link.data;

import androidx.lifecycle.MutableLiveData;

/** The VPN state shared by the application and the screens. */
public class StatusLiveData extends MutableLiveData<HomeStatus> {
    public static StatusLiveData instance;

    public static synchronized StatusLiveData getInstance() {
        if (instance == null) {
            instance = new StatusLiveData();
        }
        return instance;
    }
}
