// Stands in for the Facebook SDK's CAPI settings callback (shrunk to c_2): keeps the response it was given.
package com.facebook.appevents.cloudbridge;

import sdk.ApiRequest;

public final class c_2 implements ApiRequest.Callback {
    public final int kind;
    public Object response;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(Object response) {
        this.response = response;
    }
}
