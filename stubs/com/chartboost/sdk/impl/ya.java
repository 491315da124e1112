// Stand-in for a Chartboost SDK internal (renamed, not served here): the owner of a touch handler.
package com.chartboost.sdk.impl;

public class ya {
    public int touches;
}
