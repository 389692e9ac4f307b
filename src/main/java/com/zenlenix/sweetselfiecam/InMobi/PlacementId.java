package com.zenlenix.sweetselfiecam.InMobi;

public interface PlacementId {
    //replace with your account's banner placement id
    long YOUR_PLACEMENT_ID = 0L;

    //replace with your account's full screen ad placement id
    long YOUR_FULL_PLACEMENT_ID = 0L;
}
