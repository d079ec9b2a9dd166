// Stands in for the Facebook SDK's CAPI settings callback (shrunk to c_2).
package com.facebook.appevents.cloudbridge;

import sdk.ApiRequest;

public final class c_2 implements ApiRequest.Callback {
    public c_2(int kind) {
    }
}
