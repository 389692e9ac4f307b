// Stand-in for InMobi's request status, an ad service that is not rebuilt here.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
