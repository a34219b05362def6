/*
 * Binds the generic ResultClient wrapper to SecKillInfoV2 as this response's body type.
 */
package com.m1248.android.vendor.api.response;

import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.model.SecKillInfoV2;

public class GetSecKillInfoV2Response extends ResultClient<SecKillInfoV2> {

}
